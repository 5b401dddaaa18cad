/*
 * Keeps a shared list of box waypoints, stores it as JSON under the "waypoints" key of
 * ./config/hags-waypoints.json, and draws the list each frame in render. init calls load;
 * addWaypointAt, removeWaypoint and clearAll change the static list, rewrite the whole file, and
 * report the result in chat through msg. Drawing is skipped when the module is disabled, when the
 * list is empty, or when dungeonOnlyFilter is on and the sidebar scoreboard, with § codes removed,
 * does not contain "The Catacombs". Every waypoint is drawn with one color and opacity from the
 * config, as either filled faces or outlines.
 */
package com.example.modules;

import com.example.HarriAddonsGamingSuiteClient;
import com.example.config.HagsConfig;
import com.example.config.HagsConfigManager;
import com.example.utils.Waypoint;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_8646;
import net.minecraft.class_9011;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

@Environment(EnvType.CLIENT)
public class DungeonWaypointsModule {

    /**
     * Relative path, so it resolves against the process working directory; load, save and load's
     * ".bak" copy all use it.
     */
    private static final String FILE_PATH = "./config/hags-waypoints.json";
    private static final String JSON_KEY = "waypoints";

    /**
     * Static, so every instance and the static commands share it; CopyOnWriteArrayList iteration
     * walks a snapshot, so an add or remove made while render loops cannot throw
     * ConcurrentModificationException and shows on the next frame.
     */
    public static final CopyOnWriteArrayList<Waypoint> waypoints = new CopyOnWriteArrayList<>();

    private final HagsConfig.DungeonWaypointsConfig cfg;

    public DungeonWaypointsModule(HagsConfig.DungeonWaypointsConfig cfg) {
        // A null config is replaced by defaults, so the cfg field reads in render and setEnabled
        // never see null.
        this.cfg = cfg != null ? cfg : new HagsConfig.DungeonWaypointsConfig();
    }

    public void init() {
        // load appends to waypoints without clearing it, so each call adds the file's entries on
        // top of what the list already holds.
        load();
    }

    public void tick() {
    }

    /**
     * Returns before touching any buffer in each skip case; the isInDungeon scan runs every frame
     * only while dungeonOnlyFilter is on.
     */
    public void render(class_4587 poseStack, class_4184 camera, class_4597.class_4598 buffers) {
        if (!cfg.enabled) return;
        if (waypoints.isEmpty()) return;
        if (cfg.dungeonOnlyFilter && !isInDungeon()) return;

        Matrix4f mat = poseStack.method_23760().method_23761();

        // These config values go to every waypoint, so the color each Waypoint was created with is
        // not passed on here.
        int r = cfg.nextWaypointColorR;
        int g = cfg.nextWaypointColorG;
        int b = cfg.nextWaypointColorB;
        int a = cfg.opacity;

        if (cfg.filled) {
            renderFilled(mat, buffers, r, g, b, a);
        } else {
            renderOutline(mat, buffers, r, g, b, a);
        }
    }

    private void renderOutline(Matrix4f mat, class_4597.class_4598 buffers, int r, int g, int b, int a) {
        // The same layer goes to method_22994 before the depth state changes and again after the
        // vertices are added, so the GL state changes sit between those two calls.
        buffers.method_22994(class_1921.method_23594());

        // With throughWall the GL depth test is off while drawing, so boxes are not hidden by
        // nearer geometry; it is re-enabled under the same flag, so the two checks must stay
        // paired.
        if (cfg.throughWall) GL11.glDisable(GL11.GL_DEPTH_TEST);

        class_4588 vc = buffers.method_73477(class_1921.method_23594());
        for (Waypoint w : waypoints) {
            w.renderOutline(mat, vc, r, g, b, a);
        }

        buffers.method_22994(class_1921.method_23594());

        if (cfg.throughWall) GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    private void renderFilled(Matrix4f mat, class_4597.class_4598 buffers, int r, int g, int b, int a) {
        buffers.method_22994(class_1921.method_49042());

        if (cfg.throughWall) GL11.glDisable(GL11.GL_DEPTH_TEST);
        // With depth writes off, a face drawn earlier does not block faces behind it drawn later;
        // the mask is set back to true afterwards whatever throughWall is.
        GL11.glDepthMask(false);

        class_4588 vc = buffers.method_73477(class_1921.method_49042());
        for (Waypoint w : waypoints) {
            w.addFilledFaces(mat, vc, r, g, b, a);
        }

        buffers.method_22994(class_1921.method_49042());

        GL11.glDepthMask(true);
        if (cfg.throughWall) GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public boolean isEnabled() { return cfg.enabled; }

    /**
     * The flag is written into cfg but HarriAddonsGamingSuiteClient.CONFIG is what gets saved, so
     * the change reaches disk only when cfg is the object held in that config.
     */
    public void setEnabled(boolean v) {
        cfg.enabled = v;
        HagsConfigManager.save(HarriAddonsGamingSuiteClient.CONFIG);
    }

    // ===========================================================================
    // WAYPOINT MANAGEMENT
    // ===========================================================================

    public static void addWaypointAt(double x, double y, double z) {
        // Duplicates are found by Waypoint.samePosition against every stored entry; the chat text
        // casts coordinates to int, so -3.7 is shown as -3.
        if (waypointExists(x, y, z)) {
            msg("Waypoint already exists at " + (int)x + " " + (int)y + " " + (int)z + ".");
            return;
        }
        HagsConfig.DungeonWaypointsConfig cfg = HarriAddonsGamingSuiteClient.CONFIG.dungeonWaypoints;
        // Config channels 0–255 become 0–1 floats: 255 gives 1.0 and 128 about 0.502. The color
        // comes from the global config because this method is static and has no cfg; the new box
        // is 1×1×1, fully opaque and not through-wall.
        float r = cfg.nextWaypointColorR / 255f;
        float g = cfg.nextWaypointColorG / 255f;
        float b = cfg.nextWaypointColorB / 255f;
        waypoints.add(new Waypoint(x, y, z, 1, 1, 1, r, g, b, 1f, false));
        save();
        msg("Waypoint added at " + (int)x + " " + (int)y + " " + (int)z + ".");
    }

    public static Waypoint getWaypoint(double x, double y, double z) {
        for (Waypoint w : waypoints) {
            if (w.samePosition(x, y, z)) return w;
        }
        return null;
    }

    public static boolean waypointExists(double x, double y, double z) {
        return getWaypoint(x, y, z) != null;
    }

    public static void removeWaypoint(double x, double y, double z) {
        Waypoint w = getWaypoint(x, y, z);
        if (w == null) {
            msg("No waypoint at " + (int)x + " " + (int)y + " " + (int)z + ".");
            return;
        }
        waypoints.remove(w);
        save();
        msg("Waypoint removed at " + (int)x + " " + (int)y + " " + (int)z + ".");
    }

    public static void clearAll() {
        // The size is read before clearing so the message gives how many were removed; clearing an
        // empty list still rewrites the file with an empty array.
        int count = waypoints.size();
        waypoints.clear();
        save();
        msg("Cleared " + count + " waypoint(s).");
    }

    // ===========================================================================
    // PERSISTENCE
    // ===========================================================================

    public static void save() {
        // Gson serializes the whole list by reflection into {"waypoints":[...]}; an IOException is
        // dropped without any message, and the list in memory stays as it is.
        JsonObject root = new JsonObject();
        root.add(JSON_KEY, new Gson().toJsonTree(waypoints));
        try (FileWriter fw = new FileWriter(FILE_PATH)) {
            fw.write(root.toString());
        } catch (IOException ignored) {}
    }

    /**
     * A missing or unreadable file returns with no message and the list unchanged.
     */
    public static void load() {
        String json;
        try {
            // new String(byte[]) decodes with the platform default charset.
            json = new String(Files.readAllBytes(Paths.get(FILE_PATH)));
        } catch (IOException ignored) { return; }

        JsonObject root;
        try {
            root = new Gson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            // The next save rewrites the file, so the unreadable one is kept beside it.
            try { Files.copy(Paths.get(FILE_PATH), Paths.get(FILE_PATH + ".bak"), StandardCopyOption.REPLACE_EXISTING); } catch (IOException ignored) {}
            System.out.println("[HAGS] Failed to load waypoints, kept as " + FILE_PATH + ".bak: " + e.getMessage());
            return;
        }
        // Gson returns null for empty input, such as a zero-byte file, so this stops before root
        // is used.
        if (root == null) return;

        JsonElement element = root.get(JSON_KEY);
        // A missing key or a non-array value leaves the list untouched rather than failing.
        if (element == null || !element.isJsonArray()) return;

        for (JsonElement el : element.getAsJsonArray()) {
            // Entries are read field by field instead of bound by Gson, so one bad entry is
            // skipped or logged while the rest still load.
            if (!el.isJsonObject()) continue;
            JsonObject obj = el.getAsJsonObject();
            try {
                // All nine position, size and color keys are required and an entry lacking any is
                // skipped without a message, whereas a present key with a value that cannot be
                // read as a number throws and is logged below.
                if (!obj.has("x") || !obj.has("y") || !obj.has("z")
                        || !obj.has("dx") || !obj.has("dy") || !obj.has("dz")
                        || !obj.has("r") || !obj.has("g") || !obj.has("b")) continue;

                // Optional fields fall back to defaults: no "a" gives alpha 1.0 and no
                // "throughWall" gives false.
                waypoints.add(new Waypoint(
                        obj.get("x").getAsDouble(),     obj.get("y").getAsDouble(),     obj.get("z").getAsDouble(),
                        obj.get("dx").getAsDouble(),    obj.get("dy").getAsDouble(),    obj.get("dz").getAsDouble(),
                        obj.get("r").getAsFloat(),      obj.get("g").getAsFloat(),      obj.get("b").getAsFloat(),
                        obj.has("a") ? obj.get("a").getAsFloat() : 1.0f,
                        obj.has("throughWall") && obj.get("throughWall").getAsBoolean()
                ));
            } catch (Exception e) {
                System.out.println("[HAGS] Failed to load waypoint: " + e.getMessage());
            }
        }
    }

    private static void msg(String text) {
        class_310 mc = class_310.method_1551();
        // When mc.field_1724 is null the message is dropped.
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470(text), false);
        }
    }

    // ===========================================================================
    // DUNGEON DETECTION
    // ===========================================================================

    private static boolean isInDungeon() {
        // Returns false when there is no world or no sidebar objective; otherwise the stripped
        // objective title is checked first, then each entry rebuilt from team prefix, owner and
        // suffix.
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return false;

        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);
        if (objective == null) return false;

        if (stripCodes(objective.method_1114().getString()).contains("The Catacombs")) return true;

        for (class_9011 entry : scoreboard.method_1184(objective)) {
            String owner = entry.comp_2127();

            class_268 team = scoreboard.method_1164(owner);
            String prefix = team != null ? team.method_1144().getString() : "";
            String suffix = team != null ? team.method_1136().getString() : "";
            // Prefix, owner and suffix are joined before stripping so text split across them still
            // matches, e.g. prefix "§7The Cata" with owner "combs" becomes "The Catacombs".
            String fullLine = stripCodes(prefix + owner + suffix);

            if (fullLine.contains("The Catacombs")) return true;
        }
        return false;
    }

    private static String stripCodes(String s) {
        // Removes each § with the one character after it, e.g. "§aThe §bCatacombs" becomes "The
        // Catacombs"; a § at the very end has no following character and stays.
        return s.replaceAll("§.", "");
    }

    /**
     * Prints the raw and stripped title and lines that isInDungeon scans, then its result, so the
     * filter can be compared with the live scoreboard; it needs both a world and a player.
     */
    public static void debugScoreboard() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 objective = scoreboard.method_1189(class_8646.field_45157);

        if (objective == null) {
            mc.field_1724.method_7353(class_2561.method_43470("[HAGS] No sidebar objective found."), false);
            return;
        }

        mc.field_1724.method_7353(
                class_2561.method_43470("[HAGS] Sidebar title: \"" + objective.method_1114().getString() + "\""), false
        );

        for (class_9011 entry : scoreboard.method_1184(objective)) {
            String owner = entry.comp_2127();
            class_268 team = scoreboard.method_1164(owner);
            String prefix = team != null ? team.method_1144().getString() : "";
            String suffix = team != null ? team.method_1136().getString() : "";
            String full   = prefix + owner + suffix;
            mc.field_1724.method_7353(
                    class_2561.method_43470("[HAGS] Line: \"" + full + "\" stripped: \"" + stripCodes(full) + "\""), false);
        }

        mc.field_1724.method_7353(
                class_2561.method_43470("[HAGS] isInDungeon() = " + isInDungeon()), false);
    }
}
