package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RNGMeterAnnouncerModule {

    private final HagsConfig.RNGMeterAnnouncerConfig cfg;

    public RNGMeterAnnouncerModule(HagsConfig.RNGMeterAnnouncerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.RNGMeterAnnouncerConfig();
    }
}
