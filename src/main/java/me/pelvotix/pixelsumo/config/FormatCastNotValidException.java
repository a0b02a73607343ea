/*
 * Unchecked error thrown when a Data value has the wrong type for the requested getter.
 */
package me.pelvotix.pixelsumo.config;

public class FormatCastNotValidException extends RuntimeException {
	
	public FormatCastNotValidException(String message) {
		super(message);
	}
	
}
