package com.jw.iworker.device.pda.exception;

/**
 * A failure of a PDA scanner or printer: a message and, for printers, the device's status code.
 */
public class PdaException extends Exception {

	protected int status;

	public PdaException(String message) {
		super(message);
	}

	public PdaException(int status, String info) {
		super(info);
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
