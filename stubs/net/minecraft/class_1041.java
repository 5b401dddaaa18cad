// Stand-in for the game's window (Minecraft is not served): the keys held down, as the console
// presses them.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    /** Stand-in only: GLFW key codes held down. */
    public final Set<Integer> pressed = new HashSet<>();
}
