// Stand-in for the game's message type (Minecraft is not served).
package net.minecraft;

public class class_2556 {
    public static class class_7602 {
    }
}
