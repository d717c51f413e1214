/*
 * Reads and writes the mod's settings as pretty-printed JSON in actionhud.json inside the Fabric
 * config directory. load does not throw for an absent, empty or unreadable file: it returns fresh
 * defaults and writes them out only when no file existed. save creates the directory first and
 * logs write failures rather than throwing them.
 */
package net.talririx.actionhud.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

public final class ConfigManager {
    private static final String FILE_NAME = "actionhud.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private ConfigManager() {}

    /**
     * Loads the config, creating a file with defaults on first run. Missing or
     * corrupt files fall back to defaults rather than throwing.
     */
    public static ActionHudConfig load(Logger logger) {
        Path path = configPath();
        if (!Files.isRegularFile(path)) {
            ActionHudConfig defaults = new ActionHudConfig();
            save(defaults, logger);
            return defaults;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            ActionHudConfig loaded = GSON.fromJson(reader, ActionHudConfig.class);
            // Gson yields null for an empty file. These defaults are not written back, so the
            // empty file stays until the next save.
            if (loaded == null) {
                logger.warn("ActionHud config at {} was empty; using defaults.", path);
                return new ActionHudConfig();
            }
            // Applied only to parsed objects; freshly constructed defaults skip this call.
            loaded.ensureNonNullCollections();
            return loaded;
        } catch (IOException | JsonSyntaxException e) {
            // A corrupt file is left as it is on disk and gets overwritten by the next save.
            logger.warn("Could not read ActionHud config at {}, falling back to defaults: {}", path, e.getMessage());
            return new ActionHudConfig();
        }
    }

    public static void save(ActionHudConfig config, Logger logger) {
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            logger.warn("Could not save ActionHud config to {}: {}", path, e.getMessage());
        }
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }
}
