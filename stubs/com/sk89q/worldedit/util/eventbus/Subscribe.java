// Stand-in for WorldEdit's Subscribe, which marks an event handler.
package com.sk89q.worldedit.util.eventbus;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
}
