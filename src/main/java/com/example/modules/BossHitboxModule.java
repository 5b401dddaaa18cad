/*
 * Outlines every ender dragon and wither in the client world with per-type RGBA colours from the
 * config. LevelRendererMixin calls render only while the module is enabled and a world is loaded.
 * Each box goes to Waypoint.renderBoxOutline, which writes its edges into the supplied line
 * buffer.
 */
package com.example.modules;

import com.example.config.HagsConfig;
import com.example.utils.Waypoint;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class BossHitboxModule {

    private final HagsConfig.BossHitboxConfig cfg;

    public BossHitboxModule(HagsConfig.BossHitboxConfig cfg) {
        // A null config falls back to defaults, so cfg is never null afterwards.
        this.cfg = cfg != null ? cfg : new HagsConfig.BossHitboxConfig();
    }

    public boolean isEnabled() { return cfg.enabled; }

    /**
     * Outlines the bounding box of every ender dragon and wither in the world. LevelRendererMixin
     * calls this only while enabled and in a world, and draws the lines afterwards.
     */
    public void render(class_4587 poseStack, class_4184 camera, class_4588 lines) {
        // The current pose matrix is shared by all boxes drawn in this call.
        Matrix4f mat = poseStack.method_23760().method_23761();
        for (class_1297 e : class_310.method_1551().field_1687.method_18112()) {
            // Dragons and withers each take their own four config values in R, G, B, A order. Any
            // other entity gets null and is skipped.
            int[] c = e instanceof class_1510 ? new int[] {cfg.dragonR, cfg.dragonG, cfg.dragonB, cfg.dragonA}
                    : e instanceof class_1528 ? new int[] {cfg.witherR, cfg.witherG, cfg.witherB, cfg.witherA}
                    : null;
            if (c == null) continue;
            // The entity's bounding box supplies the six bounds passed to the outline call.
            class_238 b = e.method_5829();
            Waypoint.renderBoxOutline(mat, lines, b.field_1323, b.field_1322, b.field_1321,
                    b.field_1320, b.field_1325, b.field_1324, c[0], c[1], c[2], c[3]);
        }
    }
}
