// Stand-in for the game's registry (Minecraft is not served). The game registers every item at
// start; here an entry is made the first time its id is asked for, so every id is an item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_7922<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Function<class_2960, T> factory;

    public class_7922(Function<class_2960, T> factory) {
        this.factory = factory;
    }

    public synchronized T method_63535(class_2960 id) {
        return byId.computeIfAbsent(id, i -> {
            T value = factory.apply(i);
            ids.put(value, i);
            return value;
        });
    }

    public synchronized class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
