// Stand-in for a Minecraft server with WorldEdit: loads the plugin, runs what players type, ticks.
package example;

import com.sk89q.worldedit.*;
import com.sk89q.worldedit.math.*;
import com.sk89q.worldedit.world.block.*;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public class ExampleServer {

    public final World world = new World();
    public final List<Player> players = List.of(new Player("admin", world, "asyncpaste.admin"), new Player("guest", world));
    private final JavaPlugin plugin;

    // Loads and enables the plugin that plugin.yml names, its data in folder.
    public ExampleServer(File folder) throws Exception {
        WorldEdit.load();
        Bukkit.setOnlinePlayers(players);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), (Map<String, ?>) description.get("commands"));
        plugin.onEnable();
    }

    // "<player> /<command> [args]" runs a command, or with a final Tab prints its completions;
    // "<player> //set x1 y1 z1 x2 y2 z2 <block>" fills the box in one edit session of the player's.
    public void type(String line) throws Exception {
        String[] words = line.replace("\t", "").split(" ", -1);
        Player player = players.stream().filter(p -> p.getName().equals(words[0])).findAny().orElseThrow();
        String name = words[1].substring(1);
        String[] args = Arrays.copyOfRange(words, 2, words.length);
        if (name.equals("/set")) {
            int[] c = Arrays.stream(args, 0, 6).mapToInt(Integer::parseInt).toArray();
            EditSession session = new EditSession(player::getUniqueId, world);
            for (int x = c[0]; x <= c[3]; x++) {
                for (int y = c[1]; y <= c[4]; y++) {
                    for (int z = c[2]; z <= c[5]; z++) {
                        session.setBlock(new BlockVector3(x, y, z), new BlockState(args[6]));
                    }
                }
            }
        } else if (line.endsWith("\t")) {
            System.out.println("[" + words[0] + " tab] " + String.join(" ", plugin.getCommand(name).tabComplete(player, name, args)));
        } else {
            plugin.getCommand(name).execute(player, name, args);
        }
    }

    // Ticks until no task is left; returns how many ticks ran.
    public int runTicks() {
        int ticks = 0;
        while (BukkitRunnable.tick()) {
            ticks++;
        }
        return ticks;
    }

    public void stop() {
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        ExampleServer server = new ExampleServer(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.type(line);
            } catch (Exception e) {
                System.out.println("Could not run that: " + e);
            }
            int ticks = server.runTicks();
            if (ticks > 0) {
                System.out.println(ticks + " ticks ran; the world holds " + server.world.getBlockCount() + " blocks.");
            }
        }
        server.stop();
    }
}
