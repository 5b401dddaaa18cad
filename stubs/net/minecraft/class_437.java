// Stand-in for the game's Screen (Minecraft is not served). Its text form is what the console
// prints when it opens.
package net.minecraft;

public class class_437 {
    protected final class_2561 title;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    @Override
    public String toString() {
        return title.getString();
    }
}
