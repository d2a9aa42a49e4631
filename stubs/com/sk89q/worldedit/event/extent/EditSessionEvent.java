// Stand-in for WorldEdit's EditSessionEvent: lets a listener wrap the extent of one stage.
package com.sk89q.worldedit.event.extent;

import com.sk89q.worldedit.EditSession.Stage;
import com.sk89q.worldedit.extension.platform.*;
import com.sk89q.worldedit.extent.*;

public class EditSessionEvent {

    private final Actor actor;
    private final Stage stage;
    private Extent extent;

    /**
     * Takes the extent directly, unlike WorldEdit's constructor, which takes a world and block
     * limit.
     */
    public EditSessionEvent(Actor actor, Extent extent, Stage stage) {
        this.actor = actor;
        this.extent = extent;
        this.stage = stage;
    }

    public Actor getActor() { return actor; }
    public Stage getStage() { return stage; }
    public Extent getExtent() { return extent; }
    public void setExtent(Extent extent) { this.extent = extent; }
}
