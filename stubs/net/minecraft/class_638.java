// Stand-in for the game's client world (Minecraft is not served): the entities and the scoreboard
// that a test or the console puts there.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_638 {
    private final List<class_1297> entities = new CopyOnWriteArrayList<>();
    private final class_269 scoreboard = new class_269();

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    public void method_53875(class_1297 entity) {
        entities.add(entity);
    }

    public class_269 method_8428() {
        return scoreboard;
    }
}
