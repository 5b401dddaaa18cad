package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ResetPuzzleModule {

    private final HagsConfig.ResetPuzzleConfig cfg;

    public ResetPuzzleModule(HagsConfig.ResetPuzzleConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ResetPuzzleConfig();
    }
}
