/*
 * Covers modules that rewrite armour-stand name tags, change the F5 view cycle, draw an overlay in
 * a pets container, and preset the chat input from a key press in a container. tag spawns a stand,
 * ticks once and reads the last entity's name, so rewritten number tags can be compared as
 * strings. Tests that change the shared config put the old values back in finally.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfig;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenWorldModulesTest {
    private final List<String> echoed = class_310.method_1551().echoed;

    @BeforeEach
    void join() {
        Main.start();
        echoed.clear();
    }

    /** The name tag of a fresh armour stand named name, one tick after it appears. */
    private static String tag(String name) {
        Main.line("@spawn armorstand 0 64 0 " + name);
        Main.tick(1);
        class_1297 last = null;
        // The last entity in the world list is taken to be the new stand, which assumes spawns are
        // added at the end.
        for (class_1297 e : class_310.method_1551().field_1687.method_18112()) last = e;
        return last.method_5797().getString();
    }

    @Test
    void damageTagIsShortened() {
        Main.line("@spawn armorstand 0 64 0 §f✧1,234,567✧");
        Main.tick(1);
        // 1,234,567 is 1.234567 million, shown as 1.2M; the colour code and ✧ marks around it are
        // kept.
        assertTrue(echoed.contains("[name tags] §f✧1.2M✧"), echoed.toString());
    }

    @Test
    void unitsCutToOneDecimal() {
        assertEquals("999", tag("999"));
        // 1,999 gives 1.9K, cut rather than rounded (rounding would give 2.0K). Likewise 999,999
        // becomes 999.9K and not 1.0M, and any trailing §r stays.
        assertEquals("§c1.9K", tag("§c1,999"));
        assertEquals("§6999.9K§r", tag("§6999,999§r"));
        assertEquals("✧1.2B✧", tag("✧1,234,567,890✧"));
        assertEquals("12.3T", tag("12,345,678,901,234"));
        // A level tag with an unseparated 1000 is expected to stay unchanged.
        assertEquals("[Lv1000] Dragon", tag("[Lv1000] Dragon"));
    }

    @Test
    void thresholdAndDecimalSwitch() {
        HagsConfig.DamageTruncateConfig dmg = HarriAddonsGamingSuiteClient.CONFIG.damageTruncate;
        long min = dmg.minValue;
        boolean decimal = dmg.decimalForBillionsAndTrillions;
        try {
            // With the threshold at one million, 999,999 stays as written, while 1,000,000 is
            // shortened to 1.0M.
            dmg.minValue = 1_000_000;
            assertEquals("999,999", tag("999,999"));
            assertEquals("1.0M", tag("1,000,000"));
            // With decimals off for billions and trillions, 1.999 billion shows as 1B and 12.3
            // trillion as 12T, while millions keep one decimal (1.9M).
            dmg.decimalForBillionsAndTrillions = false;
            assertEquals("1B", tag("1,999,999,999"));
            assertEquals("12T", tag("12,345,678,901,234"));
            assertEquals("1.9M", tag("1,999,999"));
        } finally {
            dmg.minValue = min;
            dmg.decimalForBillionsAndTrillions = decimal;
        }
    }

    @Test
    void f5SkipsTheFrontView() {
        HagsConfig.SkipFrontPerspectiveConfig cfg = HarriAddonsGamingSuiteClient.CONFIG.skipFrontPerspective;
        boolean was = cfg.enabled;
        try {
            cfg.enabled = true;
            // From first person, the first press goes to third person behind. The second skips the
            // front view and lands back on first person.
            Main.line("@key F5");
            Main.line("@key F5");
            assertTrue(echoed.contains("[view] third person from behind"), echoed.toString());
            assertEquals("[view] first person", echoed.get(echoed.size() - 1));
            assertFalse(echoed.contains("[view] third person from the front"));
        } finally {
            cfg.enabled = was;
        }
    }

    @Test
    void equippedPetGetsGoldOverlay() {
        Main.line("@container 6 Pets (1/2)");
        Main.line("@slot 10 bone 1 Wolf");
        // The test uses this lore line to mark the pet as equipped.
        Main.line("@lore 10 §eClick to despawn!");
        Main.tick(1);
        Main.line("@close");
        Main.tick(1);
        // A 16 by 16 square over slot 10 (row 1, column 1): left 100 + 8 + 18 = 126 and top 50 +
        // 18 + 18 = 86, the same layout the solver test uses.
        assertTrue(echoed.contains("[screen draw] fill 126 86 142 102 #80FFAA00"), echoed.toString());
    }

    @Test
    void tInContainerOpensPartyChat() {
        Main.line("@container 3 Chest");
        Main.line("@key T");
        Main.line("hi");
        // Pressing T in a container opens chat with "/pc " typed, so the following "hi" goes out
        // as /pc hi.
        assertTrue(echoed.contains("[screen] chat input: \"/pc \""), echoed.toString());
        assertTrue(echoed.contains("[server] /pc hi"));
    }
}
