/*
 * Feeds boss chat lines and spawn commands to the test client through Main.line, advances it with
 * Main.tick, and checks the echoed title, subtitle and HUD lines and the drawn vertex buffers.
 * start clears the Wither Stuck cooldown so that each line can show a title. restore ticks past
 * any running countdown and puts the changed settings back to their defaults, because every test
 * shares the one CONFIG object.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Wither Stuck, Pad Timer, Rag Axe Notifier, Boss Hitbox and Tick Timer, through the console. */
class BossModulesTest {
    static final String MAXOR = "[BOSS] Maxor: ARGH! The crystal's energy has stunned me!";
    static final String STORM = "[BOSS] Storm: Ouch! The lightning has left me stunned!";
    static final String PAD = "[BOSS] Storm: The pads are charging, now stand still and be crushed!";
    static final String P5 = "[BOSS] Wither King: You have come this far... now face me, if you dare!";

    HagsConfig c;
    final List<String> out = class_310.method_1551().echoed;

    @BeforeEach
    void start() {
        Main.start();
        c = HarriAddonsGamingSuiteClient.CONFIG;
        // With no cooldown, a title shown in an earlier test cannot block this test's title.
        c.witherStuck.cooldownMs = 0;
        out.clear();
    }

    @AfterEach
    void restore() {
        // A pad countdown ends 51 ticks after its line (2.5 at tick 1, NOW at tick 51), so 60
        // ticks stop it before the next test.
        Main.tick(60);
        HagsConfig.WitherStuckConfig d = new HagsConfig.WitherStuckConfig();
        c.witherStuck.cooldownMs = d.cooldownMs;
        c.witherStuck.titleText = d.titleText;
        c.witherStuck.subtitleText = d.subtitleText;
        c.padTimer.showAsTitle = false;
        c.padTimer.msg20 = new HagsConfig.PadTimerConfig().msg20;
        c.witherStuck.enabled = c.padTimer.enabled = c.ragAxeNotifier.enabled = true;
        c.bossHitbox.enabled = c.tickTimer.enabled = false;
    }

    @Test
    void witherStuckShowsTitleWithTimings() {
        Main.line(MAXOR);
        // Default settings: fade 1/20/1 and colour #8B0000, and an empty default subtitle gives no
        // subtitle line.
        assertTrue(out.containsAll(List.of("[title times] fade in 1, stay 20, fade out 1", "[title] ⚠ WITHER STUCK! ⚠ (#8B0000)")));
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[subtitle]")));
    }

    @Test
    void witherStuckCodesOverColourAndCooldown() {
        c.witherStuck.titleText = "&cStuck";
        c.witherStuck.subtitleText = "hit";
        // The §e prefix is stripped before matching, so the Storm line still fires.
        Main.line("§e" + STORM);
        c.witherStuck.cooldownMs = 60_000;
        // The 60-second cooldown now blocks this Maxor line, so only one title and subtitle pair
        // is echoed.
        Main.line(MAXOR);
        // "&cStuck" becomes "§cStuck" and, holding a code, gets no colour, while the plain "hit"
        // takes the subtitle colour #FFFFFF.
        assertEquals(List.of("[title] §cStuck", "[subtitle] hit (#FFFFFF)"),
                out.stream().filter(l -> l.startsWith("[title]") || l.startsWith("[subtitle]")).toList());
    }

    @Test
    void padTimerCountsDownEveryTenTicks() {
        Main.line(PAD);
        Main.tick(1);
        assertTrue(out.containsAll(List.of("[title times] fade in 0, stay 25, fade out 8", "[subtitle] Pad: 2.5 (#FF55FF)")));
        out.clear();
        Main.tick(9);
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[subtitle]")));
        // After ticks 1 and 9, 41 more reach tick 51, with one step every 10 ticks: 2.0 at tick 11
        // through NOW at tick 51.
        Main.tick(41);
        assertEquals(List.of("[subtitle] Pad: 2.0 (#FF55FF)", "[subtitle] Pad: 1.5 (#FF55FF)", "[subtitle] Pad: 1.0 (#FF55FF)",
                "[subtitle] Pad: 0.5 (#FF55FF)", "[subtitle] Pad: NOW! (#FF55FF)"),
                out.stream().filter(l -> l.startsWith("[subtitle]")).toList());
    }

    @Test
    void padTimerAsTitleWithCodes() {
        c.padTimer.showAsTitle = true;
        c.padTimer.msg20 = "&dPad soon";
        Main.line(PAD);
        Main.tick(11);
        // At tick 11 the 2.0 step shows msg20, its & code turned to §d and no colour applied.
        assertTrue(out.containsAll(List.of("[title] Pad: 2.5 (#FF55FF)", "[title] §dPad soon")));
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[subtitle]")));
    }

    @Test
    void ragAxeTitleOnLastPhase() {
        Main.line(P5);
        assertTrue(out.contains("[title] USE RAG AXE! (#FF5555)"));
    }

    @Test
    void bossHitboxOutlinesDragonAndWither() {
        c.bossHitbox.enabled = true;
        Main.line("@spawn dragon 0 64 0");
        Main.line("@spawn wither 5 64 5");
        Main.line("@spawn armorstand 9 64 9");
        Main.tick(1);
        class_4597.Draw d = class_310.method_1551().method_22940().method_23000().drawn.get(0);
        // 48 vertices is 2 boxes of 12 edges with 2 vertices each, so the armour stand adds none.
        assertEquals(48, d.vertices().size());
        // Each vertex is x, y, z, r, g, b, a: the dragon box's first corner lies 8 either side of
        // x and z 0, coloured 255, 0, 255.
        assertEquals("[-8.0, 64.0, -8.0, 255.0, 0.0, 255.0, 255.0]", java.util.Arrays.toString(d.vertices().get(0)));
        // Vertex 24 starts the wither's box at 5 - 0.45 = 4.55, in white.
        assertEquals("[4.55, 64.0, 4.55, 255.0, 255.0, 255.0, 255.0]", java.util.Arrays.toString(d.vertices().get(24)));
    }

    @Test
    void tickTimerCountsDownTheCycle() {
        c.tickTimer.enabled = true;
        Main.tick(21);
        List<Integer> left = new ArrayList<>();
        Matcher m = Pattern.compile("\\[hud] text 5 5 #FFFFFF (\\d+)").matcher(String.join("\n", out));
        while (m.find()) left.add(Integer.parseInt(m.group(1)));
        assertEquals(21, left.size());
        // Each value is one less than the one before, and 1 wraps to 20, as 20 - ticks % 20 gives.
        for (int i = 1; i < 21; i++) assertEquals(left.get(i - 1) == 1 ? 20 : left.get(i - 1) - 1, left.get(i));
    }

    @Test
    void nothingWhileOff() {
        c.witherStuck.enabled = c.padTimer.enabled = c.ragAxeNotifier.enabled = false;
        Main.line("@spawn dragon 0 64 0");
        Main.line(MAXOR);
        Main.line(PAD);
        Main.line(P5);
        Main.tick(60);
        // (?s) lets the match run across line breaks inside a single echoed HUD line.
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[title") || l.startsWith("[subtitle]") || l.matches("(?s)\\[hud].*text 5 5 .*")));
        // Waypoints from other tests may still draw; no box starts at the dragon's corner.
        assertTrue(class_310.method_1551().method_22940().method_23000().drawn.stream().noneMatch(d -> d.vertices().get(0)[0] == -8));
    }
}
