package me.pelvotix.pixelsumo.config;

public class FormatCastNotValidException extends RuntimeException {
	
	public FormatCastNotValidException(String messgage) {
		super(messgage);
	}
	
}
