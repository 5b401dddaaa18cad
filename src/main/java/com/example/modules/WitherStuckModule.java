package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class WitherStuckModule {

    /** The boss lines that say Maxor or Storm is stunned, and so can be damaged. */
    private static final String MAXOR_STUNNED = "[BOSS] Maxor: ARGH! The crystal's energy has stunned me!";
    private static final String STORM_STUNNED = "[BOSS] Storm: Ouch! The lightning has left me stunned!";

    private final HagsConfig.WitherStuckConfig cfg;

    /** When the title was last shown; 0 lets the first line through whatever the cooldown. */
    private long lastShownMs;

    public WitherStuckModule(HagsConfig.WitherStuckConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.WitherStuckConfig();
    }

    public void tick() {
    }

    public void onChatMessage(String message) {
        if (!cfg.enabled) return;
        String line = message.replaceAll("§.", "");
        if (!line.equals(MAXOR_STUNNED) && !line.equals(STORM_STUNNED)) return;
        long now = System.currentTimeMillis();
        if (now - lastShownMs < cfg.cooldownMs) return;
        lastShownMs = now;

        class_329 hud = class_310.method_1551().field_1705;
        hud.method_34001(cfg.fadeInTicks, cfg.stayTicks, cfg.fadeOutTicks);
        hud.method_34004(styled(cfg.titleText, cfg.titleRgb));
        if (!cfg.subtitleText.isEmpty()) hud.method_34002(styled(cfg.subtitleText, cfg.subtitleRgb));
    }

    /**
     * Configured text as the config screen promises: its & codes become § formatting, and a text
     * holding any code keeps its own formatting, so the colour is only used for plain text.
     * PadTimerModule shows its messages through this too.
     */
    static class_5250 styled(String text, int rgb) {
        String s = text.replace('&', '§');
        class_5250 t = class_2561.method_43470(s);
        return s.indexOf('§') >= 0 ? t : t.method_54663(rgb);
    }
}
