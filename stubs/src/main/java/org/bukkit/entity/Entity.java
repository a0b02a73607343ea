// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity {

	/** A copy of where the entity stands. */
	Location getLocation();

	void setVelocity(Vector velocity);

	void setFallDistance(float distance);
}
