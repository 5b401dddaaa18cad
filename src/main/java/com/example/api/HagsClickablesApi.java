/*
 * Process-wide registry of clickables. register silently ignores null and allows duplicates.
 */
package com.example.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HagsClickablesApi {
    private HagsClickablesApi() {
    }

    private static final List<HagsClickable> CLICKABLES = new CopyOnWriteArrayList<>();

    public static void register(HagsClickable clickable) {
        if (clickable == null) {
            return;
        }
        CLICKABLES.add(clickable);
    }

    public static List<HagsClickable> getClickables() {
        // Returns an unmodifiable snapshot, so later registrations never appear in a list a caller
        // already holds.
        return List.copyOf(CLICKABLES);
    }
}
