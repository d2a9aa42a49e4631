// Stand-in for WorldEdit's EditSession: an actor's edit of a world, through the extents listeners add.
package com.sk89q.worldedit;

import com.sk89q.worldedit.event.extent.*;
import com.sk89q.worldedit.extension.platform.*;
import com.sk89q.worldedit.extent.*;
import com.sk89q.worldedit.math.*;
import com.sk89q.worldedit.world.block.*;

public class EditSession {

    // In the order they are posted, innermost first.
    public enum Stage { BEFORE_CHANGE, BEFORE_REORDER, BEFORE_HISTORY }

    private Extent extent;

    public EditSession(Actor actor, Extent world) throws ReflectiveOperationException {
        extent = world;
        for (Stage stage : Stage.values()) {
            EditSessionEvent event = new EditSessionEvent(actor, extent, stage);
            WorldEdit.getInstance().getEventBus().post(event);
            extent = event.getExtent();
        }
    }

    public <B extends BlockStateHolder<B>> boolean setBlock(BlockVector3 location, B block) throws WorldEditException {
        return extent.setBlock(location, block);
    }
}
