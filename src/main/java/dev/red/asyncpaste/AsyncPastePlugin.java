/*
 * Plugin entry point that, on enable, stores a static instance, loads settings into an
 * AsyncPasteConfig, registers an edit session listener on WorldEdit's event bus, and wires up the
 * asyncpaste command. reload replaces the config object, and getPasteConfig hands out whichever
 * one is current.
 */
package dev.red.asyncpaste;

import com.sk89q.worldedit.WorldEdit;

import dev.red.asyncpaste.command.AsyncPasteCommand;
import dev.red.asyncpaste.listener.EditSessionListener;

import org.bukkit.plugin.java.JavaPlugin;

public class AsyncPastePlugin extends JavaPlugin {

    private static AsyncPastePlugin instance;
    private AsyncPasteConfig pasteConfig;

    @Override
    public void onEnable() {
        instance = this;
        // Writes the bundled default config only when none exists yet, so the settings read next
        // have a file to come from.
        saveDefaultConfig();
        pasteConfig = new AsyncPasteConfig(this);

        // Register edit session listener with WorldEdit's event bus
        WorldEdit.getInstance().getEventBus().register(new EditSessionListener(this));

        // Register /asyncpaste command
        AsyncPasteCommand cmd = new AsyncPasteCommand(this);
        getCommand("asyncpaste").setExecutor(cmd);
        getCommand("asyncpaste").setTabCompleter(cmd);

        getLogger().info("AsyncPaste enabled. Blocks/tick: " + pasteConfig.getBlocksPerTick()
                + ", Threshold: " + pasteConfig.getAsyncThreshold());
    }

    @Override
    public void onDisable() {
        getLogger().info("AsyncPaste disabled.");
    }

    public void reload() {
        reloadConfig();
        pasteConfig = new AsyncPasteConfig(this);
    }

    public AsyncPasteConfig getPasteConfig() {
        return pasteConfig;
    }

    public static AsyncPastePlugin getInstance() {
        return instance;
    }
}
