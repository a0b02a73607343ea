// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit;

public enum Material {
	/**
	 * Only two materials, unlike Bukkit's full list.
	 */
	AIR, DIAMOND_SWORD;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name))
				return material;
		}
		return null;
	}
}
