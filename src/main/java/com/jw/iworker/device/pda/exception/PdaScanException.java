/*
 * Scan failure that carries only a message.
 */
package com.jw.iworker.device.pda.exception;

public class PdaScanException extends PdaException {

	public PdaScanException(String message) {
		super(message);
	}
}
