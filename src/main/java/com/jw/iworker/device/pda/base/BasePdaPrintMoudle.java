package com.jw.iworker.device.pda.base;

import android.content.Context;

import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.callback.PdaPrintCallback;
import com.jw.iworker.device.pda.exception.PdaPrintException;
import com.jw.iworker.device.pda.intf.IPdaPrintMoudle;

/**
 * Base of the printer modules of the PDA models: the context, the print settings, the paper fed
 * after a print job and the callback of print results.
 */
public abstract class BasePdaPrintMoudle implements IPdaPrintMoudle {

	/** Lines of paper fed after a finished print. */
	private static final int DEFAULT_PRINT_COMPLETED_FORWORD = 3;

	protected Context mContext;
	protected PrintConfig printConfig;
	protected int mPrintCompletedForword = DEFAULT_PRINT_COMPLETED_FORWORD;
	/** Whether the device's print service has been started. */
	protected boolean isStart;
	private PdaPrintCallback printCallback;

	public BasePdaPrintMoudle(Context context) {
		this.mContext = context;
	}

	public BasePdaPrintMoudle(Context context, PrintConfig printConfig) {
		this.mContext = context;
		this.printConfig = printConfig;
	}

	/** Applies the print settings to the device. */
	public abstract void initConfig(PrintConfig printConfig);

	/** Feeds the paper out after the last printed line. */
	public void allOutPrint() {
		try {
			pageForword(mPrintCompletedForword);
		} catch (PdaPrintException e) {
			e.printStackTrace();
		}
	}

	public abstract void printText(String text, int textSize) throws PdaPrintException;

	public abstract void printText(String text, int textSize, int width) throws PdaPrintException;

	public abstract void setFakeBoldText(boolean isFakeBold) throws PdaPrintException;

	public PdaPrintCallback getPrintCallback() {
		return printCallback;
	}

	public void setPrintCallback(PdaPrintCallback printCallback) {
		this.printCallback = printCallback;
	}
}
