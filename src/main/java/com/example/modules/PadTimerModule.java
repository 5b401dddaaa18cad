package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PadTimerModule {

    private final HagsConfig.PadTimerConfig cfg;

    public PadTimerModule(HagsConfig.PadTimerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.PadTimerConfig();
    }

    public void tick() {
    }

    public void onChatMessage(String message) {
    }
}
