/*
 * Operations a printer module manager offers an application: start the service, initialise and
 * reset the device, set text size, alignment, typeface, line spacing and boldness, print text,
 * encoded text or image bytes, and read status and temperature. The three Bitmap conversion
 * methods declare no RemoteException, while the rest may throw it.
 */
package android.d5.printermodule.hardware;

import android.graphics.Bitmap;
import android.os.RemoteException;

/**
 * Printer Module Manage Interface
 * 
 * 
 * */
public interface PrinterModuleManageInterface {
	/**
	 * Font type codes 0, 1, 2, 4 and 5; no constant here takes 3. PrinterModuleManager redeclares
	 * FONT_TYPE_SAMPLE_CH, FONT_TYPE_SONTI and FONT_TYPE_CALIBRII with other values, which hides
	 * these for code that names them through that class.
	 */
	public static final int FONT_TYPE_SAMPLE_CH = 0;
	public static final int FONT_TYPE_SONTI = 1;
	public static final int FONT_TYPE_CALIBRII = 2;
	public static final int FONT_TYPE_ARIAL = 4;
	public static final int FONT_TYPE_PRINT_GBK = 5;
	/**
	 * Start Printer Service
	 * */
	public abstract boolean startServer() throws RemoteException;

	public abstract int initDev() throws RemoteException;

	public abstract void distory() throws RemoteException;

	public abstract int onReset() throws RemoteException;

	public abstract int onPageForword(int arg0) throws RemoteException;

	public abstract int onPageBackword(int arg0) throws RemoteException;

	public abstract int setLinerange(int arg0) throws RemoteException;

	public abstract int setABSPosition(long arg0) throws RemoteException;

	public abstract int getStatus() throws RemoteException;

	public abstract Bitmap convertToBlackWhite(Bitmap bitmap);

	public abstract byte[] convertToBlackWhiteArray(Bitmap bitmap);

	public abstract byte[] getPixelsArray(Bitmap bitmap);

	public abstract int setWordSize(int arg0) throws RemoteException;

	public abstract int setWordGravity(int arg0) throws RemoteException;

	public abstract int onPrintWord(String arg0) throws RemoteException;

	public abstract int onPrintWord(byte[] arg0, int arg1) throws RemoteException;

	public abstract int onPrintWordModem(byte[] arg0, int arg1) throws RemoteException;

	public abstract int onPrintImage(byte[] arg0, int arg1, int arg2) throws RemoteException;

	public abstract byte[] getWordModemArray(String arg0) throws RemoteException;

	public abstract int setPrintSpeedDensity(int arg0) throws RemoteException;

	public abstract double getPrintTemperature() throws RemoteException;

	public abstract int setWordTypeface(String typeface) throws RemoteException;

	public abstract int setFontTypeface(int FontType) throws RemoteException;

	public abstract int setLinerPadding(int arg0, int linerPadding) throws RemoteException;

	public abstract boolean isFakeBoldText() throws RemoteException;

	public abstract void setFakeBoldText(boolean ornot) throws RemoteException;

}
