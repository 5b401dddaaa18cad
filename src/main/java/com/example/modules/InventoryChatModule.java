package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_408;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class InventoryChatModule {

    /** GLFW key code of T, the game's chat key, which container screens otherwise swallow. */
    private static final int KEY_T = 84;

    private final HagsConfig.InventoryChatConfig cfg;

    /** T was held last tick: the chat opens on the press, not again each tick it stays down. */
    private boolean tWasDown;

    public InventoryChatModule(HagsConfig.InventoryChatConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.InventoryChatConfig();
    }

    public void tick() {
        class_310 mc = class_310.method_1551();
        boolean down = class_3675.method_15987(mc.method_22683(), KEY_T);
        if (down && !tWasDown && cfg.enabled && cfg.useTKey && mc.field_1755 instanceof class_465) {
            // Opening the chat input closes the container, as T does outside one; party chat is ready.
            mc.method_1507(new class_408("/pc ", false));
        }
        tWasDown = down;
    }
}
