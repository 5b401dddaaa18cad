package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;
import net.minecraft.class_634;

@Environment(EnvType.CLIENT)
public class ArachneRespawnModule {

    /**
     * Start of the line posted shortly before Arachne respawns. Matched at the start only, so the
     * party chat echo of the announcement does not announce and warp again.
     */
    private static final String RESPAWN_LINE = "Arachne is about to respawn";

    private final HagsConfig.ArachneRespawnConfig cfg;

    public ArachneRespawnModule(HagsConfig.ArachneRespawnConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ArachneRespawnConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            String text = message.getString().replaceAll("§.", "");
            if (this.cfg.enabled && text.startsWith(RESPAWN_LINE)) {
                class_634 net = class_310.method_1551().method_1562();
                // The party is told first: after the warp the player is in another place.
                net.method_45731("pc " + text);
                net.method_45731("warp arachne");
            }
        });
    }
}
