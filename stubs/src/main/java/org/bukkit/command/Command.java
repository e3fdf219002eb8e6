// Stand-in of the Bukkit API (none is served here).
package org.bukkit.command;

public abstract class Command {
}
