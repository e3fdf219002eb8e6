/*
 * Handles the /wt command in one executor that branches on the first argument as a sub-command.
 * With fewer than two arguments only list is served, and load builds a world from a name and
 * optional type. Every other sub-command first resolves the second argument to a loaded world,
 * then shows info, unloads, sets the spawn or teleports the sender. Each branch checks its own
 * permission first and replies with &-coded text passed through colorize.
 */
package dev.norretor.world.cmd;

import dev.norretor.world.manager.WorldManager;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorldToolsCommand implements CommandExecutor {
    /**
     * Returns true for every handled case, including refused or malformed ones, so Bukkit shows
     * its own usage text only when a loaded world is named with an unknown sub-command.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a lone list is valid here; /wt list with a second argument skips this block, is
        // treated as a world lookup and ends at the unknown sub-command return.
        if (args.length < 2) {
            if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
                if (!sender.hasPermission("worldtools.list")) {
                    sender.sendMessage(colorize("&cYou do not have permission to do this!"));
                    return true;
                }
                sender.sendMessage(colorize("&9&lWORLDS"));
                for (World world : Bukkit.getWorlds()) {
                    // Lower-cases then capitalizes the type name, so FLAT is shown as Flat.
                    String type = WordUtils.capitalize(world.getWorldType().getName().toLowerCase());
                    sender.sendMessage(colorize("&9" + world.getName() + "&7 | " + type + " | " + world.getPlayers().size() + " players"));
                }
            } else {
                sender.sendMessage(colorize("&cInvalid arguments! Usage: /wt <value> <world>"));
            }
            return true;
        }
        // load is handled before the world lookup below because its target world need not be
        // loaded yet.
        if (args[0].equalsIgnoreCase("load")) {
            if (!sender.hasPermission("worldtools.load")) {
                sender.sendMessage(colorize("&cYou do not have permission to do this!"));
                return true;
            }
            WorldType type;
            // The type is read only when exactly three arguments are given; two, or four or more,
            // fall back to NORMAL.
            if (args.length == 3) {
                switch (args[2].toLowerCase()) {
                    case "normal":
                    case "default":
                    // Unrecognised type names land in default with normal, so a typo such as flatt
                    // quietly yields a normal world instead of an error.
                    default:
                        type = WorldType.NORMAL;
                        break;
                    case "flat":
                    case "superflat":
                        type = WorldType.FLAT;
                        break;
                    case "amplified":
                        type = WorldType.AMPLIFIED;
                        break;
                    case "large_biomes":
                    case "largebiomes":
                    case "biomes":
                        type = WorldType.LARGE_BIOMES;
                        break;
                }
            } else {
                type = WorldType.NORMAL;
            }
            sender.sendMessage(colorize("&7Generating world... this may cause some lag!"));
            // The lag warning is sent before this call because the world is built within it;
            // args[1] is used unchanged as the world name.
            final World world = Bukkit.createWorld(new WorldCreator(args[1]).type(type));
            sender.sendMessage(colorize("&7World with name &9" + world.getName() + " &7and type &9" + world.getWorldType().getName().toLowerCase() + " &7has been created!"));
            return true;
        }
        // Every remaining sub-command needs a loaded world, and this lookup runs before their
        // permission checks, so a sender without permission still gets the missing-world message.
        final World world = Bukkit.getWorld(args[1]);
        if (world == null) {
            sender.sendMessage(colorize("&cThere is no loaded world with the name " + args[1] + "!"));
            sender.sendMessage(colorize("&cRemember the world name is case-sensitive!"));
            return true;
        }
        if (args[0].equalsIgnoreCase("info")) {
            if (!sender.hasPermission("worldtools.info")) {
                sender.sendMessage(colorize("&cYou do not have permission to use this sub-command!"));
                return true;
            }
            // WorldManager supplies raw &-coded lines, so each one is colorized here before
            // sending.
            for (String line : WorldManager.getWorldInfo(world)) {
                sender.sendMessage(colorize(line));
            }
            return true;
        } else if (args[0].equalsIgnoreCase("unload")) {
            if (!sender.hasPermission("worldtools.unload")) {
                sender.sendMessage(colorize("&cYou do not have permission to use this sub-command!"));
                return true;
            }
            // The name is read before unloading so the message below can still use it.
            String worldName = world.getName();
            // Passing false unloads without saving; a false result means the unload failed and
            // only the error line is sent.
            boolean success = Bukkit.unloadWorld(world, false);
            if (success) {
                sender.sendMessage(colorize("&7The world &9" + worldName + " &7was successfully unloaded!"));
            } else {
                sender.sendMessage(colorize("&cAn error occurred when unloading world!"));
            }
            return true;
        } else if (args[0].equalsIgnoreCase("setspawn")) {
            if (!sender.hasPermission("worldtools.setspawn")) {
                sender.sendMessage(colorize("&cYou do not have permission to use this sub-command!"));
                return true;
            }
            // Exactly five arguments means explicit x y z; any other count, including a partial
            // set, uses the sender's own position instead.
            if (args.length == 5) {
                int x = getNumber(args[2]), y = getNumber(args[3]), z = getNumber(args[4]);
                // getNumber reports a bad number as Integer.MIN_VALUE, so a typed -2147483648 is
                // also rejected as not a number.
                if (x == Integer.MIN_VALUE || y == Integer.MIN_VALUE || z == Integer.MIN_VALUE) {
                    sender.sendMessage(colorize("&cCoordinates must be numbers!"));
                    return true;
                }
                world.setSpawnLocation(x, y, z);
                sender.sendMessage(colorize("&7The &9spawn location &7for world &9" + world.getName() + " &7has been set &9" + getFormattedLocation(world.getSpawnLocation())));
                // The highest block is only used for the notes below. The spawn stays exactly as
                // given. It lies just below the air block that getHighestBlockYAt gives.
                final Block highestBlock = world.getBlockAt(x, world.getHighestBlockYAt(x, z) - 1, z);
                // Example: with the highest block at Y 64, getHighestBlockYAt returns 65,
                // highestBlock sits at 64, and a requested Y of 60 triggers this note.
                if (highestBlock.getLocation().getBlockY() > y) {
                    sender.sendMessage(colorize("&7NOTE: Specified Y coordinate is below the highest block at that location!"));
                }
                if (highestBlock.getType() == Material.STATIONARY_WATER || highestBlock.getType() == Material.WATER) {
                    sender.sendMessage(colorize("&7NOTE: Highest block at that location is a water block, players may spawn in ocean!"));
                }
            } else {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(colorize("&cYou must be player to do this!"));
                    return true;
                }
                Player player = (Player) sender;
                // The sender must stand in the target world, since the new spawn is copied from
                // their own location.
                if (player.getWorld().getUID() != world.getUID()) {
                    player.sendMessage(colorize("&cYou must be in a world to set it's spawn location!"));
                    return true;
                }
                Location loc = player.getLocation();
                // Block coordinates floor the position, so X 10.7 becomes 10 and X -0.5 becomes
                // -1; yaw and pitch are not kept.
                world.setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
                player.sendMessage(colorize("&7The &9spawn location &7for world &9" + world.getName() + " &7has been set at your location!"));
            }
            return true;
        } else if (args[0].equalsIgnoreCase("teleport")) {
            if (!sender.hasPermission("worldtools.teleport")) {
                sender.sendMessage(colorize("&cYou do not have permission to use this sub-command!"));
                return true;
            }
            // Teleport acts only with exactly two arguments; any extra arguments make it return
            // true without doing anything.
            if (args.length == 2) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(colorize("&cYou must be a player to teleport!"));
                    return true;
                }
                ((Player) sender).teleport(world.getSpawnLocation());
                sender.sendMessage(colorize("&7You have been &9teleported &7to world &9" + world.getName()));
            }
            return true;
        } else if (args[0].equalsIgnoreCase("tpcoord") || args[0].equalsIgnoreCase("tpc")) {
            if (!sender.hasPermission("worldtools.tpcoord")) {
                sender.sendMessage(colorize("&cYou do not have permission to use this sub-command!"));
                return true;
            }
            // tpcoord needs exactly four arguments and returns true silently on other counts; Y is
            // never taken from the user.
            if (args.length == 4) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(colorize("&cYou must be a player to teleport!"));
                    return true;
                }
                int x = getNumber(args[2]), z = getNumber(args[3]);
                if (x == Integer.MIN_VALUE || z == Integer.MIN_VALUE) {
                    sender.sendMessage(colorize("X and Z coordinates must be specified as numbers! Usage: /wt tpcoord <world> <x> <z>"));
                    return true;
                }
                // getHighestBlockYAt gives the Y one above the highest block, so the player lands
                // on top, e.g. a highest block at Y 70 puts them at Y 71.
                final Location location = new Location(world, x, world.getHighestBlockYAt(x, z), z);
                ((Player) sender).teleport(location);
                sender.sendMessage(colorize("&7You have been &9teleported &7to &9" + getFormattedLocation(location) + " &7in world &9" + world.getName()));
            }
            return true;
        }
        // Reached only when a loaded world was named with an unrecognised sub-command; false makes
        // Bukkit show the command's usage.
        return false;
    }

    /**
     * Turns & codes into Minecraft colour codes, so &9 becomes blue and &7 gray.
     */
    private String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    // Returns Integer.MIN_VALUE when the text is not a valid integer
    private int getNumber(String text) {
        // A leading sign is accepted, so -5 parses, while decimals such as 1.5 and blank text fall
        // to the catch.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Prints whole block coordinates only, e.g. a location at 3.9, 70.0, -2.2 shows as X: 3, Y:
     * 70, Z: -3.
     */
    private String getFormattedLocation(Location loc) {
        return "X: " + loc.getBlockX() + ", Y: " + loc.getBlockY() + ", Z: " + loc.getBlockZ();
    }
}
