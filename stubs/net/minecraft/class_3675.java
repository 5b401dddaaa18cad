// Stand-in for the game's input utilities (Minecraft is not served).
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    public static boolean method_15987(class_1041 window, int key) {
        return window.pressed.contains(key);
    }
}
