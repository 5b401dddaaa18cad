package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class TickTimerModule {

    private final HagsConfig.TickTimerConfig cfg;

    /** Client ticks so far; counted while off too, so turning it on does not shift the cycle. */
    private long ticks;

    public TickTimerModule(HagsConfig.TickTimerConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.TickTimerConfig();
    }

    public void tick() {
        ticks++;
    }

    /** Ticks left in the 20-tick (one second) cycle, 20 down to 1, at the top left of the HUD. */
    public void render(class_332 context) {
        if (!cfg.enabled) return;
        class_310 mc = class_310.method_1551();
        context.method_51433(mc.field_1772, Long.toString(20 - ticks % 20), 5, 5, 0xFFFFFF, true);
    }
}
