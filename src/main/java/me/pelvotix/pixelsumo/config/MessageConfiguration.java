/*
 * Loads the messages file into a map from each top-level key to its string, which CMessage reads
 * to override built-in texts. load clears the map first, so reloading drops keys that were removed
 * from the file.
 */
package me.pelvotix.pixelsumo.config;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class MessageConfiguration extends Configuration {

	
	private HashMap<String, String> values; 
	
	public MessageConfiguration(JavaPlugin plugin) {
		super(plugin, plugin.getDataFolder() + File.separator, "messages", true, true);
		values = new HashMap<String, String>();
	}

	@Override
	public void load() {
		values.clear();
		Set<String> val = config.getConfigurationSection("").getKeys(false);
		for (String msg : val) {
			if (config.getString(msg) != null)
			values.put(msg, config.getString(msg));
		}
	}
	
	public HashMap<String, String> getValues() {
		return values;
	}
}
