/*
 * Checks how the client reacts to incoming chat lines. Each test feeds one line through Main.line
 * and then inspects the harness's echoed list. In that list, entries starting "[server] " hold
 * what the client sends, "[chat] " entries are lines shown in chat, and "[sound] " entries are
 * sounds. The list belongs to the object that class_310.method_1551() returns, so join and after
 * clear it before each input.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatReactionModulesTest {
    /**
     * Read once per test instance, before join calls Main.start; every check assumes it is still
     * the list the harness echoes into after that start.
     */
    private final List<String> echoed = class_310.method_1551().echoed;

    @BeforeEach
    void join() {
        Main.start();
        echoed.clear();
    }

    private List<String> after(String line) {
        // Clearing first leaves only what this one line caused. The list returned is the live one,
        // so later ticks keep adding to it, which the sound test relies on.
        echoed.clear();
        Main.line(line);
        return echoed;
    }

    @Test
    void discordAlertIsHidden() {
        String alert = "§cPlease be mindful of Discord links in chat as they may pose a security risk";
        assertFalse(after(alert).contains("[chat] " + alert));
    }

    @Test
    void kickIsToldToTheParty() {
        assertTrue(after("Steve was kicked from the dungeon!").contains("[server] /pc Steve was kicked from the dungeon!"));
    }

    @Test
    void rngDropIsAnnouncedToTheParty() {
        assertTrue(after("§dRNG METER! §fYou dropped Necron's Handle!").contains("[server] /pc RNG METER! You dropped Necron's Handle!"));
    }

    @Test
    void quickMathsIsAnswered() {
        // The colour codes must not stop the sum being found: 7 + 5 gives the expected reply 12.
        assertTrue(after("§d§lQUICK MATHS! §r§7Solve: §e7 + 5").contains("[server] 12"));
    }

    @Test
    void quickMathsRules() {
        // With precedence, 3 * 4 = 12 and 10 / 5 = 2 come first, so 2 + 12 - 2 = 12. Read strictly
        // left to right it would be 2 + 3 = 5, then 20, then 10, then 2.
        assertTrue(after("QUICK MATHS! Solve: 2 + 3 * 4 - 10 / 5").contains("[server] 12"), "precedence");
        assertTrue(after("QUICK MATHS! Solve: 6x7").contains("[server] 42"), "x as times");
        // Without the QUICK MATHS! lead-in, no answer may be sent.
        assertFalse(after("Solve: 1 + 1").contains("[server] 2"), "no question");
    }

    @Test
    void publicSpeakingDemonIsAnswered() {
        // The reply text is not fixed here; the check is only that some sent line is plain chat
        // and not a slash command.
        assertTrue(after("[DEMON] Public Speaking Demon: Speak, Player!").stream()
                .anyMatch(l -> l.startsWith("[server] ") && !l.startsWith("[server] /")));
    }

    @Test
    void bactePhaseIsAnnouncedInAllChat() {
        assertTrue(after("Bacte entered phase 2!").contains("[server] /ac Bacte entered phase 2!"));
    }

    @Test
    void arachneRespawnIsAnnouncedThenWarps() {
        List<String> out = after("Arachne is about to respawn!");
        int told = out.indexOf("[server] /pc Arachne is about to respawn!");
        // indexOf gives -1 when a line is absent, so this needs the announcement present and the
        // warp sent after it.
        assertTrue(told >= 0 && out.indexOf("[server] /warp arachne") > told);
    }

    @Test
    void balRespawnPlaysASoundOnce() {
        after("Bal has respawned!");
        // The count is taken after two more ticks, so a sound repeated on those ticks fails the
        // check as surely as a missing one.
        Main.tick(2);
        assertEquals(1, echoed.stream().filter(l -> l.startsWith("[sound] ")).count());
    }
}
