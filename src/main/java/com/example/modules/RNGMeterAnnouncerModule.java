package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class RNGMeterAnnouncerModule {

    /**
     * Start of the line the server posts when the RNG meter pays out, e.g.
     * "RNG METER! You dropped Necron's Handle!". Matched at the start only, so the party chat
     * echo of the announcement does not announce it again.
     */
    private static final String RNG_DROP = "RNG METER! ";

    private final HagsConfig.RNGMeterAnnouncerConfig cfg;

    public RNGMeterAnnouncerModule(HagsConfig.RNGMeterAnnouncerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.RNGMeterAnnouncerConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            String text = message.getString().replaceAll("§.", "");
            if (this.cfg.enabled && text.startsWith(RNG_DROP)) {
                class_310.method_1551().method_1562().method_45731("pc " + text);
            }
        });
    }
}
