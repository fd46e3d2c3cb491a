package com.jw.iworker.commonModule.badge;

/**
 * Thrown when the launcher badge cannot be set.
 */
public class BadgeException extends Exception {

	public BadgeException(String message) {
		super(message);
	}

	public BadgeException(String message, Exception cause) {
		super(message, cause);
	}
}
