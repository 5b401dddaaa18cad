// Stand-in for the game's scoreboard entry (Minecraft is not served).
package net.minecraft;

public record class_9011(String comp_2127, int comp_2128) {
}
