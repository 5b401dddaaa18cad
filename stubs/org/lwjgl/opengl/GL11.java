// Stand-in for LWJGL's GL11: the real one needs a GPU context, so this keeps only the GL state
// that HAGS sets (depth test and depth mask), so a run can check it is restored.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_DEPTH_WRITEMASK = 0x0B72;

    private static final Set<Integer> ENABLED = new HashSet<>(Set.of(GL_DEPTH_TEST));
    private static boolean depthMask = true;

    private GL11() {
    }

    public static void glEnable(int cap) {
        ENABLED.add(cap);
    }

    public static void glDisable(int cap) {
        ENABLED.remove(cap);
    }

    public static boolean glIsEnabled(int cap) {
        return ENABLED.contains(cap);
    }

    public static void glDepthMask(boolean flag) {
        depthMask = flag;
    }

    public static boolean glGetBoolean(int pname) {
        return pname == GL_DEPTH_WRITEMASK ? depthMask : glIsEnabled(pname);
    }
}
