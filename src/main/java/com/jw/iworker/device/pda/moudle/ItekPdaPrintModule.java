/*
 * Print module for Itek devices that hands most operations to a PrinterModuleManager client. Both
 * constructors create the manager, apply configuration through initConfig and then call
 * startServer, which sets isStart. printText first calls checkIsStartSuccess, which recreates the
 * manager or restarts the server when needed, and on a device failure it throws a
 * PdaPrintException holding the printer status so that getErrorDesc can describe it. Most other
 * calls wrap a RemoteException into a PdaPrintException that holds only a message. destroy
 * releases the manager and clears isStart.
 */
package com.jw.iworker.device.pda.moudle;

import android.content.Context;
import android.d5.printermodule.hardware.IPrinterModuleListener;
import android.d5.printermodule.hardware.PrinterModuleManager;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.jw.iworker.device.pda.PrintConfig;
import com.jw.iworker.device.pda.base.BasePdaPrintMoudle;
import com.jw.iworker.device.pda.callback.PdaPrintCallback;
import com.jw.iworker.device.pda.exception.PdaPrintException;

/**
 * Itek Pda打印机实现
 */

public class ItekPdaPrintModule extends BasePdaPrintMoudle {

	private PrinterModuleManager mPrinterModuleManager;
	private PdaPrintCallback printCallback;

	/**
	 * The manager must exist before initConfig runs, since initConfig returns at once when it is
	 * null, and the server starts only after configuration.
	 */
	public ItekPdaPrintModule(Context context) throws PdaPrintException {
		super(context);
		mPrinterModuleManager = getPrinterModuleManager(context);
		this.mContext = context;
		initConfig(null);
		startServer();
	}
	
	public ItekPdaPrintModule(Context context, PrintConfig printConfig) throws PdaPrintException {
		super(context, printConfig);
		this.mContext = context;
		mPrinterModuleManager = getPrinterModuleManager(context);
		initConfig(printConfig);
		startServer();

	}

	@Override
	public void initConfig(PrintConfig printConfig) {
		// Typeface 5 is set whenever a manager exists, even with no config; the remaining settings
		// need a config.
		if (mPrinterModuleManager == null)
			return;
		try {
			mPrinterModuleManager.setFontTypeface(5);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (printConfig == null)
			return;
		// A single try covers every setting, so an exception from one setting skips all the
		// settings after it.
		try {
			if (printConfig.textSize > 0) {
				setTextSize(printConfig.textSize);
			}
			if (printConfig.printSpeedDensity > 0) {
				// Density is capped at 10, so 15 is sent as 10; zero or negative values are not
				// sent.
				setPrintSpeedDensity(printConfig.printSpeedDensity > 10? 10: printConfig.printSpeedDensity);
			}
			// Padding is sent when either side is positive, so (0, 5) sets left 0 and right 5.
			if (printConfig.leftPadding > 0 || printConfig.rightPadding > 0)
				setPadding(printConfig.leftPadding, printConfig.rightPadding);
			setFakeBoldText(printConfig.setFakeBoldText);
			// A zero value keeps the existing mPrintCompletedForword, which printTextForByte feeds
			// after printing.
			if (printConfig.printCompletedForword != 0)
				mPrintCompletedForword = printConfig.printCompletedForword;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startServer() {
		try {
			// Catches any exception, so a failure only logs and leaves isStart unchanged.
			isStart = mPrinterModuleManager.startServer();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PrintStartServer", "Start Fail");
		}
	}

	private PrinterModuleManager getPrinterModuleManager(Context context) {
		PrinterModuleManager printerModuleManager = newPrinterModuleManager(context);
		int i = 0;
		while (i < 2 && printerModuleManager == null) {
			SystemClock.sleep((long) 100);
			printerModuleManager = newPrinterModuleManager(context);
			i++;
		}
		return printerModuleManager;
	}

	private PrinterModuleManager newPrinterModuleManager(Context context) {
		// Events reported to this listener are ignored.
		return new PrinterModuleManager(context, new IPrinterModuleListener() {
			@Override
			public void even(int i, String s) {
			}

			@Override
			public IBinder asBinder() {
				return null;
			}
		});
	}

	@Override
	public void setFakeBoldText(boolean isFakeBold) throws PdaPrintException {
		try {
			mPrinterModuleManager.setFakeBoldText(isFakeBold);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	public void initDev() throws PdaPrintException{
		try {
			// isStart becomes true only when initDev returns a positive value.
			isStart = mPrinterModuleManager.initDev() > 0;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public void reset() throws PdaPrintException {
		try {
			// Works the same as initDev, but only RemoteException is wrapped; any other exception
			// passes through as it is.
			isStart = mPrinterModuleManager.initDev() > 0;
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public void printNewLine() throws PdaPrintException {
		printText("\n");
	}

	@Override
	public void pageForword(int count) throws PdaPrintException {
		try {
			mPrinterModuleManager.onPageForword(count);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public void pageBack(int count) throws PdaPrintException {
		try {
			mPrinterModuleManager.onPageBackword(count);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public void printText(String text) throws PdaPrintException {
		// Recreates the manager or restarts the server if a destroy or a failed start left either
		// one missing.
		checkIsStartSuccess();
		try {
			int res = mPrinterModuleManager.onPrintWord(text);
			// Any non-zero result counts as a failure; the status read here, such as 241, goes
			// into the exception for getErrorDesc, and if reading the status fails, that call's
			// own exception is thrown instead.
			if (res != 0) {
				int status = getStatus();
				throw new PdaPrintException(status, "print fail");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			int status = getStatus();
			throw new PdaPrintException(status, e.getMessage());
		}
	}

	@Override
	public void printText(String text, int textSize) throws PdaPrintException {
		printText(text);
	}

	@Override
	public void printText(String text, int textSize, int width) throws PdaPrintException {
		printText(text);
	}


	/**
	 * Prints raw bytes with the given alignment, then feeds paper by mPrintCompletedForword.
	 */
	public void printTextForByte(byte[] message, int alignment) throws PdaPrintException {
		try {
			mPrinterModuleManager.onPrintWordModem(message, alignment);
			pageForword(mPrintCompletedForword);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public void printImg(byte[] imgdata, int leftDistance, int topDistance) throws PdaPrintException {

		try {
			mPrinterModuleManager.onPrintImage(imgdata, leftDistance, topDistance);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public int getStatus() throws PdaPrintException {
		try {
			return mPrinterModuleManager.getStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());

		}
	}

	@Override
	public void setTextSize(int size) throws PdaPrintException {
		try {
			size = checkSize(size);
			mPrinterModuleManager.setWordSize(size);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());

		}
	}

	/**
	 * Rounds odd sizes down to even: 25 becomes 24, 24 stays 24, and -3 becomes -4 because -3 % 2
	 * is -1.
	 */
	private int checkSize(int size) {
		if (size % 2 != 0) {
			size = size - 1;
		}
		return size;
	}

	@Override
	public boolean setPrintSpeedDensity(int concentration) throws PdaPrintException {
		try {
			// This method, setPadding and setTextFace return true only when the device returns 0.
			return mPrinterModuleManager.setPrintSpeedDensity(concentration) == 0;
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public boolean setPadding(int left, int right) throws PdaPrintException {
		try {
			return mPrinterModuleManager.setLinerPadding(left, right) == 0;
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public boolean setTextFace(String face) throws PdaPrintException {
		try {
			return mPrinterModuleManager.setWordTypeface(face) == 0;
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public double getPrintTemperature() throws PdaPrintException {
		try {
			return mPrinterModuleManager.getPrintTemperature();
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new PdaPrintException(e.getMessage());
		}
	}

	@Override
	public void printImg(Bitmap bitmap, int leftDistance, int topDistance) throws PdaPrintException {

	}

	@Override
	public void printImg(Bitmap bitmap, int leftDistance, int topDistance, int width) throws PdaPrintException {

	}

	@Override
	public void printText(String... texts) throws PdaPrintException {

	}

	@Override
	public void setTextBold(boolean bold) {
		// Unlike setFakeBoldText, a RemoteException here is only printed, and the call returns
		// normally.
		try {
				mPrinterModuleManager.setFakeBoldText(bold);

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setLinerange(int printconcentration) {
		try {
			mPrinterModuleManager.setLinerange(printconcentration);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() throws PdaPrintException {
		// If distory throws a RemoteException, the manager reference and isStart keep their old
		// values.
		try {
			if (mPrinterModuleManager != null){
				mPrinterModuleManager.distory();
			}
			mPrinterModuleManager = null;
			isStart = false;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public PrinterModuleManager getPrinterModuleManager() {
		return mPrinterModuleManager;
	}

	/**
	 * Does not throw; if the server still fails to start, isStart stays false.
	 */
	public void checkIsStartSuccess() {
		if (null == mPrinterModuleManager) {
            mPrinterModuleManager =  getPrinterModuleManager(mContext);
        }
		if (!isStart && null != mPrinterModuleManager) {
			startServer();
		}
	}
	/**
	 * True after destroy until checkIsStartSuccess creates a new manager.
	 */
	public boolean checkJniPrinterIsNull() {
		return mPrinterModuleManager == null;
	}
}
