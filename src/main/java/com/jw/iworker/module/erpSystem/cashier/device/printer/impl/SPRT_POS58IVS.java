/*
 * Turns receipt-printing calls into raw control bytes written to the OutputStream given to the
 * constructor and held by BasePrinter. Each public method writes its command or text and flushes,
 * so the bytes reach the stream before the call returns. Composite methods such as
 * newLineAndPrintText, printTextAndNewLine, printLine(int), resetToDefault and printDividingLine
 * are built from printText, printLine, setFontDefault and setAlignPosition. Text passes through
 * the inherited str2ByteArr and images through draw2PxPoint. printQrcode runs initPrinter first,
 * then sends four command blocks in a fixed order.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.impl;

import android.graphics.Bitmap;

import com.jw.iworker.module.erpSystem.cashier.device.printer.BasePrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrintTicketTypeEnum;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterConnectType;

import java.io.OutputStream;

/**
 * 说明: SPRT
 */
public class SPRT_POS58IVS extends BasePrinter {

    /**
     * Named control bytes. ESC (0x1b) and GS (0x1D) open most commands below, sometimes by name
     * and sometimes as the decimal values 27 and 29.
     */
    public static final byte LF = 0x0a;
    public static final byte HT = 0x09;
    public static final byte ESC = 0x1b;
    public static final byte GS = 0x1D;
    public static final byte FS = 0x1C;
    public static final byte US = 0x1F;
    public static final byte DLE = 0x10;
    public static final byte CAN = 0x18;
    public static final byte STX = 0x02;
    public static final byte EOT = 0x04;
    public static final byte CR  = 0x0D;
    public static final byte CLR = 0x0C;

    public SPRT_POS58IVS(OutputStream outputStream) {
        super(outputStream);
    }

    /**
     * 打印文字
     */
    @Override
    public void printText(String text) throws Exception {
        // No newline is added, so consecutive calls continue on the same line.
        byte[] data = str2ByteArr(text);
        outputStream.write(data);
        outputStream.flush();
    }

    /**
     * 另起一行并打印文字
     *
     * @param text 打印的内容
     */
    @Override
    public void newLineAndPrintText(String text) throws Exception {
        // The line break goes first, so the text always starts after a fresh break.
        printLine();
        printText(text);
    }

    @Override
    public void printTextAndNewLine(String text) throws Exception {
        printText(text);
        printLine();
    }

    /**
     * 打印图片
     *
     * @param bitmap
     */
    @Override
    public void printBitmap(final Bitmap bitmap) throws Exception {
        // A null bitmap is skipped and no command bytes are sent.
        if (bitmap != null) {
            // Pixel data is built before any header byte goes out, so an exception from
            // draw2PxPoint leaves the stream untouched.
            final byte[] data = draw2PxPoint(bitmap);
            outputStream.write(ESC);
            outputStream.write(42);
            outputStream.write(33);
            // OutputStream.write(int) sends only the low 8 bits, so width and height each go out
            // as one byte. For example, 200 is sent as 200 and 260 as 4.
            outputStream.write(bitmap.getWidth());
            outputStream.write(bitmap.getHeight());
            outputStream.write(data);
            outputStream.flush();
        }
    }

    @Override
    public void printBarCode(String content, int barCodeType) throws Exception {
        // 29 and 107 are GS and 'k'. The content is followed by a 0 byte, whereas Xprinter_80
        // sends the length before the content.
        outputStream.write(29);
        outputStream.write(107);
        outputStream.write(barCodeType);
        outputStream.write(str2ByteArr(content));
        outputStream.write(0);
        outputStream.flush();
    }

    /**
     * 设置条码 高宽度
     * @param width 高宽度
     * @throws Exception
     */
    @Override
    public  void barCodeWidthHeight(int width) throws Exception {
        // These are the same 29, 104 bytes the other printer classes send for this setting. The
        // value goes out as a single byte.
        outputStream.write(29);
        outputStream.write(104);
        outputStream.write(width);
        outputStream.flush();
    }

    @Override
    public void barCodeHRIPostion(int index) throws Exception {
        //不支持
    }

    @Override
    public void openBarCodeSupport() throws Exception {
        // GS then 72 is the pair Xprinter_80 stores as ESC_BARCODE_TEXT_POSITION, so this sends
        // that command with a fixed value of 1.
        outputStream.write(GS);
        outputStream.write(72);
        outputStream.write(1);
        outputStream.flush();
    }

    /*
     * 二维码打印
     */
    @Override
    public void printQrcode(String content, int moduleSize) throws Exception {
        /*
        初始化
         */
        initPrinter();

        /*
        存储二维码数据
         */
        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        // The count byte covers the three fixed bytes after the 0, plus one per char of content.
        // For example, "ABC" gives 3 + 3 = 6.
        outputStream.write(content.length() + 3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(80);
        outputStream.write(48);
        outputStream.write(str2ByteArr(content));
        /*
        设置二维码容错值
         */
        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        // The fixed count 3 matches the three bytes 49, 69, 49 that follow the 0.
        outputStream.write(3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(69);
        outputStream.write(49);
        /*
        设置二维码大小
         */
        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        outputStream.write(3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(67);
        // moduleSize is the block's last byte and is not range-checked here.
        outputStream.write(moduleSize);
        /*
        打印二维码数据
         */
        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        outputStream.write(3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(81);
        outputStream.write(48);
        // Only one flush follows all four blocks, so they reach the stream together.
        outputStream.flush();
    }

    /**
     * 打印多个换行
     */
    @Override
    public void printLine(int line) throws Exception {
        // A count of 0 or less writes nothing. Each line is flushed on its own by printLine().
        for (int i = 0; i < line; i++) {
            printLine();
        }
    }

    /**
     * 打印一个换行
     */
    @Override
    public void printLine() throws Exception {
        outputStream.write(str2ByteArr("\n"));
        outputStream.flush();
    }

    /**
     * 设置打印对齐方式 0 居左 1 居中 2 居右
     */
    @Override
    public void setAlignPosition(int pos) throws Exception {
        // pos is not checked and is sent as the low byte of the int.
        outputStream.write(ESC);
        outputStream.write(97);
        outputStream.write(pos);
        outputStream.flush();
    }

    /**
     * 初始化打印机
     */
    @Override
    public void initPrinter() throws Exception {
        // Reuses Xprinter_80's two-byte array {0x1b, 0x40}, so both classes send the same init.
        outputStream.write(Xprinter_80.ESC_INIT);
        outputStream.flush();
    }

    @Override
    public void openCashBox() throws Exception {
        // Nothing varies, so every call sends the same five bytes as Xprinter_80.openCashBox.
        outputStream.write(ESC);
        outputStream.write(112);
        outputStream.write(0);
        outputStream.write(10);
        outputStream.write(10);
        outputStream.flush();
    }

    @Override
    public void setFontZoomIn() throws Exception {
        // 48 is the 16 from setFontZoomInWidth plus the 32 from setFontZoomInHeight, so this sets
        // both at once.
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(48);
        outputStream.flush();
    }

    @Override
    public void setFontZoomInWidth() throws Exception {
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(16);
        outputStream.flush();
    }

    @Override
    public void setFontZoomInHeight() throws Exception {
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(32);
        outputStream.flush();
    }

    @Override
    public void setFontDefault() throws Exception {
        // Sends two commands. First 27, 33, 0 replaces the value the zoom methods set. Then 27,
        // 45, 0 uses the prefix Xprinter_80.setUnderline writes, so it equals setUnderline(0)
        // there.
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(0);
        outputStream.flush();
        outputStream.write(27);
        outputStream.write(45);
        outputStream.write(0);
        outputStream.flush();
    }

    @Override
    public void feed() throws Exception {
        outputStream.write(27);
        outputStream.write(74);
        outputStream.flush();
    }

    @Override
    public void feedAndCut() throws Exception {

    }

    @Override
    public void paperCut() throws Exception {

    }

    @Override
    public void resetToDefault() throws Exception {
        // The font is reset first, then alignment goes back to 0.
        setFontDefault();
        setAlignPosition(0);
    }

    @Override
    public void printDividingLine() throws Exception {
        // 32 dashes here, against 48 in Xprinter_80, in line with the MM58 width reported by
        // getTicketWidthType.
        printTextAndNewLine("--------------------------------");
    }

    @Override
    public void setBold(boolean setBold) throws Exception {

    }

    @Override
    public void setUnderline(int line) throws Exception {

    }

    @Override
    public void printTab(int num) throws Exception {

    }

    @Override
    public PrintTicketTypeEnum getTicketWidthType() {
        return PrintTicketTypeEnum.MM58;
    }

    @Override
    public PrinterConnectType getPrinterConnectType() {
        return PrinterConnectType.COM;
    }

    /**
     * 设置中文输出模式
     *
     * @throws Exception
     */
    private void setChineseModel() throws Exception {
        outputStream.write(27);
        outputStream.write(85);
        outputStream.flush();
    }

    @Override
    public void reset() {
        // Only calls the base class's unBindOutputStream; no printer command is sent.
        unBindOutputStream();
    }
}
