// Stand-in of the Bukkit API (none is served here): the plug-in only counts chunks.
package org.bukkit;

public final class Chunk {
}
