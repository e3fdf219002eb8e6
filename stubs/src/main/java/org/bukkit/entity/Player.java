// Stand-in of the Bukkit API (none is served here): an online player, printing what it is sent.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public final class Player implements CommandSender, LivingEntity {
    private final String name;
    private Location location;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        StandInServer.print(name, message);
    }

    /** An op has every permission, another player none. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
