// Stand-in for YACL's tick box controller (not served): true or false.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

public record TickBoxControllerBuilder(Option<Boolean> option) implements ControllerBuilder<Boolean> {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder(option);
    }

    @Override
    public Controller<Boolean> build() {
        // Only lowercase true, on, false or off are taken here; other text throws.
        return Controller.of(option, s -> switch (s) {
            case "true", "on" -> true;
            case "false", "off" -> false;
            default -> throw new IllegalArgumentException("true or false");
        }, String::valueOf);
    }
}
