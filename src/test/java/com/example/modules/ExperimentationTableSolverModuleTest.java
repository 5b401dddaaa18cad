/*
 * Drives two numbered-slot container puzzles through the harness and checks which slot is outlined
 * on screen. Each test opens a six-row container and shows its pattern while slot 49 reads
 * "Remember the pattern!". It then switches slot 49 to a timer text, and each click on the
 * expected slot should move the outline to the next one. outlined searches the screen-draw echo
 * for a fill of the given rectangle in #FF00FF00.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ExperimentationTableSolverModuleTest {
    private final List<String> echoed = class_310.method_1551().echoed;

    private boolean outlined(String fill) {
        // The expected rectangles are 16 wide and 1 tall, given as x1 y1 x2 y2; for slot 12, x
        // runs 162 to 178 and y 86 to 87.
        return echoed.stream().anyMatch(l -> l.startsWith("[screen draw]") && l.contains("fill " + fill + " #FF00FF00"));
    }

    @Test
    void ultrasequencerOutlinesEachNextNumberAcrossRendersAndClicks() {
        Main.start();
        Main.line("@container 6 Ultrasequencer (Metaphysical)");
        Main.line("@slot 49 clock 1 Remember the pattern!");
        Main.line("@slot 12 paper 1 1");
        Main.line("@slot 30 paper 2 2");
        Main.tick(1);
        Main.line("@slot 49 clock 1 Timer: 10s");
        echoed.clear();
        Main.tick(1);
        // Slot 12 sits in row 1, column 3: left 100 + 8 + 3 * 18, top 50 + 18 + 1 * 18.
        assertTrue(outlined("162 86 178 87"));
        Main.line("@click 12");
        Main.tick(1);
        // Slot 30 is row 3, column 3, so left stays 162 and top is 50 + 18 + 3 * 18 = 122.
        assertTrue(outlined("162 122 178 123"));
        Main.line("@click 30");
        Main.tick(1);
        // Once both numbers have been clicked, nothing is outlined.
        assertTrue(echoed.contains("[screen draw] (nothing)"));
        Main.line("@close");
    }

    @Test
    void chronomatronNextRoundOutlinesTheKnownStepThenTheNewOne() {
        Main.start();
        Main.line("@container 6 Chronomatron (Metaphysical)");
        Main.line("@slot 49 clock 1 Remember the pattern!");
        Main.line("@slot 20 red_terracotta 1");
        Main.line("@slot 22 blue_terracotta 1");
        // Main.tick runs before each line, so the solver sees every state. Round one lights slot
        // 20, the player clicks it, then round two lights 20 and then 22.
        for (String line : List.of("@slot 20 red_terracotta 1 glint", "@slot 20 red_terracotta 1", "@slot 49 clock 1 Timer: 10s",
                "@click 20", "@slot 49 clock 1 Remember the pattern!", "@slot 20 red_terracotta 1 glint", "@slot 20 red_terracotta 1",
                "@slot 22 blue_terracotta 1 glint", "@slot 22 blue_terracotta 1", "@slot 49 clock 1 Timer: 10s")) {
            Main.tick(1);
            Main.line(line);
        }
        echoed.clear();
        Main.tick(1);
        // Slot 20 sits in row 2, column 2: left 100 + 8 + 2 * 18, top 50 + 18 + 2 * 18.
        assertTrue(outlined("144 104 160 105"));
        Main.line("@click 20");
        Main.tick(1);
        // Slot 22 is row 2, column 4: left 100 + 8 + 4 * 18 = 180, top the same 104.
        assertTrue(outlined("180 104 196 105"));
        Main.line("@close");
    }
}
