// Stand-in for the game's armour stand entity (Minecraft is not served).
package net.minecraft;

public class class_1531 extends class_1297 {
    public class_1531(class_238 box) {
        super(box);
    }
}
