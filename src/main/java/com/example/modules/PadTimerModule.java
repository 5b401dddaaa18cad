package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class PadTimerModule {

    /** Storm's line as the purple pad starts charging: it crushes him 2.5 s (50 ticks) later. */
    private static final String STORM_PAD = "[BOSS] Storm: The pads are charging, now stand still and be crushed!";

    private final HagsConfig.PadTimerConfig cfg;

    /** Ticks since the pad line, or -1 while no countdown runs. */
    private int ticks = -1;

    public PadTimerModule(HagsConfig.PadTimerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.PadTimerConfig();
    }

    /** One message every 10 ticks (0.5 s): msg25 at once, msgNow when the pad crushes. */
    public void tick() {
        // Checked here rather than on the line, so turning the toggle off also stops a countdown.
        if (!cfg.enabled) ticks = -1;
        if (ticks < 0) return;
        if (ticks % 10 == 0) {
            String[] msgs = {cfg.msg25, cfg.msg20, cfg.msg15, cfg.msg10, cfg.msg05, cfg.msgNow};
            show(WitherStuckModule.styled(msgs[ticks / 10], cfg.subtitleRgb));
        }
        ticks = ticks == 50 ? -1 : ticks + 1;
    }

    public void onChatMessage(String message) {
        if (message.replaceAll("§.", "").equals(STORM_PAD)) ticks = 0;
    }

    private void show(class_5250 text) {
        class_329 hud = class_310.method_1551().field_1705;
        hud.method_34001(cfg.fadeInTicks, cfg.stayTicks, cfg.fadeOutTicks);
        if (cfg.showAsTitle) {
            hud.method_34004(text);
        } else {
            // The game draws a subtitle only while a title is up, so an empty title carries it.
            hud.method_34002(text);
            hud.method_34004(class_2561.method_43470(""));
        }
    }
}
