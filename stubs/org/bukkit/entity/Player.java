// Stand-in for Bukkit's Player: an online player who prints what the server sends it.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;

import org.bukkit.*;
import org.bukkit.command.*;

public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final World world;
    private final Set<String> permissions;

    public Player(String name, World world, String... permissions) {
        this.name = name;
        this.world = world;
        this.permissions = Set.of(permissions);
    }

    public String getName()    { return name; }
    public UUID getUniqueId()  { return uniqueId; }
    public World getWorld()    { return world; }

    /**
     * Only names given to the constructor count; Bukkit also grants by operator status and
     * permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... message) {
            String to = type.name().toLowerCase().replace('_', ' ');
            System.out.println("[" + name + " " + to + "] " + BaseComponent.toPlainText(message));
        }
    }
}
