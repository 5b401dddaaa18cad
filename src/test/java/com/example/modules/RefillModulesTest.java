/*
 * Checks the item requests sent to the server: /refill by mode, a top-up when a dungeon ends or
 * Kuudra is killed, a draft after a failed puzzle, and automatic pearls when few remain. Each
 * amount is a stack minus the count held: 16 for pearls, 64 for TNT and traps. sent counts exact
 * command lines. restore resets the modes and runs 200 ticks so spaced-out sends end there.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfig;
import com.example.config.HagsConfig.RefillMode;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each test starts with 10 pearls, so Auto Refill pearls stays quiet unless a test drops them. */
class RefillModulesTest {
    HagsConfig CFG;
    final List<String> echoed = class_310.method_1551().echoed;

    @BeforeEach
    void start() {
        Main.start();
        CFG = HarriAddonsGamingSuiteClient.CONFIG;
        Main.line("@give ender_pearl 10");
        // Ticked once after the give, so whatever that tick sends is cleared before the test
        // starts counting.
        Main.tick(1);
        echoed.clear();
    }

    @AfterEach
    void restore() {
        CFG.refill.mode = RefillMode.DISABLED;
        CFG.dungeonRefill.mode = RefillMode.DISABLED;
        CFG.kuudraAutoRefill.enabled = true;
        Main.tick(200);
    }

    long sent(String command) {
        return echoed.stream().filter(("[server] /" + command)::equals).count();
    }

    @Test
    void refillSendsEachItemTwoSecondsApart() {
        CFG.refill.mode = RefillMode.ENDERPEARLS_SUPERBOOM;
        Main.line("@give tnt 60 §cSuperboom TNT");
        Main.line("/refill");
        Main.tick(1);
        // 10 pearls against a stack of 16 gives 6.
        assertEquals(1, sent("gfs ender_pearl 6"));
        // The next item comes 40 ticks after the first: absent on tick 40, sent on tick 41. At 20
        // ticks a second, that is two seconds.
        Main.tick(39);
        assertEquals(0, sent("gfs superboom_tnt 4"));
        Main.tick(1);
        // 60 TNT against 64 gives 4.
        assertEquals(1, sent("gfs superboom_tnt 4"));
    }

    @Test
    void fullStackAndDisabledModeSendNothing() {
        Main.line("/refill");
        assertTrue(echoed.contains("[chat] [HAGS] /refill is Disabled: pick a mode under Refill in /hags."));
        CFG.refill.mode = RefillMode.ENDERPEARLS;
        // This makes 16 pearls, a full stack, so neither /refill nor the dungeon-end line asks for
        // any within 41 ticks.
        Main.line("@give ender_pearl 6");
        Main.line("/refill");
        Main.line("> EXTRA STATS <");
        Main.tick(41);
        assertFalse(echoed.stream().anyMatch(l -> l.startsWith("[server] /gfs")), echoed::toString);
    }

    @Test
    void dungeonEndTopsUpItsOwnMode() {
        CFG.dungeonRefill.mode = RefillMode.TRAPS;
        Main.line("@give trap 50");
        Main.line("   §e> EXTRA STATS <");
        Main.tick(1);
        // 50 traps against 64 gives 14, and only the dungeon mode's item is asked for.
        assertEquals(1, sent("gfs trap 14"));
        assertEquals(0, sent("gfs ender_pearl 6"));
    }

    @Test
    void kuudraDefeatTopsUpPearlsWhileOn() {
        Main.line("KUUDRA DOWN!");
        assertEquals(1, sent("gfs ender_pearl 6"));
        CFG.kuudraAutoRefill.enabled = false;
        Main.line("KUUDRA DOWN!");
        // Still one, since the second kill comes with the option off.
        assertEquals(1, sent("gfs ender_pearl 6"));
    }

    @Test
    void failedPuzzleGetsADraft() {
        Main.line("PUZZLE FAIL! Player killed a Blaze in the wrong order! Yikes!");
        assertEquals(1, sent("gfs architect_first_draft 1"));
    }

    @Test
    void autoPearlsOnceUnderFourThenAgainAfterBackUp() {
        Main.line("@clear");
        Main.line("@give ender_pearl 3");
        Main.tick(5);
        // Three pearls stay in place for all five ticks, since nothing is delivered, yet only one
        // request for 13 goes out.
        assertEquals(1, sent("gfs ender_pearl 13"));
        // Going back up to four re-arms the check, so dropping to two asks again, this time for
        // 14.
        Main.line("@give ender_pearl 1");
        Main.tick(1);
        Main.line("@clear");
        Main.line("@give ender_pearl 2");
        Main.tick(5);
        assertEquals(1, sent("gfs ender_pearl 14"));
    }
}
