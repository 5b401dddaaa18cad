// Stand-in for the game's scoreboard display slots (Minecraft is not served).
package net.minecraft;

public enum class_8646 {
    field_45157
}
