package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

@Environment(EnvType.CLIENT)
public class DiscordSecurityHiderModule {

    /** The server's warning posted whenever a Discord link is shared; matched anywhere in the line. */
    private static final String SECURITY_ALERT = "Please be mindful of Discord links in chat as they may pose a security risk";

    private final HagsConfig.DiscordSecurityHiderConfig cfg;

    public DiscordSecurityHiderModule(HagsConfig.DiscordSecurityHiderConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.DiscordSecurityHiderConfig();
        // ALLOW_CHAT runs before the line is shown; returning false drops it from chat.
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signedMessage, sender, params, receptionTimestamp) ->
                !(this.cfg.enabled && message.getString().replaceAll("§.", "").contains(SECURITY_ALERT)));
    }
}
