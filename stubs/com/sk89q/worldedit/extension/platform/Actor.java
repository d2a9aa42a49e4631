// Stand-in for WorldEdit's Actor, whoever makes an edit.
package com.sk89q.worldedit.extension.platform;

import java.util.*;

public interface Actor {
    UUID getUniqueId();
}
