package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BactePhaseAnnouncerModule {

    private final HagsConfig.BactePhaseAnnouncerConfig cfg;

    public BactePhaseAnnouncerModule(HagsConfig.BactePhaseAnnouncerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.BactePhaseAnnouncerConfig();
    }
}
