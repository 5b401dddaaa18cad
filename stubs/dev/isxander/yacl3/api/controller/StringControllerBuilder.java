// Stand-in for YACL's text field controller (not served).
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

public record StringControllerBuilder(Option<String> option) implements ControllerBuilder<String> {
    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder(option);
    }

    @Override
    public Controller<String> build() {
        // Shows the value in quotes, unlike YACL, which shows it bare.
        return Controller.of(option, s -> s, s -> "\"" + s + "\"");
    }
}
