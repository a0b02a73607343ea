// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A command line that a player typed, slash included, before it runs. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {

	/**
	 * Fixed here; Bukkit's event also has setMessage.
	 */
	private final String message;
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
