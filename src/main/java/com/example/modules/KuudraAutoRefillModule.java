package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class KuudraAutoRefillModule {

    /** The centred line the server shows when Kuudra is defeated. */
    private static final String KUUDRA_DEFEATED = "KUUDRA DOWN!";

    private final HagsConfig.KuudraAutoRefillConfig cfg;

    public KuudraAutoRefillModule(HagsConfig.KuudraAutoRefillConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.KuudraAutoRefillConfig();
    }

    public void onChatMessage(String message) {
        if (!cfg.enabled || !message.replaceAll("§.", "").trim().equals(KUUDRA_DEFEATED)) return;
        // Pearls are one item, so the command goes at once, with no spacing to wait for.
        RefillModule.commands(HagsConfig.RefillMode.ENDERPEARLS).forEach(RefillModule::send);
    }
}
