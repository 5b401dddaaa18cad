// Stand-in for YACL's Option (not served): a pending value that the screen edits, written through
// the binding's setter only when the screen saves, and only if it changed.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public interface Option<T> {
    class_2561 name();

    Controller<T> controller();

    T pendingValue();

    void requestSet(T value);

    void requestSetDefault();

    boolean changed();

    void applyValue();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    final class Builder<T> {
        private class_2561 name;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            // Ignores the description, which YACL keeps and shows with the option.
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            OptionImpl<T> option = new OptionImpl<>(name, defaultValue, getter, setter);
            option.controller = controller.apply(option).build();
            return option;
        }
    }
}

class OptionImpl<T> implements Option<T> {
    private final class_2561 name;
    private final T defaultValue;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    Controller<T> controller;
    private T pending;

    OptionImpl(class_2561 name, T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.setter = setter;
        this.pending = getter.get();
    }

    @Override
    public class_2561 name() {
        return name;
    }

    @Override
    public Controller<T> controller() {
        return controller;
    }

    @Override
    public T pendingValue() {
        return pending;
    }

    @Override
    public void requestSet(T value) {
        pending = value;
    }

    @Override
    public void requestSetDefault() {
        pending = defaultValue;
    }

    @Override
    public boolean changed() {
        return !Objects.equals(pending, getter.get());
    }

    @Override
    public void applyValue() {
        if (changed()) setter.accept(pending);
    }
}
