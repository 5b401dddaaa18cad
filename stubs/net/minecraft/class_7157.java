// Stand-in for the game's command registry access (Minecraft is not served).
package net.minecraft;

public class class_7157 {
}
