// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Delays are in ticks, 20 a second. */
public interface BukkitScheduler {

	/** Runs the task on the server's main thread. */
	BukkitTask runTask(Plugin plugin, Runnable task);

	/** Runs the task on the server's main thread after the delay. */
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

	BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);
}
