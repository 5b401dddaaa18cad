package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoRefillPearlsModule {

    private final HagsConfig.AutoRefillPearlsConfig cfg;

    public AutoRefillPearlsModule(HagsConfig.AutoRefillPearlsConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.AutoRefillPearlsConfig();
    }

    public void tick() {
    }
}
