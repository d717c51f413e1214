// Stand-in of Minecraft (the game), for running this mod here: the English texts of every
// assets/<namespace>/lang/en_us.json on the classpath, in folders and in jars.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

/**
 * Only en_us.json files are read, whatever language is chosen, unlike the game, which loads the
 * selected one; until load runs, get returns every key unchanged.
 */
public final class Language {

    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {
    }

    public static void load() throws Exception {
        List<URL> files = new ArrayList<>();
        for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
            if (assets.getProtocol().equals("jar")) {
                JarURLConnection jar = (JarURLConnection) assets.openConnection();
                for (JarEntry entry : Collections.list(jar.getJarFile().entries())) {
                    if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                        files.add(new URL("jar:" + jar.getJarFileURL() + "!/" + entry.getName()));
                    }
                }
            } else {
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(assets.toURI()))) {
                    for (Path namespace : namespaces) {
                        Path file = namespace.resolve("lang/en_us.json");
                        if (Files.isRegularFile(file)) {
                            files.add(file.toUri().toURL());
                        }
                    }
                }
            }
        }
        TRANSLATIONS.clear();
        for (URL file : files) {
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
    }

    /** The text for the key, or the key itself when no file has it. */
    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
