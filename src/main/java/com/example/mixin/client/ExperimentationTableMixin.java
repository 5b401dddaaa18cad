/*
 * Adds solver support to every container screen: each render compares the screen title with the
 * last one seen and tells the solver module when a new screen opens, then diffs every slot's stack
 * against the previous frame's snapshot and reports changes. After the module ticks with the
 * current stacks, it returns slot-to-colour highlights that are drawn as outlines. Closing the
 * screen and clicking a slot are forwarded as well, and closing resets the title and snapshot so
 * the next open starts fresh. Every hook does nothing if the module is absent; render and click
 * also stop when it is disabled.
 */
package com.example.mixin.client;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.modules.ExperimentationTableSolverModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for class_465 (AbstractContainerScreen) that feeds container state to the
 * experimentation table solver and draws its slot highlights.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public class ExperimentationTableMixin {

    /**
     * Added to slot-relative positions in render to place outlines in screen coordinates.
     */
    @Shadow protected int field_2776; // leftPos
    @Shadow protected int field_2800; // topPos

    /* ── State ──────────────────────────────────────────────────────────── */

    @Unique private String hags$lastTitle = "";
    /**
     * Per-screen snapshot keyed by slot index; cleared on close and on title change, and rewritten
     * only on frames where a puzzle is active.
     */
    @Unique private final Map<Integer, class_1799> hags$prevSlots = new HashMap<>();

    /* ── onClose ────────────────────────────────────────────────────────── */

    @Inject(method = "method_25419", at = @At("HEAD"))
    private void hags$onClose(CallbackInfo ci) {
        var mod = HarriAddonsGamingSuiteClient.getExperimentationTableSolverModule();
        if (mod != null) mod.onScreenClosed();
        // Emptying the last title means a reopened screen with the same title still counts as a
        // new open on its next render.
        hags$lastTitle = "";
        hags$prevSlots.clear();
    }

    /* ── render ─────────────────────────────────────────────────────────── */

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void hags$render(class_332 graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        var mod = HarriAddonsGamingSuiteClient.getExperimentationTableSolverModule();
        if (mod == null || !mod.isEnabled()) return;

        // The cast through Object is needed because this mixin class is not declared as a
        // class_465; at runtime this is the screen itself.
        class_465<?> self = (class_465<?>)(Object)this;

        // Detect screen open / title change
        String title = self.method_25440().getString().replaceAll("§.", "").trim();
        // Titles are compared after removing each § and the character after it and trimming; a
        // change clears the snapshot, so the next pass diffs every slot against field_8037.
        if (!title.equals(hags$lastTitle)) {
            hags$lastTitle = title;
            hags$prevSlots.clear();
            mod.onScreenOpened(title);
        }

        // With no active puzzle the snapshot is left untouched, so changes made in the meantime
        // show up once a puzzle becomes active.
        if (mod.getActivePuzzle() == ExperimentationTableSolverModule.PuzzleType.NONE) return;

        // Build stack list for module
        var slots = self.method_17577().field_7761;
        // Reading each stack once gives the diff, tick and highlight steps the same list for this
        // frame.
        List<class_1799> currentStacks = new ArrayList<>(slots.size());
        for (class_1735 s : slots) currentStacks.add(s.method_7677());

        // Fire slot-change events for any item or count change
        for (int i = 0; i < slots.size(); i++) {
            class_1799 curr = currentStacks.get(i);
            // Indices not yet in the snapshot fall back to field_8037.
            class_1799 prev = hags$prevSlots.getOrDefault(i, class_1799.field_8037);
            if (!class_1799.method_7973(prev, curr) || prev.method_7947() != curr.method_7947()) {
                mod.onSlotChanged(i, prev, curr);
            }
        }

        // Runs after the whole diff loop so each onSlotChanged call still sees the previous
        // frame's stack.
        for (int i = 0; i < slots.size(); i++) {
            hags$prevSlots.put(i, currentStacks.get(i).method_7972());
        }

        // Let the module tick
        mod.tick(currentStacks);

        // Fetch highlights as a map of slot index → colour
        Map<Integer, Integer> highlights = mod.getHighlights(currentStacks);

        // Draw coloured outlines on slots
        for (var entry : highlights.entrySet()) {
            int idx   = entry.getKey();
            int color = entry.getValue();
            // Indices the module returns outside the slot list are skipped instead of throwing.
            if (idx < 0 || idx >= slots.size()) continue;
            var slot = slots.get(idx);
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            // Four one-pixel strips trace the edges of a 16 by 16 square; with leftPos 100, topPos
            // 50 and a slot at 8, 18, x is 108 and y is 68, so the top strip covers 108 to 124 by
            // 68 to 69.
            graphics.method_25294(x, y, x + 16, y + 1, color);
            graphics.method_25294(x, y + 15, x + 16, y + 16, color);
            graphics.method_25294(x, y, x + 1, y + 16, color);
            graphics.method_25294(x + 15, y, x + 16, y + 16, color);
        }
    }

    /* ── slotClicked ────────────────────────────────────────────────────── */

    @Inject(method = "method_2383", at = @At("HEAD"))
    private void hags$slotClicked(class_1735 slot, int slotId, int mouseButton, class_1713 type, CallbackInfo ci) {
        if (slot == null) return;
        var mod = HarriAddonsGamingSuiteClient.getExperimentationTableSolverModule();
        if (mod == null || !mod.isEnabled()) return;
        // Injected at HEAD, so the module receives the stack as it was before the click is
        // processed.
        mod.onSlotClicked(slot.field_7874, slot.method_7677());
    }
}
