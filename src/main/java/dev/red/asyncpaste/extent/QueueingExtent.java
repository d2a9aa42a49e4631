/*
 * Intercepts WorldEdit block writes, queues them, and applies them in batches from a repeating
 * Bukkit task. setBlock records each change and its chunk, and a write that finds no task running
 * starts one; each run applies up to blocks-per-tick changes to the wrapped extent and may update
 * an action-bar progress line. Once a run empties the queue, the task stops, touched chunks are
 * refreshed in the player's world, and completion is logged and reported.
 */
package dev.red.asyncpaste.extent;

import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.extent.AbstractDelegateExtent;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockStateHolder;

import dev.red.asyncpaste.AsyncPasteConfig;
import dev.red.asyncpaste.AsyncPastePlugin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class QueueingExtent extends AbstractDelegateExtent {

    private record BlockChange<B extends BlockStateHolder<B>>(BlockVector3 pos, B block) {}

    private final ConcurrentLinkedQueue<BlockChange<?>> queue = new ConcurrentLinkedQueue<>();
    private final Set<Long> dirtyChunks = ConcurrentHashMap.newKeySet();
    private final Player player;
    private final AsyncPastePlugin plugin;
    private final AsyncPasteConfig config;
    /**
     * True while a drain task exists; the compare-and-set in setBlock ensures only the write that
     * flips it starts a task.
     */
    private final AtomicBoolean drainScheduled = new AtomicBoolean(false);
    private final AtomicInteger totalQueued = new AtomicInteger(0);
    private final AtomicInteger totalPlaced = new AtomicInteger(0);
    private int lastProgressNotified = 0;

    public QueueingExtent(Extent delegate, Player player, AsyncPastePlugin plugin) {
        super(delegate);
        this.player = player;
        this.plugin = plugin;
        this.config = plugin.getPasteConfig();
    }

    @Override
    public <B extends BlockStateHolder<B>> boolean setBlock(BlockVector3 location, B block) throws WorldEditException {
        queue.add(new BlockChange<>(location, block));
        totalQueued.incrementAndGet();
        // Arithmetic shift by 4 turns block coordinates into chunk coordinates, rounding toward
        // negative infinity: x = -20 gives chunk -2, x = 35 gives chunk 2.
        dirtyChunks.add(chunkKey(location.getX() >> 4, location.getZ() >> 4));
        if (drainScheduled.compareAndSet(false, true)) {
            scheduleDrain();
        }
        // Reports success immediately; the real write happens later in a scheduled run, and a
        // failure there is only logged.
        return true;
    }

    private void scheduleDrain() {
        // Starts one tick later and repeats every tick-interval ticks; with 2500 queued and 1000
        // per run it applies 1000, 1000, then 500 and stops.
        new BukkitRunnable() {
            @Override
            public void run() {
                int placed = 0;
                int batchSize = config.getBlocksPerTick();
                // Read before polling, so progress and completion use the count queued up to the
                // start of this run.
                int total = totalQueued.get();

                while (placed < batchSize) {
                    BlockChange<?> change = queue.poll();
                    if (change == null) break;
                    try {
                        applyChange(change);
                        placed++;
                        totalPlaced.incrementAndGet();
                    } catch (WorldEditException e) {
                        plugin.getLogger().warning("AsyncPaste: Failed to set block at " + change.pos() + ": " + e.getMessage());
                    }
                }

                // Progress is shown only for pastes larger than the async threshold, so small
                // pastes just get the completion message.
                if (config.isProgressMessages() && total > config.getAsyncThreshold()) {
                    sendProgress(total);
                }

                // Cancelling and clearing the flag before onComplete lets a later setBlock
                // schedule a fresh drain task.
                if (queue.isEmpty()) {
                    cancel();
                    drainScheduled.set(false);
                    onComplete(total);
                }
            }
        }.runTaskTimer(plugin, 1L, config.getTickInterval());
    }

    @SuppressWarnings("unchecked")
    private <B extends BlockStateHolder<B>> void applyChange(BlockChange<?> raw) throws WorldEditException {
        BlockChange<B> change = (BlockChange<B>) raw;
        getExtent().setBlock(change.pos(), change.block());
    }

    private void sendProgress(int total) {
        if (total == 0) return;
        int placed = totalPlaced.get();
        int pct = (int) ((placed / (double) total) * 100);
        int interval = config.getProgressInterval();
        // Rounds the percentage down to a multiple of progress-interval: 1300 of 2000 placed is
        // 65%, which with interval 25 becomes 50; it is shown only if above the last shown step
        // and under 100, so each step appears once.
        int threshold = (pct / interval) * interval;
        if (threshold > lastProgressNotified && threshold < 100) {
            lastProgressNotified = threshold;
            player.spigot().sendMessage(
                ChatMessageType.ACTION_BAR,
                new TextComponent(ChatColor.YELLOW + "Pasting... " + threshold + "% (" + placed + "/" + total + " blocks)")
            );
        }
    }

    // Packs chunk X into the high 32 bits and chunk Z into the low 32 bits
    private long chunkKey(int cx, int cz) {
        return ((long) cx << 32) | (cz & 0xFFFFFFFFL);
    }

    private void onComplete(int total) {
        World world = player.getWorld();
        for (long key : dirtyChunks) {
            int cx = (int) (key >> 32);
            int cz = (int) (key & 0xFFFFFFFFL);
            world.refreshChunk(cx, cz);
        }

        if (config.isLogPastes()) {
            plugin.getLogger().info(
                "AsyncPaste: " + player.getName() + " completed paste of " +
                total + " blocks across " + dirtyChunks.size() + " chunks."
            );
        }

        if (config.isProgressMessages()) {
            player.spigot().sendMessage(
                ChatMessageType.ACTION_BAR,
                new TextComponent(ChatColor.GREEN + "Paste complete! " + total + " blocks placed.")
            );
            player.sendMessage(ChatColor.GREEN + "[AsyncPaste] " + ChatColor.WHITE +
                "Paste complete \u2014 " + total + " blocks placed.");
        }
    }
}
