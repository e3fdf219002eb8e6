// Stand-in of the Bukkit API (none is served here): the server's loaded worlds, players and commands.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public final class Bukkit {
    static final Map<String, World> worlds = new LinkedHashMap<>(), unloaded = new HashMap<>();
    static final List<Player> players = new ArrayList<>();
    static final Map<String, PluginCommand> commands = new HashMap<>();

    /** The loaded worlds, the main one first. */
    public static List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    /** The loaded world of that name, else the unloaded one loaded back, else a new one. */
    public static World createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name(), name -> unloaded.containsKey(name) ? unloaded.remove(name) : new World(name, creator.type()));
    }

    /** The main world and a world with players in it stay loaded. */
    public static boolean unloadWorld(World world, boolean save) {
        if (world == getWorlds().get(0) || !world.getPlayers().isEmpty()) {
            return false;
        }
        unloaded.put(world.getName(), worlds.remove(world.getName()));
        return true;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
