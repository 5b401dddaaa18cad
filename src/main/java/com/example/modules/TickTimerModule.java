package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class TickTimerModule {

    private final HagsConfig.TickTimerConfig cfg;

    public TickTimerModule(HagsConfig.TickTimerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.TickTimerConfig();
    }

    public void tick() {
    }

    public void render(class_332 context) {
    }
}
