package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DamageTruncateModule {

    private final HagsConfig.DamageTruncateConfig cfg;

    public DamageTruncateModule(HagsConfig.DamageTruncateConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.DamageTruncateConfig();
    }
}
