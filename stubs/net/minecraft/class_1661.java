// Stand-in for the player's inventory (Minecraft is not served): 36 slots.
package net.minecraft;

public class class_1661 extends class_1277 {
    public class_1661() {
        super(36);
    }
}
