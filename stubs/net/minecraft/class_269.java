// Stand-in for the game's scoreboard (Minecraft is not served): objectives on display slots,
// score entries and teams, as the console or a test puts them there.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_269 {
    private final Map<class_8646, class_266> slots = new HashMap<>();
    private final Map<class_266, List<class_9011>> entries = new HashMap<>();
    private final Map<String, class_268> teams = new HashMap<>();

    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    public void method_1158(class_8646 slot, class_266 objective) {
        slots.put(slot, objective);
    }

    public List<class_9011> method_1184(class_266 objective) {
        return entries.getOrDefault(objective, List.of());
    }

    /** Stand-in only: adds a score line for owner. */
    public void addEntry(class_266 objective, String owner, int score) {
        entries.computeIfAbsent(objective, o -> new ArrayList<>()).add(new class_9011(owner, score));
    }

    public class_268 method_1164(String owner) {
        return teams.get(owner);
    }

    /** Puts owner on a new team, whose prefix and suffix the caller then sets. */
    public class_268 method_1171(String owner) {
        class_268 team = new class_268();
        teams.put(owner, team);
        return team;
    }
}
