package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ArachneRespawnModule {

    private final HagsConfig.ArachneRespawnConfig cfg;

    public ArachneRespawnModule(HagsConfig.ArachneRespawnConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ArachneRespawnConfig();
    }
}
