// Stand-in for the game's render layers (Minecraft is not served): only their names.
package net.minecraft;

public class class_1921 {
    private static final class_1921 LINES = new class_1921("lines");
    private static final class_1921 QUADS = new class_1921("quads");
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_23594() {
        return LINES;
    }

    public static class_1921 method_49042() {
        return QUADS;
    }

    @Override
    public String toString() {
        return name;
    }
}
