/*
 * Drives the config screen through the console the way a player would: each test types /hags,
 * finds an option's number in the echoed screen text, types "number value" lines, then "save" or
 * "close", and checks both the in-memory CONFIG and config/hags.json. Before each test the current
 * CONFIG is written to the file, so every test starts with the file matching memory. The tests
 * that change a setting set it back and save again, so later tests see the same values.
 */
package com.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.api.HagsClickable;
import com.example.api.HagsClickablesApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HagsConfigTest {
    private static final Path FILE = Path.of("config/hags.json");
    /**
     * Output lines the test client echoes (screens, chat, titles) are collected here, and the
     * tests search them.
     */
    private final List<String> echoed = class_310.method_1551().echoed;

    @BeforeEach
    void join() {
        Main.start();
        // Saving first makes the file match memory, which closingWithoutSavingKeepsConfigAndFile
        // needs as its "before" text.
        HagsConfigManager.save(HarriAddonsGamingSuiteClient.CONFIG);
        echoed.clear();
    }

    /** Opens the config screen as the player does and returns the number of the named option. */
    private int open(String option) {
        Main.line("/hags");
        Main.tick(1);
        // The screen is echoed one tick after /hags, so a tick runs before the search, and
        // orElseThrow fails the test if the screen never appeared.
        String screen = echoed.stream().filter(l -> l.startsWith("[screen] HAGS Config")).findFirst().orElseThrow();
        // An option line reads like "  7. Opacity: 100": it is trimmed and the text before the
        // first dot is parsed, giving 7.
        return screen.lines().filter(l -> l.contains(". " + option + ":")).map(l -> Integer.parseInt(l.trim().split("\\.")[0])).findFirst().orElseThrow();
    }

    @Test
    void savedScreenEditsAreReadBackOnTheNextStart() {
        HagsConfig cfg = HarriAddonsGamingSuiteClient.CONFIG;
        int opacity = open("Opacity");
        Main.line(opacity + " 99");
        Main.line("save");
        Main.line("close");
        assertEquals(99, cfg.dungeonWaypoints.opacity);
        // load() reads the file fresh, so this proves the save reached disk and not just the
        // shared object.
        assertEquals(99, HagsConfigManager.load().dungeonWaypoints.opacity);
        cfg.dungeonWaypoints.opacity = 200;
        HagsConfigManager.save(cfg);
        // The Arachne Respawn tick box turned off stays off.
        Main.line(open("Arachne Respawn") + " false");
        Main.line("save");
        Main.line("close");
        assertFalse(cfg.arachneRespawn.enabled);
        cfg.arachneRespawn.enabled = true;
        HagsConfigManager.save(cfg);
    }

    @Test
    void closingWithoutSavingKeepsConfigAndFile() throws Exception {
        String before = Files.readString(FILE);
        int word = open("Add word");
        Main.line(word + " Foo");
        Main.line("close");
        // Close without save must leave both memory and the file untouched.
        assertTrue(HarriAddonsGamingSuiteClient.CONFIG.noGod.blacklist.isEmpty());
        assertEquals(before, Files.readString(FILE));
        // Saved, the staged word is added normalised and the field is blank on the next open.
        Main.line(open("Add word") + " Foo ");
        Main.line("save");
        // "Foo " is stored trimmed and lowercased as "foo".
        assertEquals(List.of("foo"), HarriAddonsGamingSuiteClient.CONFIG.noGod.blacklist);
        Main.line("close");
        echoed.clear();
        open("Add word");
        assertTrue(echoed.get(0).contains(". Add word: \"\""));
        // The saved word is itself a numbered tick box, and setting it false removes it from the
        // blacklist.
        Main.line(open("foo") + " false");
        Main.line("save");
        Main.line("close");
        assertTrue(HarriAddonsGamingSuiteClient.CONFIG.noGod.blacklist.isEmpty());
    }

    @Test
    void registeredClickableIsAButtonThatRuns() {
        // A one-element array lets the lambda record that it ran.
        boolean[] ran = {false};
        HagsClickablesApi.register(new HagsClickable("Say hi", null, () -> ran[0] = true));
        Main.line(String.valueOf(open("Say hi")));
        Main.line("close");
        assertTrue(ran[0]);
    }

    @Test
    void missingEmptyOrUnreadableFileGivesNull() throws Exception {
        String saved = Files.readString(FILE);
        try {
            Files.delete(FILE);
            assertNull(HagsConfigManager.load());
            Files.writeString(FILE, "");
            assertNull(HagsConfigManager.load());
            Files.writeString(FILE, "{ not json");
            assertNull(HagsConfigManager.load());
            // A file holding only some keys still loads: the keys it lacks take the defaults,
            // shown by publicMessage.
            Files.writeString(FILE, "{\"noGod\": {\"enabled\": false}}");
            HagsConfig partial = HagsConfigManager.load();
            assertFalse(partial.noGod.enabled);
            assertEquals("No God!", partial.noGod.publicMessage);
        } finally {
            // The real file is written back even when an assertion fails.
            Files.writeString(FILE, saved);
        }
    }
}
