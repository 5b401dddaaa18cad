package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class InventoryChatModule {

    private final HagsConfig.InventoryChatConfig cfg;

    public InventoryChatModule(HagsConfig.InventoryChatConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.InventoryChatConfig();
    }

    public void tick() {
    }
}
