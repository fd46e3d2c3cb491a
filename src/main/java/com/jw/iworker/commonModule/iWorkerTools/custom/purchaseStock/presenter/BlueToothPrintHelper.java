/*
 * Drives a Bluetooth receipt printer through a bound printer service: initPrint turns on the
 * adapter and binds the service, onServiceConnected stores the binder and reconnects to the device
 * last saved in preferences, and connetBle opens the port and reports the result through the
 * optional connect callback. The isConnect flag is set by the port callbacks and by connetBle, and
 * the print methods only queue data while it is true. initPrint must run before any connect or
 * print, and onDestroy disconnects and unbinds when the owner goes away.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.BarcodeCreater;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class BlueToothPrintHelper implements ServiceConnection {

    /**
     * Set in onServiceConnected; connetBle, the print methods and onDestroy call it, so they need
     * the service to have connected first.
     */
    private IMyBinder binder;
    private BluetoothAdapter mBluetoothAdapter;
    protected Context context;
    private boolean isServiceBind;
    private boolean isConnect;
    private BluetoothDevice currentConnDevice;
    private CallBack<Boolean> connectCallBack;

    public BluetoothDevice getCurrentConnDevice() {
        return currentConnDevice;
    }

    public boolean isServiceBind() {
        return isServiceBind;
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Shared result handler for disconnect and write calls: success is ignored, while a failure
     * clears isConnect and reports false, so a failed print also drops the connection state.
     */
    private UiExecute uiExecute = new UiExecute() {
        @Override
        public void onsucess() {

        }

        @Override
        public void onfailed() {
            isConnect = false;
            if (connectCallBack != null) {
                connectCallBack.callBack(false);
            }
        }
    };
    /**
     * Preference keys for the last device; refreshConnectBlueTooth reconnects using the address,
     * while the name is only stored.
     */
    private static final String BLUE_TOOTH_LAST_NAME = "blue_tooth_last_name";
    private static final String BLUE_TOOTH_LAST_ADDRESS = "blue_tooth_last_address";


    public BlueToothPrintHelper(Context context){
        this.context = context;
    }

    public void initPrint(){
        if(mBluetoothAdapter == null){
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if(mBluetoothAdapter == null){
            ToastUtils.showShort("本机没有找到蓝牙硬件或驱动");
        }else{
            if(!mBluetoothAdapter.isEnabled()){
                // enable() only requests that the adapter turn on and returns before it is on.
                mBluetoothAdapter.enable();
            }
            // The flag keeps repeated initPrint calls from binding twice; the binder itself
            // arrives later, in onServiceConnected.
            if (!isServiceBind) {
                Intent intent = new Intent(context, PosprinterService.class);
                context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                isServiceBind = true;
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (IMyBinder)service;
        // Reconnect as soon as the binder exists, since connetBle needs it to open the port.
        refreshConnectBlueTooth();
    }

    public void refreshConnectBlueTooth(){
        String lastBlueToothAddr = (String) PreferencesUtils.getPreferenceValue(BLUE_TOOTH_LAST_ADDRESS,"");
        // Nothing happens when no address was saved or no adapter was found; getRemoteDevice
        // throws IllegalArgumentException for a malformed address, which is swallowed, leaving the
        // printer unconnected.
        if (StringUtils.isNotBlank(lastBlueToothAddr) && mBluetoothAdapter != null){
            try {
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(lastBlueToothAddr);
                connetBle(device);
            } catch (Exception e) {

            }
        }
    }

    public void connetBle(BluetoothDevice device){
        // Stored even when invalid, so getCurrentConnDevice reflects the last attempt, not the
        // last success.
        currentConnDevice = device;
        if(device == null || StringUtils.isBlank(device.getAddress())){
            isConnect = false;
            if (connectCallBack != null) {
                connectCallBack.callBack(false);
            }
        }else{
            String name = currentConnDevice.getName();
            String address = currentConnDevice.getAddress();
            // Saved before the port opens, so a device that then fails to connect still becomes
            // the one refreshConnectBlueTooth retries.
            PreferencesUtils.putPreferenceValue(BLUE_TOOTH_LAST_NAME,name);
            PreferencesUtils.putPreferenceValue(BLUE_TOOTH_LAST_ADDRESS,address);

            // The connection is asynchronous: isConnect keeps its old value until one of these
            // callbacks runs.
            binder.connectBtPort(address, new UiExecute() {
                @Override
                public void onsucess() {
                    isConnect = true;
                    if (connectCallBack != null) {
                        connectCallBack.callBack(true);
                    }
                }
                @Override
                public void onfailed() {
                    isConnect = false;
                    if (connectCallBack != null) {
                        connectCallBack.callBack(false);
                    }
                }
            });
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        ToastUtils.showShort("打印服务连接失败");
    }

    public void onDestroy(){
        if (isServiceBind) {
            // The port is closed only while connected; unbinding follows, and the flag is reset so
            // a later initPrint can bind again.
            if (isConnect) {
                binder.disconnectCurrentPort(uiExecute);
            }
            context.unbindService(this);
            isServiceBind = false;
        }
    }
    public boolean printNumberCode(String text){
        // Prints a 380 by 80 barcode bitmap of the text, then two blank lines to feed the paper
        // past it; false when not connected, the text is blank or the bitmap was not queued.
        if (isConnect && !StringUtils.isBlank(text)) {
            Bitmap printBmp = BarcodeCreater.creatBarcode(context, text,380,80, true,1);
            if (printBitamp(printBmp)) {
                return print("\n\n");
            }
        }
        return false;
    }
    public boolean printBitamp(final Bitmap printBmp){
        if (isConnect) {
            binder.writeDataByYouself(uiExecute, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    List<byte[]> bytes = new ArrayList<>();
                    // Bitmap jobs use the 80 mm command set and rasterize the image 576 dots wide,
                    // left aligned with threshold conversion, then feed one line.
                    bytes.add(DataForSendToPrinterPos80.initializePrinter());
                    //bmp
                    bytes.add(DataForSendToPrinterPos80.printRasterBmp(
                            0, printBmp, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Left, 576)
                    );
                    bytes.add(DataForSendToPrinterPos80.printAndFeedLine());
                    return bytes;
                }
            });
            // True only means the job was handed to the service; a write failure arrives later
            // through uiExecute.
            return true;
        }
        return false;
    }

    public boolean print(final String content){
        if (isConnect) {
            binder.writeDataByYouself(uiExecute, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Text jobs use the 58 mm command set; empty content sends nothing, and a line
                    // feed is appended only when the text does not already end with one.
                    if(content==null || content.length()==0)
                        return null;
                    List<byte[]> bytes=new ArrayList<>();
                    //set format
                    bytes.add(DataForSendToPrinterPos58.initializePrinter());
                    //set content

                    bytes.add(strTobytes(content));
                    //feed line
                    if(!content.endsWith("\n"))
                        bytes.add(DataForSendToPrinterPos58.printAndFeedLine());
                    return bytes;
                }
            });
            return true;
        }
        return false;
    }

    public static byte[] strTobytes(String str){
        byte[] b=null;
        try {
            // The text goes to UTF-8 and back to a String, then to GBK, which is the byte form
            // sent to the printer; any encoding failure yields null.
            b=str.getBytes("utf-8");
            String s=new String(b, "utf-8");
            b=s.getBytes("gbk");
        } catch (Exception e) {
            e.printStackTrace();
            b=null;
        }
        return b;
    }

    public void setConnectCallBack(CallBack<Boolean> connectCallBack) {
        this.connectCallBack = connectCallBack;
    }
}
