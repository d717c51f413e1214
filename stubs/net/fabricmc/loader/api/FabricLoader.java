// Stand-in of Fabric Loader, for running this mod here. The game folder is the system property
// "gameDir" (by default run/); launch() is the host's part: it starts a client and the mods on the
// classpath as the loader does.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("gameDir", "run")).resolve("config");
    }

    /**
     * Creates a new client, loads the language files, reads every fabric.mod.json on the classpath
     * and runs all "main" entrypoints, then all "client" entrypoints.
     */
    public static Minecraft launch() throws Exception {
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        ClientPlayConnectionEvents.DISCONNECT.listeners().clear();
        HudElementRegistry.elements().clear();
        Minecraft client = Minecraft.create();

        List<JsonObject> mods = new ArrayList<>();
        Enumeration<URL> found = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
        while (found.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(found.nextElement().openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        Language.load();

        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonArray entrypoints = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
                for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : entrypoints) {
                    Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                    if (instance instanceof ModInitializer main) {
                        main.onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }
        return client;
    }
}
