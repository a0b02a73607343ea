package me.pelvotix.pixelsumo.util;

public class DateUtil {
	/**
	 * Format a duration in milliseconds as days, hours, minutes and seconds
	 * 
	 * @param millis The duration in milliseconds
	 * @return The formatted duration, e.g. "1d, 2h, 3m, 4s"
	 */
	public static String convert(long millis) {
		// Each unit is the remainder left after the larger units. For example, 93784000 ms gives
		// "1d, 2h, 3m, 4s". Units that are zero are left out, so any value below 1000 ms gives an
		// empty string.
		long diffSeconds = millis / 1000 % 60;
		long diffMinutes = millis / (60 * 1000) % 60;
		long diffHours = millis / (60 * 60 * 1000) % 24;
		long diffDays = millis / (24 * 60 * 60 * 1000);
		StringBuilder bd = new StringBuilder();
		if (diffDays != 0) {
			bd.append("" + diffDays + "d");

			if (diffHours != 0 || diffMinutes != 0 || diffSeconds != 0) {
				bd.append(", ");
			}
		}
		if (diffHours != 0) {
			bd.append("" + diffHours + "h");

			if (diffMinutes != 0 || diffSeconds != 0) {
				bd.append(", ");
			}

		}
		if (diffMinutes != 0) {
			bd.append("" + diffMinutes + "m");
			if (diffSeconds != 0) {
				bd.append(", ");
			}
		}
		if (diffSeconds != 0) {
			bd.append("" + diffSeconds + "s");
		}

		return bd.toString();
	}
}
