package com.example.modules;

import com.example.config.HagsConfig;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public class PetHighlightModule {

    /** The Pets menu's title starts with this (it may go on with a page, "Pets (1/3)"). */
    private static final String PETS_TITLE = "Pets";
    /** Only the equipped pet's item offers to despawn it; the others offer to summon. */
    private static final String EQUIPPED_LORE = "Click to despawn!";

    private final HagsConfig.PetHighlightConfig cfg;

    public PetHighlightModule(HagsConfig.PetHighlightConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.PetHighlightConfig();
    }

    public boolean isEnabled() {
        return cfg.enabled;
    }

    /** Index in slots of the equipped pet when title is the Pets menu's, else -1. */
    public int getEquippedPetSlot(String title, List<class_1735> slots) {
        if (!title.replaceAll("§.", "").startsWith(PETS_TITLE)) return -1;
        for (int i = 0; i < slots.size(); i++) {
            class_9290 lore = slots.get(i).method_7677().method_58694(class_9334.field_49632);
            if (lore == null) continue;
            for (class_2561 line : lore.comp_2400()) {
                if (line.getString().replaceAll("§.", "").trim().equals(EQUIPPED_LORE)) return i;
            }
        }
        return -1;
    }
}
