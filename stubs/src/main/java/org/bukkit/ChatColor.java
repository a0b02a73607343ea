// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit;

public enum ChatColor {
	/**
	 * There are no colour constants, unlike Bukkit's ChatColor.
	 */
	;

	/** The character that starts a colour code in the game's text. */
	private static final char COLOR_CHAR = '\u00A7';

	private static final String CODES = "0123456789abcdefklmnor";

	/** Turns each altColorChar followed by a colour or format code into a real colour code. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && CODES.indexOf(code) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
