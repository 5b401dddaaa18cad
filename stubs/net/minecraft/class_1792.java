// Stand-in for the game's Item (Minecraft is not served): its id is kept by the item registry.
package net.minecraft;

public class class_1792 {
}
