// Stand-in for the game's chest screen handler (Minecraft is not served): rows of 9 chest slots.
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(int rows) {
        class_1277 chest = new class_1277(rows * 9);
        for (int i = 0; i < rows * 9; i++) {
            method_7621(new class_1735(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
    }
}
