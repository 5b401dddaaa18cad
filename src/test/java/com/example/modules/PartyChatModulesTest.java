/*
 * Tests the party-chat reactions and the screen that edits them. A blacklisted word leads to a
 * timed series of commands naming the sender, and a trigger word gets a reply line. Words added on
 * the config screen act only once it is saved. start puts "bad" into the shared blacklist and
 * restore removes it, then runs 200 ticks so pending timed sends fire there and not in the next
 * test's output.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfig;
import com.example.config.HagsConfigManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PartyChatModulesTest {
    private HagsConfig cfg;
    private final List<String> echoed = class_310.method_1551().echoed;

    @BeforeEach
    void start() {
        Main.start();
        cfg = HarriAddonsGamingSuiteClient.CONFIG;
        cfg.noGod.blacklist.add("bad");
        echoed.clear();
    }

    @AfterEach
    void restore() {
        cfg.noGod.blacklist.remove("bad");
        Main.tick(200);
    }

    private long sent(String prefix) {
        return echoed.stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    void noGodSaysKicksAndReinvitesAtTheirTicks() {
        Main.line("Party > [MVP+] Bob: so BAD");
        // "BAD" must match the stored "bad", and the rank tag is dropped, leaving the name Bob.
        assertEquals(1, sent("[chat] [HAGS] Bob"));
        // Each pair of checks pins an exact tick: the chat line on tick 13, the kick on tick 26
        // (13 later), the invite on tick 160 (134 after the kick).
        Main.tick(12);
        assertEquals(0, sent("[server] /p chat No God!"));
        Main.tick(1);
        assertEquals(1, sent("[server] /p chat No God!"));
        Main.tick(12);
        assertEquals(0, sent("[server] /p kick Bob"));
        Main.tick(1);
        assertEquals(1, sent("[server] /p kick Bob"));
        Main.tick(133);
        assertEquals(0, sent("[server] /p invite Bob"));
        Main.tick(1);
        assertEquals(1, sent("[server] /p invite Bob"));
    }

    @Test
    void proverbsAnswersInPartyChat() {
        Main.line("Party > Bob: what a Dog");
        // "Dog" has to match the stored trigger whatever its case.
        assertEquals(1, sent("[server] /pc The dog always returns to its vomit"));
    }

    @Test
    void noMatchOwnLineOrToggleOffDoNothing() {
        // None of these three lines may send anything. The first has no trigger, the second comes
        // from Player (which the test treats as the client's own name), and the third is a match
        // sent with both modules off.
        Main.line("Party > Bob: fine day");
        Main.line("Party > [MVP+] Player: bad dog");
        cfg.noGod.enabled = cfg.proverbs.enabled = false;
        try {
            Main.line("Party > Bob: bad dog");
        } finally {
            cfg.noGod.enabled = cfg.proverbs.enabled = true;
        }
        // 200 ticks outlast the 160-tick say, kick and invite chain, so a wrongly started chain
        // would show up in the count.
        Main.tick(200);
        assertEquals(0, sent("[server] /p") + sent("[chat] [HAGS]"));
    }

    private String option(String label) {
        // Finds the number printed before a label in the text screen and returns it with a
        // trailing space, ready for the value that follows.
        Matcher m = Pattern.compile("(\\d+)\\. " + label).matcher(String.join("\n", echoed));
        assertTrue(m.find());
        return m.group(1) + " ";
    }

    @Test
    void screenEditsTakeEffectAfterSaving() {
        Main.line("/hags");
        Main.line("tick");
        Main.line(option("Add word") + "Zork");
        Main.line(option("Trigger phrase") + "Quux");
        Main.line(option("Proverb response") + "Plugh!");
        Main.line("save");
        Main.line("close");
        try {
            // The added "Zork" and "Quux" must match the lower-case "zork" and upper-case "QUUX".
            Main.line("Party > Bob: zork QUUX");
            assertEquals(1, sent("[server] /pc Plugh!"));
            assertEquals(1, sent("[chat] [HAGS] Bob"));
        } finally {
            // Removed in lower case, so entries from the screen are expected to be stored lowered;
            // saving again keeps them out of later runs.
            cfg.noGod.blacklist.remove("zork");
            cfg.proverbs.proverbs.remove("quux");
            HagsConfigManager.save(cfg);
        }
    }
}
