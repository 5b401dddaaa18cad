package com.example.modules;

import com.example.config.HagsConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class DamageTruncateModule {

    /**
     * A damage tag: one number (digits, maybe with commas) with only colour codes and symbols
     * around it, no letters, so a mob's name tag ("[Lv1000] Dragon") is left alone. Codes are
     * matched as pairs so the digit of "§6" is not taken for the number, and a shortened tag
     * ("1.2M") never matches again, as its second digit and unit sit in the suffix.
     */
    private static final Pattern DAMAGE = Pattern.compile("^((?:§.|[^\\d\\p{L}])*?)(\\d[\\d,]*)((?:§.|[^\\d\\p{L}])*)$");

    private final HagsConfig.DamageTruncateConfig cfg;

    public DamageTruncateModule(HagsConfig.DamageTruncateConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.DamageTruncateConfig();
        // Damage tags are armour stands that appear at any time, so every tick renames the new ones.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!this.cfg.enabled || client.field_1687 == null) return;
            for (class_1297 e : client.field_1687.method_18112()) {
                if (!(e instanceof class_1531) || !e.method_16914()) continue;
                Matcher m = DAMAGE.matcher(e.method_5797().getString());
                if (!m.matches()) continue;
                long n = Long.parseLong(m.group(2).replace(",", ""));
                // Under 1,000 there is nothing to shorten, whatever minValue says.
                if (n < Math.max(this.cfg.minValue, 1_000)) continue;
                e.method_5665(class_2561.method_43470(m.group(1) + shorten(n) + m.group(3)));
            }
        });
    }

    /**
     * n (at least 1,000) in K, M, B or T. The digits after the unit's point are cut, not rounded,
     * so a short number never overstates the hit and 999,999 stays 999.9K instead of 1000.0K.
     * K and M always keep one decimal (1,234 -> 1.2K, 1,234,567 -> 1.2M); B and T keep it only
     * with decimalForBillionsAndTrillions (1.2B, else 1B). Past T it stays in T (1234.5T).
     */
    private String shorten(long n) {
        int k = n < 1_000_000L ? 1 : n < 1_000_000_000L ? 2 : n < 1_000_000_000_000L ? 3 : 4;
        long tenths = n / ((long) Math.pow(1000, k) / 10);
        char unit = "KMBT".charAt(k - 1);
        if (k >= 3 && !cfg.decimalForBillionsAndTrillions) return tenths / 10 + "" + unit;
        return tenths / 10 + "." + tenths % 10 + unit;
    }
}
