package com.example.modules;

import com.example.config.HagsConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class RefillModule {

    /** Ticks between two queued /gfs commands: 2 seconds at 20 ticks a second. */
    private static final int SPACING_TICKS = 40;

    /**
     * The items a mode can top up. The constant's name is the part of a RefillMode name that picks
     * it (ENDERPEARLS_TRAPS holds ENDERPEARLS and TRAPS). A stack is recognised by its display name
     * with colour codes stripped, in any case, since Superboom TNT and traps are renamed game items.
     */
    @Environment(EnvType.CLIENT)
    enum Item {
        ENDERPEARLS("ender_pearl", "Ender Pearl", 16),
        SUPERBOOM("superboom_tnt", "Superboom TNT", 64),
        TRAPS("trap", "Trap", 64);

        final String gfsId;
        final String name;
        final int fullStack;

        Item(String gfsId, String name, int fullStack) {
            this.gfsId = gfsId;
            this.name = name;
            this.fullStack = fullStack;
        }

        /** How many the whole inventory holds, over all its stacks. */
        int held() {
            class_1661 inv = class_310.method_1551().field_1724.method_31548();
            int n = 0;
            for (int i = 0; i < inv.method_5439(); i++) {
                if (inv.method_5438(i).method_7964().getString().replaceAll("§.", "").equalsIgnoreCase(name)) {
                    n += inv.method_5438(i).method_7947();
                }
            }
            return n;
        }
    }

    private final HagsConfig.RefillConfig cfg;

    /** Commands still to send, oldest first, and the ticks left before the next may go. */
    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private int wait;

    public RefillModule(HagsConfig.RefillConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.RefillConfig();
    }

    /**
     * The one place a mode becomes its commands (no slash): for each of its items, what tops the
     * inventory up to a full stack. Items already at a full stack or more get none, and DISABLED
     * gets an empty list. Counted now, when the top-up is asked for.
     */
    static List<String> commands(HagsConfig.RefillMode mode) {
        List<String> out = new ArrayList<>();
        for (Item item : Item.values()) {
            if (mode != HagsConfig.RefillMode.ALL && !mode.name().contains(item.name())) continue;
            int missing = item.fullStack - item.held();
            if (missing > 0) out.add("gfs " + item.gfsId + " " + missing);
        }
        return out;
    }

    static void send(String command) {
        class_310.method_1551().method_1562().method_45731(command);
    }

    /** Sends the first pending command on a tick, then each next one SPACING_TICKS later. */
    public void tick() {
        if (wait > 0) wait--;
        // Held while out of a world: there is no connection to send on.
        if (wait > 0 || pending.isEmpty() || class_310.method_1551().field_1724 == null) return;
        send(pending.poll());
        wait = SPACING_TICKS;
    }

    /** Queues the top-up of a mode; DungeonRefillModule runs its own mode through this too. */
    void start(HagsConfig.RefillMode mode) {
        pending.addAll(commands(mode));
    }

    /** /refill: the configured mode, or a word to the player that it is off. */
    public void refill() {
        if (cfg.mode == HagsConfig.RefillMode.DISABLED) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470(
                    "[HAGS] /refill is Disabled: pick a mode under Refill in /hags."), false);
            return;
        }
        start(cfg.mode);
    }
}
