// Stand-in for the game's ender dragon entity (Minecraft is not served).
package net.minecraft;

public class class_1510 extends class_1297 {
    public class_1510(class_238 box) {
        super(box);
    }
}
