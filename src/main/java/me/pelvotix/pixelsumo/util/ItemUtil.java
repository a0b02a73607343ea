/*
 * Builds and edits Bukkit item stacks, colouring every name and lore line with ChatUtil. It also
 * converts items to and from a text form made of "--Key:value" segments. The editing helpers
 * change the meta of the item passed in and then return a clone, so the caller's stack changes as
 * well as the copy. toString writes only type, amount and display name, while fromString also
 * reads durability, enchantments and lore, so a round trip keeps just those first three.
 */
package me.pelvotix.pixelsumo.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

	/**
	 * Set the display name of the given item
	 * 
	 * @param item
	 * @param title
	 */
	public static ItemStack setDisplayName(ItemStack item, String title) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatUtil.color(title));
		item.setItemMeta(meta);
		return item.clone();
	}

	public static ItemStack addPrefixToItemName(ItemStack item, String prefix) {
		ItemMeta meta = item.getItemMeta();
		// Keeps the current name after the prefix; an unnamed item gets the prefix alone as its
		// name.
		if (meta.hasDisplayName())
			meta.setDisplayName(ChatUtil.color(prefix) + meta.getDisplayName());
		else
			meta.setDisplayName(ChatUtil.color(prefix));
		item.setItemMeta(meta);

		return item.clone();
	}

	/**
	 * Add lore to the item
	 * 
	 * @param item
	 * @param lores
	 * @return A copy of the item
	 */
	public static ItemStack addLore(ItemStack item, String... lores) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.getLore();
		// An item without lore reports null, so a fresh list is started.
		if (lore == null)
			lore = new ArrayList<String>();
		for (int i = 0; i < lores.length; i++) {
			lore.add(ChatUtil.color(lores[i]));
		}
		meta.setLore(lore);

		item.setItemMeta(meta);
		return item.clone();
	}

	public static ItemStack setLore(ItemStack item, String... lores) {
		ItemMeta meta = item.getItemMeta();
		// Replaces any existing lore rather than appending to it.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < lores.length; i++) {
			list.add(ChatUtil.color(lores[i]));
		}
		meta.setLore(list);

		item.setItemMeta(meta);
		return item.clone();
	}

	/**
	 * Build an item with a coloured name and lore
	 *
	 *
	 * @param material Item type
	 * @param name     Name of the item
	 * @param amount   Size of the item
	 */
	public static ItemStack prepareItem(Material material, String name, int amount, int dmg, String... lore) {
		// dmg is cast to short and becomes the item's damage or data value.
		ItemStack item = new ItemStack(material, amount, (short) dmg);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatUtil.color(name));
		// A varargs call with no lore passes an empty array, not null, so an empty lore list is
		// still set.
		if (lore != null) {
			List<String> list = new ArrayList<String>(Arrays.asList(lore));
			meta.setLore(ChatUtil.color(list));
		}
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack prepareItem(Material material, String name, int amount, String... lore) {
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatUtil.color(name));
		if (lore != null) {
			List<String> list = new ArrayList<String>(Arrays.asList(lore));
			meta.setLore(ChatUtil.color(list));
		}
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Create a string based on the given item
	 * 
	 * @param item The item to be stored as string
	 * @return The corresponding representation
	 */
	public static String toString(ItemStack item) {
		if (item == null)
			return null;
		// Example: 3 stone named Foo gives "--Item:STONE--Amount:3--Name:Foo", with the name's
		// colour codes already translated.
		StringBuffer val = new StringBuffer();
		val.append("--Item:" + item.getType().toString());
		val.append("--Amount:" + item.getAmount());

		if (item.hasItemMeta()) {
			ItemMeta meta = item.getItemMeta();
			if (meta.hasDisplayName()) {
				val.append("--Name:" + meta.getDisplayName());
			}
		}

		return val.toString();
	}

	public static ItemStack fromString(String val) {

		// Starts as AIR and is changed by each recognised segment in the order the segments
		// appear; unknown segments are ignored.
		ItemStack item = new ItemStack(Material.AIR);
		// A leading "--" yields an empty first segment, which matches no key.
		String[] splt = val.split("--");
		for (String arg : splt) {
			// Drops one trailing space, so segments may be written as "--Item:STONE --Amount:3".
			if (!arg.isEmpty() && arg.charAt(arg.length() - 1) == ' ')
				arg = arg.substring(0, arg.length() - 1);
			if (arg.length() >= "item:".length()) {
				// Key prefixes match case-insensitively; the material name is upper-cased for
				// lookup.
				if (arg.substring(0, "item:".length()).equalsIgnoreCase("Item:")) {
					item.setType(Material.getMaterial(arg.substring("item:".length()).toUpperCase()));
				}
			}
			if (arg.length() >= "amount:".length()) {
				if (arg.length() >= "amount:".length()
						&& arg.substring(0, "amount:".length()).equalsIgnoreCase("amount:")) {
					int am = Integer.parseInt(arg.substring("amount:".length()));
					// Amounts below 1 become 1, so "Amount:0" gives a stack of one.
					if (am < 1)
						am = 1;
					item.setAmount(am);
				}

			}
			if (arg.length() >= "durability:".length()) {
				if (arg.substring(0, "durability:".length()).equalsIgnoreCase("durability:")) {
					short am = Short.parseShort(arg.substring("durability:".length()));
					// Negative durability becomes 0.
					if (am < 0)
						am = 0;
					item.setDurability(am);
				}
			}
			if (arg.length() >= "enchantments:".length()) {
				if (arg.substring(0, "enchantments:".length()).equalsIgnoreCase("enchantments:")) {
					String lines = arg.substring("enchantments:".length());
					// Expects "name=level" pairs separated by ";", for example
					// "DAMAGE_ALL=2;DURABILITY=1"; names are upper-cased for
					// Enchantment.getByName, and levels are applied even beyond normal limits.
					String[] enchants = lines.split(";");
					for (String ench : enchants) {
						String[] opt = ench.split("=");
						item.addUnsafeEnchantment(Enchantment.getByName(opt[0].toUpperCase()),
								Integer.parseInt(opt[1]));
					}

				}

			}
			if (arg.length() >= "name:".length()) {
				if (arg.substring(0, "name:".length()).equalsIgnoreCase("name:")) {
					String name = arg.substring("name:".length());
					ItemMeta meta = item.getItemMeta();
					// The text "null", in any case, is replaced by a single space.
					if (name.equalsIgnoreCase("null"))
						name = " ";
					meta.setDisplayName(ChatUtil.color(name));
					item.setItemMeta(meta);
				}
			}
			if (arg.length() >= "lore:".length()) {
				if (arg.substring(0, "lore:".length()).equalsIgnoreCase("lore:")) {
					String row = arg.substring("lore:".length());
					// Lore lines are separated by "|||", so "Lore:&aOne|||&bTwo" gives two
					// coloured lines that replace any earlier lore.
					String[] lines = row.split("\\|\\|\\|");
					List<String> lore = new ArrayList<String>();
					for (int i = 0; i < lines.length; i++) {
						lore.add(ChatUtil.color(lines[i]));
					}
					ItemMeta meta = item.getItemMeta();
					meta.setLore(lore);
					item.setItemMeta(meta);

				}

			}

		}
		return item;

	}

}
