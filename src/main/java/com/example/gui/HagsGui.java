package com.example.gui;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Opens the config screen. A command runs while the chat screen is still open, and the game
 * closes that screen after the command, so a screen set from the command would be closed at once.
 * The command only asks, and the next client tick opens it.
 */
@Environment(EnvType.CLIENT)
public final class HagsGui {

    private static volatile boolean openConfigScreen;

    private HagsGui() {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (!openConfigScreen) return;
            openConfigScreen = false;
            client.method_1507(HagsConfigScreen.create(client.field_1755, HarriAddonsGamingSuiteClient.CONFIG));
        });
    }

    public static void openConfigScreen() {
        openConfigScreen = true;
    }
}
