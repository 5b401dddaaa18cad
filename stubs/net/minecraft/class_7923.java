// Stand-in for the game's registries (Minecraft is not served): the item registry.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(id -> new class_1792());

    private class_7923() {
    }
}
