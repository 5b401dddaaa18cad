// Stand-in for the game's signed chat message (Minecraft is not served).
package net.minecraft;

public class class_7471 {
}
