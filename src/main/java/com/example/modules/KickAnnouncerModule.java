package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KickAnnouncerModule {

    private final HagsConfig.KickAnnouncerConfig cfg;

    public KickAnnouncerModule(HagsConfig.KickAnnouncerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.KickAnnouncerConfig();
    }
}
