// Stand-in for Bukkit's ChatColor, printed as nothing on the example's plain console.
package org.bukkit;

public enum ChatColor {
    GRAY, GREEN, RED, YELLOW, WHITE;

    @Override
    public String toString() {
        return "";
    }
}
