package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class WitherStuckModule {

    private final HagsConfig.WitherStuckConfig cfg;

    public WitherStuckModule(HagsConfig.WitherStuckConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.WitherStuckConfig();
    }

    public void tick() {
    }

    public void onChatMessage(String message) {
    }
}
