package dev.red.asyncpaste.listener;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.event.extent.EditSessionEvent;
import com.sk89q.worldedit.util.eventbus.Subscribe;

import dev.red.asyncpaste.AsyncPastePlugin;
import dev.red.asyncpaste.extent.QueueingExtent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EditSessionListener {

    private final AsyncPastePlugin plugin;

    public EditSessionListener(AsyncPastePlugin plugin) {
        this.plugin = plugin;
    }

    @Subscribe
    public void onEditSession(EditSessionEvent event) {
        // Wrapping only the stage next to the world leaves history and reordering as they are.
        if (event.getStage() != EditSession.Stage.BEFORE_CHANGE || event.getActor() == null) {
            return;
        }
        // Edits by the console or by no online player are written at once.
        Player player = Bukkit.getPlayer(event.getActor().getUniqueId());
        if (player != null) {
            event.setExtent(new QueueingExtent(event.getExtent(), player, plugin));
        }
    }
}
