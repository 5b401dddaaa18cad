package com.example.modules;

import com.example.config.HagsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

@Environment(EnvType.CLIENT)
public class BossHitboxModule {

    private final HagsConfig.BossHitboxConfig cfg;

    public BossHitboxModule(HagsConfig.BossHitboxConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.BossHitboxConfig();
    }

    public boolean isEnabled() { return cfg.enabled; }

    public void render(class_4587 poseStack, class_4184 camera, class_4588 lines) {
    }
}
