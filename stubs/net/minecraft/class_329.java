// Stand-in for the game's in-game HUD (Minecraft is not served): titles are echoed.
package net.minecraft;

public class class_329 {
    public void method_34004(class_2561 title) {
        class_310.method_1551().echo("[title] " + class_5250.show(title));
    }

    public void method_34002(class_2561 subtitle) {
        class_310.method_1551().echo("[subtitle] " + class_5250.show(subtitle));
    }

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        class_310.method_1551().echo("[title times] fade in " + fadeIn + ", stay " + stay + ", fade out " + fadeOut);
    }
}
