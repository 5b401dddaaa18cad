package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DiscordSecurityHiderModule {

    private final HagsConfig.DiscordSecurityHiderConfig cfg;

    public DiscordSecurityHiderModule(HagsConfig.DiscordSecurityHiderConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.DiscordSecurityHiderConfig();
    }
}
