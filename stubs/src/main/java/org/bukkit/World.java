// Stand-in of the Bukkit API (none is served here): a world with a small terrain rule worked out
// from its seed and type.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public final class World {
    private static final int SEA_LEVEL = 62;
    private final String name;
    private final WorldType type;
    private final long seed = new Random().nextLong();
    private final UUID uid = UUID.randomUUID();
    private Location spawn;

    World(String name, WorldType type) {
        this.name = name;
        this.type = type;
        spawn = new Location(this, 0, getHighestBlockYAt(0, 0), 0);
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return uid;
    }

    public WorldType getWorldType() {
        return type;
    }

    public long getSeed() {
        return seed;
    }

    public Difficulty getDifficulty() {
        return Difficulty.EASY;
    }

    public int getMaxHeight() {
        return 256;
    }

    /** The spawn chunk and the chunks that the players stand in. */
    public Chunk[] getLoadedChunks() {
        return Stream.concat(Stream.of(spawn), getPlayers().stream().map(Player::getLocation))
                .map(at -> (at.getBlockX() >> 4) + "," + (at.getBlockZ() >> 4)).distinct()
                .map(key -> new Chunk()).toArray(Chunk[]::new);
    }

    /** The players; there are no mobs. */
    public List<LivingEntity> getLivingEntities() {
        return new ArrayList<>(getPlayers());
    }

    public List<Player> getPlayers() {
        return Bukkit.players.stream().filter(player -> player.getWorld() == this).collect(Collectors.toList());
    }

    public void setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    /** Like the server, this gives the Y of the first air block above the ground and any water on it. */
    public int getHighestBlockYAt(int x, int z) {
        return (type == WorldType.FLAT ? ground(x, z) : Math.max(ground(x, z), SEA_LEVEL)) + 1;
    }

    /** Still water stands on ground that lies below sea level. */
    public Block getBlockAt(int x, int y, int z) {
        Material material = y <= ground(x, z) ? Material.GRASS : y < getHighestBlockYAt(x, z) ? Material.STATIONARY_WATER : Material.AIR;
        return new Block(new Location(this, x, y, z), material);
    }

    private int ground(int x, int z) {
        if (type == WorldType.FLAT) {
            return 3;
        }
        double width = type == WorldType.LARGE_BIOMES ? 160 : 40, rise = type == WorldType.AMPLIFIED ? 60 : 10;
        return 64 + (int) (rise * (Math.sin((x + seed % 1000) / width) + Math.cos((z + seed / 1000 % 1000) / width)));
    }
}
