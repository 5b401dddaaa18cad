// Stand-in for the game's object allocator (Minecraft is not served).
package net.minecraft;

public class class_9922 {
}
