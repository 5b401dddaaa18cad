package com.example.modules;

import com.example.config.HagsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class NoGodModule {

    /**
     * A party chat line such as "Party > [MVP+] Name: message"; the rank is optional. Group 1 is
     * the sender's name, group 2 the message. ProverbsModule reads party chat through this too.
     */
    private static final Pattern PARTY_LINE = Pattern.compile("^Party > (?:\\[[^]]+] )?(\\w+): (.*)$");

    private final HagsConfig.NoGodConfig cfg;

    /** Client ticks counted so far, and the commands waiting for their tick. */
    private long ticks;
    private final List<Map.Entry<Long, String>> due = new ArrayList<>();

    public NoGodModule(HagsConfig.NoGodConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.NoGodConfig();
    }

    /**
     * The sender and the lower-cased message of a party line from another player, or null for any
     * other line, including the player's own (the player's own message must never be acted on).
     */
    static String[] otherPlayersPartyLine(String message) {
        class_310 mc = class_310.method_1551();
        Matcher m = PARTY_LINE.matcher(message.replaceAll("§.", ""));
        if (mc.field_1724 == null || !m.matches()
                || m.group(1).equalsIgnoreCase(mc.field_1724.method_5477().getString())) return null;
        return new String[] {m.group(1), m.group(2).toLowerCase(Locale.ROOT)};
    }

    public void tick() {
        ticks++;
        due.removeIf(e -> {
            if (e.getKey() > ticks) return false;
            class_310.method_1551().method_1562().method_45731(e.getValue());
            return true;
        });
    }

    public void onChatMessage(String message) {
        if (!cfg.enabled) return;
        String[] line = otherPlayersPartyLine(message);
        if (line == null) return;
        for (String w : cfg.blacklist) {
            // Matched as the config screen shows the list: trimmed and lower case. A blank entry
            // is no word (the screen drops it) and would otherwise match every line.
            String word = w.trim().toLowerCase(Locale.ROOT);
            if (word.isEmpty() || !line[1].contains(word)) continue;
            // Each delay counts from the step before, as client ticks (20 a second).
            long say = ticks + Math.round(cfg.delayBeforeMessage * 20);
            long kick = say + Math.round(cfg.delayAfterMessage * 20);
            due.add(Map.entry(say, String.format(cfg.partyChatCommand, cfg.publicMessage)));
            due.add(Map.entry(kick, String.format(cfg.partyKickCommand, line[0])));
            due.add(Map.entry(kick + Math.round(cfg.delayBeforeReinvite * 20), String.format(cfg.partyInviteCommand, line[0])));
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470(
                    cfg.clientPrefix + line[0] + " said \"" + word + "\": kicking and reinviting."), false);
            return;
        }
    }
}
