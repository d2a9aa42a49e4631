// Stand-in for Bukkit's JavaPlugin: its data folder, config.yml, plugin.yml commands and logger.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.*;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Logger logger = new Logger(null, null) {
        public void log(LogRecord record) {
            System.out.println(record.getLevel() + ": " + record.getMessage());
        }
    };
    private File dataFolder;
    private FileConfiguration config;

    // Called by the server that loads the plugin, with the commands that plugin.yml declares.
    public final void init(File dataFolder, Map<String, ?> declared) {
        this.dataFolder = dataFolder;
        declared.keySet().forEach(name -> commands.put(name, new PluginCommand()));
    }

    public void onEnable() {}

    public void onDisable() {}

    public Logger getLogger() { return logger; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, the bundled config.yml is not set as defaults here, so a key absent from the
     * file falls back only to the default passed to getInt or getBoolean.
     */
    public void reloadConfig() {
        Map<String, Object> values = null;
        try (InputStream in = Files.newInputStream(new File(dataFolder, "config.yml").toPath())) {
            values = new Yaml().load(in);
        } catch (IOException e) {
            // A missing file leaves every key at its default.
        }
        config = new FileConfiguration(values == null ? Map.of() : values);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) {
                Files.copy(bundled, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
