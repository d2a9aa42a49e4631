// Stand-in for WorldEdit's BlockStateHolder, a block to write.
package com.sk89q.worldedit.world.block;

public interface BlockStateHolder<B extends BlockStateHolder<B>> {
}
