package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class KickAnnouncerModule {

    /**
     * A regex for the whole line, e.g. "Steve was kicked from the dungeon!". Anchored at the name,
     * so the party chat echo of the announcement ("Party > ...") does not match again.
     */
    private static final String KICK_LINE = "\\w+ was kicked from the dungeon!";

    private final HagsConfig.KickAnnouncerConfig cfg;

    public KickAnnouncerModule(HagsConfig.KickAnnouncerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.KickAnnouncerConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            String text = message.getString().replaceAll("§.", "");
            if (this.cfg.enabled && text.matches(KICK_LINE)) {
                class_310.method_1551().method_1562().method_45731("pc " + text);
            }
        });
    }
}
