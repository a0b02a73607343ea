/*
 * Names each plugin setting and gives it a Data that holds its default; PluginConfiguration.load
 * fills in values read from the config file. save maps the constant name back to its file key, for
 * example SUDDEN_DEATH_TIME to sudden-death-time. It turns a Location into text with ValueUtil and
 * sets the value's toString on the shared configuration, which must first be registered through
 * setPluginConfiguration.
 */
package me.pelvotix.pixelsumo.enums;

import java.util.ArrayList;

import me.pelvotix.pixelsumo.config.Data;
import me.pelvotix.pixelsumo.config.PluginConfiguration;
import me.pelvotix.pixelsumo.util.ValueUtil;

import org.bukkit.Location;

public enum ConfigData {

	SPEC_LOCATION(new Data(ValueUtil.stringToLocation("world 568 64 197 90 90"))),
	LOCATION_PLAYER_1(new Data(ValueUtil.stringToLocation("world 570 64 205 90 90"))),
	SPAWN_LOCATION(new Data(ValueUtil.stringToLocation("world 577 64 195 90 90"))),
	LOCATION_PLAYER_2(new Data(ValueUtil.stringToLocation("world 567 64 199 90 90"))), Y_GAP(new Data(4)),
	COUNTDOWN_FIGHT(new Data(3)),
	SUDDEN_DEATH_TIME(new Data(10)), SUDDEN_DEATH_MULTIPLIER(new Data(1.5)), SUDDEN_DEATH_SOUND(new Data("GHAST_SCREAM")),
	SUDDEN_DEATH_ENABLE(new Data(true)), REWARDS(new Data(new ArrayList<String>()));

	/**
	 * Shared by every constant; the PluginConfiguration constructor sets it.
	 */
	private static PluginConfiguration pluginConfiguration;

	public static void setPluginConfiguration(PluginConfiguration configuration) {
		pluginConfiguration = configuration;
	}

	private Data data;

	private ConfigData(Data data) {
		this.data = data;
	}

	private ConfigData(Object value) {
		this.data = new Data(value);
	}

	public Data getData() {
		return data;
	}

	public void save() {
		Object value = this.getData().getValue();
		if (value instanceof Location) {
			value = ValueUtil.LocationToString((Location) value);
		}
		pluginConfiguration.getConfig().set(name().toLowerCase().replace("_", "-"), value.toString());
	}

}
