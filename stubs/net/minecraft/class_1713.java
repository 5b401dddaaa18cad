// Stand-in for the game's slot action types (Minecraft is not served).
package net.minecraft;

public enum class_1713 {
    field_7790
}
