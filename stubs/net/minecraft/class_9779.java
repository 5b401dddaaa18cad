// Stand-in for the game's render tick counter (Minecraft is not served).
package net.minecraft;

public class class_9779 {
}
