package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SkipFrontPerspectiveModule {

    private final HagsConfig.SkipFrontPerspectiveConfig cfg;

    public SkipFrontPerspectiveModule(HagsConfig.SkipFrontPerspectiveConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.SkipFrontPerspectiveConfig();
    }
}
