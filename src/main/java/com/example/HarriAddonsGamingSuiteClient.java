/*
 * Client entry point that loads the config, builds each feature module from its own section of
 * that config, and wires Fabric client events to those modules. Loading comes first because every
 * module constructor reads a field of CONFIG, and the listeners are registered only after all
 * modules are assigned. At the end of each client tick, on each HUD render and on each received
 * chat message, the listeners call a fixed subset of the modules in a fixed order. All module
 * instances live in static fields behind static getters, which return null until
 * onInitializeClient has run.
 */
package com.example;

import com.example.commands.HagsCommands;
import com.example.config.HagsConfig;
import com.example.config.HagsConfigManager;
import com.example.gui.HagsGui;
import com.example.modules.ArachneRespawnModule;
import com.example.modules.AutoRefillPearlsModule;
import com.example.modules.BactePhaseAnnouncerModule;
import com.example.modules.BalRespawnSoundModule;
import com.example.modules.BossHitboxModule;
import com.example.modules.DamageTruncateModule;
import com.example.modules.DiscordSecurityHiderModule;
import com.example.modules.DungeonRefillModule;
import com.example.modules.DungeonWaypointsModule;
import com.example.modules.ExperimentationTableSolverModule;
import com.example.modules.InventoryChatModule;
import com.example.modules.KickAnnouncerModule;
import com.example.modules.KuudraAutoRefillModule;
import com.example.modules.NoGodModule;
import com.example.modules.PadTimerModule;
import com.example.modules.PetHighlightModule;
import com.example.modules.ProverbsModule;
import com.example.modules.PublicSpeakingDemonModule;
import com.example.modules.QuickMathsSolverModule;
import com.example.modules.RNGMeterAnnouncerModule;
import com.example.modules.RagAxeNotifierModule;
import com.example.modules.RefillModule;
import com.example.modules.ResetPuzzleModule;
import com.example.modules.SkipFrontPerspectiveModule;
import com.example.modules.TickTimerModule;
import com.example.modules.WitherStuckModule;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class HarriAddonsGamingSuiteClient implements ClientModInitializer {
	/**
	 * Shared, publicly writable config holder: null until onInitializeClient assigns it, and never
	 * null after that, because a null load result is replaced by defaults.
	 */
	public static HagsConfig CONFIG;

	/**
	 * Only thirteen of these modules are driven by the listeners in onInitializeClient. The other
	 * thirteen, for example bossHitbox, damageTruncate, petHighlight and
	 * experimentationTableSolver, get no tick, render or chat call from this class and are reached
	 * only through the getters below.
	 */
	private static NoGodModule noGodModule;
	private static ProverbsModule proverbsModule;
	private static WitherStuckModule witherStuckModule;
	private static PadTimerModule padTimerModule;
	private static BossHitboxModule bossHitboxModule;
	private static ArachneRespawnModule arachneRespawnModule;
	private static DamageTruncateModule damageTruncateModule;
	private static InventoryChatModule inventoryChatModule;
	private static DiscordSecurityHiderModule discordSecurityHiderModule;
	private static KickAnnouncerModule kickAnnouncerModule;
	private static ResetPuzzleModule resetPuzzleModule;
	private static RNGMeterAnnouncerModule rngMeterAnnouncerModule;
	private static QuickMathsSolverModule quickMathsSolverModule;
	private static PublicSpeakingDemonModule publicSpeakingDemonModule;
	private static BalRespawnSoundModule balRespawnSoundModule;
	private static BactePhaseAnnouncerModule bactePhaseAnnouncerModule;
	private static SkipFrontPerspectiveModule skipFrontPerspectiveModule;
	private static TickTimerModule tickTimerModule;
	private static RagAxeNotifierModule ragAxeNotifierModule;
	private static RefillModule refillModule;
	private static AutoRefillPearlsModule autoRefillPearlsModule;
	private static DungeonRefillModule dungeonRefillModule;
	private static KuudraAutoRefillModule kuudraAutoRefillModule;
	private static PetHighlightModule petHighlightModule;
	private static ExperimentationTableSolverModule experimentationTableSolverModule;
	private static DungeonWaypointsModule dungeonWaypointsModule;

	@Override
	public void onInitializeClient() {
		// Load configuration
		CONFIG = HagsConfigManager.load();
		// A null result from load is swapped for a default HagsConfig, so the CONFIG field reads
		// in the module constructors below cannot throw a NullPointerException.
		if (CONFIG == null) {
			CONFIG = new HagsConfig();
		}

		// Initialize GUI
		HagsGui.init();

		// Initialize modules
		noGodModule = new NoGodModule(CONFIG.noGod);
		proverbsModule = new ProverbsModule(CONFIG.proverbs);
		witherStuckModule = new WitherStuckModule(CONFIG.witherStuck);
		padTimerModule = new PadTimerModule(CONFIG.padTimer);
		bossHitboxModule = new BossHitboxModule(CONFIG.bossHitbox);
		damageTruncateModule = new DamageTruncateModule(CONFIG.damageTruncate);
		inventoryChatModule = new InventoryChatModule(CONFIG.inventoryChat);
		arachneRespawnModule = new ArachneRespawnModule(CONFIG.arachneRespawn);
		discordSecurityHiderModule = new DiscordSecurityHiderModule(CONFIG.discordSecurityHider);
		kickAnnouncerModule = new KickAnnouncerModule(CONFIG.kickAnnouncer);
		resetPuzzleModule = new ResetPuzzleModule(CONFIG.resetPuzzle);
		rngMeterAnnouncerModule = new RNGMeterAnnouncerModule(CONFIG.rngMeterAnnouncer);
		quickMathsSolverModule = new QuickMathsSolverModule(CONFIG.quickMathsSolver);
		publicSpeakingDemonModule = new PublicSpeakingDemonModule(CONFIG.publicSpeakingDemon);
		balRespawnSoundModule = new BalRespawnSoundModule(CONFIG.balRespawnSound);
		bactePhaseAnnouncerModule = new BactePhaseAnnouncerModule(CONFIG.bactePhaseAnnouncer);
		skipFrontPerspectiveModule = new SkipFrontPerspectiveModule(CONFIG.skipFrontPerspective);
		tickTimerModule = new TickTimerModule(CONFIG.tickTimer);
		ragAxeNotifierModule = new RagAxeNotifierModule(CONFIG.ragAxeNotifier);
		// Of the four refill modules, refill, autoRefillPearls and dungeonRefill are ticked, while
		// dungeonRefill and kuudraAutoRefill receive chat. This makes dungeonRefill the only one
		// wired to both.
		refillModule = new RefillModule(CONFIG.refill);
		autoRefillPearlsModule = new AutoRefillPearlsModule(CONFIG.autoRefillPearls);
		dungeonRefillModule = new DungeonRefillModule(CONFIG.dungeonRefill);
		kuudraAutoRefillModule = new KuudraAutoRefillModule(CONFIG.kuudraAutoRefill);
		petHighlightModule = new PetHighlightModule(CONFIG.petHighlight);
		experimentationTableSolverModule = new ExperimentationTableSolverModule(CONFIG.experimentationTableSolver);
		dungeonWaypointsModule = new DungeonWaypointsModule(CONFIG.dungeonWaypoints);
		// dungeonWaypointsModule is the only module given an explicit init() call. It is made
		// after construction and before the tick listener that calls its tick() is registered.
		dungeonWaypointsModule.init();

		// Register commands
		HagsCommands.register();

		// Runs once at the end of every client tick and ticks eleven modules in the order listed.
		// Every field checked here is assigned above before this registration, and only
		// onInitializeClient assigns them, so the null checks pass whenever the listener fires.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (noGodModule != null) {
				noGodModule.tick();
			}
			if (proverbsModule != null) {
				proverbsModule.tick();
			}
			if (witherStuckModule != null) {
				witherStuckModule.tick();
			}
			if (padTimerModule != null) {
				padTimerModule.tick();
			}
			if (balRespawnSoundModule != null) {
				balRespawnSoundModule.tick();
			}
			if (tickTimerModule != null) {
				tickTimerModule.tick();
			}
			if (inventoryChatModule != null) {
				inventoryChatModule.tick();
			}
			if (refillModule != null) {
				refillModule.tick();
			}
			if (autoRefillPearlsModule != null) {
				autoRefillPearlsModule.tick();
			}
			if (dungeonRefillModule != null) {
				dungeonRefillModule.tick();
			}
			if (dungeonWaypointsModule != null) {
				dungeonWaypointsModule.tick();
			}
		});

		// Render tick timer HUD
		HudRenderCallback.EVENT.register((guiGraphics, tickDelta) -> {
			// tickTimerModule is the only module that draws on the HUD. Its render runs on every
			// rendered frame, at the frame rate rather than the tick rate at which its tick()
			// runs.
			if (tickTimerModule != null) {
				tickTimerModule.render(guiGraphics);
			}
		});

		// Only the CHAT event of ClientReceiveMessageEvents is hooked here, and seven modules
		// receive each message in the order listed.
		ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
			// getString flattens the text component to its plain characters, so each module
			// matches against text without styling or click data.
			String raw = message.getString();
			if (noGodModule != null) {
				noGodModule.onChatMessage(raw);
			}
			if (proverbsModule != null) {
				proverbsModule.onChatMessage(raw);
			}
			if (witherStuckModule != null) {
				witherStuckModule.onChatMessage(raw);
			}
			if (padTimerModule != null) {
				padTimerModule.onChatMessage(raw);
			}
			if (ragAxeNotifierModule != null) {
				ragAxeNotifierModule.onChatMessage(raw);
			}
			if (dungeonRefillModule != null) {
				dungeonRefillModule.onChatMessage(raw);
			}
			if (kuudraAutoRefillModule != null) {
				kuudraAutoRefillModule.onChatMessage(raw);
			}
		});
	}

	/**
	 * Each getter returns the instance built in onInitializeClient, or null if called before that
	 * method has run.
	 */
	public static NoGodModule getNoGodModule() {
		return noGodModule;
	}

	public static ProverbsModule getProverbsModule() {
		return proverbsModule;
	}

	public static WitherStuckModule getWitherStuckModule() {
		return witherStuckModule;
	}

	public static PadTimerModule getPadTimerModule() {
		return padTimerModule;
	}

	public static BossHitboxModule getBossHitboxModule() {
		return bossHitboxModule;
	}

	public static ArachneRespawnModule getArachneRespawnModule() {
		return arachneRespawnModule;
	}

	public static DamageTruncateModule getDamageTruncateModule() {
		return damageTruncateModule;
	}

	public static InventoryChatModule getInventoryChatModule() {
		return inventoryChatModule;
	}

	public static DiscordSecurityHiderModule getDiscordSecurityHiderModule() {
		return discordSecurityHiderModule;
	}

	public static KickAnnouncerModule getKickAnnouncerModule() {
		return kickAnnouncerModule;
	}

	public static ResetPuzzleModule getResetPuzzleModule() {
		return resetPuzzleModule;
	}

	public static RNGMeterAnnouncerModule getRNGMeterAnnouncerModule() {
		return rngMeterAnnouncerModule;
	}

	public static QuickMathsSolverModule getQuickMathsSolverModule() {
		return quickMathsSolverModule;
	}

	public static PublicSpeakingDemonModule getPublicSpeakingDemonModule() {
		return publicSpeakingDemonModule;
	}

	public static BalRespawnSoundModule getBalRespawnSoundModule() {
		return balRespawnSoundModule;
	}

	public static BactePhaseAnnouncerModule getBactePhaseAnnouncerModule() {
		return bactePhaseAnnouncerModule;
	}

	public static SkipFrontPerspectiveModule getSkipFrontPerspectiveModule() {
		return skipFrontPerspectiveModule;
	}

	public static TickTimerModule getTickTimerModule() {
		return tickTimerModule;
	}

	public static RagAxeNotifierModule getRagAxeNotifierModule() {
		return ragAxeNotifierModule;
	}

	public static RefillModule getRefillModule() {
		return refillModule;
	}

	public static AutoRefillPearlsModule getAutoRefillPearlsModule() {
		return autoRefillPearlsModule;
	}

	public static DungeonRefillModule getDungeonRefillModule() {
		return dungeonRefillModule;
	}

	public static KuudraAutoRefillModule getKuudraAutoRefillModule() {
		return kuudraAutoRefillModule;
	}

	public static PetHighlightModule getPetHighlightModule() {
		return petHighlightModule;
	}

	public static ExperimentationTableSolverModule getExperimentationTableSolverModule() {
		return experimentationTableSolverModule;
	}

	public static DungeonWaypointsModule getDungeonWaypointsModule() {
		return dungeonWaypointsModule;
	}
}
