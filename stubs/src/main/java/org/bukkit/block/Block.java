// Stand-in of the Bukkit API (none is served here).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public final class Block {
    private final Location location;
    private final Material type;

    public Block(Location location, Material type) {
        this.location = location;
        this.type = type;
    }

    public Location getLocation() {
        return location;
    }

    public Material getType() {
        return type;
    }
}
