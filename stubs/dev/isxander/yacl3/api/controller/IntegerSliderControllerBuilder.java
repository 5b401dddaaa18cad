// Stand-in for YACL's integer slider (not served): a value in the range, on a step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private final Option<Integer> option;
    private int min;
    private int max;
    private int step = 1;

    private IntegerSliderControllerBuilder(Option<Integer> option) {
        this.option = option;
    }

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder(option);
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    @Override
    public Controller<Integer> build() {
        return Controller.of(option, s -> {
            // In place of dragging YACL's slider, a typed number is clamped to the range, then
            // rounded to the nearest step counted from min.
            int v = Math.max(min, Math.min(max, Integer.parseInt(s.trim())));
            return min + Math.round((v - min) / (float) step) * step;
        }, String::valueOf);
    }
}
