/*
 * Concrete manager implementing PrinterModuleManageInterface, built from a Context and optionally
 * an IPrinterModuleListener. Each instance holds the Context, an IPrinterModuleService handle and
 * the listener as its own state. Beyond the interface it adds setByte, Bitmap2Bytes, a static
 * setConvertToBlackWhite and the private log and logE helpers.
 */
package android.d5.printermodule.hardware;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

/**
 * Printer Module Manager Service
 * 
 * 
 * */

public class PrinterModuleManager implements PrinterModuleManageInterface {
	/**
	 * FONT_TYPE_SAMPLE_CH, FONT_TYPE_SONTI and FONT_TYPE_CALIBRII hide the interface fields of the
	 * same names. For example, PrinterModuleManager.FONT_TYPE_SONTI is 2 while
	 * PrinterModuleManageInterface.FONT_TYPE_SONTI is 1. FONT_TYPE_ARIAL is 4 in both.
	 */
	public static final int FONT_TYPE_NORMAL = 0;
	public static final int FONT_TYPE_SAMPLE_CH = 1;
	public static final int FONT_TYPE_SONTI = 2;
	public static final int FONT_TYPE_CALIBRII = 3;
	public static final int FONT_TYPE_ARIAL = 4;
	private static final String TAG = "printer_d5";
	private Context mContext;
	private IPrinterModuleService mIPrinterModuleService;
	private IPrinterModuleListener mIPrinterModuleListener;

	public PrinterModuleManager(Context context) {
		throw new Error("Unresolved compilation problems: \n" +
		"\tThe import android.os.ServiceManager cannot be resolved\n" +
		"\tServiceManager cannot be resolved\n" +
		"\tServiceManager cannot be resolved\n" +
		"\tServiceManager cannot be resolved\n");
	}

	/**
	 * This variant also takes an IPrinterModuleListener, the Binder type whose even(eventID, data)
	 * receives printer events.
	 */
	public PrinterModuleManager(Context context, IPrinterModuleListener listener) {
		throw new Error("Unresolved compilation problems: \n" +
		"\tThe import android.os.ServiceManager cannot be resolved\n" +
		"\tServiceManager cannot be resolved\n" +
		"\tServiceManager cannot be resolved\n" +
		"\tServiceManager cannot be resolved\n");
	}

	public boolean startServer() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n" +
		"\tServiceManager cannot be resolved\n");
	}

	public void setByte(byte[] bytes) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int initDev() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void distory() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onReset() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onPageForword(int line) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onPageBackword(int line) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setLinerange(int line) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setABSPosition(long dot) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int getStatus() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Bitmap convertToBlackWhite(Bitmap bmp) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public byte[] convertToBlackWhiteArray(Bitmap bmp) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public byte[] getPixelsArray(Bitmap mBitmap) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setWordSize(int size) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setWordGravity(int gravity) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onPrintWord(String words) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onPrintWord(byte[] words, int wordlength) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onPrintWordModem(byte[] modems, int modemlength) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int onPrintImage(byte[] image, int imageDataType, int images) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public byte[] getWordModemArray(String ModemText) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setPrintSpeedDensity(int SpeedDensity) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public double getPrintTemperature() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setWordTypeface(String typeface) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int setFontTypeface(int fontType) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The parameters are named paddingUp and paddingDown here, while the interface names them arg0
	 * and linerPadding.
	 */
	public int setLinerPadding(int paddingUp, int paddingDown) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public boolean isFakeBoldText() throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setFakeBoldText(boolean isFakeBold) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Static, so it can be called without an instance, unlike the interface's convertToBlackWhite.
	 */
	public static Bitmap setConvertToBlackWhite(Bitmap bmp) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public byte[] Bitmap2Bytes(Bitmap mBitmap) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void log(String msg) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void logE(String msg) {
		throw new Error("Unresolved compilation problem: \n");
	}
}
