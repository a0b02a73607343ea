/*
 * Holds one configuration setting as an untyped value with a fixed default, and converts it on
 * request to int, double, boolean, String, string list or Location. A value set later shadows the
 * default until it is set back to null. Each typed getter checks the runtime type first and throws
 * FormatCastNotValidException on a mismatch.
 */
package me.pelvotix.pixelsumo.config;

import java.util.List;

import me.pelvotix.pixelsumo.util.ValueUtil;

import org.bukkit.Location;

public class Data {
	
	private final Object defaultValue;
	private Object value;
	
	public Data(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}
	
	public Object getValue() {
		return value != null ? value : getDefaultValue();
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Returns an int, parsed from the value's text form exactly as getIntValue does.
	 */
	public int getLongValue() {
		if (getValue() instanceof Number)
			return Integer.parseInt(getValue().toString());
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Long");
	}
	
	/**
	 * Goes through the text form, so a Double such as 1.5 gives "1.5" and Integer.parseInt throws
	 * NumberFormatException; only whole-valued numbers convert.
	 */
	public int getIntValue() {
		if (getValue() instanceof Number)
			return Integer.parseInt(getValue().toString());
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Integer");
	}
	
	public boolean getBooleanValue() {
		if (getValue() instanceof Boolean)
			return Boolean.parseBoolean(getValue().toString());
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Boolean");
	}
	
	public String getStringValue() {
		if (getValue() instanceof String)
			return getValue().toString();
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to String");
	}
	
	public Location getLocationValue() {
		if (getValue() instanceof String) {
			// A location string is parsed once and written back with setValue, so later calls find
			// a Location and skip parsing.
			setValue(ValueUtil.stringToLocation(getStringValue()));
		}
		if (getValue() instanceof Location)
			return (Location) getValue();
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Location");
	}
	public List<String> getStringListValue() {
		if (getValue() instanceof List)
			return (List<String>) getValue();
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to String List");
	}
	public boolean isString() {
		return getValue() instanceof String;
	}
	public double getDoubleValue() {
		if (getValue() instanceof Number)
			return Double.parseDouble(getValue().toString());
		throw new FormatCastNotValidException("Can not convert " + getValue().getClass().getName() + " to Double");
	}
}
