package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BalRespawnSoundModule {

    private final HagsConfig.BalRespawnSoundConfig cfg;

    public BalRespawnSoundModule(HagsConfig.BalRespawnSoundConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.BalRespawnSoundConfig();
    }

    public void tick() {
    }
}
