// Stand-in of the Bukkit API (none is served here).
package org.bukkit.entity;

public interface LivingEntity {
}
