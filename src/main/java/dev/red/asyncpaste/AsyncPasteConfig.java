/*
 * Reads the plugin's paste settings from its config once, at construction, into immutable fields
 * that the getters expose. Each key falls back to a built-in default when absent, so a new
 * instance must be created to pick up an edited config.
 */
package dev.red.asyncpaste;

public class AsyncPasteConfig {

    private final int blocksPerTick;
    private final int tickInterval;
    private final int asyncThreshold;
    private final boolean progressMessages;
    private final int progressInterval;
    private final boolean logPastes;

    /**
     * Example: with no blocks-per-tick key the value is 1000, and with no async-threshold key it
     * is 500.
     */
    public AsyncPasteConfig(AsyncPastePlugin plugin) {
        this.blocksPerTick     = plugin.getConfig().getInt("blocks-per-tick", 1000);
        this.tickInterval      = plugin.getConfig().getInt("tick-interval", 1);
        this.asyncThreshold    = plugin.getConfig().getInt("async-threshold", 500);
        this.progressMessages  = plugin.getConfig().getBoolean("progress-messages", true);
        this.progressInterval  = plugin.getConfig().getInt("progress-interval", 25);
        this.logPastes         = plugin.getConfig().getBoolean("log-pastes", true);
    }

    public int getBlocksPerTick()        { return blocksPerTick; }
    public int getTickInterval()         { return tickInterval; }
    public int getAsyncThreshold()       { return asyncThreshold; }
    public boolean isProgressMessages()  { return progressMessages; }
    public int getProgressInterval()     { return progressInterval; }
    public boolean isLogPastes()         { return logPastes; }
}
