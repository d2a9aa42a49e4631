// Stand-in for WorldEdit's AbstractDelegateExtent, an extent that wraps another.
package com.sk89q.worldedit.extent;

public abstract class AbstractDelegateExtent implements Extent {

    private final Extent extent;

    protected AbstractDelegateExtent(Extent extent) {
        this.extent = extent;
    }

    public Extent getExtent() {
        return extent;
    }
}
