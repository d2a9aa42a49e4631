/*
 * Drives the plugin end to end through the example server. Each test points System.out at a
 * buffer, starts a server on a temporary folder, writes config.yml and reloads it as admin, then
 * types commands and //set edits and advances the scheduler with BukkitRunnable.tick or runTicks.
 * Assertions read the printed text and the world's block count, so a paste is checked by how many
 * blocks each tick writes. start must run before type, since it creates the server and the config
 * path.
 */
package dev.red.asyncpaste;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AsyncPasteTest {

    @TempDir
    File dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ExampleServer server;
    private Path config;

    // Starts the example server, has admin reload a config.yml that holds yaml, then types line.
    private String start(String yaml, String line) throws Exception {
        // Everything the server, the players and the plugin logger print lands in out.
        System.setOut(new PrintStream(out, true));
        server = new ExampleServer(dir);
        config = dir.toPath().resolve("plugins/AsyncPaste/config.yml");
        // Overwrites the config that enabling just wrote, so it is the reload that follows that
        // applies yaml.
        Files.writeString(config, yaml);
        server.type("admin /asyncpaste reload");
        return type(line);
    }

    // Returns what was printed since the last call, line included.
    private String type(String line) throws Exception {
        server.type(line);
        String text = out.toString();
        // Emptying the buffer makes the next call return only its own output.
        out.reset();
        return text;
    }

    @Test
    void enableWritesTheBundledConfigOnlyWhenAbsentAndDisableLogs() throws Exception {
        start("blocks-per-tick: 7\n", "guest /asyncpaste");
        // A second server on the same folder keeps the edited file: enabling reports 7 blocks per
        // tick and the default threshold 500.
        new ExampleServer(dir).stop();
        assertEquals("INFO: AsyncPaste enabled. Blocks/tick: 7, Threshold: 500\nINFO: AsyncPaste disabled.\n", out.toString());
        Files.delete(config);
        // With the file gone, enabling copies the bundled config.yml unchanged.
        new ExampleServer(dir);
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
    }

    @Test
    void commandHelpsRefusesReloadsShowsAndCompletes() throws Exception {
        assertTrue(start("tick-interval: 2\n", "admin /asyncpaste status").matches("(?s).*reloaded.*Blocks/tick: 1000\n"
                + ".*threshold: 500\n.*interval: 2\n.* Status ===\n.*interval: 2\n.*Progress messages: true\n"));
        String help = type("admin /asyncpaste");
        assertTrue(help.contains("/asyncpaste status - Show"));
        assertEquals(help, type("admin /asyncpaste foo"));
        assertEquals("[guest] You don't have permission to use this command.\n", type("guest /asyncpaste reload"));
        // Called directly, so its completions stay in out and open the next type result: "reload
        // status", then an empty list for a second argument.
        server.type("admin /asyncpaste \t");
        assertEquals("[admin tab] reload status\n[admin tab] \n", type("admin /asyncpaste reload \t"));
    }

    @Test
    void pasteReachesTheWorldOnlyThroughTheQueueWithProgress() throws Exception {
        // The box is 40 by 1 by 40, 1600 blocks in chunks -2..1 on each axis, 16 in all; nothing
        // is written until the first tick, then 500 per tick: 0, 500, 1000, 1500, 1600.
        start("blocks-per-tick: 500\n", "admin //set -20 64 -20 19 64 19 stone");
        for (int placed = 0; placed <= 2000; placed += 500) {
            assertEquals(Math.min(placed, 1600), server.world.getBlockCount());
            BukkitRunnable.tick();
        }
        String shown = out.toString();
        for (String line : new String[] {"bar] Pasting... 25% (500/1600", "50% (1000", "75% (1500", "chunk 1, -2\n",
                "chunk -2, 1\n", "paste of 1600 blocks across 16 chunks", "bar] Paste complete!", "[admin] [AsyncPaste] Paste"}) {
            assertTrue(shown.contains(line), line);
        }
        // A block queued after the drain ended is still written.
        EditSession edit = new EditSession(server.players.get(0)::getUniqueId, server.world);
        for (int y = 0; y < 2; y++) {
            edit.setBlock(new BlockVector3(0, y, 0), new BlockState("stone"));
            // Each lone block starts a new task that finishes in one tick.
            assertEquals(1, server.runTicks());
        }
    }

    @Test
    void runningPasteKeepsItsSettingsAndLaterOnesTakeTheReloadedOnes() throws Exception {
        // A 30-block paste at 10 blocks every second tick.
        start("blocks-per-tick: 10\ntick-interval: 2\nasync-threshold: 5\nprogress-messages: false\nlog-pastes: false\n",
                "admin //set 0 0 0 29 0 0 stone");
        Files.writeString(config, "blocks-per-tick: 1\n");
        type("admin /asyncpaste reload");
        // Still 10 per run after the reload to 1: runs on ticks 1, 3 and 5.
        for (int placed : new int[] {10, 10, 20, 20, 30}) {
            BukkitRunnable.tick();
            assertEquals(placed, server.world.getBlockCount());
        }
        assertEquals("Refreshed chunk 0, 0\nRefreshed chunk 1, 0\n", type("admin //set 0 1 0 1 1 0 stone"));
        // This later paste takes the reloaded one block per tick: two blocks, two ticks.
        assertEquals(2, server.runTicks());
    }

    @Test
    void refusedBlocksAreLoggedAndSkippedAndOfflineEditsWrittenAtOnce() throws Exception {
        // The box is 2 by 4 by 2; y 320 and 321 lie above 319, so 8 of its 16 blocks are refused.
        start("blocks-per-tick: 4\n", "admin //set 0 318 0 1 321 1 stone");
        // A refused block takes none of the batch: 4 placed, then 4 refused and 4 placed, then 4 refused.
        assertEquals(3, server.runTicks());
        // Eight warnings split the text into 9 parts.
        assertEquals(9, out.toString().split("WARNING: AsyncPaste: Failed to set block").length);
        // A random id matches no online player, so the block is written without a tick: 8 placed
        // plus 1.
        new EditSession(UUID::randomUUID, server.world).setBlock(new BlockVector3(0, 0, 0), new BlockState("stone"));
        assertEquals(9, server.world.getBlockCount());
    }
}
