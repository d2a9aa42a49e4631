// Stand-in for WorldEdit's BlockState: a block type by name.
package com.sk89q.worldedit.world.block;

public record BlockState(String id) implements BlockStateHolder<BlockState> {
}
