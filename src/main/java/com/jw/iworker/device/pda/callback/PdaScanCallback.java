/*
 * Receives scan events: scan started, decoded text on success, or a PdaScanException on failure.
 */
package com.jw.iworker.device.pda.callback;

import com.jw.iworker.device.pda.exception.PdaScanException;

public interface PdaScanCallback {

	void onScanStart ( );

	void onSuccess ( String result );

	void onFail ( PdaScanException e );
}
