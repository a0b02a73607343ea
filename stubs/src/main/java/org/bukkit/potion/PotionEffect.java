// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;

	/** The stand-in server does not count effects down, nor make them stronger. */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// Duration and amplifier are dropped; Bukkit's keeps both.
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
