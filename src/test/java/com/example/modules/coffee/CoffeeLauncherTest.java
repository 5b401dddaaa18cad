/*
 * Checks that CoffeeLauncher.pick turns three answer indices into a drink name. It also checks
 * that pressing its launch button on the /hags screen, where the harness offers no display, gives
 * a chat message instead.
 */
package com.example.modules.coffee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class CoffeeLauncherTest {
    @Test
    void answersChangeThePick() {
        Main.start();
        // Changing only the first answer from 0 to 2 moves the pick from Americano to Espresso.
        assertEquals("Americano", CoffeeLauncher.pick(0, 0, 0));
        assertEquals("Espresso", CoffeeLauncher.pick(2, 0, 0));
        assertEquals("Mocha", CoffeeLauncher.pick(1, 2, 2));
    }

    @Test
    void noDisplayTellsThePlayerFromTheButton() {
        Main.start();
        class_310 mc = class_310.method_1551();
        Main.line("/hags");
        Main.tick(1);
        // Cleared after the screen has printed, so the check below sees only what the button and
        // close produced.
        mc.echoed.clear();
        // 60 is "Launch HarriAddons: Grind & Steep" on the printed config screen.
        Main.line("60");
        Main.line("close");
        assertTrue(mc.echoed.contains("[chat] [HAGS] HarriAddons: Grind & Steep needs a display, and none is available here."), mc.echoed::toString);
    }
}
