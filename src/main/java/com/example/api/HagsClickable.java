/*
 * An immutable named action with a description. It rejects a null name or action, turns a null
 * description into an empty string, and run() invokes the action.
 */
package com.example.api;

import java.util.Objects;

public record HagsClickable(
        String name,
        String description,
        Runnable action
) {
    public HagsClickable {
        name = Objects.requireNonNull(name, "name");
        description = description == null ? "" : description;
        action = Objects.requireNonNull(action, "action");
    }

    public void run() {
        action.run();
    }
}
