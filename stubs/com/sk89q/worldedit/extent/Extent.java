// Stand-in for WorldEdit's Extent, something blocks are written to.
package com.sk89q.worldedit.extent;

import com.sk89q.worldedit.*;
import com.sk89q.worldedit.math.*;
import com.sk89q.worldedit.world.block.*;

public interface Extent {
    <B extends BlockStateHolder<B>> boolean setBlock(BlockVector3 location, B block) throws WorldEditException;
}
