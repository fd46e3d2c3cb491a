/*
 * Lets the user choose a supported USB printer model and an attached USB printer port, then either
 * send a test print or save the choice. initSpinner fills the model spinner from the USB-capable
 * device catalogue. It restores the bean saved under "config_for_printer" when its model code
 * matches, and fills the port spinner from the device manager's printer map. Both buttons go
 * through printTest, which opens the chosen device and builds the printer by reflection once the
 * connection opens. Saving persists the bean, closes the shared printer manager and posts a
 * restart event 1500 ms later; onDestroy releases the printer and the device manager.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting.print;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.CashierDeviceConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterConnectType;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterDeviceBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.UsbPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierTestPrintTask;
import com.jw.iworker.module.erpSystem.cashier.device.usb.UsbDeviceManager;
import com.jw.iworker.module.erpSystem.cashier.device.usb.UsbDeviceModel;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.UsbException;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PrintUsbSettingFragment extends BaseAllFragment implements MaterialSpinner.OnItemSelectedListener, View.OnClickListener {

    private MaterialSpinner mSpiUsbPrinterModel;
    private MaterialSpinner mSpiUsbPrinterPort;
    private CheckBox mCkIsStart;
    private Button mBtnConnTest;
    private Button mBtnSave;
    /**
     * The model currently chosen; port selections and the save path write into this bean, so after
     * a restored config it is the saved object itself.
     */
    private PrinterDeviceBean curSelectedDeviceInfo;
    private UsbDeviceManager usbDeviceManager;
    /**
     * Keys of the printer device map, in the map's iteration order; a port spinner position i
     * refers to usbPortList[i], because the display labels are built by iterating the same map.
     */
    private String[] usbPortList;
    /**
     * Created anew on each successful open in printTest and reset in onDestroy.
     */
    private UsbPrinter printer;
    /**
     * usb打印机端口名称
     */
    private String path;
    /**
     * Display labels for the port spinner, one per detected printer, in the same order as
     * usbPortList.
     */
    private String[] devicePortArr;


    @Override
    protected void initView(View view) {
        mSpiUsbPrinterModel = (MaterialSpinner) view.findViewById(R.id.cashier_set_printer_models_spi);
        mSpiUsbPrinterPort = (MaterialSpinner) view.findViewById(R.id.cashier_set_usb_port_spi);
        mCkIsStart = (CheckBox) view.findViewById(R.id.cashier_set_printer_is_start_ck);
        mBtnConnTest = (Button) view.findViewById(R.id.cashier_set_printer_test_btn);
        mBtnSave = (Button) view.findViewById(R.id.cashier_set_printer_save_btn);
        initSpinner();
        mBtnConnTest.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    private void initSpinner() {
        mSpiUsbPrinterModel.setItems(getResources().getStringArray(R.array.baudrate));
        mSpiUsbPrinterModel.setOnItemSelectedListener(this);
        mSpiUsbPrinterPort.setOnItemSelectedListener(this);
        List<String> printerDeviceNameList = new ArrayList<>();
        final List<PrinterDeviceBean> supportDevice = CashierPrinterManager.getSupportDevice(PrinterConnectType.USB);
        if (CollectionUtils.isNotEmpty(supportDevice)) {
            //取出上次保存的打印机设备配置
            PrinterDeviceBean configObject = (PrinterDeviceBean) CashierDeviceConfigManager.getConfigObject(getContext(), "config_for_printer");
            // Every supported device adds its name. When the saved config is USB and its model
            // code equals this device's, the saved bean (with its port and start flag) becomes
            // current instead of the catalogue entry. There is no break, so with several matches
            // the last one wins.
            for (int i = 0; i < supportDevice.size(); i++) {
                PrinterDeviceBean deviceBean = supportDevice.get(i);
                UsbDeviceModel usbDeviceModel = deviceBean.getUsbDeviceModel();
                printerDeviceNameList.add(deviceBean.getName());
                String devModelCode = usbDeviceModel.getDevModelCode();
                if (null != configObject &&
                        configObject.getConnectType() == PrinterConnectType.USB
                        && null != devModelCode
                        && devModelCode.equals(configObject.getUsbDeviceModel().getDevModelCode())) {
                    curSelectedDeviceInfo = configObject;
                    mCkIsStart.setChecked(configObject.getUsbDeviceModel().isStart());
                }
            }
            // With no matching saved config, the first supported device is the default, and its
            // port name seeds path.
            if (curSelectedDeviceInfo == null) {
                curSelectedDeviceInfo = supportDevice.get(0);
            }
            path = curSelectedDeviceInfo.getUsbDeviceModel().getPortName();
        }
        mSpiUsbPrinterModel.setItems(printerDeviceNameList);
        if (curSelectedDeviceInfo != null) {
            setSpinnerChecked(mSpiUsbPrinterModel, curSelectedDeviceInfo.getName());
        }
        // Replaces the listener set above for the model spinner. The position indexes
        // supportDevice directly because printerDeviceNameList was filled in the same order.
        mSpiUsbPrinterModel.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                curSelectedDeviceInfo = supportDevice.get(position);
                updateSelectSpinner(curSelectedDeviceInfo);
            }
        });

        // Any exception while creating the manager or listing devices only shows a toast, leaving
        // usbDeviceManager or usbPortList possibly unset; printTest and onDestroy check for that.
        try {
            usbDeviceManager = new UsbDeviceManager(getActivity());
            HashMap<String, UsbDevice> usbDeviceList = usbDeviceManager.getUsbDeviceList(UsbDeviceManager.USB_DEVICE_TYPE_PRINTER);
            usbPortList = usbDeviceList.keySet().toArray(new String[0]);
            if (usbDeviceList.size() > 0) {
                devicePortArr = new String[usbDeviceList.size()];//打印机端口
                devicePortArr[0] = "";
                ArrayList<String> list = getUsbDeviceList(usbDeviceList);
                for (int i = 0; i < list.size(); i++) {
                    devicePortArr[i] = list.get(i);
                }
                mSpiUsbPrinterPort.setItems(devicePortArr);
                mSpiUsbPrinterPort.setOnItemSelectedListener(this);
                // Index 0 is the default; if the saved port name is among the keys, its index is
                // chosen instead. Example: keys [A, B] with path B selects index 1.
                mSpiUsbPrinterPort.setSelectedIndex(0);
                for (int i = 0; i < usbPortList.length; i++) {
                    if (usbPortList[i].equals(path)) {
                        mSpiUsbPrinterPort.setSelectedIndex(i);
                        break;
                    }
                }
            } else {
                ToastUtils.showShort("检测不到USB打印机！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("检测不到USB端口,功能不可用！");
        }
    }

    /**
     * Syncs both spinners and the checkbox to the given bean. The port is matched against the
     * displayed label text, so when no label equals the port name the port selection is left as it
     * was.
     */
    private void updateSelectSpinner(PrinterDeviceBean printerDeviceBean) {
        UsbDeviceModel usbDeviceModel = printerDeviceBean.getUsbDeviceModel();
        //设备名称
        String deviceName = printerDeviceBean.getName();
        setSpinnerChecked(mSpiUsbPrinterModel, deviceName);
        //USB端口
        String portName = usbDeviceModel.getPortName();
        setSpinnerChecked(mSpiUsbPrinterPort, portName);
        mCkIsStart.setChecked(usbDeviceModel.isStart());
    }

    /**
     * Selects the first item whose toString equals text. Empty text, an empty item list or no
     * match leaves the selection unchanged.
     */
    private void setSpinnerChecked(MaterialSpinner spinner, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        List<String> items = spinner.getItems();
        if (!CollectionUtils.isNotEmpty(items)) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object object = items.get(i);
            String strEntry = object.toString();
            if (text.equals(strEntry)) {
                spinner.setSelectedIndex(i);
                return;
            }
        }
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.PrintUsbSettingFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_printer_usb;
    }

    @Override
    public void initData() {

    }

    /**
     * Now only the port spinner reports here, since the model spinner's listener was replaced. It
     * records the chosen map key as the current bean's port, relying on the shared order of labels
     * and usbPortList.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        if (curSelectedDeviceInfo != null) {
            curSelectedDeviceInfo.getUsbDeviceModel().setPortName(usbPortList[position]);
        }
    }

    // 获取所有Usb printer设备
    private ArrayList<String> getUsbDeviceList(HashMap<String, UsbDevice> deviceMap) {
        ArrayList<String> list = new ArrayList<String>();
        for (Map.Entry<String, UsbDevice> entry : deviceMap.entrySet()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                list.add(entry.getValue().getManufacturerName() + "    " + entry.getKey());
            } else {
                list.add(entry.getKey());
            }
        }
        return list;
    }

    /**
     * Both buttons open the device first; the flag only decides whether the opened connection is
     * saved or used for a test print.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cashier_set_printer_test_btn:
                printTest(false);
                break;
            case R.id.cashier_set_printer_save_btn:
                printTest(true);
                break;
            default:
                break;
        }
    }

    private void printTest(final boolean isSave) {
        // Without detected ports, path keeps the value restored from the saved config.
        if (null != usbPortList && usbPortList.length > 0) {
            path = usbPortList[mSpiUsbPrinterPort.getSelectedIndex()];
        }


        // Returns silently when no model is chosen, the port is empty, or the port is missing from
        // a freshly queried device map, for example after the printer was unplugged.
        if (curSelectedDeviceInfo == null || TextUtils.isEmpty(path)) {
            return;
        }
        HashMap<String, UsbDevice> usbDeviceList = usbDeviceManager.getUsbDeviceList(UsbDeviceManager.USB_DEVICE_TYPE_PRINTER);
        UsbDevice usbDevice = usbDeviceList.get(path);
        if (null == usbDevice) {
            return;
        }
        usbDeviceManager.setNeedUsbDeviceType(UsbDeviceManager.USB_DEVICE_TYPE_PRINTER);
        // The real work happens in these callbacks after openUsb, so a new listener is set on
        // every click, replacing the previous one.
        usbDeviceManager.setUsbDeviceInitListener(new UsbDeviceManager.OnUsbDeviceInitListener() {
            @Override
            public void onGetDeviceSuccess(UsbDevice usbDevice) {

            }

            @Override
            public void onOpenDeviceSuccess(UsbDeviceConnection usbDeviceConnection, UsbEndpoint usbEndpoint) {
                // The concrete printer class comes from the model bean and is instantiated by
                // reflection, then bound to the opened connection and endpoint.
                printer = (UsbPrinter) ReflectUtils.newInstance(curSelectedDeviceInfo.getRefClass());
                if (printer != null) {
                    printer.setConnection(usbDeviceConnection);
                    printer.setEndpointIntr(usbEndpoint);
                }
                // Save writes the start flag to both the bean and its USB model, stores the port
                // and the global start flag, and persists the bean. It then releases the device
                // manager and the shared printer manager, and after 1500 ms posts
                // EVENT_CODE_RESTART_PRINTER on the main handler.
                if (isSave) {
                    curSelectedDeviceInfo.setStart(mCkIsStart.isChecked());
                    curSelectedDeviceInfo.getUsbDeviceModel().setStart(mCkIsStart.isChecked());
                    curSelectedDeviceInfo.getUsbDeviceModel().setPortName(path);
                    CashierConfigManager.getInstance().setIsStartPrinter(mCkIsStart.isChecked());
                    CashierDeviceConfigManager.saveConfigObject(getActivity(), "config_for_printer", curSelectedDeviceInfo);
                    usbDeviceManager.onDestroy();
                    CashierPrinterManager.getInstance().close();
                    printer.reset();
                    ToastUtils.showShort("保存成功");
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_RESTART_PRINTER));
                        }
                    }, 1500);
                } else {
                    // The test print runs on the long-running thread pool, off the UI thread;
                    // completion shows a toast, while a failure is only logged.
                    CashierTestPrintTask printTestTask = new CashierTestPrintTask();
                    printTestTask.setPrinter(printer);
                    printTestTask.setPrinterListener(new CashierPrinterListener() {
                        @Override
                        public void onPrintFinish() {
                            ToastUtils.showShort("打印测试指令发送完成");
                        }

                        @Override
                        public void onPrintFailure(String message) {
                            Log.e("printer error: ", message);
                        }
                    });
                    ThreadPoolManager.getLongRunThreadPool().execute(printTestTask);
                }
            }

            // Opening failed, for example from permission or interface errors reported by the
            // manager; only a toast is shown and nothing is saved.
            @Override
            public void onError(UsbException usbException) {
                usbException.printStackTrace();
                ToastUtils.showShort("打开USB打印机失败！");
            }
        });
        usbDeviceManager.openUsb(usbDevice);
    }

    /**
     * Both releases are null-checked because initialisation may have failed and no device may ever
     * have been opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (printer != null) {
            printer.reset();
        }
        if (usbDeviceManager != null) {
            usbDeviceManager.onDestroy();
        }
    }
}
