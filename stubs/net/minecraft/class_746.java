// Stand-in for the game's client player (Minecraft is not served).
package net.minecraft;

public class class_746 extends class_1297 {
    private final class_1661 inventory = new class_1661();

    public class_746(String name) {
        super(new class_238(-0.3, 0, -0.3, 0.3, 1.8, 0.3));
        method_5665(class_2561.method_43470(name));
    }

    /** Shows a line in chat, or above the hotbar when overlay is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().echo((overlay ? "[actionbar] " : "[chat] ") + class_5250.show(message));
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().echo("[sound] " + sound.id() + " volume " + volume + " pitch " + pitch);
    }
}
