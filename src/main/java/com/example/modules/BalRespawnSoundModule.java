package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public class BalRespawnSoundModule {

    /** Start of the line posted when Bal comes back out of the lava. */
    private static final String RESPAWN_LINE = "Bal has respawned";
    private static final String SOUND = "block.note_block.pling";

    private final HagsConfig.BalRespawnSoundConfig cfg;
    /** Set by the chat listener, cleared by the tick that plays the sound, so it plays once per line. */
    private boolean respawned;

    public BalRespawnSoundModule(HagsConfig.BalRespawnSoundConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.BalRespawnSoundConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            if (this.cfg.enabled && message.getString().replaceAll("§.", "").startsWith(RESPAWN_LINE)) {
                respawned = true;
            }
        });
    }

    public void tick() {
        class_310 mc = class_310.method_1551();
        // Kept pending while not in a world, so the sound plays once the player is back in one.
        if (!respawned || mc.field_1724 == null) return;
        respawned = false;
        mc.field_1724.method_5783(class_3414.method_47908(class_2960.method_60656(SOUND)), 1f, 1f);
    }
}
