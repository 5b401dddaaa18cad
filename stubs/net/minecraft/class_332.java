// Stand-in for the game's draw context (Minecraft is not served): keeps what is drawn as text,
// which the console prints and a test reads: there is no GPU here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Stand-in only: "fill x1 y1 x2 y2 #AARRGGBB" and "text x y #RRGGBB <text>" lines. */
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("text %d %d #%06X %s", x, y, color & 0xFFFFFF, text));
    }
}
