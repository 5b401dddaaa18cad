// Stand-in for YACL's ButtonOption (not served): an option whose value is its action.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.BiConsumer;

import net.minecraft.class_2561;

public interface ButtonOption extends Option<BiConsumer<YACLScreen, ButtonOption>> {
    static Builder createBuilder() {
        return new Builder();
    }

    default BiConsumer<YACLScreen, ButtonOption> action() {
        return pendingValue();
    }

    final class Builder {
        private class_2561 name;
        private BiConsumer<YACLScreen, ButtonOption> action;

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder description(OptionDescription description) {
            // Drops the description, which YACL keeps and shows beside the option.
            return this;
        }

        public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
            this.action = action;
            return this;
        }

        public ButtonOption build() {
            return new Button(name, action);
        }
    }
}

class Button extends OptionImpl<BiConsumer<YACLScreen, ButtonOption>> implements ButtonOption {
    Button(class_2561 name, BiConsumer<YACLScreen, ButtonOption> action) {
        super(name, action, () -> action, a -> {});
    }
}
