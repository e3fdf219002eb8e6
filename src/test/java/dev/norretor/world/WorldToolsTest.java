/*
 * Tests for the wt command feed lines to StandInServer.run and compare what the senders print,
 * captured by pointing System.out at one shared buffer. start runs once before all tests: it swaps
 * System.out before the server starts, then gives Steve op so his chat lines pass the permission
 * checks. run clears the buffer before each batch, so each result holds only that batch's output.
 * All tests share one server, its worlds and Steve, so every test uses world names of its own, and
 * the permission test gives op back after taking it away.
 */
package dev.norretor.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs /wt through the stand-in server, which loads the plug-in from plugin.yml; Steve is op. */
class WorldToolsTest {
    /**
     * One buffer for the whole class: start points System.out at it, and run resets it before each
     * batch.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        StandInServer.start();
        // Steve comes online without op; this gives him every permission for the chat lines in
        // later tests.
        StandInServer.run("op");
    }

    /** What the lines print. */
    private static String run(String... lines) {
        out.reset();
        for (String line : lines) {
            StandInServer.run(line);
        }
        return out.toString();
    }

    @Test
    void listShowsEachWorldWithTypeAndPlayers() {
        String list = run("wt load Listed flat", "wt list");
        // The main world's player count is left out because an earlier test may have moved Steve
        // into another world.
        assertTrue(list.contains("CONSOLE: WORLDS\nCONSOLE: world | Default | "), list);
        assertTrue(list.contains("CONSOLE: Listed | Flat | 0 players\n"), list);
    }

    @Test
    void loadCreatesAWorldOfTheTypeAndBringsAnUnloadedOneBack() {
        // superflat is read as the flat type, as the type name in the message shows.
        assertEquals("CONSOLE: Generating world... this may cause some lag!\n"
                + "CONSOLE: World with name Plains and type flat has been created!\n", run("wt load Plains superflat"));
        assertTrue(run("wt list").contains("CONSOLE: Plains | Flat"));
        World plains = Bukkit.getWorld("Plains");
        // An unloaded world is kept, so loading the name again brings back the same world, UID and
        // Flat type, and the amplified argument has no effect.
        run("wt unload Plains", "wt load Plains amplified");
        assertEquals(plains.getUID(), Bukkit.getWorld("Plains").getUID());
        assertTrue(run("wt list").contains("CONSOLE: Plains | Flat"));
    }

    @Test
    void loadReadsEachTypeName() {
        assertTrue(run("wt load Steep amplified").contains("type amplified has"));
        assertTrue(run("wt load Wide biomes").contains("type largebiomes has"));
        // A type name that isn't known falls back to default.
        assertTrue(run("wt load Usual weird").contains("type default has"));
    }

    @Test
    void infoShowsTheNineLines() {
        run("wt load Facts flat");
        World facts = Bukkit.getWorld("Facts");
        // A flat world with no players loads only its spawn chunk and has no entities, so Loaded
        // Chunks is 1 and Entities is 0.
        assertEquals("CONSOLE: World Name: Facts\nCONSOLE: UID: " + facts.getUID() + "\nCONSOLE: Type: Flat\n"
                + "CONSOLE: Seed: " + facts.getSeed() + "\nCONSOLE: Difficulty: Easy\nCONSOLE: Max Build Height: 256 blocks\n"
                + "CONSOLE: Loaded Chunks: 1\nCONSOLE: Entities: 0\nCONSOLE: Players: 0\n", run("wt info Facts"));
    }

    @Test
    void unloadRemovesTheWorldButNotTheMainOrAnOccupiedOne() {
        // With no type given, a default world is made; only the last line is checked because the
        // load messages come first.
        assertTrue(run("wt load Gone", "wt unload Gone").endsWith("CONSOLE: The world Gone was successfully unloaded!\n"));
        assertFalse(run("wt list").contains("Gone"));
        String error = "CONSOLE: An error occurred when unloading world!\n";
        // The main world can never be unloaded.
        assertEquals(error, run("wt unload world"));
        // Teleporting Steve in makes the world occupied, so unloading it fails with the same
        // error.
        assertTrue(run("wt load Occupied", "/wt teleport Occupied", "wt unload Occupied").endsWith(error));
    }

    @Test
    void setspawnAtCoordinatesWithItsNotes() {
        run("wt load Field flat");
        // Flat ground lies at Y 3, so the highest block Y is 4: Y 2 is below it and adds the note,
        // while Y 4 on the next line adds none.
        assertEquals("CONSOLE: The spawn location for world Field has been set X: 5, Y: 2, Z: -7\n"
                + "CONSOLE: NOTE: Specified Y coordinate is below the highest block at that location!\n", run("wt setspawn Field 5 2 -7"));
        assertEquals("Steve: The spawn location for world Field has been set X: 5, Y: 4, Z: -7\n", run("/wt setspawn Field 5 4 -7"));
        run("wt load Coast");
        World coast = Bukkit.getWorld("Coast");
        // Walks x in steps of 7, wrapping at 280 and moving z by 9 on each wrap, until sea level
        // holds still water, which means the ground there lies below sea level.
        int x = 0, z = 0;
        while (coast.getBlockAt(x, 62, z).getType() != Material.STATIONARY_WATER) {
            x = (x + 7) % 280;
            z += x == 0 ? 9 : 0;
        }
        // Y 90 is above the water, so only the water note follows.
        assertTrue(run("wt setspawn Coast " + x + " 90 " + z).endsWith(
                "set X: " + x + ", Y: 90, Z: " + z + "\nCONSOLE: NOTE: Highest block at that location is a water block, players may spawn in ocean!\n"));
        assertEquals("CONSOLE: Coordinates must be numbers!\n", run("wt setspawn Coast 1 y 1"));
    }

    @Test
    void setspawnAtThePlayersPosition() {
        // Steve lands at X -13, Z 21 on flat ground at Y 4, and setspawn without coordinates then
        // takes that spot.
        run("wt load Home flat", "/wt tpcoord Home -13 21");
        assertEquals("Steve: The spawn location for world Home has been set at your location!\n", run("/wt setspawn Home"));
        Location spawn = Bukkit.getWorld("Home").getSpawnLocation();
        assertEquals("-13 4 21", spawn.getBlockX() + " " + spawn.getBlockY() + " " + spawn.getBlockZ());
        // The console is not a player, so it has no position to use.
        assertEquals("CONSOLE: You must be player to do this!\n", run("wt setspawn Home"));
        // Steve stands in Home, not in world, so the spawn of world can't be set from his
        // position.
        assertEquals("Steve: You must be in a world to set it's spawn location!\n", run("/wt setspawn world"));
    }

    @Test
    void teleportSendsThePlayerToTheSpawn() {
        run("wt load Trip", "wt setspawn Trip 3 80 3");
        assertEquals("Steve: You have been teleported to world Trip\n", run("/wt teleport Trip"));
        assertEquals(Bukkit.getWorld("Trip").getSpawnLocation(), StandInServer.player.getLocation());
        // After the teleport, Steve counts as a player of Trip.
        assertTrue(run("wt list").contains("Trip | Default | 1 players"));
        assertEquals("CONSOLE: You must be a player to teleport!\n", run("wt teleport Trip"));
    }

    @Test
    void tpcoordPutsThePlayerAboveTheHighestBlock() {
        run("wt load Hill");
        World hill = Bukkit.getWorld("Hill");
        // The expected Y is read from the world itself, since default terrain depends on the
        // world's random seed.
        int y = hill.getHighestBlockYAt(40, -9);
        assertEquals("Steve: You have been teleported to X: 40, Y: " + y + ", Z: -9 in world Hill\n", run("/wt tpcoord Hill 40 -9"));
        assertEquals(hill, StandInServer.player.getWorld());
        // tpc is taken as a short form of tpcoord.
        run("/wt tpc Hill 7 8");
        assertEquals(7, StandInServer.player.getLocation().getBlockX());
        assertEquals("Steve: X and Z coordinates must be specified as numbers! Usage: /wt tpcoord <world> <x> <z>\n", run("/wt tpcoord world a 5"));
        assertEquals("CONSOLE: You must be a player to teleport!\n", run("wt tpc Hill 1 1"));
    }

    @Test
    void wrongInputAndPermissions() {
        assertEquals("Steve: Invalid arguments! Usage: /wt <value> <world>\n", run("/wt"));
        // The main world is named world, so World with a capital W matches no loaded world.
        assertEquals("Steve: There is no loaded world with the name World!\nSteve: Remember the world name is case-sensitive!\n", run("/wt info World"));
        assertEquals("Steve: /wt list | load <world> [type] | info|unload|teleport <world> | setspawn <world> [<x> <y> <z>] | tpcoord <world> <x> <z>\n",
                run("/wt bogus world"));
        StandInServer.player.setOp(false);
        // Seven sub-commands sent by Steve after his op is taken away.
        String denied = run("/wt list", "/wt load Denied", "/wt info world", "/wt unload world", "/wt setspawn world", "/wt teleport world", "/wt tpc world 1 1");
        StandInServer.run("op");
        // split gives one more piece than there are matches, so length - 1 counts them; 2 plus 5
        // covers all seven lines.
        assertEquals(2, denied.split("You do not have permission to do this!").length - 1, denied);
        assertEquals(5, denied.split("You do not have permission to use this sub-command!").length - 1, denied);
        // The refused load created no world.
        assertNull(Bukkit.getWorld("Denied"));
    }
}
