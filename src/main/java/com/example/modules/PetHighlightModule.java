package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PetHighlightModule {

    private final HagsConfig.PetHighlightConfig cfg;

    public PetHighlightModule(HagsConfig.PetHighlightConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.PetHighlightConfig();
    }
}
