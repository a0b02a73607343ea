package me.pelvotix.pixelsumo.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ValueUtil {

	/**
	 * Read a location written as "world x y z yaw pitch"
	 * 
	 * @param val The location as text
	 * @return The location in the server's world of that name
	 */
	public static Location stringToLocation(String val) {
		// Splits on single spaces, so the world name must hold none and all six parts must be
		// present, else indexing throws.
		String[] splt = val.split(" ");
		return new Location(Bukkit.getWorld(splt[0]), Double.parseDouble(splt[1]), Double.parseDouble(splt[2]),
				Double.parseDouble(splt[3]), Float.parseFloat(splt[4]), Float.parseFloat(splt[5]));
	}

	/**
	 * Write a location as "world x y z yaw pitch"
	 * 
	 * @param loc The location
	 * @return The text that stringToLocation reads back
	 */
	public static String LocationToString(Location loc) {
		// Coordinates are written as doubles, e.g. "world 10.0 70.0 20.0 90.0 0.0".
		return loc.getWorld().getName() + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ() + " " + loc.getYaw()
				+ " " + loc.getPitch();
	}
}
