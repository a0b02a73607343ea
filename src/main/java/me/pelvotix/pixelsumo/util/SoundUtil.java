package me.pelvotix.pixelsumo.util;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundUtil {

	/**
	 * Play a sound to the player where the player stands
	 */
	public static void playSound(Player player, Sound sound, float volume, float pitch) {
		// Only this player hears it, at their own position.
		player.playSound(player.getLocation(), sound, volume, pitch);
	}
}
