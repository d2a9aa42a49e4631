// Stand-in for Bukkit's static access to the server: here its online players.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.*;

public final class Bukkit {

    private static final Map<UUID, Player> online = new HashMap<>();

    public static Player getPlayer(UUID id) {
        return online.get(id);
    }

    // The example server logs its players in here.
    public static void setOnlinePlayers(Iterable<Player> players) {
        online.clear();
        players.forEach(player -> online.put(player.getUniqueId(), player));
    }
}
