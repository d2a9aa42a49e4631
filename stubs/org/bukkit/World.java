// Stand-in for a world, as Bukkit and WorldEdit both see it: it keeps the blocks written to it.
package org.bukkit;

import com.sk89q.worldedit.*;
import com.sk89q.worldedit.extent.*;
import com.sk89q.worldedit.math.*;
import com.sk89q.worldedit.world.block.*;

import java.util.*;

public class World implements Extent {

    private final Map<BlockVector3, Object> blocks = new HashMap<>();

    public <B extends BlockStateHolder<B>> boolean setBlock(BlockVector3 location, B block) throws WorldEditException {
        if (location.y() < -64 || location.y() > 319) {
            throw new WorldEditException("outside the build height -64..319");
        }
        blocks.put(location, block);
        return true;
    }

    public int getBlockCount() {
        return blocks.size();
    }

    public void refreshChunk(int x, int z) {
        System.out.println("Refreshed chunk " + x + ", " + z);
    }
}
