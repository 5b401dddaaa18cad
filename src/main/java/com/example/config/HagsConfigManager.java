package com.example.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Reads and writes the whole HagsConfig as JSON, beside the waypoints file that
 * DungeonWaypointsModule keeps in the same folder.
 */
@Environment(EnvType.CLIENT)
public final class HagsConfigManager {

    private static final Path FILE = Paths.get("./config/hags.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private HagsConfigManager() {}

    /**
     * Returns null when the file is missing, empty or unreadable; the caller falls back to
     * defaults. Fields the file lacks keep their defaults. The folder is made here, at start, so
     * the waypoints file can be written into it too.
     */
    public static HagsConfig load() {
        try {
            Files.createDirectories(FILE.getParent());
            return GSON.fromJson(Files.readString(FILE), HagsConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void save(HagsConfig cfg) {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(cfg));
        } catch (IOException e) {
            System.out.println("[HAGS] Failed to save config: " + e.getMessage());
        }
    }
}
