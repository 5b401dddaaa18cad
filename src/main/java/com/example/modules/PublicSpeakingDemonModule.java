package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class PublicSpeakingDemonModule {

    /** Start of the demon's nagging line; it keeps on until the player says something in chat. */
    private static final String DEMON_LINE = "[DEMON] Public Speaking Demon: ";
    /** Any chat message satisfies the demon; this one is sent. */
    private static final String REPLY = "I love speaking in public!";

    private final HagsConfig.PublicSpeakingDemonConfig cfg;

    public PublicSpeakingDemonModule(HagsConfig.PublicSpeakingDemonConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.PublicSpeakingDemonConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            if (this.cfg.enabled && message.getString().replaceAll("§.", "").startsWith(DEMON_LINE)) {
                class_310.method_1551().method_1562().method_45729(REPLY);
            }
        });
    }
}
