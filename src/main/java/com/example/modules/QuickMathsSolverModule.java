package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class QuickMathsSolverModule {

    private final HagsConfig.QuickMathsSolverConfig cfg;

    public QuickMathsSolverModule(HagsConfig.QuickMathsSolverConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.QuickMathsSolverConfig();
    }
}
