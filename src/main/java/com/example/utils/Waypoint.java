package com.example.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

/**
 * A box at a world position. The field names are the JSON keys: DungeonWaypointsModule saves the
 * list through Gson and reads these keys back.
 */
@Environment(EnvType.CLIENT)
public class Waypoint {

    public double x, y, z;
    public double dx, dy, dz;
    public float r, g, b, a;
    public boolean throughWall;

    public Waypoint(double x, double y, double z, double dx, double dy, double dz,
                    float r, float g, float b, float a, boolean throughWall) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.throughWall = throughWall;
    }

    public boolean samePosition(double x, double y, double z) {
        return this.x == x && this.y == y && this.z == z;
    }

    public void renderOutline(Matrix4f mat, class_4588 vc, int r, int g, int b, int a) {
        renderBoxOutline(mat, vc, x, y, z, x + dx, y + dy, z + dz, r, g, b, a);
    }

    /**
     * The twelve edges of a box, as pairs of line vertices. Corner i takes the max of x, y and z
     * where bits 1, 2 and 4 of i are set; an edge joins two corners one bit apart.
     */
    public static void renderBoxOutline(Matrix4f mat, class_4588 vc, double x1, double y1, double z1,
                                        double x2, double y2, double z2, int r, int g, int b, int a) {
        double[][] c = corners(x1, y1, z1, x2, y2, z2);
        for (int i = 0; i < 8; i++) {
            for (int bit = 1; bit < 8; bit <<= 1) {
                if ((i & bit) != 0) continue;
                float nx = bit == 1 ? 1 : 0, ny = bit == 2 ? 1 : 0, nz = bit == 4 ? 1 : 0;
                vertex(mat, vc, c[i], r, g, b, a).method_22914(nx, ny, nz);
                vertex(mat, vc, c[i | bit], r, g, b, a).method_22914(nx, ny, nz);
            }
        }
    }

    /**
     * Six quads, one a face: for each axis, the four corners on its low side and then on its high
     * side, in order around the face.
     */
    public void addFilledFaces(Matrix4f mat, class_4588 vc, int r, int g, int b, int a) {
        double[][] c = corners(x, y, z, x + dx, y + dy, z + dz);
        for (int axis = 1; axis < 8; axis <<= 1) {
            int p = axis == 1 ? 2 : 1, q = axis == 4 ? 2 : 4;
            for (int side : new int[] {0, axis}) {
                for (int corner : new int[] {side, side | p, side | p | q, side | q}) {
                    vertex(mat, vc, c[corner], r, g, b, a);
                }
            }
        }
    }

    private static double[][] corners(double x1, double y1, double z1, double x2, double y2, double z2) {
        double[][] c = new double[8][];
        for (int i = 0; i < 8; i++) {
            c[i] = new double[] {(i & 1) != 0 ? x2 : x1, (i & 2) != 0 ? y2 : y1, (i & 4) != 0 ? z2 : z1};
        }
        return c;
    }

    private static class_4588 vertex(Matrix4f mat, class_4588 vc, double[] p, int r, int g, int b, int a) {
        return vc.method_22918(mat, (float) p[0], (float) p[1], (float) p[2]).method_1336(r, g, b, a);
    }
}
