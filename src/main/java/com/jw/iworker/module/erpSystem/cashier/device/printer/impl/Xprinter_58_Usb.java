/*
 * Sends receipt-printer commands through the USB printer base class. Every method passes bytes or
 * ints to the inherited output methods rather than writing to a stream of its own, and no method
 * here flushes. Composite calls reuse printText, printLine, setBold, setFontDefault and
 * setAlignPosition, matching the two stream-based printer classes. Several commands are taken from
 * the static byte arrays declared at the top. printQrcode sends initPrinter first and then four
 * command blocks in order.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer.impl;

import android.graphics.Bitmap;

import com.jw.iworker.module.erpSystem.cashier.device.printer.PrintTicketTypeEnum;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterConnectType;
import com.jw.iworker.module.erpSystem.cashier.device.printer.UsbPrinter;

/**
 * 说明: USB打印
 */
public class Xprinter_58_Usb extends UsbPrinter {

    /**
     * Command prefixes; several of the arrays below are built from them.
     */
    public static final byte ESC = 0x1b;
    public static final byte GS = 0x1D;
    public static final byte FS = 0x1C;

    /**
     * Holds the same two bytes as Xprinter_80.ESC_INIT.
     */
    public static final byte[] ESC_INIT = new byte[]{0x1b, 0x40};    //初始化命令
    public static final byte[] ESC_OPEN_DRAWER = new byte[]{};      //打开钱箱
    public static final byte[] ESC_SELECT_CHARACTER = new byte[]{};
    public static final byte[] ESC_PRINT_BITMAP = new byte[]{};
    public static final byte[] ESC_OPEN_BARCODE_SUPPORT = new byte[]{};
    /**
     * This is GS then 0x48; barCodeHRIPostion adds the position byte after it.
     */
    public static final byte[] ESC_BARCODE_TEXT_POSITION = new byte[]{GS, 0x48};
    public static final byte[] POS_CUT_MODE_FULL = new byte[]{};           //全切
    public static final byte[] POS_CUT_MODE_PARTIAL = new byte[]{};      //半切

    public Xprinter_58_Usb() {
    }

    /**
     * 打印文字
     */
    @Override
    public void printText(String text) throws Exception {
        // No newline is added, so text continues on the current line.
        byte[] data = str2ByteArr(text);
        output(data);
    }

    /**
     * 另起一行并打印文字
     *
     * @param text 打印的内容
     */
    @Override
    public void newLineAndPrintText(String text) throws Exception {
        printLine();
        printText(text);
    }

    @Override
    public void printTextAndNewLine(String text) throws Exception {
        printText(text);
        printLine();
    }

    /**
     * 打印图片（不支持）
     *
     * @param bitmap
     */
    @Override
    public void printBitmap(final Bitmap bitmap) throws Exception {
    }

    @Override
    public void printBarCode(String content, int barCodeType) throws Exception {
        // GS, 'k', the type, then a length before the data, as Xprinter_80 does. SPRT_POS58IVS
        // instead ends the data with a 0 byte.
        output(GS);
        output('k');
        output(barCodeType);
        // The length is content.length(), which is a count of chars.
        output(content.length());
        output(str2ByteArr(content));
    }

    @Override
    public void openBarCodeSupport() throws Exception {
        // clone() passes a copy, so nothing done with data can change the shared static array.
        byte[] data = ESC_OPEN_BARCODE_SUPPORT.clone();
        output(data);
        output(1);
    }

    /**
     * 设置条码高度
     * @param height 条码高度
     * @throws Exception
     */
    @Override
    public  void barCodeWidthHeight(int height) throws Exception {
        // 29 and 'h' (104) are the same bytes the other two classes send for this setting.
        output(29);
        output('h');
        output(height);
    }

    /**
     * 设置条形码文字位置
     * @param index
     * @throws Exception
     */
    @Override
    public void barCodeHRIPostion(int index) throws Exception {
        // Sends the stored prefix, then index as the value.
        output(ESC_BARCODE_TEXT_POSITION);
        output(index);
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

        // Built once and reused as the second item of all four blocks below.
        byte[] qrdata = str2ByteArr("");     //打印QR命令
        // Each value goes out as one byte: output(int) would send four.
        /*
        存储二维码数据
         */
        output(GS);
        output(qrdata);
        // The count covers the three fixed bytes after 0x00, plus one per char of content. For
        // example, "ABC" gives 6.
        output((byte) (content.length() + 3));
        output((byte) 0x00);
        output((byte) 0x31);
        output((byte) 0x50);
        output((byte) 0x30);
        output(str2ByteArr(content));
        /*
        设置二维码容错值
         */
        output(GS);
        output(qrdata);
        output((byte) 0x03);
        output((byte) 0x00);
        output((byte) 0x31);
        output((byte) 0x45);
        output((byte) 0x31);
        /*
        设置二维码大小
         */
        output(GS);
        output(qrdata);
        output((byte) 0x03);
        output((byte) 0x00);
        output((byte) 0x31);
        output((byte) 0x43);
        // The cast keeps only the low 8 bits of moduleSize.
        output((byte) moduleSize);
        /*
        打印二维码数据
         */
        output(GS);
        output(qrdata);
        output((byte) 0x03);
        output((byte) 0x00);
        output((byte) 0x31);
        output((byte) 0x51);
        output((byte) 0x30);
    }

    /**
     * 打印多个换行
     */
    @Override
    public void printLine(int line) throws Exception {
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
        output(str2ByteArr("\n"));
    }

    /**
     * 设置打印对齐方式 0 居左 1 居中 2 居右
     */
    @Override
    public void setAlignPosition(int pos) throws Exception {
        // The whole command is built as one three-byte array. Casting pos to byte keeps its low 8
        // bits.
        byte[] data = new byte[]{ESC, 'a', (byte) pos};
        output(data);
    }

    /**
     * 初始化打印机
     */
    @Override
    public void initPrinter() throws Exception {
        output(ESC_INIT);
    }

    @Override
    public void setBold(boolean setBold) throws Exception {
        // The third byte starts at 0 and becomes 1 only when setBold is true.
        byte[] data = new byte[]{ESC, 'E', 0};
        if (setBold) {
            data[2] = 1;
        } else {
            data[2] = 0;
        }
        output(data);
    }

    @Override
    public void paperCut() throws Exception {
        // 'V' is 86, so these bytes match Xprinter_80.paperCut: 29, 86, 48, 0.
        output(GS);
        output('V');
        output(0x30);
        output(0x00);
    }

    @Override
    public void openCashBox() throws Exception {
        output(ESC_OPEN_DRAWER);
    }

    @Override
    public void printTab(int num) throws Exception {
        // Sends one converted "\t" per count; a count of 0 or less sends nothing.
        for (int i = 0; i < num; i++) {
            byte data[] = str2ByteArr("\t");
            output(data);
        }
    }

    @Override
    public void setUnderline(int line) throws Exception {
        // 27 and '-' (45) are the same prefix Xprinter_80.setUnderline writes, followed by line as
        // the value.
        output(27);
        output('-');
        output(line);
    }

    @Override
    public void setFontZoomIn() throws Exception {
        output(ESC_SELECT_CHARACTER);
    }

    @Override
    public void setFontZoomInWidth() throws Exception {
        output(ESC_SELECT_CHARACTER);
    }

    @Override
    public void setFontZoomInHeight() throws Exception {
        output(ESC_SELECT_CHARACTER);
    }

    @Override
    public void setFontDefault() throws Exception {
        output(ESC_SELECT_CHARACTER);
    }

    @Override
    public void feed() throws Exception {
//        出纸
        output(ESC_SELECT_CHARACTER);
    }

    @Override
    public void feedAndCut() throws Exception {

    }

    @Override
    public void resetToDefault() throws Exception {
        // Turns bold off, resets the font, then sets left alignment. Unlike Xprinter_80, it makes
        // no underline call.
        setBold(false);
        setFontDefault();
        setAlignPosition(0);
    }


    @Override
    public void printDividingLine() throws Exception {
        // 32 dashes, in line with the MM58 width reported below.
        printTextAndNewLine("--------------------------------");
    }

    @Override
    public PrintTicketTypeEnum getTicketWidthType() {
        return PrintTicketTypeEnum.MM58;
    }

    @Override
    public PrinterConnectType getPrinterConnectType() {
        return PrinterConnectType.COM;
    }
}
