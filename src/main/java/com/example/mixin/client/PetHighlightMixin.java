package com.example.mixin.client;

import com.example.HarriAddonsGamingSuiteClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for class_465 (AbstractContainerScreen) that draws the pet highlight's gold overlay over
 * the equipped pet's slot; the module decides which slot.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public class PetHighlightMixin {

    /** Gold (§6) at half alpha, so the pet's icon still shows through. */
    private static final int GOLD_OVERLAY = 0x80FFAA00;

    @Shadow protected int field_2776; // leftPos
    @Shadow protected int field_2800; // topPos

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void hags$renderPetHighlight(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        var mod = HarriAddonsGamingSuiteClient.getPetHighlightModule();
        if (mod == null || !mod.isEnabled()) return;

        class_465<?> self = (class_465<?>)(Object)this;
        var slots = self.method_17577().field_7761;
        int idx = mod.getEquippedPetSlot(self.method_25440().getString(), slots);
        if (idx < 0) return;

        var slot = slots.get(idx);
        int x = field_2776 + slot.field_7873;
        int y = field_2800 + slot.field_7872;
        graphics.method_25294(x, y, x + 16, y + 16, GOLD_OVERLAY);
    }
}
