// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends Entity, CommandSender {

	String getName();

	boolean isOnline();

	boolean isOp();

	/** Fires a PlayerTeleportEvent and moves the player unless a listener cancelled it. */
	boolean teleport(Location location, TeleportCause cause);

	PlayerInventory getInventory();

	/** A copy of the player's effects. */
	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);

	boolean addPotionEffect(PotionEffect effect);

	void setFoodLevel(int level);

	void sendTitle(String title, String subtitle);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
