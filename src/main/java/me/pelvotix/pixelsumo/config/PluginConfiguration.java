/*
 * Loads the main config into the ConfigData settings: each top-level key, such as
 * sudden-death-time, is upper-cased with dashes turned to underscores and matched to a constant,
 * which gets the raw value. Keys matching no constant are ignored.
 */
package me.pelvotix.pixelsumo.config;

import java.io.File;
import java.util.Set;

import me.pelvotix.pixelsumo.enums.ConfigData;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginConfiguration extends Configuration {

	public PluginConfiguration(JavaPlugin plugin) {
		super(plugin, plugin.getDataFolder() + File.separator, "config", true, true);
		// Registers this configuration so that ConfigData.save has somewhere to write.
		ConfigData.setPluginConfiguration(this);
	}

	@Override
	public void load() {
		Set<String> nodes = config.getConfigurationSection("").getKeys(false);
		for (String node : nodes) {
			try {
				ConfigData dat = ConfigData.valueOf(node.toUpperCase().replace("-", "_"));
				dat.getData().setValue(config.get(node));
			} catch (IllegalArgumentException e) {

			}

		}
	}

	

}
