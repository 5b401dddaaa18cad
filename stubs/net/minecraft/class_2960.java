// Stand-in for the game's Identifier (Minecraft is not served).
package net.minecraft;

public record class_2960(String method_12836, String method_12832) {
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /**
     * Unlike the game, invalid characters pass unchecked.
     */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
