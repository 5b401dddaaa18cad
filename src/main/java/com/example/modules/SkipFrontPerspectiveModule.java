package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_5498;

@Environment(EnvType.CLIENT)
public class SkipFrontPerspectiveModule {

    private final HagsConfig.SkipFrontPerspectiveConfig cfg;

    public SkipFrontPerspectiveModule(HagsConfig.SkipFrontPerspectiveConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.SkipFrontPerspectiveConfig();
        // F5 goes first person -> behind -> front; the front view is turned into the next one
        // (first person) in the tick it appears, so the cycle never rests on it.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (this.cfg.enabled && client.field_1690.method_31044() == class_5498.field_26666) {
                client.field_1690.method_31043(class_5498.field_26664);
            }
        });
    }
}
