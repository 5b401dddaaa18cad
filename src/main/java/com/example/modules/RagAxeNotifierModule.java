package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;

@Environment(EnvType.CLIENT)
public class RagAxeNotifierModule {

    /** The Wither King's line that opens the last phase (P5), when the rag axe's buff pays off. */
    private static final String P5_START = "[BOSS] Wither King: You have come this far... now face me, if you dare!";

    private final HagsConfig.RagAxeNotifierConfig cfg;

    public RagAxeNotifierModule(HagsConfig.RagAxeNotifierConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.RagAxeNotifierConfig();
    }

    public void onChatMessage(String message) {
        if (!cfg.enabled || !message.replaceAll("§.", "").equals(P5_START)) return;
        class_329 hud = class_310.method_1551().field_1705;
        // Set every time: the other modules' titles leave their own timings behind.
        hud.method_34001(5, 40, 10);
        hud.method_34004(class_2561.method_43470("USE RAG AXE!").method_54663(0xFF5555));
    }
}
