/*
 * Lists attached USB devices, optionally filtered by interface class, and opens one for bulk
 * output. openUsb closes any previous connection, confirms the device name is still attached,
 * registers mUsbReceiver and, 200 ms later on the main handler, requests permission with a
 * PendingIntent carrying ACTION_USB_PERMISSION. The receiver passes a granted device to setDevice,
 * which claims the first interface with a bulk OUT endpoint, stores connection and endpoint and
 * unregisters itself; results and failures go to OnUsbDeviceInitListener. needGetUsbDeviceType is
 * shared by listing and setDevice.
 */
package com.jw.iworker.module.erpSystem.cashier.device.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.OpenUsbDeviceException;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.UsbConnectPortNoExistsException;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.UsbDeviceNoInterfaceException;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.UsbDeviceNoPermissionException;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.UsbException;
import com.jw.iworker.util.MainHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UsbDeviceManager {

    private static String TAG = UsbDeviceManager.class.getName();

    /**
     * Standard USB interface class codes, 7 for printer and 8 for mass storage, compared with
     * getInterfaceClass().
     */
    public static int USB_DEVICE_TYPE_PRINTER = 7;
    public static int USB_DEVICE_TYPE_MASS_STORAGE = 8;

    /**
     * The same action string builds the permission PendingIntent and the receiver's IntentFilter,
     * so the grant broadcast reaches mUsbReceiver.
     */
    private String ACTION_USB_PERMISSION = IworkerApplication.getContext().getPackageName() + ".USB_PERMISSION";
    private UsbEndpoint mEndpointIntr;// 输出端点
    private PendingIntent mPermissionIntent = null;
    private UsbDeviceConnection mConnection;
    private UsbManager usbManager;
    private UsbDevice mDevice;
    private Context mContext;
    private OnUsbDeviceInitListener listener;
    /**
     * -1 turns off class filtering in both getUsbDeviceList and setDevice.
     */
    private int needGetUsbDeviceType = -1;//不定义,获取全部

    public UsbDeviceManager(Context context){
        this.mContext = context;
        mPermissionIntent = PendingIntent.getBroadcast(context, 0,new Intent(ACTION_USB_PERMISSION), 0);
    }

    public UsbDeviceManager(Context context,int needGetUsbDeviceType){
        this(context);
        this.needGetUsbDeviceType = needGetUsbDeviceType;
    }

    /**
     * 设置需要获取的 USB DEVICE 类型,不设置获取全部
     * @param needGetUsbDeviceType
     */
    public void setNeedUsbDeviceType(int needGetUsbDeviceType) {
        this.needGetUsbDeviceType = needGetUsbDeviceType;
    }

    /**
     * 获取usb管理器
     *
     * @return
     */
    private UsbManager getUsbManager() {
        if (usbManager == null) {
            usbManager = (UsbManager) IworkerApplication.getContext()
                    .getSystemService(Context.USB_SERVICE);
        }
        return usbManager;
    }

    /**
     * 获取usb设备管理list
     */
    public HashMap<String, UsbDevice> getUsbDeviceList() {
        HashMap<String, UsbDevice> deviceList = getUsbManager().getDeviceList();
        if (deviceList.size() > 0 && needGetUsbDeviceType != -1) {
            Iterator<Map.Entry<String, UsbDevice>> iterator = deviceList.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, UsbDevice> entry = iterator.next();
                UsbDevice usbDevice = entry.getValue();
                int count = usbDevice.getInterfaceCount();
                for (int i = 0; i < count; i++) {
                    UsbInterface usbInterface = usbDevice.getInterface(i);
                    // A device is dropped as soon as one interface has another class, so only
                    // devices whose every interface matches stay; a device with no interfaces
                    // stays.
                    if (usbInterface.getInterfaceClass() != needGetUsbDeviceType) {
                        // Removing through the iterator avoids ConcurrentModificationException,
                        // and the break stops a second remove on the same entry, which would throw
                        // IllegalStateException.
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return deviceList;
    }

    /**
     * 获取usb设备管理list
     */
    public HashMap<String, UsbDevice> getUsbDeviceList(int needGetUsbDeviceType) {
        // The filter persists and changes later getUsbDeviceList() and setDevice calls.
        this.needGetUsbDeviceType = needGetUsbDeviceType;
        return getUsbDeviceList();
    }


    public UsbDeviceConnection getUsbConnection() {
        return mConnection;
    }

    /**
     * 关闭usb连接
     */
    public void closeUsb() {
        // Nulling the connection makes GetUsbStatus false; mDevice and mEndpointIntr keep their
        // values.
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
    }

    /**
     * 打开usb设备,请求权限
     *
     * @param device
     */
    public void openUsb(final UsbDevice device) {

        // Runs first, so a previous connection is closed even when device is null or no longer
        // attached.
        closeUsb();
        if (device != null) {
            //如果不存在USB端口,弹出提示信息
            if (!checkDevicePortIsExists(device.getDeviceName())) {
                if (listener != null) {
                    listener.onError(new UsbConnectPortNoExistsException("Usb 端口不存在，请重新设置"));
                }
                return;
            }
            // The receiver is registered before the request so the grant or denial broadcast is
            // caught.
            regReceiver();
            MainHandler.getInstance()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getUsbManager().requestPermission(device, mPermissionIntent);
                        }
                    }, 200);
        }
    }

    /**
     * 检测错误,预先设置的USB 端口是否存在
     */
    private boolean checkDevicePortIsExists(String oldDeviceName){
        HashMap<String, UsbDevice> deviceMap = getUsbManager().getDeviceList();
        if (deviceMap != null && deviceMap.size() > 0) {
            for (Map.Entry<String, UsbDevice> e : deviceMap.entrySet()) {
                // Matching uses getDeviceName() alone; a null or empty map counts as not attached.
                if(e.getValue().getDeviceName().equals(oldDeviceName)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断usb是否已连接
     *
     * @return
     */
    public boolean GetUsbStatus() {
        return mConnection != null;
    }

    public void setDevice(UsbDevice device) {
        if (device != null) {
            // Fields are cleared before the search; openUsb has already closed any earlier
            // connection before permission was requested.
            mDevice = null;
            mEndpointIntr = null;
            mConnection = null;
            UsbInterface usbInterface = null;
            UsbEndpoint ep = null;
            int interfaceCount = device.getInterfaceCount();
            int i = 0;
            for ( ; i < interfaceCount; i++) {
                // When a filter is set, interfaces of another class are skipped; usbInterface
                // keeps the last one examined, which is the one claimed below.
                usbInterface = device.getInterface(i);
                //获取指定的接口类型
                if (needGetUsbDeviceType != -1 && usbInterface.getInterfaceClass() != needGetUsbDeviceType) {
                    continue;
                }
                int j;
                int endpointCount = usbInterface.getEndpointCount();
                // 枚举端点, 查找批量输出端点
                for (j = 0; j < endpointCount; j++) {
                    ep = usbInterface.getEndpoint(j);
                    if (ep.getDirection() == UsbConstants.USB_DIR_OUT && ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        break;
                    }
                }
                // j below endpointCount means the inner loop broke on a bulk OUT endpoint, so the
                // outer loop stops with usbInterface and ep pointing at it.
                if (j < endpointCount) {
                    break;
                }
            }

            // i reaching interfaceCount means no interface qualified; returning here also skips
            // the final assignment, leaving mDevice null.
            if (i == interfaceCount) {
                Log.i(TAG, "no usb device");
                if (listener != null) {
                    listener.onError(new UsbDeviceNoInterfaceException("该usb设备 没有可操作的 usb Interface"));
                }
                return;
            }
            mEndpointIntr = ep;

            if (device != null) {
                UsbDeviceConnection connection = getUsbManager().openDevice(device);
                // Passing true forces any kernel driver off the interface; the connection is kept
                // only when the claim succeeds.
                if (connection != null && connection.claimInterface(usbInterface, true)) {
                    Log.i(TAG, "usb设备打开成功！ ");
                    mDevice = device;
                    mConnection = connection;
                    // Permission is settled, so the receiver is unregistered; a failed open leaves
                    // it registered.
                    unRegReceiver();
                    if (listener != null) {
                        listener.onOpenDeviceSuccess(connection, mEndpointIntr);
                    }
                } else {
                    Log.i(TAG, "usb设备打开失败！ ");
                    if (connection != null) {
                        // The unclaimed connection is closed so the device handle is not held.
                        connection.close();
                    }
                    mConnection = null;
                    if (listener != null) {
                        listener.onError(new OpenUsbDeviceException("USB设备打开失败"));
                    }
                }
            }
        }
        // Reached after both a successful and a failed open, so mDevice is set even when
        // mConnection is null; a null argument sets it to null.
        mDevice = device;
    }

    private boolean isRegedReceiver = false;

    /**
     * 注册广播 获取权限
     */
    public void regReceiver() {
        if (mUsbReceiver != null) {
            // The flag stops a second registration across repeated openUsb calls; after onDestroy
            // the receiver is null and nothing registers.
            if (!isRegedReceiver) {
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                mContext.registerReceiver(mUsbReceiver, filter);
                isRegedReceiver = true;
            }
        }
    }

    /**
     * 取消广播
     */
    public void unRegReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards the call.
        if (mUsbReceiver != null && isRegedReceiver) {
            mContext.unregisterReceiver(mUsbReceiver);
            isRegedReceiver = false;
        }
    }

    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            // setDevice runs first, so onOpenDeviceSuccess or onError fires before
                            // onGetDeviceSuccess; a grant without a device calls nothing.
                            setDevice(usbDevice);
                            if(listener != null){
                                listener.onGetDeviceSuccess(usbDevice);
                            }
                        }
                    } else {// 被拒绝
                        if(listener != null){
                            listener.onError(new UsbDeviceNoPermissionException("请求的usb设备无权限"));
                        }
                        Log.e("usb","request use permission failure");
                    }
                }
            }
        }
    };

    /**
     * 注销操作
     */
    public void onDestroy() {
        closeUsb();
        unRegReceiver();
        // The receiver is unregistered before it is nulled, since unRegReceiver needs the
        // reference; afterwards regReceiver does nothing.
        mUsbReceiver = null;
        listener = null;
    }

    public UsbEndpoint getEndpointIntr() {
        // Null until setDevice finds a bulk OUT endpoint.
        return mEndpointIntr;
    }

    public UsbDevice getUsbDevice() {
        return mDevice;
    }

    public void setUsbDeviceInitListener(OnUsbDeviceInitListener listener) {
        this.listener = listener;
    }

    /**
     * After a grant onOpenDeviceSuccess or onError comes before onGetDeviceSuccess; onError also
     * covers a missing port and refused permission.
     */
    public interface OnUsbDeviceInitListener {

        public abstract void onOpenDeviceSuccess(UsbDeviceConnection connection, UsbEndpoint endpoint);

        public abstract void onGetDeviceSuccess(UsbDevice device);

        public abstract void onError(UsbException e);
    }
}
