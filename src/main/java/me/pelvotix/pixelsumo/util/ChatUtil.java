package me.pelvotix.pixelsumo.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.pelvotix.pixelsumo.config.MessageConfiguration;
import me.pelvotix.pixelsumo.enums.CMessage;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatUtil {
	/**
	 * Always gives two decimals, but the integer digit can be empty: 0.5 formats as ".50", and 0
	 * would give ".00", which is why formatDecimal special-cases zero.
	 */
	private static DecimalFormat dFormat = new DecimalFormat("#.00");

	private static MessageConfiguration config;

	public static MessageConfiguration getConfig() {
		return config;
	}

	public static void setConfig(MessageConfiguration config) {
		ChatUtil.config = config;
	}

	/**
	 * Translate '&' colour codes in the given text
	 * 
	 * @param val  The text to colour
	 * @return The coloured text, or null if the text is null
	 */
	public static String color(String val) {
		if (val != null)
			return ChatColor.translateAlternateColorCodes('&', val);
		return null;

	}

	/**
	 * Translate '&' colour codes in every entry of the given collection
	 * 
	 * @param list The texts to colour
	 * @return A new list with the coloured texts
	 */
	public static List<String> color(Collection<String> list) {
		List<String> colored = new ArrayList<String>();
		for (String l : list) {
			colored.add(color(l));
		}
		return colored;
	}

	public static String getFormatted(String text, String... args) {
		String val = text;
		if (val != null) {
			for (String arg : args) {
				// Each arg has the form "key::value", so "current::3" replaces %current% with 3.
				// Args are applied in order. An arg without "::" throws
				// ArrayIndexOutOfBoundsException.
				String[] splt = arg.split("::");
				val = val.replace("%" + splt[0] + "%", splt[1]);
			}
			// Colouring runs after substitution, so & codes inside the substituted values are
			// translated too.
			return color(val);
		}
		return null;

	}

	public static String getFormatted(CMessage text, String... args) {
		return getFormatted(text.getMessage(), args);
	}

	public static void sendFormatted(Player player, String text, String... args) {
		player.sendMessage(getFormatted(text, args));
	}

	public static void sendFormatted(CommandSender player, String text, String... args) {
		player.sendMessage(getFormatted(text, args));
	}

	public static void sendFormatted(CommandSender player, CMessage text, String... args) {
		String txt = getFormatted(text.getMessage(), args);
		// Nothing is sent when the message resolves to null.
		if (txt != null)
			player.sendMessage(txt);

	}

	public static String formatDecimal(double number) {
		if (number == 0)
			return "0.00";
		return dFormat.format(number);
	}

}
