// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.scheduler;

public interface BukkitTask {

	/** Stops the task if it has not started; a running task goes on. */
	void cancel();
}
