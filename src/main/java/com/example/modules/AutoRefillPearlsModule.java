package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class AutoRefillPearlsModule {

    /** Fewer pearls than this asks for a top-up to a full stack. */
    private static final int LOW = 4;

    private final HagsConfig.AutoRefillPearlsConfig cfg;

    /**
     * Cleared when the top-up is sent, set again once LOW or more are held, so a top-up that has
     * not arrived yet is not asked for on every tick.
     */
    private boolean armed = true;

    public AutoRefillPearlsModule(HagsConfig.AutoRefillPearlsConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.AutoRefillPearlsConfig();
    }

    public void tick() {
        if (!cfg.enabled || class_310.method_1551().field_1724 == null) return;
        if (RefillModule.Item.ENDERPEARLS.held() >= LOW) {
            armed = true;
        } else if (armed) {
            armed = false;
            RefillModule.commands(HagsConfig.RefillMode.ENDERPEARLS).forEach(RefillModule::send);
        }
    }
}
