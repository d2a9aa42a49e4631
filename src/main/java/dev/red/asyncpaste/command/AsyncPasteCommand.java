/*
 * Handles the asyncpaste command: after a permission check it dispatches on the first argument to
 * reload the config or print the current settings, and falls back to a help listing otherwise. Tab
 * completion offers the two subcommand names for the first argument only.
 */
package dev.red.asyncpaste.command;

import dev.red.asyncpaste.AsyncPastePlugin;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class AsyncPasteCommand implements CommandExecutor, TabCompleter {

    private final AsyncPastePlugin plugin;

    public AsyncPasteCommand(AsyncPastePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Permission is checked before any argument handling, so unauthorized senders get neither
        // help nor settings.
        if (!sender.hasPermission("asyncpaste.admin")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;
        }

        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        // Lowercasing makes subcommands case-insensitive, so RELOAD and reload both match.
        switch (args[0].toLowerCase()) {
            case "reload" -> {
                // The settings echoed below are read after reload, so they show the freshly built
                // config object.
                plugin.reload();
                sender.sendMessage(ChatColor.GREEN + "[AsyncPaste] Config reloaded.");
                sender.sendMessage(ChatColor.GRAY + "  Blocks/tick: " + plugin.getPasteConfig().getBlocksPerTick());
                sender.sendMessage(ChatColor.GRAY + "  Async threshold: " + plugin.getPasteConfig().getAsyncThreshold());
                sender.sendMessage(ChatColor.GRAY + "  Tick interval: " + plugin.getPasteConfig().getTickInterval());
            }
            case "status" -> {
                sender.sendMessage(ChatColor.YELLOW + "=== AsyncPaste Status ===");
                sender.sendMessage(ChatColor.GRAY + "  Blocks/tick: " + ChatColor.WHITE + plugin.getPasteConfig().getBlocksPerTick());
                sender.sendMessage(ChatColor.GRAY + "  Async threshold: " + ChatColor.WHITE + plugin.getPasteConfig().getAsyncThreshold());
                sender.sendMessage(ChatColor.GRAY + "  Tick interval: " + ChatColor.WHITE + plugin.getPasteConfig().getTickInterval());
                sender.sendMessage(ChatColor.GRAY + "  Progress messages: " + ChatColor.WHITE + plugin.getPasteConfig().isProgressMessages());
            }
            // Any unknown subcommand shows the same help as no arguments.
            default -> sendHelp(sender);
        }
        // Returning true in every path keeps Bukkit from printing the plugin.yml usage text.
        return true;
    }

    private void sendHelp(CommandSender sender) {
        sender.sendMessage(ChatColor.YELLOW + "=== AsyncPaste Commands ===");
        sender.sendMessage(ChatColor.GRAY + "/asyncpaste reload " + ChatColor.WHITE + "- Reload config");
        sender.sendMessage(ChatColor.GRAY + "/asyncpaste status " + ChatColor.WHITE + "- Show current settings");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Suggestions are not filtered by what was typed, and later arguments get an empty list.
        if (args.length == 1) {
            return Arrays.asList("reload", "status");
        }
        return List.of();
    }
}
