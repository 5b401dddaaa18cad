package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DungeonRefillModule {

    private final HagsConfig.DungeonRefillConfig cfg;

    public DungeonRefillModule(HagsConfig.DungeonRefillConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.DungeonRefillConfig();
    }

    public void tick() {
    }

    public void onChatMessage(String message) {
    }
}
