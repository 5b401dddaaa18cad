// Stand-in for the game client's main loop (Minecraft is not served), on the console. Fabric
// Loader's part is done first (net.fabricmc.loader.standin: mixins applied by the agent, then the
// client entrypoint), then a player joins a world and each line typed is one of:
//   /command            typed by the player: a client command, else sent to the server
//   tick [N]            N client ticks: end-of-tick listeners, HUD, world render, open screen
//   @give ITEM COUNT [NAME], @clear           the player's inventory
//   @spawn dragon|wither|armorstand X Y Z [NAME]   an entity in the world
//   @sidebar TITLE | LINE | LINE ...           the scoreboard sidebar (lines through teams)
//   @container ROWS TITLE, @slot N ITEM [COUNT] [glint] [NAME], @lore N TEXT, @click N, @close
//   @key T|F5           the key is held down for one tick
//   anything else       a chat message from the server
// While the config screen is open, lines stand in for the mouse (see YACLScreen); while the chat
// input is open, a line is typed into it and sent.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.isxander.yacl3.gui.YACLScreen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1297;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1531;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4597;
import net.minecraft.class_476;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8646;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

public final class Main {
    private static final int KEY_T = 84;
    private static final int KEY_F5 = 294;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;
    private static String lastHud = "", lastWorld = "", lastScreen = "", lastView = "first person";
    /** Stand-in only: the name tags shown over entities, printed as [name tags] when they change. */
    private static String lastTags = "";

    private Main() {
    }

    /**
     * Unlike the game's Main, which parses launch options and opens a window, args go unused here,
     * and the client is driven by lines read from standard input until that input ends; blank
     * lines are skipped.
     */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("HAGS stand-in client: joined as Player. Type /hags, then tick, to open the config screen.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) line(line);
        }
    }

    /** Starts the mod (once) and joins a fresh world as "Player", registering client commands. */
    public static synchronized void start() {
        Loader.startClient();
        class_310 mc = class_310.method_1551();
        mc.field_1724 = new class_746("Player");
        mc.field_1687 = new class_638();
        mc.field_1755 = null;
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    /** One console line, as described at the top. */
    public static void line(String line) {
        class_310 mc = class_310.method_1551();
        String[] w = line.trim().split(" +");
        if (w[0].equals("tick")) {
            tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
        } else if (mc.field_1755 instanceof YACLScreen screen && !line.startsWith("/")) {
            screen.input(line);
        } else if (mc.field_1755 instanceof class_408 chat) {
            mc.field_1755 = null;
            typed(chat.text + line);
        } else if (line.startsWith("/")) {
            typed(line);
        } else if (line.startsWith("@")) {
            try {
                driver(mc, w, line);
            } catch (RuntimeException e) {
                mc.echo("[console] not understood: " + line + " (" + e + ")");
            }
        } else {
            class_2561 message = class_2561.method_43470(line);
            if (ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(message, null, null, null, Instant.now())) {
                mc.echo("[chat] " + line);
                ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(message, null, null, null, Instant.now());
            }
        }
    }

    /** What the player sends from the chat input; a command runs while that input is open. */
    private static void typed(String text) {
        class_310 mc = class_310.method_1551();
        if (!text.startsWith("/")) {
            mc.method_1562().method_45729(text);
            return;
        }
        String command = text.substring(1);
        if (dispatcher.getRoot().getChild(command.split(" ")[0]) == null) {
            mc.method_1562().method_45731(command);
            return;
        }
        // The chat input stays open while the command runs, and closes after it, as in the game.
        mc.field_1755 = new class_408("/", false);
        try {
            dispatcher.execute(command, new Source());
        } catch (CommandSyntaxException e) {
            mc.field_1724.method_7353(class_2561.method_43470(e.getMessage()).method_54663(0xFF5555), false);
        }
        mc.field_1755 = null;
    }

    public static void tick(int n) {
        class_310 mc = class_310.method_1551();
        for (int i = 0; i < n; i++) {
            if (mc.field_1755 == null && mc.method_22683().pressed.contains(KEY_F5)) {
                mc.field_1690.method_31043(mc.field_1690.method_31044().method_31036());
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
            class_332 hud = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779());
            lastHud = show(mc, "[hud] ", String.join("\n[hud] ", hud.drawn), lastHud);
            class_4597.class_4598 buffers = mc.method_22940().method_23000();
            buffers.drawn.clear();
            // Unlike the game, which draws the world before the HUD on every frame, here the HUD
            // comes first and both run once per tick, with a null allocator and fog and identity
            // matrices passed in.
            mc.field_1769.method_22710(null, new class_9779(), false, mc.field_1773.method_19418(), new org.joml.Matrix4f(),
                    new org.joml.Matrix4f(), new org.joml.Matrix4f(), null, new org.joml.Vector4f(), false);
            List<String> world = new ArrayList<>();
            for (class_4597.Draw d : buffers.drawn) {
                float[] v = d.vertices().get(0);
                world.add(String.format("%s: %d vertices, first at %.1f %.1f %.1f, colour %d %d %d alpha %d, depth test %s, depth write %s",
                        d.layer(), d.vertices().size(), v[0], v[1], v[2], (int) v[3], (int) v[4], (int) v[5], (int) v[6],
                        d.depthTest() ? "on" : "off", d.depthMask() ? "on" : "off"));
            }
            lastWorld = show(mc, "[world] ", String.join("\n[world] ", world), lastWorld);
            class_332 screen = new class_332();
            if (mc.field_1755 != null) mc.field_1755.method_25394(screen, 0, 0, 0);
            lastScreen = show(mc, "[screen draw] ", String.join("\n[screen draw] ", screen.drawn), lastScreen);
            lastView = show(mc, "[view] ", mc.field_1690.method_31044().toString(), lastView);
            List<String> tags = new ArrayList<>();
            if (mc.field_1687 != null) for (class_1297 e : mc.field_1687.method_18112()) if (e.method_16914()) tags.add(e.method_5797().getString());
            lastTags = show(mc, "[name tags] ", String.join(" | ", tags), lastTags);
            // Unlike the game, which reads keys for as long as they are held, every key is
            // released after each tick, so @key T or @key F5 lasts for one tick only.
            mc.method_22683().pressed.clear();
        }
    }

    private static String show(class_310 mc, String prefix, String now, String last) {
        if (!now.equals(last)) mc.echo(prefix + (now.isEmpty() ? "(nothing)" : now));
        return now;
    }

    private static void driver(class_310 mc, String[] w, String line) {
        switch (w[0]) {
            case "@give" -> {
                class_1661 inv = mc.field_1724.method_31548();
                for (int i = 0; i < inv.method_5439(); i++) {
                    if (inv.method_5438(i).method_7960()) {
                        inv.method_5447(i, stack(w[1], Integer.parseInt(w[2]), tail(w, 3), false));
                        break;
                    }
                }
                mc.echo("[inventory] " + inventory(mc));
            }
            case "@clear" -> {
                class_1661 inv = mc.field_1724.method_31548();
                for (int i = 0; i < inv.method_5439(); i++) inv.method_5447(i, class_1799.field_8037);
                mc.echo("[inventory] " + inventory(mc));
            }
            case "@spawn" -> {
                double x = Double.parseDouble(w[2]), y = Double.parseDouble(w[3]), z = Double.parseDouble(w[4]);
                class_1297 e = switch (w[1]) {
                    case "dragon" -> new class_1510(new class_238(x - 8, y, z - 8, x + 8, y + 8, z + 8));
                    case "wither" -> new class_1528(new class_238(x - 0.45, y, z - 0.45, x + 0.45, y + 3.5, z + 0.45));
                    case "armorstand" -> new class_1531(new class_238(x - 0.25, y, z - 0.25, x + 0.25, y + 1.975, z + 0.25));
                    default -> throw new IllegalArgumentException("dragon, wither or armorstand");
                };
                String name = tail(w, 5);
                if (name != null) e.method_5665(class_2561.method_43470(name));
                mc.field_1687.method_53875(e);
                mc.echo("[world] spawned " + w[1] + (name != null ? " named \"" + name + "\"" : ""));
            }
            case "@sidebar" -> {
                String rest = line.trim().substring(w[0].length()).trim();
                String[] parts = rest.split("\\|");
                class_269 board = mc.field_1687.method_8428();
                class_266 objective = new class_266(class_2561.method_43470(parts[0].trim()));
                board.method_1158(class_8646.field_45157, objective);
                for (int i = 1; i < parts.length; i++) {
                    String owner = "§" + Integer.toHexString(i % 16) + "§r";
                    board.addEntry(objective, owner, parts.length - i);
                    board.method_1171(owner).method_1138(class_2561.method_43470(parts[i].trim()));
                }
                mc.echo("[sidebar] " + rest);
            }
            case "@container" -> mc.method_1507(new class_476(new class_1707(Integer.parseInt(w[1])),
                    mc.field_1724.method_31548(), class_2561.method_43470(tail(w, 2))));
            case "@slot" -> {
                boolean glint = w.length > 4 && w[4].equals("glint");
                int count = w.length > 3 ? Integer.parseInt(w[3]) : 1;
                net.minecraft.class_1735 slot = slots(mc).get(Integer.parseInt(w[1]));
                slot.method_7673(stack(w[2], count, tail(w, glint ? 5 : 4), glint));
                mc.echo("[slot] " + w[1] + ": " + slot.method_7677());
            }
            case "@lore" -> {
                class_1799 st = slots(mc).get(Integer.parseInt(w[1])).method_7677();
                class_9290 old = st.method_58694(class_9334.field_49632);
                List<class_2561> lines = new ArrayList<>(old == null ? List.of() : old.comp_2400());
                lines.add(class_2561.method_43470(tail(w, 2)));
                st.method_57379(class_9334.field_49632, new class_9290(lines));
                mc.echo("[slot] " + w[1] + " lore: " + tail(w, 2));
            }
            case "@click" -> ((class_476) mc.field_1755).click(Integer.parseInt(w[1]));
            case "@close" -> mc.field_1755.method_25419();
            case "@key" -> {
                mc.method_22683().pressed.add(w[1].equalsIgnoreCase("F5") ? KEY_F5 : (int) Character.toUpperCase(w[1].charAt(0)));
                tick(1);
            }
            default -> throw new IllegalArgumentException("unknown form");
        }
    }

    private static List<net.minecraft.class_1735> slots(class_310 mc) {
        return ((class_476) mc.field_1755).method_17577().field_7761;
    }

    private static class_1799 stack(String id, int count, String name, boolean glint) {
        class_1799 st = new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(id)), count);
        if (name != null) st.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        if (glint) st.method_57379(class_9334.field_49641, true);
        return st;
    }

    private static String tail(String[] w, int from) {
        return w.length > from ? String.join(" ", java.util.Arrays.copyOfRange(w, from, w.length)) : null;
    }

    private static String inventory(class_310 mc) {
        List<String> out = new ArrayList<>();
        class_1661 inv = mc.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) out.add(inv.method_5438(i).toString());
        return out.isEmpty() ? "empty" : String.join(", ", out);
    }

    /** The client command source: feedback shows in chat. */
    private static final class Source implements FabricClientCommandSource {
        @Override
        public void sendFeedback(class_2561 message) {
            class_310.method_1551().field_1724.method_7353(message, false);
        }

        @Override
        public void sendError(class_2561 message) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470(message.getString()).method_54663(0xFF5555), false);
        }

        @Override
        public class_310 getClient() {
            return class_310.method_1551();
        }
    }
}
