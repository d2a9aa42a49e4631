// Stand-in for Bukkit's ChatColor: the example's console shows no colours, so each one prints as nothing.
package org.bukkit;

public enum ChatColor {
    GRAY, GREEN, RED, YELLOW, WHITE;

    @Override
    public String toString() {
        return "";
    }
}
