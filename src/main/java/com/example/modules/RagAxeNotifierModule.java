package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RagAxeNotifierModule {

    private final HagsConfig.RagAxeNotifierConfig cfg;

    public RagAxeNotifierModule(HagsConfig.RagAxeNotifierConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.RagAxeNotifierConfig();
    }

    public void onChatMessage(String message) {
    }
}
