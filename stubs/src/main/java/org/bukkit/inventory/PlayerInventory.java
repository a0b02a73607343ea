// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.inventory;

import java.util.Arrays;

/** A player's 36 slots and 4 armour slots; the getters return copies. */
public class PlayerInventory {

	private ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents() {
		return copy(contents);
	}

	public void setContents(ItemStack[] items) {
		// Longer arrays are cut to 36; Bukkit throws IllegalArgumentException.
		contents = copy(Arrays.copyOf(items, 36));
	}

	public ItemStack[] getArmorContents() {
		return copy(armor);
	}

	public void setArmorContents(ItemStack[] items) {
		armor = copy(Arrays.copyOf(items, 4));
	}

	/** Empties the 36 slots; the armour stays. */
	public void clear() {
		contents = new ItemStack[36];
	}

	private static ItemStack[] copy(ItemStack[] items) {
		ItemStack[] copy = new ItemStack[items.length];
		for (int i = 0; i < items.length; i++) {
			copy[i] = items[i] == null ? null : items[i].clone();
		}
		return copy;
	}
}
