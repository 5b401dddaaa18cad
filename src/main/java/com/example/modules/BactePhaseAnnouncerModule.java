package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class BactePhaseAnnouncerModule {

    /**
     * Start of the line posted at each phase change, e.g. "Bacte entered phase 2!". Matched at
     * the start only, so the all chat echo of the announcement ("[rank] Player: ...") does not.
     */
    private static final String PHASE_LINE = "Bacte entered phase ";

    private final HagsConfig.BactePhaseAnnouncerConfig cfg;

    public BactePhaseAnnouncerModule(HagsConfig.BactePhaseAnnouncerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.BactePhaseAnnouncerConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            String text = message.getString().replaceAll("§.", "");
            if (this.cfg.enabled && text.startsWith(PHASE_LINE)) {
                // "ac" is all chat, so the whole lobby hears it, not only the party.
                class_310.method_1551().method_1562().method_45731("ac " + text);
            }
        });
    }
}
