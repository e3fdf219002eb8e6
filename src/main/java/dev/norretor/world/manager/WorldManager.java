/*
 * Builds the lines that describe one world for the info sub-command, each a &9 label and &7 value
 * left uncolorized for the caller to translate.
 */
package dev.norretor.world.manager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.World;

public class WorldManager {
    /**
     * Returns a new list on each call; Entities counts only living entities and Loaded Chunks only
     * loaded ones.
     */
    public static List<String> getWorldInfo(World world) {
        List<String> lines = new ArrayList<>();
        lines.add("&9World Name: &7" + world.getName());
        lines.add("&9UID: &7" + world.getUID());
        lines.add("&9Type: &7" + format(world.getWorldType().getName()));
        lines.add("&9Seed: &7" + world.getSeed());
        lines.add("&9Difficulty: &7" + format(world.getDifficulty().name()));
        lines.add("&9Max Build Height: &7" + world.getMaxHeight() + " blocks");
        lines.add("&9Loaded Chunks: &7" + world.getLoadedChunks().length);
        lines.add("&9Entities: &7" + world.getLivingEntities().size());
        lines.add("&9Players: &7" + world.getPlayers().size());
        return lines;
    }

    /**
     * Normalises enum-style names, e.g. HARD becomes Hard.
     */
    private static String format(String text) {
        return WordUtils.capitalize(text.toLowerCase());
    }
}
