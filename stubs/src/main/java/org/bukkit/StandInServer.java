// Stand-in of a Bukkit server (none can be had here), to run the plug-in: it loads the main world
// and the plug-in from plugin.yml, puts the player Steve online, not op, and reads standard input.
// A line that begins with '/' is typed by Steve in chat, any other at the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private static final CommandSender CONSOLE = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("CONSOLE", message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };
    public static Player player;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            run(line);
        }
    }

    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        World world = Bukkit.createWorld(new WorldCreator("world"));
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> Bukkit.commands.put(name, new PluginCommand(command.get("usage"))));
        ((JavaPlugin) Class.forName((String) description.get("main")).newInstance()).onEnable();
        player = new Player("Steve", world.getSpawnLocation());
        Bukkit.players.add(player);
    }

    /** Prints a message that a sender receives, behind its name, without colour codes. */
    public static void print(String name, String message) {
        System.out.println(name + ": " + message.replaceAll("\u00a7.", ""));
    }

    /** The first word is the command, the rest, split on spaces, its args. */
    public static void run(String line) {
        CommandSender sender = line.startsWith("/") ? player : CONSOLE;
        String[] words = line.substring(sender == player ? 1 : 0).split(" ");
        PluginCommand command = Bukkit.getPluginCommand(words[0]);
        if (words[0].equals("op")) {
            player.setOp(true);
            sender.sendMessage("Made Steve a server operator");
        } else if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
