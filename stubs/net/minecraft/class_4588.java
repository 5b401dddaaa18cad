// Stand-in for the game's vertex consumer (Minecraft is not served).
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    class_4588 method_1336(int r, int g, int b, int a);

    class_4588 method_22914(float nx, float ny, float nz);
}
