// Stand-in for the game's scoreboard team (Minecraft is not served): its prefix and suffix.
package net.minecraft;

public class class_268 {
    private class_2561 prefix = class_2561.method_43470("");
    private class_2561 suffix = class_2561.method_43470("");

    public class_2561 method_1144() {
        return prefix;
    }

    public class_2561 method_1136() {
        return suffix;
    }

    public void method_1138(class_2561 text) {
        prefix = text;
    }

    public void method_1139(class_2561 text) {
        suffix = text;
    }
}
