package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RefillModule {

    private final HagsConfig.RefillConfig cfg;

    public RefillModule(HagsConfig.RefillConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.RefillConfig();
    }

    public void tick() {
    }

    public void refill() {
    }
}
