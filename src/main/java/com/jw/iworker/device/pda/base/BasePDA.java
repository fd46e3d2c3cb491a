package com.jw.iworker.device.pda.base;

import android.content.Context;

import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.device.pda.intf.IPda;

/**
 * A PDA model (mapped from Build.MODEL by SupportPdaDeviceMapping and made with its Context
 * constructor): it makes the model's printer and scanner modules and keeps them.
 */
public abstract class BasePDA implements IPda {

	protected Context mContext;
	protected PrintConfig printConfig;
	protected PdaScanCallback scanCallback;
	private BasePdaPrintMoudle printMoudle;
	private BasePdaScanMoudle scanMoudle;

	public BasePDA(Context context) {
		this.mContext = context;
	}

	/** The model's printer module, null for a model without one. */
	protected abstract BasePdaPrintMoudle createPrintMoudle(PrintConfig printConfig) throws PdaPrintException;

	/** The model's scanner module, null for a model without one. */
	protected abstract BasePdaScanMoudle createScanMoudle(PdaScanCallback callback);

	public void initPrintMoudle(PrintConfig printConfig) throws PdaPrintException {
		if (printConfig != null) {
			this.printConfig = printConfig;
		}
		if (printMoudle == null) {
			printMoudle = createPrintMoudle(this.printConfig);
		} else {
			printMoudle.initConfig(this.printConfig);
		}
	}

	public void initScanMoudle(PdaScanCallback callback) {
		if (callback != null) {
			this.scanCallback = callback;
		}
		if (scanMoudle == null) {
			scanMoudle = createScanMoudle(scanCallback);
		}
	}

	@Override
	public BasePdaPrintMoudle getPdaPrintMoudle() {
		return printMoudle;
	}

	@Override
	public BasePdaScanMoudle getPdaScanMoudle() {
		return scanMoudle;
	}

	public void setPrintMoudle(BasePdaPrintMoudle printMoudle) {
		this.printMoudle = printMoudle;
	}

	public void setScanMoudle(BasePdaScanMoudle scanMoudle) {
		this.scanMoudle = scanMoudle;
	}

	public void setPrintConfig(PrintConfig printConfig) {
		this.printConfig = printConfig;
	}

	/** Hands the callback to the scanner module, making the module first if needed. */
	public void setScanCallback(PdaScanCallback scanCallback) {
		this.scanCallback = scanCallback;
		if (scanMoudle == null) {
			initScanMoudle(scanCallback);
		} else {
			scanMoudle.setCallback(scanCallback);
		}
	}
}
