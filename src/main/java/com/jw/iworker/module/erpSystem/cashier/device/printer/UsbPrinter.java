/*
 * Base for USB printers that sends command bytes to the device as a bulk transfer on a single
 * endpoint. setConnection and setEndpointIntr must both be called before printing; until then, and
 * after reset, each output call is dropped without error. Text is encoded with the set charset,
 * GBK by default, and numbers are split into bytes before sending.
 */
package com.jw.iworker.module.erpSystem.cashier.device.printer;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public abstract class UsbPrinter implements IPrinter {


    /**
     * Bulk transfer timeout in milliseconds, i.e. 20 seconds.
     */
    private static final int TIMEOUT = 20000;	//设置超时时间

    private UsbEndpoint mEndpointIntr;

    private UsbDeviceConnection mConnection;

    private String charset;

    public void setConnection(UsbDeviceConnection mConnection) {
        this.mConnection = mConnection;
    }

    public void setEndpointIntr(UsbEndpoint usbEndpoint){
        this.mEndpointIntr = usbEndpoint;
    }

    protected void output(byte[] data) {
        // Empty arrays are skipped, and the bulkTransfer result is not checked.
        if (mConnection != null && mEndpointIntr != null && data.length > 0) {
            // Locks on the class, so writes from every USB printer instance go out one at a time.
            synchronized (UsbPrinter.class) {
                mConnection.bulkTransfer(mEndpointIntr, data, data.length, TIMEOUT);
            }
        }
    }

    protected void output(byte data) {
        output(new byte[]{data});
    }

    protected void output(char data) {
        // Sends two bytes, high byte first.
        output(charToByte(data));
    }

    protected void output(int data) {
        // Sends four bytes, low byte first.
        output(IntToByteArray(data));
    }


    @Override
    public void reset() {
        mConnection = null;
        mEndpointIntr = null;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return !TextUtils.isEmpty(charset)?charset:"gbk";
    }

    /**
     * Empty or null text gives no bytes; an unsupported charset prints the stack trace and also
     * gives no bytes.
     */
    public byte[] str2ByteArr(String text){
        try {
            if (!TextUtils.isEmpty(text)){
                return text.getBytes(getCharset());
            }else{
                return new byte[0];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  new byte[0];
    }
    /**
     * Little-endian: 0x01020304 becomes 04 03 02 01.
     */
    private byte[] IntToByteArray(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xFF);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }
    /**
     * Big-endian: 'A' (0x0041) becomes 00 41.
     */
    private static byte[] charToByte(char ch) {
        byte[] b = new byte[2];
        b[0] = (byte) ((ch & 0xFF00) >> 8);
        b[1] = (byte) (ch & 0xFF);
        return b;
    }
}
