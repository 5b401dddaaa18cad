// Stand-in for the game's Entity (Minecraft is not served): a bounding box and a name.
package net.minecraft;

public class class_1297 {
    private final class_238 box;
    private class_2561 customName;

    public class_1297(class_238 box) {
        this.box = box;
    }

    public class_238 method_5829() {
        return box;
    }

    public boolean method_16914() {
        return customName != null;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.method_43470(getClass().getSimpleName());
    }
}
