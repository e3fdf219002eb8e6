// Stand-in of the Bukkit API (none is served here): the blocks of the stand-in's terrain.
package org.bukkit;

public enum Material {
    AIR, GRASS, WATER, STATIONARY_WATER
}
