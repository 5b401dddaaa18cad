// Stand-in for YACL's config screen (not served). Its text form numbers every option with its
// pending value; standing in for the mouse, the console sets, resets or presses an option by its
// number, saves (every changed option is written through its binding, then the save function
// runs) or closes (pending edits are dropped and the parent screen comes back).
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_437;

public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;
    private final class_437 parent;
    private final List<Option<?>> options = new ArrayList<>();

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
        for (ConfigCategory c : config.categories()) {
            for (OptionGroup g : c.groups()) options.addAll(g.options());
        }
    }

    /** Stand-in only: one console line: "N value", "N" (press a button, flip a tick box or empty a field), "reset N", "save", "close". */
    public void input(String line) {
        class_310 mc = class_310.method_1551();
        String[] words = line.trim().split(" ", 2);
        try {
            if (words[0].equals("save")) {
                for (Option<?> o : options) o.applyValue();
                config.saveFunction().run();
                mc.echo("[config] saved");
            } else if (words[0].equals("close")) {
                mc.method_1507(parent);
            } else if (words[0].equals("reset")) {
                Option<?> o = options.get(Integer.parseInt(words[1].trim()) - 1);
                o.requestSetDefault();
                mc.echo("[config] " + show(o));
            } else {
                Option<?> o = options.get(Integer.parseInt(words[0]) - 1);
                if (o instanceof ButtonOption b) {
                    b.action().accept(this, b);
                } else {
                    set(o, words.length > 1 ? words[1] : o.pendingValue() instanceof Boolean v ? String.valueOf(!v) : "");
                    mc.echo("[config] " + show(o));
                }
            }
        } catch (RuntimeException e) {
            mc.echo("[config] not understood: " + line + " (" + e.getMessage() + ")");
        }
    }

    private static <T> void set(Option<T> option, String input) {
        option.requestSet(option.controller().parse(input));
    }

    private String show(Option<?> o) {
        String value = o instanceof ButtonOption ? "[button]" : o.controller().formatValue().getString();
        return (options.indexOf(o) + 1) + ". " + o.name().getString() + ": " + value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(title.getString());
        sb.append("  (type: N value | N to press | reset N | save | close)");
        for (ConfigCategory c : config.categories()) {
            sb.append("\n[").append(c.name().getString()).append("]");
            for (OptionGroup g : c.groups()) {
                sb.append("\n  ").append(g.name().getString());
                for (Option<?> o : g.options()) sb.append("\n    ").append(show(o));
            }
        }
        return sb.toString();
    }
}
