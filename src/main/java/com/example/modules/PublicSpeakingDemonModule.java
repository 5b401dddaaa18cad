package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PublicSpeakingDemonModule {

    private final HagsConfig.PublicSpeakingDemonConfig cfg;

    public PublicSpeakingDemonModule(HagsConfig.PublicSpeakingDemonConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.PublicSpeakingDemonConfig();
    }
}
