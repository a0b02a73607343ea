package me.pelvotix.pixelsumo.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Configuration {

	protected YamlConfiguration config;
	private final File folder;
	private final File file;
	private final boolean createFolder;
	private final boolean createFile;

	/**
	 * A YAML file of the plugin, created when it is missing
	 * 
	 * @param path         The folder of the file, ending with a separator
	 * @param name         The name of the file, without ".yml"
	 * @param createFolder Create the folder when it is missing
	 * @param createFile   Create an empty file when it is missing
	 */
	public Configuration(JavaPlugin plugin, String path, String name, boolean createFolder, boolean createFile) {
		// path is joined to name as plain text, so it must end with a separator: "plugins/X" and
		// "config" would give "plugins/Xconfig.yml".
		this.folder = new File(path);
		this.file = new File(path + name + ".yml");
		this.createFolder = createFolder;
		this.createFile = createFile;
		// This only makes sure the folder and file exist. config stays null until reload() runs,
		// so getConfig() and save() need a reload first.
		create();
	}

	public void create() {
		if (createFolder && !folder.exists())
			folder.mkdirs();
		try {
			if (createFile && !file.exists())
				file.createNewFile();
		} catch (IOException e) {
			// A file that cannot be made is only reported, and construction still completes.
			e.printStackTrace();
		}
	}

	/**
	 * Read the file again
	 */
	public void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Write the values to the file
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public YamlConfiguration getConfig() {
		return config;
	}

	/**
	 * Take the values that were read
	 */
	public abstract void load();
}
