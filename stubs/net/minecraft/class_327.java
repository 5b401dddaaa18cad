// Stand-in for the game's text renderer (Minecraft is not served).
package net.minecraft;

public class class_327 {
}
