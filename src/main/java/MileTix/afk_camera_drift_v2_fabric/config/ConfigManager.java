/*
 * Keeps one static ModConfig that is read from and written to
 * config/afk_camera_drift_v2_fabric.json as pretty-printed JSON. loadConfig must run first,
 * because getConfig returns null until then. A missing file is written out from defaults. A file
 * that fails to read or parse leaves the defaults in memory and is not rewritten.
 */
package MileTix.afk_camera_drift_v2_fabric.config;

import static MileTix.afk_camera_drift_v2_fabric.Afk_camera_drift_v2_fabric.LOGGER;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = Path.of("config", "afk_camera_drift_v2_fabric.json");
    private static ModConfig config;

    public static void loadConfig() {
        config = new ModConfig();
        if (Files.notExists(CONFIG_PATH)) {
            saveConfig();
            return;
        }
        try {
            // requireNonNull turns an empty file, for which Gson returns null, into the default
            // fallback. Keys absent from the JSON keep their field defaults.
            config = Objects.requireNonNull(GSON.fromJson(Files.readString(CONFIG_PATH), ModConfig.class));
        } catch (Exception e) {
            LOGGER.error("Cannot read settings, using defaults", e);
        }
    }

    public static void saveConfig() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (Exception e) {
            LOGGER.error("Cannot save settings", e);
        }
    }

    public static ModConfig getConfig() {
        return config;
    }
}
