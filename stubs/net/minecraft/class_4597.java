// Stand-in for the game's vertex consumer provider (Minecraft is not served). Its buffer source
// keeps each vertex a layer gets and, on draw, records the draw with the GL depth state it ran
// under, which the console prints and a test reads: there is no GPU here.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;

public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /** One draw: the layer, its vertices (x, y, z, r, g, b, a) and the depth test and mask. */
    record Draw(String layer, List<float[]> vertices, boolean depthTest, boolean depthMask) {
    }

    class class_4598 implements class_4597 {
        private final Map<class_1921, List<float[]>> pending = new HashMap<>();
        /** Stand-in only: the draws so far. */
        public final List<Draw> drawn = new ArrayList<>();

        @Override
        public class_4588 method_73477(class_1921 layer) {
            List<float[]> out = pending.computeIfAbsent(layer, l -> new ArrayList<>());
            return new class_4588() {
                @Override
                public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                    Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
                    out.add(new float[] {p.x, p.y, p.z, 255, 255, 255, 255});
                    return this;
                }

                @Override
                public class_4588 method_1336(int r, int g, int b, int a) {
                    float[] v = out.get(out.size() - 1);
                    v[3] = r;
                    v[4] = g;
                    v[5] = b;
                    v[6] = a;
                    return this;
                }

                @Override
                public class_4588 method_22914(float nx, float ny, float nz) {
                    return this;
                }
            };
        }

        public void method_22994(class_1921 layer) {
            List<float[]> vertices = pending.remove(layer);
            if (vertices != null && !vertices.isEmpty()) {
                drawn.add(new Draw(layer.toString(), vertices, GL11.glIsEnabled(GL11.GL_DEPTH_TEST),
                        GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK)));
            }
        }
    }
}
