package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class NoGodModule {

    private final HagsConfig.NoGodConfig cfg;

    public NoGodModule(HagsConfig.NoGodConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.NoGodConfig();
    }

    public void tick() {
    }

    public void onChatMessage(String message) {
    }
}
