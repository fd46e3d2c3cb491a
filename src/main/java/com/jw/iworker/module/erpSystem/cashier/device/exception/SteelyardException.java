package com.jw.iworker.module.erpSystem.cashier.device.exception;

/**
 * Device exception raised for scale (steelyard) failures, carrying the same code and message.
 */
public class SteelyardException extends DeviceException {

    public SteelyardException(int code, String message) {
        super(code, message);
    }
}
