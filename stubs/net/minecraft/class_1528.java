// Stand-in for the game's wither entity (Minecraft is not served).
package net.minecraft;

public class class_1528 extends class_1297 {
    public class_1528(class_238 box) {
        super(box);
    }
}
