// Stand-in for WorldEdit's singleton, of which the plugin uses only the event bus.
package com.sk89q.worldedit;

import com.sk89q.worldedit.util.eventbus.*;

public class WorldEdit {

    private static WorldEdit instance;
    private final EventBus eventBus = new EventBus();

    public static WorldEdit getInstance() {
        return instance;
    }

    // Each start of the example server gets a WorldEdit of its own.
    public static void load() {
        instance = new WorldEdit();
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
