// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/** Registers each method of the listener that is annotated @EventHandler. */
	void registerEvents(Listener listener, Plugin plugin);
}
