// Stand-in for YACL's colour picker (not served): #RRGGBB, or #AARRGGBB with alpha.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.awt.Color;

public record ColorControllerBuilder(Option<Color> option) implements ControllerBuilder<Color> {
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder(option);
    }

    @Override
    public Controller<Color> build() {
        return Controller.of(option, s -> {
            String hex = s.startsWith("#") ? s.substring(1) : s;
            if (!hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) throw new IllegalArgumentException("#RRGGBB or #AARRGGBB");
            long v = Long.parseLong(hex, 16);
            // Alpha follows the typed length here; YACL keeps alpha only when the builder's
            // allowAlpha is set.
            return hex.length() == 6 ? new Color((int) v) : new Color((int) v, true);
        }, c -> c.getAlpha() == 255 ? String.format("#%06X", c.getRGB() & 0xFFFFFF) : String.format("#%08X", c.getRGB()));
    }
}
