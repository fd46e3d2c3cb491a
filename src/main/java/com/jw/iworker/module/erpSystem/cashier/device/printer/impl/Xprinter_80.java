/*
 * Drives an 80 mm receipt printer by writing raw command bytes to the OutputStream given to the
 * constructor and held by BasePrinter. Each public method writes its command and flushes, so
 * output reaches the stream before the call returns. Text passes through the inherited str2ByteArr
 * and images through draw2PxPoint. Composite methods chain single commands: feedAndCut runs feed
 * then paperCut, resetToDefault resets bold, font, underline and alignment, and printQrcode starts
 * with initPrinter. SPRT_POS58IVS reads ESC_INIT from this class.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.impl;

import android.graphics.Bitmap;

import com.jw.iworker.module.erpSystem.cashier.device.printer.BasePrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrintTicketTypeEnum;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterConnectType;

import java.io.OutputStream;

/**
 * 说明: 80mm POS打印
 */
public class Xprinter_80 extends BasePrinter {

    /**
     * Named control bytes. Most methods below write the same values as decimal literals, such as
     * 27 for ESC, 28 for FS and 29 for GS.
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

    /**
     * SPRT_POS58IVS.initPrinter also reads this array, so changing it changes both printers' init.
     */
    public static final byte[] ESC_INIT = new byte[]{0x1b, 0x40};    //初始化命令
    public static final byte[] ESC_OPEN_DRAWER = new byte[]{};      //打开钱箱
    public static final byte[] ESC_SELECT_CHARACTER = new byte[]{};
    public static final byte[] ESC_PRINT_BITMAP = new byte[]{};
    public static final byte[] ESC_OPEN_BARCODE_SUPPORT = new byte[]{};
    /**
     * GS then 0x48 (72); barCodeHRIPostion appends the position value.
     */
    public static final byte[] ESC_BARCODE_TEXT_POSITION = new byte[]{GS, 0x48};
    public static final byte[] POS_CUT_MODE_FULL = new byte[]{};           //全切
    public static final byte[] POS_CUT_MODE_PARTIAL = new byte[]{};      //半切

    public Xprinter_80(OutputStream outputStream) {
        super(outputStream);
    }

    /**
     * 打印文字
     */
    @Override
    public void printText(String text) throws Exception {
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
        // Writes the newline directly rather than calling printLine(), using the same bytes and
        // flush.
        outputStream.write(str2ByteArr("\n"));
        outputStream.flush();
        /*
        打印文字内容
         */
        byte[] data = str2ByteArr(text);
        outputStream.write(data);
        outputStream.flush();
    }

    @Override
    public void printTextAndNewLine(String text) throws Exception {
        // The text and the following newline are flushed separately.
        byte[] data = str2ByteArr(text);
        outputStream.write(data);
        outputStream.flush();
        printLine();
    }

    /**
     * 打印图片
     *
     * @param bitmap
     */
    @Override
    public void printBitmap(final Bitmap bitmap) throws Exception {
        // A null bitmap writes nothing.
        if (bitmap != null) {
            final byte[] data = draw2PxPoint(bitmap);
            // The header array goes out first, then the two size bytes. Each size is the low 8
            // bits of the int.
            outputStream.write(ESC_PRINT_BITMAP);
            outputStream.write(bitmap.getWidth());
            outputStream.write(bitmap.getHeight());
            outputStream.write(data);
            outputStream.flush();
        }
    }

    @Override
    public void printBarCode(String content, int barCodeType) throws Exception {
        // 29 and 107 are GS and 'k'. Next come the type, the char count as one byte, then the
        // converted text.
        outputStream.write(29);
        outputStream.write(107);
        outputStream.write(barCodeType);
        outputStream.write(content.length());
        outputStream.write(str2ByteArr(content));
        outputStream.flush();
    }

    @Override
    public void openBarCodeSupport() throws Exception {
        // A copy of the static array is written, followed by the value 1.
        byte[] data = ESC_OPEN_BARCODE_SUPPORT.clone();
        outputStream.write(data);
        outputStream.write(1);
        outputStream.flush();
    }

    @Override
    public  void barCodeWidthHeight(int height) throws Exception {
        outputStream.write(29);
        outputStream.write(104);
        outputStream.write(height);
        outputStream.flush();
    }

    @Override
    public void barCodeHRIPostion(int index) throws Exception {
        outputStream.write(ESC_BARCODE_TEXT_POSITION);
        outputStream.write(index);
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

        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        // The count covers the three fixed bytes after the 0, plus one per char. For example,
        // "ABC" gives 6.
        outputStream.write(content.length() + 3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(80);
        outputStream.write(48);
        outputStream.write(str2ByteArr(content));

        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        // The same layout as the store block, with a fixed count of 3 for the three bytes after
        // the 0.
        outputStream.write(3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(69);
        outputStream.write(49);

        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        outputStream.write(3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(67);
        // moduleSize goes out as one byte and is not range-checked.
        outputStream.write(moduleSize);

        outputStream.write(29);
        outputStream.write(str2ByteArr(""));
        outputStream.write(3);
        outputStream.write(0);
        outputStream.write(49);
        outputStream.write(81);
        outputStream.write(48);
        // The four blocks share this single flush.
        outputStream.flush();
    }

    /**
     * 打印多个换行
     */
    @Override
    public void printLine(int line) throws Exception {
        // A count of 0 or less writes nothing; each printLine() call flushes.
        if (line > 0) {
            for (int i = 0; i < line; i++) {
                printLine();
            }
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
        // Two writes, each flushed: first ESC_INIT, then 28, 38. printQrcode relies on both going
        // out before its blocks.
        outputStream.write(ESC_INIT);
        outputStream.flush();
        outputStream.write(28);
        outputStream.write(38);
        outputStream.flush();
    }

    @Override
    public void setBold(boolean setBold) throws Exception {
        outputStream.write(27);
        outputStream.write(69);
        // The third byte is 1 for bold on and 0 for off.
        if (setBold) {
            outputStream.write(1);
        } else {
            outputStream.write(0);
        }
        outputStream.flush();
    }

    @Override
    public void paperCut() throws Exception {
        // 29 and 86 are GS and 'V', followed by 48 and 0. feedAndCut calls this after feed.
        outputStream.write(29);
        outputStream.write(86);
        outputStream.write(48);
        outputStream.write(0);
        outputStream.flush();
    }

    @Override
    public void openCashBox() throws Exception {
        // Always the same five bytes, also sent by SPRT_POS58IVS.openCashBox.
        outputStream.write(27);
        outputStream.write(112);
        outputStream.write(0);
        outputStream.write(10);
        outputStream.write(10);
        outputStream.flush();
    }

    @Override
    public void printTab(int num) throws Exception {
        // All tabs are written, then one flush follows. A count of 0 or less still flushes.
        for (int i = 0; i < num; i++) {
            byte data[] = str2ByteArr("\t");
            outputStream.write(data);
        }
        outputStream.flush();
    }

    @Override
    public void setUnderline(int line) throws Exception {
        // 27 and 45 are ESC and '-'; resetToDefault passes 0 here.
        outputStream.write(27);
        outputStream.write(45);
        outputStream.write(line);
        outputStream.flush();
    }

    @Override
    public void setFontZoomIn() throws Exception {
        // The same value is sent after two prefixes, 28, 33 and 27, 33. Here 12 is the 4 of
        // setFontZoomInWidth plus the 8 of setFontZoomInHeight.
        outputStream.write(28);
        outputStream.write(33);
        outputStream.write(12);
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(12);
        outputStream.flush();
    }

    @Override
    public void setFontZoomInWidth() throws Exception {
        outputStream.write(28);
        outputStream.write(33);
        outputStream.write(4);
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(4);
        outputStream.flush();
    }

    @Override
    public void setFontZoomInHeight() throws Exception {
        outputStream.write(28);
        outputStream.write(33);
        outputStream.write(8);
        outputStream.write(27);
        outputStream.write(33);
        outputStream.write(8);
        outputStream.flush();
    }

    @Override
    public void setFontDefault() throws Exception {
        // Only the 28, 33 form is written here, with the value 1.
        outputStream.write(28);
        outputStream.write(33);
        outputStream.write(1);
        outputStream.flush();
    }

    @Override
    public void feed() throws Exception {
        // 27 and 100 are ESC and 'd', followed by 4 and a trailing 10, which equals LF.
        outputStream.write(27);
        outputStream.write(100);
        outputStream.write(4);
        outputStream.write(10);
        outputStream.flush();
    }

    @Override
    public void feedAndCut() throws Exception {
        // The feed bytes are always sent before the cut bytes.
        feed();
        paperCut();
        outputStream.flush();
    }

    @Override
    public void resetToDefault() throws Exception {
        // Four resets run in order, each flushing its own bytes.
        setBold(false);
        setFontDefault();
        setUnderline(0); //关闭下划线
        setAlignPosition(0);
        outputStream.flush();
    }

    @Override
    public void printDividingLine() throws Exception {
        // 48 dashes, against 32 in the 58 mm classes, in line with MM80.
        printTextAndNewLine("------------------------------------------------");
    }

    @Override
    public PrintTicketTypeEnum getTicketWidthType() {
        return PrintTicketTypeEnum.MM80;
    }

    @Override
    public PrinterConnectType getPrinterConnectType() {
        return PrinterConnectType.COM;
    }

    @Override
    public void reset() {
        // Only unbinds the stream through the base class; no printer command is sent.
        unBindOutputStream();
    }
}
