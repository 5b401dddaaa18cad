// Stand-in for the game's MutableText (Minecraft is not served): literal text, § codes kept as
// typed, and an optional RGB colour.
package net.minecraft;

import java.util.Objects;

public class class_5250 implements class_2561 {
    private final String text;
    private Integer color;

    class_5250(String text, Integer color) {
        this.text = text;
        this.color = color;
    }

    public class_5250 method_54663(int rgb) {
        color = rgb;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    /** Stand-in only: the text as the console prints it, with its colour. */
    public static String show(class_2561 t) {
        Integer c = t instanceof class_5250 m ? m.color : null;
        return t.getString() + (c == null ? "" : String.format(" (#%06X)", c));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 m && text.equals(m.text) && Objects.equals(color, m.color);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
