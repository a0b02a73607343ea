// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** The top-level keys of a YAML file, read and written by SnakeYAML. */
public class YamlConfiguration implements ConfigurationSection {

	private final Map<String, Object> values;

	private YamlConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/** Reads the file; a missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> values = new LinkedHashMap<>();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Malformed YAML throws here, while Bukkit logs it and returns an empty configuration.
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map) {
				((Map<?, ?>) loaded).forEach((key, value) -> values.put(String.valueOf(key), value));
			}
		} catch (IOException e) {
			System.err.println("Cannot load " + file + ": " + e);
		}
		return new YamlConfiguration(values);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	/** The whole configuration for the path "", else the section stored under the path, or null. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = path.isEmpty() ? values : values.get(path);
		return value instanceof Map ? new YamlConfiguration((Map<String, Object>) value) : null;
	}

	public Object get(String path) {
		return values.get(path);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value) {
		// A dotted path stays one flat key, while Bukkit nests sections along it.
		values.put(path, value);
	}
}
