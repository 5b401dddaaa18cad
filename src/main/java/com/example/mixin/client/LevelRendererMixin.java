package com.example.mixin.client;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.modules.BossHitboxModule;
import com.example.modules.DungeonWaypointsModule;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9922;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks our 3D world-rendering passes into the level renderer (class_761).
 *
 * We inject at TAIL of method_22710 so we draw after the game's own 3D geometry.
 *
 * We set up our own PoseStack from the camera rather than using the
 * method_22710 arguments, and take the vertex buffers from
 * mc.renderBuffers().bufferSource().
 */
@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public class LevelRendererMixin {

    @Inject(
        method = "method_22710(Lnet/minecraft/class_9922;Lnet/minecraft/class_9779;ZLnet/minecraft/class_4184;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;Lcom/mojang/blaze3d/buffers/GpuBufferSlice;Lorg/joml/Vector4f;Z)V",
        at = @At("TAIL")
    )
    private void hags$tail(
            class_9922 allocator,
            class_9779 delta,
            boolean renderBlockOutline,
            class_4184 cameraParam,
            Matrix4f modelViewMatrix,
            Matrix4f projectionMatrix,
            Matrix4f frustumMatrix,
            GpuBufferSlice shaderFog,
            Vector4f fogColor,
            boolean renderHand,
            CallbackInfo ci
    ) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Use the game camera and the shared buffer source instead of the raw args.
        class_4597.class_4598 buffers = mc.method_22940().method_23000();
        class_4184 cam = mc.field_1773.method_19418();

        BossHitboxModule bossHitbox = HarriAddonsGamingSuiteClient.getBossHitboxModule();

        if (bossHitbox != null && bossHitbox.isEnabled()) {
            class_4587 ps = makeCameraStack(cam);
            bossHitbox.render(ps, cam, buffers.method_73477(class_1921.method_23594()));
            buffers.method_22994(class_1921.method_23594());
        }

        DungeonWaypointsModule waypointsMod = HarriAddonsGamingSuiteClient.getDungeonWaypointsModule();

        if (waypointsMod != null && waypointsMod.isEnabled()) {
            class_4587 ps = makeCameraStack(cam);
            waypointsMod.render(ps, cam, buffers);
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /**
     * Creates a PoseStack that translates the world into camera-relative space.
     * We apply the inverse camera rotation and position so all world coords
     * become camera-relative.
     */
    private static class_4587 makeCameraStack(class_4184 cam) {
        class_4587 ps = new class_4587();
        // Apply the inverse of the camera rotation
        Quaternionf inv = new Quaternionf(cam.method_23767());
        inv.conjugate();
        ps.method_22907(inv);
        // Translate so the camera is at the world origin
        ps.method_22904(
                -cam.method_19326().field_1352,
                -cam.method_19326().field_1351,
                -cam.method_19326().field_1350
        );
        return ps;
    }
}
