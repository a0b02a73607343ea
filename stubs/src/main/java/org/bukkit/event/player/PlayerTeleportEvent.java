// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired before a player teleports; it is not a PlayerMoveEvent here, so move handlers do not see it. */
public class PlayerTeleportEvent extends PlayerEvent {

	public enum TeleportCause {
		COMMAND, UNKNOWN
	}

	private final TeleportCause cause;
	private boolean cancelled;

	public PlayerTeleportEvent(Player player, TeleportCause cause) {
		super(player);
		this.cause = cause;
	}

	public TeleportCause getCause() {
		return cause;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
