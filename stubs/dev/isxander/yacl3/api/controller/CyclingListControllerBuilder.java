// Stand-in for YACL's cycling list (not served): one of the values, typed as shown or by name.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.util.List;

public final class CyclingListControllerBuilder<T> implements ControllerBuilder<T> {
    private final Option<T> option;
    private List<T> values = List.of();
    private ValueFormatter<T> formatter = v -> net.minecraft.class_2561.method_43470(String.valueOf(v));

    private CyclingListControllerBuilder(Option<T> option) {
        this.option = option;
    }

    public static <T> CyclingListControllerBuilder<T> create(Option<T> option) {
        return new CyclingListControllerBuilder<>(option);
    }

    @SafeVarargs
    public final CyclingListControllerBuilder<T> values(T... values) {
        this.values = List.of(values);
        return this;
    }

    public CyclingListControllerBuilder<T> formatValue(ValueFormatter<T> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Controller<T> build() {
        // Typed text picks the first value whose formatted label or String.valueOf matches,
        // ignoring case, in place of YACL's click-to-cycle button.
        return Controller.of(option, s -> values.stream()
                .filter(v -> s.equalsIgnoreCase(formatter.format(v).getString()) || s.equalsIgnoreCase(String.valueOf(v)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("one of " + values)),
                v -> formatter.format(v).getString());
    }
}
