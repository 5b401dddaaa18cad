/*
 * Builds the YACL configuration screen for a HagsConfig and wires each option either straight into
 * cfg or into static staging fields. Text, colour, timing and list edits go through the staging
 * fields: the init methods seed them from cfg, the option setters write them, and the save
 * callback runs the apply methods to copy them back into cfg before HagsConfigManager.save
 * persists it. Toggles, sliders, boss-hitbox colours, refill modes and the title checkbox write
 * cfg directly through their bindings. The staging fields and keep maps are static, so they
 * outlive one screen and carry over to the next call of create. Most init methods only fill a
 * value that is still empty or null, and the keep maps only gain entries.
 */
package com.example.config;

import com.example.api.HagsClickable;
import com.example.api.HagsClickablesApi;
import com.example.modules.DungeonWaypointsModule;
import com.example.modules.coffee.CoffeeLauncher;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.CyclingListControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class HagsConfigScreen {

    /**
     * Staged text of the "Add word" field. applyNoGodEdits normalizes it, appends it to the
     * blacklist if non-empty, then resets it to "".
     */
    private static String addNoGodWord = "";
    /**
     * Maps each normalized blacklist word to its checkbox state, in insertion order. A false entry
     * drops that word on save, and a missing key counts as kept because every read uses
     * getOrDefault(..., true). No shown code removes entries, so a word's last state survives
     * later screen openings.
     */
    private static final Map<String, Boolean> noGodKeepMap = new LinkedHashMap<>();

    /**
     * Staged new proverb. applyProverbEdits adds it only when both the trigger and the message are
     * non-empty after trimming.
     */
    private static String newProverbTrigger = "";
    private static String newProverbMessage = "";
    /**
     * Same scheme as noGodKeepMap, keyed by normalized trigger phrase.
     */
    private static final Map<String, Boolean> proverbKeepMap = new LinkedHashMap<>();

    /**
     * Wither Stuck staging. The tick and cooldown values are held as strings for the text fields
     * and are parsed only on save, so bad input is caught there rather than in the widget.
     */
    private static String  wsTitleText = "";
    private static String  wsSubtitleText = "";
    /**
     * Null means not yet seeded. initWitherStuckFields fills these only while they are still null.
     */
    private static Color   wsTitleColor = null;
    private static Color   wsSubtitleColor = null;
    private static String  wsFadeIn = "";
    private static String  wsStay = "";
    private static String  wsFadeOut = "";
    private static String  wsCooldownMs = "";

    /**
     * Pad Timer staging, following the Wither Stuck scheme. Each message is kept as raw text and
     * copied to cfg on save.
     */
    private static String  ptMsg25 = "";
    /**
     * Unlike the other staged values, initDungeonWaypointsFields reassigns this on every create,
     * so it always starts from cfg's current RGB.
     */
    private static Color dungeonWaypointsNextColor = null;
    private static String  ptMsg20 = "";
    private static String  ptMsg15 = "";
    private static String  ptMsg10 = "";
    private static String  ptMsg05 = "";
    private static String  ptMsgNow = "";
    private static Color   ptSubtitleColor = null;
    private static String  ptFadeIn = "";
    private static String  ptStay = "";
    private static String  ptFadeOut = "";

    private HagsConfigScreen() {}

    /**
     * The init calls must run before any group is built. colorOpt reads the current colour as its
     * Reset value when it is called, and the keep-map bindings read the maps. Building first would
     * reset colours to white and show unseeded maps.
     */
    public static class_437 create(class_437 parent, HagsConfig cfg) {

        // Each init call seeds only values that are still empty, null or absent, except the
        // waypoint colour, which is always reloaded.
        initNoGodKeepMap(cfg);
        initProverbKeepMap(cfg);
        initWitherStuckFields(cfg);
        initPadTimerFields(cfg);
        initDungeonWaypointsFields(cfg);

        // Opens with the free-text add field. The existing words follow as checkboxes.
        OptionGroup.Builder noGodGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Blacklist (uncheck to remove)"))
                .description(OptionDescription.of(class_2561.method_43470("Made by Authorix & Coderbee\n© HAGS 2026")))
                .option(strOpt(
                        "Add word",
                        "Type a word/phrase and click Done to add",
                        "",
                        () -> addNoGodWord,
                        v -> addNoGodWord = v
                ));

        // One tickbox per normalized, non-empty word. Words that normalize alike, for example
        // "Foo" and " foo ", both become "foo", so both tickboxes share one keep-map key and
        // toggling either changes the same entry.
        for (String w : cfg.noGod.blacklist) {
            String norm = normalize(w);
            if (norm.isEmpty()) continue;
            // The binding default is true, so Reset re-keeps a word. The setter only records the
            // choice, and the word is removed only when applyNoGodEdits runs on save.
            noGodGroup.option(
                    Option.<Boolean>createBuilder()
                            .name(class_2561.method_43470(norm))
                            .description(OptionDescription.of(class_2561.method_43470("Uncheck to remove")))
                            .binding(true,
                                    () -> noGodKeepMap.getOrDefault(norm, true),
                                    v -> noGodKeepMap.put(norm, v))
                            .controller(TickBoxControllerBuilder::create)
                            .build()
            );
        }

        // The trigger and response fields stage a new pair. Existing pairs are listed after them
        // as checkboxes.
        OptionGroup.Builder proverbsGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Proverbs (uncheck to remove)"))
                .description(OptionDescription.of(class_2561.method_43470("Sends a message after detecting a trigger phrase\nMade by Authorix & Coderbee\n© HAGS 2026")))
                .option(strOpt(
                        "Trigger phrase",
                        "Text that must appear in party chat",
                        "",
                        () -> newProverbTrigger,
                        v -> newProverbTrigger = v
                ))
                .option(strOpt(
                        "Proverb response",
                        "Message sent to party chat when triggered",
                        "",
                        () -> newProverbMessage,
                        v -> newProverbMessage = v
                ));

        // One tickbox per non-empty normalized trigger, labelled "trigger → response". Keys that
        // normalize to the same trigger share one keep-map entry, as in the blacklist loop.
        for (Map.Entry<String, String> e : cfg.proverbs.proverbs.entrySet()) {
            String trigger = normalize(e.getKey());
            if (trigger.isEmpty()) continue;

            // A null response is shown as empty text only in the label. The map value itself is
            // left untouched here.
            String response = (e.getValue() == null) ? "" : e.getValue();

            proverbsGroup.option(
                    Option.<Boolean>createBuilder()
                            .name(class_2561.method_43470(trigger + " → " + response))
                            .description(OptionDescription.of(class_2561.method_43470("Uncheck to remove")))
                            .binding(true,
                                    () -> proverbKeepMap.getOrDefault(trigger, true),
                                    v -> proverbKeepMap.put(trigger, v))
                            .controller(TickBoxControllerBuilder::create)
                            .build()
            );
        }

        // The strOpt defaults ("3", "20", "3", "5000") are only Reset values. The fields show
        // whatever is staged in the ws* strings.
        OptionGroup.Builder witherStuckGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Wither Stuck"))
                .description(OptionDescription.of(class_2561.method_43470("Shows a message on screen when Maxor and Storm are damageable (stuck).\nMade by Authorix & Coderbee\n© HAGS 2026")))
                .option(strOpt(
                        "Title text",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> wsTitleText,
                        v -> wsTitleText = v
                ))
                .option(colorOpt(
                        "Title color",
                        "Use if title text has no §/& formatting codes",
                        () -> wsTitleColor,
                        c -> wsTitleColor = c
                ))
                .option(strOpt(
                        "Subtitle text (optional)",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> wsSubtitleText,
                        v -> wsSubtitleText = v
                ))
                .option(colorOpt(
                        "Subtitle color (optional)",
                        "Use if title text has no §/& formatting codes",
                        () -> wsSubtitleColor,
                        c -> wsSubtitleColor = c
                ))
                .option(strOpt(
                        "Fade in (ticks)",
                        "Change if you know what you're doing - how many ticks to fade in (recommended: 3)",
                        "3",
                        () -> wsFadeIn,
                        v -> wsFadeIn = v
                ))
                .option(strOpt(
                        "Stay (ticks)",
                        "Change if you know what you're doing - how many ticks to persist on-screen (recommended: 20)",
                        "20",
                        () -> wsStay,
                        v -> wsStay = v
                ))
                .option(strOpt(
                        "Fade out (ticks)",
                        "Change if you know what you're doing - how many ticks to fade out (recommended: 3)",
                        "3",
                        () -> wsFadeOut,
                        v -> wsFadeOut = v
                ))
                .option(strOpt(
                        "Cooldown (ms)",
                        "How long after a title the next one is held back (recommended: 5000)",
                        "5000",
                        () -> wsCooldownMs,
                        v -> wsCooldownMs = v
                ));

        // showAsTitle is bound directly to cfg, so no apply step is needed for it. Every other
        // option in this group goes through the pt* staging fields.
        OptionGroup.Builder padTimerGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Pad Timer"))
                .description(OptionDescription.of(class_2561.method_43470("Shows a timer on-screen for when to stand on purple pad in M7 PY.\nMade by Authorix & Coderbee\n© HAGS 2026")))
                .option(
                        Option.<Boolean>createBuilder()
                                .name(class_2561.method_43470("Display as title (not subtitle)"))
                                .description(OptionDescription.of(class_2561.method_43470("If enabled, Pad Timer text shows as a title (larger) instead of a subtitle (smaller)")))
                                .binding(false,
                                        () -> cfg.padTimer.showAsTitle,
                                        v -> cfg.padTimer.showAsTitle = v)
                                .controller(TickBoxControllerBuilder::create)
                                .build()
                )
                .option(strOpt(
                        "Pad in 2.5s message",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> ptMsg25,
                        v -> ptMsg25 = v
                ))
                .option(strOpt(
                        "Pad in 2.0s message",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> ptMsg20,
                        v -> ptMsg20 = v
                ))
                .option(strOpt(
                        "Pad in 1.5s message",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> ptMsg15,
                        v -> ptMsg15 = v
                ))
                .option(strOpt(
                        "Pad in 1.0s message",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> ptMsg10,
                        v -> ptMsg10 = v
                ))
                .option(strOpt(
                        "Pad in 0.5s message",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> ptMsg05,
                        v -> ptMsg05 = v
                ))
                .option(strOpt(
                        "Pad NOW message",
                        "Supports &-formatting codes - if you use these, the color selector is ignored",
                        "",
                        () -> ptMsgNow,
                        v -> ptMsgNow = v
                ))
                .option(colorOpt(
                        "Text Color",
                        "Use if messages have no §/& formatting codes",
                        () -> ptSubtitleColor,
                        c -> ptSubtitleColor = c
                ))
                .option(strOpt(
                        "Fade in (ticks)",
                        "Change if you know what you're doing - how many ticks to fade in (recommended: 0)",
                        "0",
                        () -> ptFadeIn,
                        v -> ptFadeIn = v
                ))
                .option(strOpt(
                        "Stay (ticks)",
                        "Change if you know what you're doing - how many ticks to persist on-screen (recommended: 25)",
                        "25",
                        () -> ptStay,
                        v -> ptStay = v
                ))
                .option(strOpt(
                        "Fade out (ticks)",
                        "Change if you know what you're doing - how many ticks to fade out (recommended: 8)",
                        "8",
                        () -> ptFadeOut,
                        v -> ptFadeOut = v
                ));

        // Colour, opacity and the three flags here write cfg directly. The clear button acts at
        // once, not on save.
        OptionGroup.Builder dungeonWaypointsGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Dungeon Waypoints"))
                .description(OptionDescription.of(class_2561.method_43470(
                        "Renders waypoint boxes at saved positions.\n" +
                        "Add: /hags waypoints <x> <y> <z>\n" +
                        "Remove: /hags waypoints remove <x> <y> <z>\n" +
                        "List: /hags waypoints list\n" +
                        "Made by Authorix & Coderbee\n" +
                        "© HAGS 2026")))
                .option(
                        Option.<Color>createBuilder()
                                .name(class_2561.method_43470("Waypoint Color"))
                                .description(OptionDescription.of(class_2561.method_43470("RGB color applied to all waypoints.")))
                                .binding(
                                        dungeonWaypointsNextColor == null ? Color.RED : dungeonWaypointsNextColor,
                                        () -> dungeonWaypointsNextColor == null ? Color.RED : dungeonWaypointsNextColor,
                                        c -> {
                                            // Writes both the staged colour and cfg's RGB
                                            // components, so applyDungeonWaypointsEdits later
                                            // copies the same values again. Any alpha picked here
                                            // is dropped, because opacity is its own slider.
                                            dungeonWaypointsNextColor = c;
                                            cfg.dungeonWaypoints.nextWaypointColorR = c.getRed();
                                            cfg.dungeonWaypoints.nextWaypointColorG = c.getGreen();
                                            cfg.dungeonWaypoints.nextWaypointColorB = c.getBlue();
                                        }
                                )
                                .controller(ColorControllerBuilder::create)
                                .build()
                )
                .option(
                        intSliderOpt(
                                "Opacity",
                                "Global opacity for all waypoints (0 = invisible, 255 = fully opaque).",
                                0, 255, 1, 200,
                                () -> cfg.dungeonWaypoints.opacity,
                                v -> cfg.dungeonWaypoints.opacity = v
                        )
                )
                .option(
                        boolOpt(
                                "Fill Boxes",
                                "Render waypoints as solid filled boxes.",
                                () -> cfg.dungeonWaypoints.filled,
                                v -> cfg.dungeonWaypoints.filled = v
                        )
                )
                .option(
                        boolOpt(
                                "Render Through Walls",
                                "Render waypoints through solid blocks.",
                                () -> cfg.dungeonWaypoints.throughWall,
                                v -> cfg.dungeonWaypoints.throughWall = v
                        )
                )
                .option(
                        boolOpt(
                                "Dungeon Only",
                                "Only render waypoints in dungeons.",
                                () -> cfg.dungeonWaypoints.dungeonOnlyFilter,
                                v -> cfg.dungeonWaypoints.dungeonOnlyFilter = v
                        )
                )
                .option(
                        ButtonOption.createBuilder()
                                .name(class_2561.method_43470("Clear All Waypoints"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Removes all saved waypoints immediately.\nYou can also use: /hags waypoints clear")))
                                .action((screen, button) -> DungeonWaypointsModule.clearAll())
                                .build()
                );

        OptionGroup.Builder bossHitboxGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Boss Hitbox"))
                .description(OptionDescription.of(class_2561.method_43470("Made by Authorix & Coderbee\n© HAGS 2026")))
                .option(
                        Option.<Color>createBuilder()
                                .name(class_2561.method_43470("Dragon color"))
                                .description(OptionDescription.of(class_2561.method_43470("Pick dragon hitbox color")))
                                .binding(
                                        new Color(cfg.bossHitbox.dragonR, cfg.bossHitbox.dragonG, cfg.bossHitbox.dragonB, cfg.bossHitbox.dragonA),
                                        () -> new Color(cfg.bossHitbox.dragonR, cfg.bossHitbox.dragonG, cfg.bossHitbox.dragonB, cfg.bossHitbox.dragonA),
                                        c -> {
                                            // Stores all four channels, alpha included, which is
                                            // why this uses new Color(r, g, b, a) rather than the
                                            // masked-RGB scheme of the staged colours. Each
                                            // component must lie in 0–255, or the Color
                                            // constructor throws while the screen is being built.
                                            cfg.bossHitbox.dragonR = c.getRed();
                                            cfg.bossHitbox.dragonG = c.getGreen();
                                            cfg.bossHitbox.dragonB = c.getBlue();
                                            cfg.bossHitbox.dragonA = c.getAlpha();
                                        }
                                )
                                .controller(ColorControllerBuilder::create)
                                .build()
                )
                .option(
                        Option.<Color>createBuilder()
                                .name(class_2561.method_43470("Wither color"))
                                .description(OptionDescription.of(class_2561.method_43470("Pick wither hitbox color")))
                                .binding(
                                        new Color(cfg.bossHitbox.witherR, cfg.bossHitbox.witherG, cfg.bossHitbox.witherB, cfg.bossHitbox.witherA),
                                        () -> new Color(cfg.bossHitbox.witherR, cfg.bossHitbox.witherG, cfg.bossHitbox.witherB, cfg.bossHitbox.witherA),
                                        c -> {
                                            // Same four-channel write as the dragon colour, into
                                            // the wither fields.
                                            cfg.bossHitbox.witherR = c.getRed();
                                            cfg.bossHitbox.witherG = c.getGreen();
                                            cfg.bossHitbox.witherB = c.getBlue();
                                            cfg.bossHitbox.witherA = c.getAlpha();
                                        }
                                )
                                .controller(ColorControllerBuilder::create)
                                .build()
                );

        // Holds the built-in launcher button followed by one button per externally registered
        // clickable.
        OptionGroup.Builder clickablesGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Harri Addons"))
                .description(OptionDescription.of(class_2561.method_43470(
                        "Made by Authorix & Coderbee\n" +
                        "Mod extensions: collect them all!\n" +
                        "© HAGS 2026")))
                .option(
                        ButtonOption.createBuilder()
                                .name(class_2561.method_43470("Launch HarriAddons: Grind & Steep"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Launches the HarriAddons: Grind & Steep application.\n" +
                                                "Powered by Coderbee's new and improved Eigenbrew 1.0 algorithm!\n" +
                                                "Not available on all operating systems.\n" +
                                                "(Default HarriAddon)\n" +
                                                "© HAGS 2026")))
                                .action((screen, button) -> {
                                    // Reads cfg when clicked, so the button does nothing while the
                                    // coffee section is null or disabled.
                                    if (cfg.coffee != null && cfg.coffee.enabled) {
                                        CoffeeLauncher.openGrindAndSteep();
                                    }
                                })
                                .build()
                );

        // The clickable list is read once, when the screen is built, so clickables registered
        // later appear only the next time create runs.
        for (HagsClickable clickable : HagsClickablesApi.getClickables()) {
            clickablesGroup.option(
                    ButtonOption.createBuilder()
                            .name(class_2561.method_43470(clickable.name()))
                            .description(OptionDescription.of(class_2561.method_43470(clickable.description())))
                            .action((screen, button) -> clickable.run())
                            .build()
            );
        }

        // Both mode pickers cycle through every RefillMode constant, and Reset returns them to
        // DISABLED.
        OptionGroup.Builder refillGroup = OptionGroup.createBuilder()
                .name(class_2561.method_43470("Refill"))
                .description(OptionDescription.of(class_2561.method_43470("Made by Authorix & Coderbee\n© HAGS 2026")))
                .option(
                        Option.<HagsConfig.RefillMode>createBuilder()
                                .name(class_2561.method_43470("/refill Mode"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Runs /gfs to top up selected items when /refill is used.\n" +
                                        "Disabled = off. Multi-item modes delay each command by 2 seconds.")))
                                .binding(HagsConfig.RefillMode.DISABLED,
                                        () -> cfg.refill.mode,
                                        v -> cfg.refill.mode = v)
                                .controller(opt -> CyclingListControllerBuilder.create(opt)
                                        .values(HagsConfig.RefillMode.values())
                                        .formatValue(value -> switch (value) {
                                            // A switch expression with no default must name every
                                            // RefillMode constant, so adding a constant stops
                                            // compilation until a label is added here and in the
                                            // second picker.
                                            case DISABLED -> class_2561.method_43470("Disabled");
                                            case ENDERPEARLS -> class_2561.method_43470("Ender Pearls");
                                            case SUPERBOOM -> class_2561.method_43470("Superboom TNT");
                                            case TRAPS -> class_2561.method_43470("Traps");
                                            case ENDERPEARLS_SUPERBOOM -> class_2561.method_43470("Ender Pearls + Superboom");
                                            case ENDERPEARLS_TRAPS -> class_2561.method_43470("Ender Pearls + Traps");
                                            case SUPERBOOM_TRAPS -> class_2561.method_43470("Superboom + Traps");
                                            case ALL -> class_2561.method_43470("All");
                                        }))
                                .build()
                )
                .option(
                        boolOpt(
                                "Auto Refill pearls when at 1",
                                "Automatically runs /gfs ender_pearl to top up to 16 when you drop below 4 pearls.",
                                () -> cfg.autoRefillPearls.enabled,
                                v -> cfg.autoRefillPearls.enabled = v
                        )
                )
                .option(
                        Option.<HagsConfig.RefillMode>createBuilder()
                                .name(class_2561.method_43470("Dungeon Autorefill mode"))
                                .description(OptionDescription.of(class_2561.method_43470(
                                        "Automatically runs /gfs to top up selected items after a dungeon ends.\n" +
                                        "Disabled = off. Multi-item modes delay each command by 2 seconds.")))
                                .binding(HagsConfig.RefillMode.DISABLED,
                                        () -> cfg.dungeonRefill.mode,
                                        v -> cfg.dungeonRefill.mode = v)
                                .controller(opt -> CyclingListControllerBuilder.create(opt)
                                        .values(HagsConfig.RefillMode.values())
                                        .formatValue(value -> switch (value) {
                                            // Duplicate of the label table above. Keep the two in
                                            // step so both pickers show the same text.
                                            case DISABLED -> class_2561.method_43470("Disabled");
                                            case ENDERPEARLS -> class_2561.method_43470("Ender Pearls");
                                            case SUPERBOOM -> class_2561.method_43470("Superboom TNT");
                                            case TRAPS -> class_2561.method_43470("Traps");
                                            case ENDERPEARLS_SUPERBOOM -> class_2561.method_43470("Ender Pearls + Superboom");
                                            case ENDERPEARLS_TRAPS -> class_2561.method_43470("Ender Pearls + Traps");
                                            case SUPERBOOM_TRAPS -> class_2561.method_43470("Superboom + Traps");
                                            case ALL -> class_2561.method_43470("All");
                                        }))
                                .build()
                )
                .option(
                        boolOpt(
                                "Kuudra Auto Refill",
                                "Automatically runs /gfs ender_pearl to top up to 16 when Kuudra is defeated.",
                                () -> cfg.kuudraAutoRefill.enabled,
                                v -> cfg.kuudraAutoRefill.enabled = v
                        )
                );

        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("HAGS Config"))
                .save(() -> {
                    // The apply steps must run before HagsConfigManager.save, or the file would
                    // miss the staged text, colour and list edits. Each apply also clears or
                    // canonicalizes its staging fields.
                    applyNoGodEdits(cfg);
                    applyProverbEdits(cfg);
                    applyWitherStuckEdits(cfg);
                    applyPadTimerEdits(cfg);
                    applyDungeonWaypointsEdits(cfg);
                    HagsConfigManager.save(cfg);
                })
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Toggles"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Enable/Disable"))
                                .option(boolOpt("No God!", "Autokicks players for messages containing blacklisted words from appearing in chat.", () -> cfg.noGod.enabled, v -> cfg.noGod.enabled = v))
                                .option(boolOpt("Proverbs", "Sends a configured response to party chat when a trigger phrase is detected.", () -> cfg.proverbs.enabled, v -> cfg.proverbs.enabled = v))
                                .option(boolOpt("Wither Stuck", "Shows an on-screen title when Maxor and Storm are damageable (stuck).", () -> cfg.witherStuck.enabled, v -> cfg.witherStuck.enabled = v))
                                .option(boolOpt("Pad Timer", "Displays a countdown on-screen for when to stand on the purple pad for PY.", () -> cfg.padTimer.enabled, v -> cfg.padTimer.enabled = v))
                                .option(boolOpt("Boss Hitbox", "Renders colored hitbox outlines on dungeon bosses (dragon and wither).", () -> cfg.bossHitbox.enabled, v -> cfg.bossHitbox.enabled = v))
                                .option(boolOpt("Dungeon Waypoints", "Places and renders persistent waypoint cubes in the world for dungeon navigation.", () -> cfg.dungeonWaypoints.enabled, v -> cfg.dungeonWaypoints.enabled = v))
                                .option(boolOpt("Damage Truncate", "Shortens large damage numbers (e.g. 1,234,567 → 1.2M)", () -> cfg.damageTruncate.enabled, v -> cfg.damageTruncate.enabled = v))
                                .option(boolOpt("Inventory Chat Overlay", "Lets you read and send party chat while in a GUI.", () -> cfg.inventoryChat.enabled, v -> cfg.inventoryChat.enabled = v))
                                .option(boolOpt("Grind & Steep", "Enables the HarriAddons: Grind & Steep coffee selector!", () -> cfg.coffee.enabled, v -> cfg.coffee.enabled = v))
                                .option(boolOpt("Arachne Respawn", "Announces in party chat when Arachne is about to respawn and warps to Arachne.", () -> cfg.arachneRespawn.enabled, v -> cfg.arachneRespawn.enabled = v))
                                .option(boolOpt("Discord Security Hider", "Hides Discord security alerts from appearing in chat.", () -> cfg.discordSecurityHider.enabled, v -> cfg.discordSecurityHider.enabled = v))
                                .option(boolOpt("Kick Announcer", "Notifies the party when a player gets kicked from the dungeon.", () -> cfg.kickAnnouncer.enabled, v -> cfg.kickAnnouncer.enabled = v))
                                .option(boolOpt("Reset Puzzle", "Automatically gets drafts when you fail a puzzle.", () -> cfg.resetPuzzle.enabled, v -> cfg.resetPuzzle.enabled = v))
                                .option(boolOpt("RNG Meter Announcer", "Automatically announces your RNG drops to party chat.", () -> cfg.rngMeterAnnouncer.enabled, v -> cfg.rngMeterAnnouncer.enabled = v))
                                .option(boolOpt("Quick Maths Solver", "Automatically solves Quick Maths in skyblock and pit.", () -> cfg.quickMathsSolver.enabled, v -> cfg.quickMathsSolver.enabled = v))
                                .option(boolOpt("Public Speaking Demon", "Sends something so the Public Speaking demon shuts up.", () -> cfg.publicSpeakingDemon.enabled, v -> cfg.publicSpeakingDemon.enabled = v))
                                .option(boolOpt("Bal Respawn Sound", "Plays a sound effect when Bal respawns.", () -> cfg.balRespawnSound.enabled, v -> cfg.balRespawnSound.enabled = v))
                                .option(boolOpt("Bacte Phase Announcer", "Announces phase changes during the Bacte boss fight to the lobby.", () -> cfg.bactePhaseAnnouncer.enabled, v -> cfg.bactePhaseAnnouncer.enabled = v))
                                .option(boolOpt("Skip Front Perspective", "Removes front-facing perspective from f5.", () -> cfg.skipFrontPerspective.enabled, v -> cfg.skipFrontPerspective.enabled = v))
                                .option(boolOpt("Tick Timer", "Displays a countdown on-screen showing ticks until the next server tick cycle.", () -> cfg.tickTimer.enabled, v -> cfg.tickTimer.enabled = v))
                                .option(boolOpt("Rag Axe Notifier", "Shows a title on screen when to rag in P5.", () -> cfg.ragAxeNotifier.enabled, v -> cfg.ragAxeNotifier.enabled = v))
                                .option(boolOpt("Pet Highlight", "Highlights your currently equipped pet with a gold overlay in the Pets menu.", () -> cfg.petHighlight.enabled, v -> cfg.petHighlight.enabled = v))
                                .option(boolOpt("Experimentation Table Solver", "Highlights slots in the Superpairs, Chronomatron, and Ultrasequencer puzzles to guide you through each one.", () -> cfg.experimentationTableSolver.enabled, v -> cfg.experimentationTableSolver.enabled = v))
                                .build()
                        )
                        .group(refillGroup.build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Dungeons"))
                        .group(witherStuckGroup.build())
                        .group(padTimerGroup.build())
                        .group(dungeonWaypointsGroup.build())
                        .group(bossHitboxGroup.build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Chat"))
                        .group(proverbsGroup.build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("No God!"))
                        .group(noGodGroup.build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Harri Addons"))
                        .group(clickablesGroup.build())
                        .build())
                .build()
                .generateScreen(parent);
    }

    /**
     * The default is true for every toggle built here, so Reset turns a feature on whatever cfg's
     * own default is.
     */
    private static Option<Boolean> boolOpt(String name, String desc, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(true, getter, setter)
                .controller(TickBoxControllerBuilder::create)
                .build();
    }

    /**
     * def is only the Reset value. The field shows whatever the getter returns.
     */
    private static Option<String> strOpt(String name, String desc, String def, Supplier<String> getter, Consumer<String> setter) {
        return Option.<String>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, getter, setter)
                .controller(StringControllerBuilder::create)
                .build();
    }

    /**
     * The getter reads the staged colour, and Reset restores the colour staged at build time. A
     * null colour shows as white and resets to white.
     */
    private static Option<Color> colorOpt(String name, String desc, Supplier<Color> current, Consumer<Color> setter) {
        Color def = current.get() == null ? Color.WHITE : current.get();
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, () -> current.get() == null ? Color.WHITE : current.get(), setter)
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * The slider range is inclusive at both ends. Opacity uses 0..255 in steps of 1 with a Reset
     * value of 200.
     */
    private static Option<Integer> intSliderOpt(String name, String desc, int min, int max, int step, int def, Supplier<Integer> getter, Consumer<Integer> setter) {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(def, getter, setter)
                .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                        .range(min, max)
                        .step(step))
                .build();
    }

    /**
     * Trims, then lowercases with Locale.ROOT so the result does not depend on the user's locale.
     * For example, " Foo " becomes "foo". Null becomes "", which every caller treats as "skip".
     */
    private static String normalize(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * putIfAbsent keeps a state recorded by an earlier screen and marks new words as kept.
     */
    private static void initNoGodKeepMap(HagsConfig cfg) {
        for (String s : cfg.noGod.blacklist) {
            String n = normalize(s);
            if (!n.isEmpty()) noGodKeepMap.putIfAbsent(n, true);
        }
    }

    /**
     * Rebuilds the blacklist from the current list plus the staged word, deduplicated in
     * first-seen order, then keeps only the words whose checkbox is not false. Trace: blacklist
     * ["Foo", "bar", " foo"], add "Baz", "bar" unchecked. The ordered set is {foo, bar, baz}, so
     * the result is ["foo", "baz"].
     */
    private static void applyNoGodEdits(HagsConfig cfg) {
        Set<String> ordered = new LinkedHashSet<>();
        for (String s : cfg.noGod.blacklist) {
            String n = normalize(s);
            if (!n.isEmpty()) ordered.add(n);
        }

        String add = normalize(addNoGodWord);
        if (!add.isEmpty()) {
            ordered.add(add);
            // Forcing true lets a word that was unchecked on an earlier save be added back. Its
            // old false entry would otherwise drop it again straight away.
            noGodKeepMap.put(add, true);
        }

        // Clears and refills the existing list in place, so the stored words end up normalized
        // even when nothing was unchecked.
        cfg.noGod.blacklist.clear();
        for (String w : ordered) {
            if (noGodKeepMap.getOrDefault(w, true)) {
                cfg.noGod.blacklist.add(w);
            }
        }
        // Cleared so the same text is not appended again on a later save.
        addNoGodWord = "";
    }

    /**
     * Same seeding as initNoGodKeepMap, over the proverb triggers.
     */
    private static void initProverbKeepMap(HagsConfig cfg) {
        for (String k : cfg.proverbs.proverbs.keySet()) {
            String n = normalize(k);
            if (!n.isEmpty()) proverbKeepMap.putIfAbsent(n, true);
        }
    }

    /**
     * Rebuilds the proverb map from the kept, normalized triggers. If two stored keys normalize to
     * the same trigger, the later value wins, while the first one's position is kept.
     */
    private static void applyProverbEdits(HagsConfig cfg) {
        Map<String, String> out = new LinkedHashMap<>();

        for (Map.Entry<String, String> e : cfg.proverbs.proverbs.entrySet()) {
            String trigger = normalize(e.getKey());
            if (trigger.isEmpty()) continue;
            if (!proverbKeepMap.getOrDefault(trigger, true)) continue;
            // The response value is copied as stored, null included. Only the key is normalized.
            out.put(trigger, e.getValue());
        }

        // The trigger is lowercased, but the message is only trimmed. For example, " Hello " and "
        // hi " give "hello" → "hi". A new trigger equal to an existing one replaces its response.
        String t = normalize(newProverbTrigger);
        String m = (newProverbMessage == null) ? "" : newProverbMessage.trim();

        // Both parts are required. If only one was filled in, nothing is added, yet both fields
        // are still cleared below.
        if (!t.isEmpty() && !m.isEmpty()) {
            out.put(t, m);
            // Same reason as for the blacklist: this overrides a false entry left from an earlier
            // removal of this trigger.
            proverbKeepMap.put(t, true);
        }

        // The map is cleared and refilled in place, not replaced.
        cfg.proverbs.proverbs.clear();
        cfg.proverbs.proverbs.putAll(out);

        newProverbTrigger = "";
        newProverbMessage = "";
    }

    /**
     * Text is seeded only while its staged string is empty, so a staged edit survives reopening
     * the screen. A title saved as "" is reloaded from cfg, which then also holds "".
     */
    private static void initWitherStuckFields(HagsConfig cfg) {
        if (wsTitleText.isEmpty()) wsTitleText = (cfg.witherStuck.titleText == null) ? "" : cfg.witherStuck.titleText;
        if (wsSubtitleText.isEmpty()) wsSubtitleText = (cfg.witherStuck.subtitleText == null) ? "" : cfg.witherStuck.subtitleText;

        // The 0xFFFFFF mask drops any alpha bits, and the one-argument Color is opaque. For
        // example, 0x80FF0000 yields opaque red.
        if (wsTitleColor == null) wsTitleColor = new Color(cfg.witherStuck.titleRgb & 0xFFFFFF);
        if (wsSubtitleColor == null) wsSubtitleColor = new Color(cfg.witherStuck.subtitleRgb & 0xFFFFFF);

        // A negative stored value is shown as 0 rather than as the negative number.
        if (wsFadeIn.isEmpty()) wsFadeIn = Integer.toString(Math.max(0, cfg.witherStuck.fadeInTicks));
        if (wsStay.isEmpty()) wsStay = Integer.toString(Math.max(0, cfg.witherStuck.stayTicks));
        if (wsFadeOut.isEmpty()) wsFadeOut = Integer.toString(Math.max(0, cfg.witherStuck.fadeOutTicks));
        if (wsCooldownMs.isEmpty()) wsCooldownMs = Long.toString(Math.max(0L, cfg.witherStuck.cooldownMs));
    }

    /**
     * Copies the staged text and colours into cfg, then parses the timing strings.
     */
    private static void applyWitherStuckEdits(HagsConfig cfg) {
        cfg.witherStuck.titleText = (wsTitleText == null) ? "" : wsTitleText;
        cfg.witherStuck.subtitleText = (wsSubtitleText == null) ? "" : wsSubtitleText;

        // getRGB returns ARGB with the alpha set, so the mask keeps only the RGB part. This
        // matches the format initWitherStuckFields reads back.
        if (wsTitleColor != null) cfg.witherStuck.titleRgb = wsTitleColor.getRGB() & 0xFFFFFF;
        if (wsSubtitleColor != null) cfg.witherStuck.subtitleRgb = wsSubtitleColor.getRGB() & 0xFFFFFF;

        // Parse, fall back, then clamp. " 7 " gives 7, "-5" gives 0, and "abc" or an out-of-range
        // number keeps the current cfg value.
        cfg.witherStuck.fadeInTicks = clampNonNeg(parseIntOr(cfg.witherStuck.fadeInTicks, wsFadeIn));
        cfg.witherStuck.stayTicks = clampNonNeg(parseIntOr(cfg.witherStuck.stayTicks, wsStay));
        cfg.witherStuck.fadeOutTicks = clampNonNeg(parseIntOr(cfg.witherStuck.fadeOutTicks, wsFadeOut));
        cfg.witherStuck.cooldownMs = Math.max(0L, parseLongOr(cfg.witherStuck.cooldownMs, wsCooldownMs));

        // The strings are rewritten from the stored values, so the fields show the clamped or
        // fallback result instead of the rejected input.
        wsFadeIn = Integer.toString(cfg.witherStuck.fadeInTicks);
        wsStay = Integer.toString(cfg.witherStuck.stayTicks);
        wsFadeOut = Integer.toString(cfg.witherStuck.fadeOutTicks);
        wsCooldownMs = Long.toString(cfg.witherStuck.cooldownMs);
    }

    /**
     * Same seeding rules as initWitherStuckFields, for the six countdown messages, the text colour
     * and the three tick counts.
     */
    private static void initPadTimerFields(HagsConfig cfg) {
        if (ptMsg25.isEmpty()) ptMsg25 = (cfg.padTimer.msg25 == null) ? "" : cfg.padTimer.msg25;
        if (ptMsg20.isEmpty()) ptMsg20 = (cfg.padTimer.msg20 == null) ? "" : cfg.padTimer.msg20;
        if (ptMsg15.isEmpty()) ptMsg15 = (cfg.padTimer.msg15 == null) ? "" : cfg.padTimer.msg15;
        if (ptMsg10.isEmpty()) ptMsg10 = (cfg.padTimer.msg10 == null) ? "" : cfg.padTimer.msg10;
        if (ptMsg05.isEmpty()) ptMsg05 = (cfg.padTimer.msg05 == null) ? "" : cfg.padTimer.msg05;
        if (ptMsgNow.isEmpty()) ptMsgNow = (cfg.padTimer.msgNow == null) ? "" : cfg.padTimer.msgNow;

        if (ptSubtitleColor == null) ptSubtitleColor = new Color(cfg.padTimer.subtitleRgb & 0xFFFFFF);

        if (ptFadeIn.isEmpty()) ptFadeIn = Integer.toString(Math.max(0, cfg.padTimer.fadeInTicks));
        if (ptStay.isEmpty()) ptStay = Integer.toString(Math.max(0, cfg.padTimer.stayTicks));
        if (ptFadeOut.isEmpty()) ptFadeOut = Integer.toString(Math.max(0, cfg.padTimer.fadeOutTicks));
    }

    /**
     * Mirrors applyWitherStuckEdits without a cooldown. Messages are copied verbatim, so &-codes
     * and spaces are kept.
     */
    private static void applyPadTimerEdits(HagsConfig cfg) {
        cfg.padTimer.msg25 = (ptMsg25 == null) ? "" : ptMsg25;
        cfg.padTimer.msg20 = (ptMsg20 == null) ? "" : ptMsg20;
        cfg.padTimer.msg15 = (ptMsg15 == null) ? "" : ptMsg15;
        cfg.padTimer.msg10 = (ptMsg10 == null) ? "" : ptMsg10;
        cfg.padTimer.msg05 = (ptMsg05 == null) ? "" : ptMsg05;
        cfg.padTimer.msgNow = (ptMsgNow == null) ? "" : ptMsgNow;

        // Masked the same way as the Wither Stuck colours, so only the RGB part is stored.
        if (ptSubtitleColor != null) cfg.padTimer.subtitleRgb = ptSubtitleColor.getRGB() & 0xFFFFFF;

        cfg.padTimer.fadeInTicks = clampNonNeg(parseIntOr(cfg.padTimer.fadeInTicks, ptFadeIn));
        cfg.padTimer.stayTicks = clampNonNeg(parseIntOr(cfg.padTimer.stayTicks, ptStay));
        cfg.padTimer.fadeOutTicks = clampNonNeg(parseIntOr(cfg.padTimer.fadeOutTicks, ptFadeOut));

        // Canonicalizes the strings after clamping, as the Wither Stuck version does.
        ptFadeIn = Integer.toString(cfg.padTimer.fadeInTicks);
        ptStay = Integer.toString(cfg.padTimer.stayTicks);
        ptFadeOut = Integer.toString(cfg.padTimer.fadeOutTicks);
    }

    /**
     * The fallback comes first. Null, blank, non-numeric and out-of-int-range input all return the
     * fallback, since the parse exception is caught.
     */
    private static int parseIntOr(int fallback, String in) {
        if (in == null) return fallback;
        try {
            return Integer.parseInt(in.trim());
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Same as parseIntOr over the long range. It is used for the cooldown in milliseconds.
     */
    private static long parseLongOr(long fallback, String in) {
        if (in == null) return fallback;
        try {
            return Long.parseLong(in.trim());
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Only the lower bound is enforced. No upper limit is applied to ticks.
     */
    private static int clampNonNeg(int v) {
        return Math.max(0, v);
    }

    /**
     * Always overwrites the staged colour. Each cfg component must be within 0–255, or the Color
     * constructor throws and create fails.
     */
    private static void initDungeonWaypointsFields(HagsConfig cfg) {
        dungeonWaypointsNextColor = new Color(
                cfg.dungeonWaypoints.nextWaypointColorR,
                cfg.dungeonWaypoints.nextWaypointColorG,
                cfg.dungeonWaypoints.nextWaypointColorB
        );
    }

    /**
     * Copies the staged colour's RGB back into cfg on save. These are the same values the colour
     * option's setter already wrote directly.
     */
    private static void applyDungeonWaypointsEdits(HagsConfig cfg) {
        if (dungeonWaypointsNextColor != null) {
            cfg.dungeonWaypoints.nextWaypointColorR = dungeonWaypointsNextColor.getRed();
            cfg.dungeonWaypoints.nextWaypointColorG = dungeonWaypointsNextColor.getGreen();
            cfg.dungeonWaypoints.nextWaypointColorB = dungeonWaypointsNextColor.getBlue();
        }
    }
}
