// Stand-in of the Bukkit API (none is served here).
package org.bukkit;

public enum WorldType {
    NORMAL("DEFAULT"), FLAT("FLAT"), AMPLIFIED("AMPLIFIED"), LARGE_BIOMES("LARGEBIOMES");

    private final String name;

    WorldType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
