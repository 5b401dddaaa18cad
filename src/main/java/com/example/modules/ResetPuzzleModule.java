package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

@Environment(EnvType.CLIENT)
public class ResetPuzzleModule {

    /** How the server's line starts when a dungeon puzzle is failed (the rest names who and how). */
    private static final String PUZZLE_FAIL = "PUZZLE FAIL!";

    /** The draft that resets a failed puzzle, taken from the sacks. */
    private static final String DRAFT_COMMAND = "gfs architect_first_draft 1";

    private final HagsConfig.ResetPuzzleConfig cfg;

    public ResetPuzzleModule(HagsConfig.ResetPuzzleConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ResetPuzzleConfig();
        // The client only builds this module, so it listens to chat itself.
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            if (this.cfg.enabled && message.getString().replaceAll("§.", "").startsWith(PUZZLE_FAIL)) {
                RefillModule.send(DRAFT_COMMAND);
            }
        });
    }
}
