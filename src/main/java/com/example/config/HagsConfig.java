/*
 * Holds every user-tunable setting as public mutable fields with built-in defaults, one nested
 * class per feature plus a shared shortcuts map and a version number. A new instance is a complete
 * default configuration: field initializers and the ProverbsConfig constructor fill in every
 * value, so no field starts out null. Features read their settings through the matching field on a
 * single instance, and nothing here checks ranges or formats. The @Environment(CLIENT) markers
 * limit these types to the Fabric client side.
 */
package com.example.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class HagsConfig {

    /**
     * Version stamp for the settings layout; a freshly built instance always carries 1.
     */
    public int configVersion = 1;

    /**
     * Starts empty; LinkedHashMap keeps insertion order, so iterating returns shortcuts in the
     * order they were added.
     */
    public Map<String, String> shortcuts = new LinkedHashMap<>();

    public NoGodConfig noGod = new NoGodConfig();

    public ProverbsConfig proverbs = new ProverbsConfig();

    public WitherStuckConfig witherStuck = new WitherStuckConfig();

    public PadTimerConfig padTimer = new PadTimerConfig();

    public BossHitboxConfig bossHitbox = new BossHitboxConfig();

    public DamageTruncateConfig damageTruncate = new DamageTruncateConfig();

    public InventoryChatConfig inventoryChat = new InventoryChatConfig();

    public ArachneRespawnConfig arachneRespawn = new ArachneRespawnConfig();

    public DiscordSecurityHiderConfig discordSecurityHider = new DiscordSecurityHiderConfig();

    public KickAnnouncerConfig kickAnnouncer = new KickAnnouncerConfig();

    public ResetPuzzleConfig resetPuzzle = new ResetPuzzleConfig();

    public RNGMeterAnnouncerConfig rngMeterAnnouncer = new RNGMeterAnnouncerConfig();

    public QuickMathsSolverConfig quickMathsSolver = new QuickMathsSolverConfig();

    public PublicSpeakingDemonConfig publicSpeakingDemon = new PublicSpeakingDemonConfig();

    public BalRespawnSoundConfig balRespawnSound = new BalRespawnSoundConfig();

    public BactePhaseAnnouncerConfig bactePhaseAnnouncer = new BactePhaseAnnouncerConfig();

    public SkipFrontPerspectiveConfig skipFrontPerspective = new SkipFrontPerspectiveConfig();

    public TickTimerConfig tickTimer = new TickTimerConfig();

    public RagAxeNotifierConfig ragAxeNotifier = new RagAxeNotifierConfig();

    public RefillConfig refill = new RefillConfig();

    public AutoRefillPearlsConfig autoRefillPearls = new AutoRefillPearlsConfig();

    public DungeonRefillConfig dungeonRefill = new DungeonRefillConfig();

    public KuudraAutoRefillConfig kuudraAutoRefill = new KuudraAutoRefillConfig();

    public PetHighlightConfig petHighlight = new PetHighlightConfig();

    public ExperimentationTableSolverConfig experimentationTableSolver = new ExperimentationTableSolverConfig();

    public DungeonWaypointsConfig dungeonWaypoints = new DungeonWaypointsConfig();

    public CoffeeConfig coffee = new CoffeeConfig();

    @Environment(EnvType.CLIENT)
    public static class NoGodConfig {
        public boolean enabled = true;
        /**
         * Starts empty; as a List it keeps order and allows the same entry more than once.
         */
        public List<String> blacklist = new ArrayList<>();
        /**
         * Each command template holds a %s where a value is substituted, so filling "p kick %s"
         * with x gives "p kick x".
         */
        public String partyChatCommand = "p chat %s";
        public String partyKickCommand = "p kick %s";
        public String partyInviteCommand = "p invite %s";
        public String publicMessage = "No God!";
        public String clientPrefix = "[HAGS] ";
        /**
         * The three delays are plain doubles with no unit enforced here; by default the reinvite
         * wait of 6.7 is ten times each 0.67 message delay.
         */
        public double delayBeforeMessage = 0.67;
        public double delayAfterMessage = 0.67;
        public double delayBeforeReinvite = 6.7;
    }

    @Environment(EnvType.CLIENT)
    public enum RefillMode {
        DISABLED,
        ENDERPEARLS,
        SUPERBOOM,
        TRAPS,
        ENDERPEARLS_SUPERBOOM,
        ENDERPEARLS_TRAPS,
        SUPERBOOM_TRAPS,
        ALL
    }

    @Environment(EnvType.CLIENT)
    public static class ProverbsConfig {
        public boolean enabled = true;
        public Map<String, String> proverbs = new LinkedHashMap<>();
        /**
         * Seeds two entries on every construction, so a fresh ProverbsConfig is never empty; keys
         * map to replacement text and insertion order is kept.
         */
        public ProverbsConfig() {
            proverbs.put("Haadlit", "Headlight*");
            proverbs.put("dog", "The dog always returns to its vomit");
        }
    }

    @Environment(EnvType.CLIENT)
    public static class WitherStuckConfig {
        public boolean enabled = true;
        public String titleText = "⚠ WITHER STUCK! ⚠";
        public String subtitleText = "";
        /**
         * Colours are packed 0xRRGGBB ints: 0x8B0000 splits into red 0x8B, green 0 and blue 0,
         * while subtitleRgb 0xFFFFFF has all three channels at 0xFF.
         */
        public int titleRgb = 0x8B0000;
        public int subtitleRgb = 0xFFFFFF;
        /**
         * Title timings are counted in ticks; with fadeIn 1, stay 20 and fadeOut 1 a title spans
         * 22 ticks.
         */
        public int fadeInTicks = 1;
        public int stayTicks = 20;
        public int fadeOutTicks = 1;
        /**
         * A long suits millisecond clock values; 5000 would be five seconds.
         */
        public long cooldownMs = 5000L;
    }

    @Environment(EnvType.CLIENT)
    public static class PadTimerConfig {
        public boolean enabled = true;
        public String clientPrefix = "[HAGS] ";
        /**
         * Picks title display over chat; the msg fields step down by 0.5 from 2.5 to NOW, six
         * messages in all.
         */
        public boolean showAsTitle = false;
        public String msg25 = "Pad: 2.5";
        public String msg20 = "Pad: 2.0";
        public String msg15 = "Pad: 1.5";
        public String msg10 = "Pad: 1.0";
        public String msg05 = "Pad: 0.5";
        public String msgNow = "Pad: NOW!";
        public int subtitleRgb = 0xFF55FF;
        public int fadeInTicks = 0;
        /**
         * Defaults add up to 0 + 25 + 8 = 33 ticks on screen for each pad subtitle.
         */
        public int stayTicks = 25;
        public int fadeOutTicks = 8;
    }

    @Environment(EnvType.CLIENT)
    public static class BossHitboxConfig {
        public boolean enabled = false;
        /**
         * Separate 0 to 255 channels rather than a packed int; 0xFF is 255, so the dragon default
         * is magenta at full alpha and the wither default is opaque white.
         */
        public int dragonR = 0xFF, dragonG = 0x00, dragonB = 0xFF, dragonA = 0xFF;
        public int witherR = 0xFF, witherG = 0xFF, witherB = 0xFF, witherA = 0xFF;
    }

    @Environment(EnvType.CLIENT)
    public static class DamageTruncateConfig {
        public boolean enabled = true;
        /**
         * A long leaves room for large damage numbers; 1_000L is 1000, the underscore being only a
         * digit separator.
         */
        public long minValue = 1_000L;
        public boolean decimalForBillionsAndTrillions = true;
    }

    @Environment(EnvType.CLIENT)
    public static class InventoryChatConfig {
        public boolean enabled = true;
        public boolean useTKey = true;
        public String clientPrefix = "[HAGS] ";
    }

    @Environment(EnvType.CLIENT)
    public static class ArachneRespawnConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class DiscordSecurityHiderConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class KickAnnouncerConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class ResetPuzzleConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class RNGMeterAnnouncerConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class QuickMathsSolverConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class PublicSpeakingDemonConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class BalRespawnSoundConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class BactePhaseAnnouncerConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class SkipFrontPerspectiveConfig {
        public boolean enabled = false;
    }

    @Environment(EnvType.CLIENT)
    public static class TickTimerConfig {
        public boolean enabled = false;
    }

    @Environment(EnvType.CLIENT)
    public static class RagAxeNotifierConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class RefillConfig {
        /**
         * Both refill configs default to DISABLED, so no refill items are selected until a mode is
         * chosen.
         */
        public RefillMode mode = RefillMode.DISABLED;
    }

    @Environment(EnvType.CLIENT)
    public static class AutoRefillPearlsConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class DungeonRefillConfig {
        public RefillMode mode = RefillMode.DISABLED;
    }

    @Environment(EnvType.CLIENT)
    public static class KuudraAutoRefillConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class PetHighlightConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class ExperimentationTableSolverConfig {
        public boolean enabled = true;
    }

    @Environment(EnvType.CLIENT)
    public static class DungeonWaypointsConfig {
        public boolean enabled = true;
        /**
         * Colour is split into separate ints; the default 255, 0, 0 is full red with no green or
         * blue.
         */
        public int nextWaypointColorR = 255;
        public int nextWaypointColorG = 0;
        public int nextWaypointColorB = 0;
        /**
         * Opacity is its own int beside the colour; filled, throughWall and dungeonOnlyFilter all
         * start false.
         */
        public int opacity = 200;
        public boolean filled = false;
        public boolean throughWall = false;
        public boolean dungeonOnlyFilter = false;
    }

    @Environment(EnvType.CLIENT)
    public static class CoffeeConfig {
        public boolean enabled = true;
        public boolean debug = false;
    }
}
