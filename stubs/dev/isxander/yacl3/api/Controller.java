// Stand-in for YACL's Controller (not served): shows an option's value and, standing in for the
// mouse, reads a new one from the console.
package dev.isxander.yacl3.api;

import java.util.function.Function;

import net.minecraft.class_2561;

public interface Controller<T> {
    Option<T> option();

    class_2561 formatValue();

    /** Stand-in only: the value typed at the console; throws IllegalArgumentException if invalid. */
    T parse(String input);

    static <T> Controller<T> of(Option<T> option, Function<String, T> parser, Function<T, String> formatter) {
        return new Controller<>() {
            @Override
            public Option<T> option() {
                return option;
            }

            @Override
            public class_2561 formatValue() {
                return class_2561.method_43470(formatter.apply(option.pendingValue()));
            }

            @Override
            public T parse(String input) {
                return parser.apply(input);
            }
        };
    }
}
