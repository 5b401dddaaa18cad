/*
 * Exercises the waypoint chat commands, the toggle and debug commands, and the world drawing of
 * waypoints through the harness. join clears stored waypoints before the echo is reset, so every
 * test starts from an empty list. The first test checks the exact reply sequence, then empties the
 * static list and calls load to show what was kept in storage. The render test reads the draw
 * record after each tick. The config flags it changes are set back to false in finally, because
 * the config object is shared by every test.
 */
package com.example.modules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfig;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_4597;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class DungeonWaypointsModuleTest {
    private final List<String> echoed = class_310.method_1551().echoed;

    @BeforeEach
    void join() {
        Main.start();
        // Run before the echo is cleared so its reply does not count; the exact reply list in the
        // first test depends on starting with no waypoints.
        Main.line("/hags waypoints clear");
        echoed.clear();
    }

    @Test
    void commandsAddRefuseListRemoveAndSurviveARestart() {
        Main.line("/hags waypoints 10 64 -3");
        Main.line("/hags waypoints 1 2 3");
        // Same coordinates as the first add, so this one is refused and the list still holds two.
        Main.line("/hags waypoints 10 64 -3");
        Main.line("/hags waypoints list");
        Main.line("/hags waypoints remove 1 2 3");
        // The second remove finds nothing and reports that instead.
        Main.line("/hags waypoints remove 1 2 3");
        assertEquals(List.of("[chat] Waypoint added at 10 64 -3.", "[chat] Waypoint added at 1 2 3.",
                "[chat] Waypoint already exists at 10 64 -3.", "[chat] 2 waypoint(s).", "[chat] - 10 64 -3",
                "[chat] - 1 2 3", "[chat] Waypoint removed at 1 2 3.", "[chat] No waypoint at 1 2 3."), echoed);
        // Emptying the in-memory list means only load can refill it. A size of 1 then shows that
        // the remaining waypoint was stored and the removed one was not.
        DungeonWaypointsModule.waypoints.clear();
        DungeonWaypointsModule.load();
        assertEquals(1, DungeonWaypointsModule.waypoints.size());
        assertTrue(DungeonWaypointsModule.waypointExists(10, 64, -3));
        Main.line("/hags waypoints clear");
        assertTrue(echoed.contains("[chat] Cleared 1 waypoint(s)."));
    }

    @Test
    void toggleAndDebugReadTheSidebar() {
        // The following assertFalse proves the first toggle turns the module off, so it is the
        // second toggle that echoes "enabled".
        Main.line("/hags waypoints toggle");
        assertFalse(HarriAddonsGamingSuiteClient.CONFIG.dungeonWaypoints.enabled);
        Main.line("/hags waypoints toggle");
        assertTrue(echoed.contains("[chat] Dungeon Waypoints enabled."));
        Main.line("/hags waypoints debug");
        assertTrue(echoed.contains("[chat] [HAGS] No sidebar objective found."));
        // Supplies a sidebar naming The Catacombs; before it, debug finds no objective, and after
        // it, debug reports being in a dungeon.
        Main.line("@sidebar §e§lSKYBLOCK | §7⏣ §cThe Catacombs §7(F7)");
        Main.line("/hags waypoints debug");
        assertTrue(echoed.contains("[chat] [HAGS] isInDungeon() = true"));
    }

    @Test
    void renderDrawsOutlinesOrFacesRestoresDepthAndHonoursDungeonOnly() {
        HagsConfig.DungeonWaypointsConfig cfg = HarriAddonsGamingSuiteClient.CONFIG.dungeonWaypoints;
        // The dungeon-only check expects this list to be empty after a tick, so each tick must
        // replace what it holds; index 0 is that tick's first draw.
        List<class_4597.Draw> drawn = class_310.method_1551().method_22940().method_23000().drawn;
        Main.line("/hags waypoints 10 64 -3");
        try {
            Main.tick(1);
            assertEquals("lines", drawn.get(0).layer());
            // 24 vertices for an outline: a box has 12 edges, each a line of 2 vertices.
            assertEquals(24, drawn.get(0).vertices().size());
            assertTrue(drawn.get(0).depthTest());
            cfg.filled = true;
            cfg.throughWall = true;
            Main.tick(1);
            assertEquals("quads", drawn.get(0).layer());
            // Filled faces also give 24: 6 faces of 4 vertices each.
            assertEquals(24, drawn.get(0).vertices().size());
            // Drawing through walls needs both depth test and depth writes off for this draw,
            // while the GL state checked next must be back on afterwards.
            assertFalse(drawn.get(0).depthTest() || drawn.get(0).depthMask());
            assertTrue(GL11.glIsEnabled(GL11.GL_DEPTH_TEST) && GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK));
            // With this filter on and no dungeon sidebar, nothing is drawn; the sidebar line below
            // brings the draw back.
            cfg.dungeonOnlyFilter = true;
            Main.tick(1);
            assertTrue(drawn.isEmpty());
            Main.line("@sidebar SKYBLOCK | §7The Catacombs");
            Main.tick(1);
            assertFalse(drawn.isEmpty());
        } finally {
            cfg.filled = cfg.throughWall = cfg.dungeonOnlyFilter = false;
        }
    }
}
