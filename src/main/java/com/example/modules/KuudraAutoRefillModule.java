package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KuudraAutoRefillModule {

    private final HagsConfig.KuudraAutoRefillConfig cfg;

    public KuudraAutoRefillModule(HagsConfig.KuudraAutoRefillConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.KuudraAutoRefillConfig();
    }

    public void onChatMessage(String message) {
    }
}
