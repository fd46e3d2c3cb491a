/*
 * Commands a receipt printer accepts, from text, barcodes, QR codes and bitmaps to font style,
 * paper feed and cutting, and opening the cash box. Most methods throw on a failed write; reset
 * does not, since CashierPrinterManager calls it when dropping the printer. CashierPrintUtils
 * writes its rows through printText, printLine and printTextAndNewLine. Extending Printable makes
 * every printer Serializable.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

import android.graphics.Bitmap;

public interface IPrinter extends Printable {

    PrinterConnectType getPrinterConnectType();

    void printBarCode(String data, int symbology) throws Exception;

    void printQrcode(String data, int modulesize) throws Exception;

    void printBitmap(Bitmap bitmap) throws Exception;

    void initPrinter() throws Exception;

    void resetToDefault() throws Exception;

    void printText(String text) throws Exception;

    void newLineAndPrintText(String text) throws Exception;

    void setUnderline(int underline) throws Exception;

    void setAlignPosition(int align) throws Exception;

    void setBold(boolean flag) throws Exception;

    void setFontZoomInHeight() throws Exception;

    void setFontZoomIn() throws Exception;

    void setFontZoomInWidth() throws Exception;

    void setFontDefault() throws Exception;

    void openCashBox() throws Exception;

    void feed() throws Exception;

    void feedAndCut() throws Exception;

    void  paperCut() throws Exception;

    void  printDividingLine() throws Exception;

    void barCodeHRIPostion(int postion) throws Exception;

    void  barCodeWidthHeight( int widthHeight) throws Exception;

    void openBarCodeSupport() throws Exception;

    void printTab(int num) throws Exception;

    void printLine() throws Exception;

    void printLine(int lines) throws Exception;

    void reset();

    void printTextAndNewLine(String str) throws Exception;

    PrintTicketTypeEnum getTicketWidthType();


}
