package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DungeonRefillModule {

    /** The centred header of the score summary the server shows when a dungeon run ends. */
    private static final String DUNGEON_END = "> EXTRA STATS <";

    private final HagsConfig.DungeonRefillConfig cfg;

    /** Its own queue, fed with this module's mode, so the commands and their spacing are RefillModule's. */
    private final RefillModule refill = new RefillModule(null);

    public DungeonRefillModule(HagsConfig.DungeonRefillConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.DungeonRefillConfig();
    }

    public void tick() {
        refill.tick();
    }

    public void onChatMessage(String message) {
        // DISABLED needs no check here: it turns into no commands.
        if (message.replaceAll("§.", "").trim().equals(DUNGEON_END)) refill.start(cfg.mode);
    }
}
