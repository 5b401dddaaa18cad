// Stand-in for the game's matrix stack (Minecraft is not served): one pose, really transformed.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final class_4665 entry = new class_4665();

    public class_4665 method_23760() {
        return entry;
    }

    public void method_22907(Quaternionf rotation) {
        entry.matrix.rotate(rotation);
    }

    public void method_22904(double x, double y, double z) {
        entry.matrix.translate((float) x, (float) y, (float) z);
    }

    public static class class_4665 {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f method_23761() {
            return matrix;
        }
    }
}
