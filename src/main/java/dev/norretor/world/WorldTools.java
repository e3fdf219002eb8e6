/*
 * Plugin entry point that binds the wt command to its single executor on enable.
 */
package dev.norretor.world;

import dev.norretor.world.cmd.WorldToolsCommand;

import org.bukkit.plugin.java.JavaPlugin;

public final class WorldTools extends JavaPlugin {
    @Override
    public void onEnable() {
        getCommand("wt").setExecutor(new WorldToolsCommand());
    }
}
