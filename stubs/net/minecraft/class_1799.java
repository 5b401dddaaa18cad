// Stand-in for the game's ItemStack (Minecraft is not served): an item, a count and data
// components (custom name, lore, glint).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60656("air")), 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0 || this == field_8037 || id().equals("air");
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    /** The custom name, else the item's name made from its id ("ender_pearl" is "Ender Pearl"). */
    public class_2561 method_7964() {
        class_2561 custom = method_58694(class_9334.field_49631);
        if (custom != null) return custom;
        StringBuilder sb = new StringBuilder();
        for (String w : id().split("_")) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return class_2561.method_43470(sb.toString());
    }

    public boolean method_7958() {
        return Boolean.TRUE.equals(method_58694(class_9334.field_49641));
    }

    /** Same item and same components; the count is not compared. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    private String id() {
        return class_7923.field_41178.method_10221(item).method_12832();
    }

    @Override
    public String toString() {
        return count + " " + id() + " \"" + method_7964().getString() + "\"" + (method_7958() ? " glinting" : "");
    }
}
