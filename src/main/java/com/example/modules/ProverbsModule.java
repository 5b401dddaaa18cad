package com.example.modules;

import com.example.config.HagsConfig;

import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ProverbsModule {

    /** Party chat command that carries a response. */
    private static final String PARTY_CHAT = "pc %s";

    private final HagsConfig.ProverbsConfig cfg;

    public ProverbsModule(HagsConfig.ProverbsConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ProverbsConfig();
    }

    /** Responses go out as the line arrives, so nothing waits for a tick. */
    public void tick() {
    }

    public void onChatMessage(String message) {
        if (!cfg.enabled) return;
        // Other players only: the default "dog" response holds "dog", so answering the player's
        // own line would answer itself forever.
        String[] line = NoGodModule.otherPlayersPartyLine(message);
        if (line == null) return;
        for (Map.Entry<String, String> e : cfg.proverbs.entrySet()) {
            // Triggers are matched as the config screen shows them: trimmed and lower case. The
            // screen keeps a blank trigger out, and may keep a null response, which says nothing.
            String trigger = e.getKey().trim().toLowerCase(Locale.ROOT);
            if (trigger.isEmpty() || e.getValue() == null || !line[1].contains(trigger)) continue;
            // One response a line, the first trigger found, so a line is never answered twice.
            class_310.method_1551().method_1562().method_45731(String.format(PARTY_CHAT, e.getValue()));
            return;
        }
    }
}
