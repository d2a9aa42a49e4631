// Stand-in for WorldEdit's BlockVector3, a block position.
package com.sk89q.worldedit.math;

public record BlockVector3(int x, int y, int z) {
    public int getX() { return x; }
    public int getZ() { return z; }
}
