// Stand-in for Fabric Loader (not served): reads fabric.mod.json from the classpath for the mixin
// configurations and the client entrypoints, and starts the mod once.
package net.fabricmc.loader.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

public final class Loader {
    private static boolean started;

    private Loader() {
    }

    private static JsonObject modJson() {
        // Reads a single fabric.mod.json from the system classpath, whereas Fabric Loader gathers
        // one from every mod.
        try (Reader in = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("fabric.mod.json could not be read", e);
        }
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (JsonElement e : array) out.add(e.getAsString());
        return out;
    }

    static List<String> mixinConfigs() {
        return strings(modJson().getAsJsonArray("mixins"));
    }

    /** Creates each client entrypoint and calls onInitializeClient, once per run. */
    public static synchronized void startClient() {
        if (started) return;
        started = true;
        // Only plain class-name strings work here; Fabric Loader also takes entrypoint objects
        // naming an adapter.
        for (String name : strings(modJson().getAsJsonObject("entrypoints").getAsJsonArray("client"))) {
            try {
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("entrypoint " + name + " could not be created", e);
            }
        }
    }
}
