/*
 * Registers two client-side command trees with Fabric's client command dispatcher whenever the
 * registration event fires. A bare /hags only asks HagsGui to open the config screen on a later
 * tick. The waypoints branch sends x y z doubles to DungeonWaypointsModule's static add and remove
 * calls, and also lists, clears, toggles or dumps the scoreboard. /refill asks the client's
 * RefillModule to refill. Every handler returns SINGLE_SUCCESS, so Brigadier never sees a failure
 * from these commands.
 */
package com.example.commands;

import static com.mojang.brigadier.arguments.DoubleArgumentType.doubleArg;
import static com.mojang.brigadier.arguments.DoubleArgumentType.getDouble;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.gui.HagsGui;
import com.example.modules.DungeonWaypointsModule;
import com.example.modules.RefillModule;
import com.example.utils.Waypoint;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

/**
 * Client commands: /hags (config screen), /hags waypoints ... and /refill.
 */
@Environment(EnvType.CLIENT)
public final class HagsCommands {

    /**
     * Holds only static members, so it is never instantiated.
     */
    private HagsCommands() {}

    public static void register() {
        // The trees are built inside the callback, so they go into whichever dispatcher the event
        // supplies.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(literal("hags")
                    .executes(ctx -> {
                        HagsGui.openConfigScreen();
                        return Command.SINGLE_SUCCESS;
                    })
                    .then(literal("waypoints")
                            .then(position(ctx -> {
                                // With no keyword before the coordinates, this form adds a
                                // waypoint; fractional coordinates reach the module unrounded.
                                DungeonWaypointsModule.addWaypointAt(getDouble(ctx, "x"), getDouble(ctx, "y"), getDouble(ctx, "z"));
                                return Command.SINGLE_SUCCESS;
                            }))
                            .then(literal("remove").then(position(ctx -> {
                                // Uses the same three-argument chain as add, with the "remove"
                                // keyword placed in front of it.
                                DungeonWaypointsModule.removeWaypoint(getDouble(ctx, "x"), getDouble(ctx, "y"), getDouble(ctx, "z"));
                                return Command.SINGLE_SUCCESS;
                            })))
                            .then(literal("list").executes(ctx -> {
                                // The count is sent before the entries, so an empty list prints
                                // only "0 waypoint(s).".
                                ctx.getSource().sendFeedback(class_2561.method_43470(DungeonWaypointsModule.waypoints.size() + " waypoint(s)."));
                                for (Waypoint w : DungeonWaypointsModule.waypoints) {
                                    // The (int) casts truncate toward zero, so 12.9 prints as 12
                                    // and -3.7 prints as -3.
                                    ctx.getSource().sendFeedback(class_2561.method_43470("- " + (int) w.x + " " + (int) w.y + " " + (int) w.z));
                                }
                                return Command.SINGLE_SUCCESS;
                            }))
                            .then(literal("clear").executes(ctx -> {
                                DungeonWaypointsModule.clearAll();
                                return Command.SINGLE_SUCCESS;
                            }))
                            .then(literal("toggle").executes(ctx -> {
                                DungeonWaypointsModule module = HarriAddonsGamingSuiteClient.getDungeonWaypointsModule();
                                // The state is read again after it is set, so the feedback reports
                                // what the module now holds.
                                module.setEnabled(!module.isEnabled());
                                ctx.getSource().sendFeedback(class_2561.method_43470("Dungeon Waypoints " + (module.isEnabled() ? "enabled." : "disabled.")));
                                return Command.SINGLE_SUCCESS;
                            }))
                            .then(literal("debug").executes(ctx -> {
                                DungeonWaypointsModule.debugScoreboard();
                                return Command.SINGLE_SUCCESS;
                            }))));

            dispatcher.register(literal("refill").executes(ctx -> {
                RefillModule refill = HarriAddonsGamingSuiteClient.getRefillModule();
                // When no refill module is available, nothing happens, yet the command still
                // reports success.
                if (refill != null) refill.refill();
                return Command.SINGLE_SUCCESS;
            }));
        });
    }

    /**
     * The three coordinate arguments x, y and z, running command after z.
     */
    private static RequiredArgumentBuilder<FabricClientCommandSource, Double> position(Command<FabricClientCommandSource> command) {
        // Nests x, then y, then z, and only the z node executes, so an incomplete position such as
        // "/hags waypoints 1 2" never reaches the handler.
        return argument("x", doubleArg()).then(argument("y", doubleArg()).then(argument("z", doubleArg()).executes(command)));
    }
}
