package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ProverbsModule {

    private final HagsConfig.ProverbsConfig cfg;

    public ProverbsModule(HagsConfig.ProverbsConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ProverbsConfig();
    }

    public void tick() {
    }

    public void onChatMessage(String message) {
    }
}
