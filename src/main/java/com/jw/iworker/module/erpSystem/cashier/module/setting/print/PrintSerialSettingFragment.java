/*
 * Screen for setting up a serial (COM) receipt printer. initView finds the widgets, and
 * initSpinner loads the supported COM devices and picks the saved one (matched by model code) or
 * else the first. It also lists detected serial ports and then syncs every spinner from the chosen
 * device. Spinner picks write baud rate, data bits, stop bits, parity and port into the fields and
 * into the current bean's SerialModel. Save then stores that bean under "config_for_printer", and
 * the test button sets up CashierPrinterManager with it and sends a test print on a pool thread.
 */
package com.jw.iworker.module.erpSystem.cashier.module.setting.print;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.CashierDeviceConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.SerialDevicesInfo;
import com.jw.iworker.module.erpSystem.cashier.device.SerialModel;
import com.jw.iworker.module.erpSystem.cashier.device.SerialUtils;
import com.jw.iworker.module.erpSystem.cashier.device.callback.CashierPrinterListener;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterConnectType;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterDeviceBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierTestPrintTask;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is the click listener for both buttons and the shared item listener for the baud,
 * data bits, stop bits, parity and port spinners; the model spinner has its own listener.
 */
public class PrintSerialSettingFragment extends BaseAllFragment implements View.OnClickListener, MaterialSpinner.OnItemSelectedListener {
    private Button mBtnConnTest, mBtnSave;
    private CheckBox mCkIsStart;
    private MaterialSpinner mSpiPort, mSpiModels, mSpiBaudrate, mSpiDatabits, mSpiStopbits, mSpiParity;

    // 选中的串口
    private String path;

    // 当前选中的设备信息
    private PrinterDeviceBean curSelectedDeviceInfo;

    /**
     * These four values come from the selected SerialModel in updateSelectSpinner and from the
     * spinner texts in onItemSelected; a zero in any of them blocks the connection test in
     * checkOtherOptIsSet.
     */
    private int baudrate;// 串口数据传输率

    private int databits;// 数据位

    private int stopbits;// 停止位

    private char parity;// 奇偶校验

    /**
     * Holds the port paths of the detected serial devices in the order SerialUtils.getAllDevices
     * returns them, and serves as the port spinner's items.
     */
    private String[] devicePortArr;

    @Override
    protected void initView(View contentView) {
        mSpiPort = (MaterialSpinner) findViewById(R.id.cashier_set_printer_port_spi);
        mSpiModels = (MaterialSpinner) findViewById(R.id.cashier_set_printer_models_spi);
        mSpiBaudrate = (MaterialSpinner) findViewById(R.id.cashier_set_printer_baudrate_spi);
        mSpiDatabits = (MaterialSpinner) findViewById(R.id.cashier_set_printer_databits_spi);
        mSpiStopbits = (MaterialSpinner) findViewById(R.id.cashier_set_printer_stopbits_spi);
        mSpiParity = (MaterialSpinner) findViewById(R.id.cashier_set_printer_parity_spi);
        mCkIsStart = (CheckBox) findViewById(R.id.cashier_set_printer_is_start_ck);
        mBtnConnTest = (Button) findViewById(R.id.cashier_set_printer_test_btn);
        mBtnSave = (Button) findViewById(R.id.cashier_set_printer_save_btn);

        initSpinner();
    }

    /**
     * The value spinners get their items first, because setSpinnerChecked can only match against
     * items already set, and updateSelectSpinner at the end relies on that.
     */
    private void initSpinner() {
        mSpiBaudrate.setItems(getResources().getStringArray(R.array.baudrate));
        mSpiBaudrate.setOnItemSelectedListener(this);
        mSpiDatabits.setItems(getResources().getStringArray(R.array.databits));
        mSpiDatabits.setOnItemSelectedListener(this);
        mSpiStopbits.setItems(getResources().getStringArray(R.array.stopbits));
        mSpiStopbits.setOnItemSelectedListener(this);
        mSpiParity.setItems(getResources().getStringArray(R.array.parity));
        mSpiParity.setOnItemSelectedListener(this);

        List<String> models = new ArrayList<>();
        // 获取支持的串口设备信息
        final List<PrinterDeviceBean> supportDevice = CashierPrinterManager.getSupportDevice(PrinterConnectType.COM);
        if (CollectionUtils.isNotEmpty(supportDevice)) {

            // 已保存的设备配置信息
            PrinterDeviceBean deviceInfo = (PrinterDeviceBean) CashierDeviceConfigManager.getConfigObject(getContext(), "config_for_printer");
            String modelCode;
            PrinterDeviceBean curDevice;
            for (int i = 0; i < supportDevice.size(); i++) {
                curDevice = supportDevice.get(i);
                SerialModel sm = curDevice.getSerialModel();
                models.add(curDevice.getName());
                // 设备编码 用于判断设备是否是上次选中的设备
                modelCode = sm.getDevModelCode();
                if (null != deviceInfo && deviceInfo.getConnectType() == PrinterConnectType.COM) {
                    if (null != modelCode && modelCode.equals(deviceInfo.getSerialModel().getDevModelCode())) {
                        // 上次选中的设备
                        curSelectedDeviceInfo = deviceInfo;
                        mCkIsStart.setChecked(deviceInfo.isStart());
                    }
                }
            }
            // With nothing saved, or a saved non-COM printer, the first supported device is
            // selected and its path seeds the port spinner.
            if (null == curSelectedDeviceInfo) {
                // 设置默认设备信息
                curSelectedDeviceInfo = supportDevice.get(0);
            }
            path = curSelectedDeviceInfo.getSerialModel().getPath();
        }

        mSpiModels.setItems(models);
        // The position indexes supportDevice directly because models was filled in the same order;
        // the chosen entry's own SerialModel then drives all spinners and fields.
        mSpiModels.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item){
                curSelectedDeviceInfo = supportDevice.get(position);
                updateSelectSpinner(curSelectedDeviceInfo);
            }
        });

        try {
            List<SerialDevicesInfo> deviceList = SerialUtils.getAllDevices();
            devicePortArr = new String[deviceList.size()];
            // Every slot takes the path at the same index of deviceList. An empty deviceList makes
            // the store into slot 0 throw, which lands in the catch below and leaves the port
            // spinner without items.
            devicePortArr[0] = "";
            for (int i = 0; i < deviceList.size(); i++) {
                devicePortArr[i] = deviceList.get(i).path;
            }
            mSpiPort.setItems(devicePortArr);
            mSpiPort.setOnItemSelectedListener(this);
            // Selects the saved port only if it is among the detected paths; otherwise the spinner
            // keeps its default.
            setSpinnerChecked(mSpiPort, path);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("检测不到串口端口,功能不可用！");
        }

        // Runs last so that every value spinner and the port spinner already hold their items when
        // the fields are synced.
        if (null != curSelectedDeviceInfo) {
            updateSelectSpinner(curSelectedDeviceInfo);
        }
    }

    //验证其它
    private boolean checkOtherOptIsSet() {
        String validateMsg = "参数未设置";
        if (baudrate == 0) {
            ToastUtils.showShort("波特率 " + validateMsg);
            return false;
        }
        if (databits == 0) {
            ToastUtils.showShort("数据位 " + validateMsg);
            return false;
        }
        if (stopbits == 0) {
            ToastUtils.showShort("停止位 " + validateMsg);
            return false;
        }
        if (parity==0) {
            ToastUtils.showShort("校验位 " + validateMsg);
            return false;
        }

        return true;
    }

    /**
     * Copies each serial value into its field and selects the spinner item with equal text, e.g. a
     * baud rate of 9600 selects "9600" if the array has it. The model spinner is matched by the
     * SerialModel name, while its items are the bean names.
     */
    private void updateSelectSpinner(PrinterDeviceBean deviceInfo) {
        SerialModel sm = deviceInfo.getSerialModel();
        String name = sm.getName();
        setSpinnerChecked(mSpiModels, name);

        baudrate = sm.getBaudrate();
        setSpinnerChecked(mSpiBaudrate, "" + baudrate);

        databits = sm.getDatabits();
        setSpinnerChecked(mSpiDatabits, databits + "");

        stopbits = sm.getStopbits();
        setSpinnerChecked(mSpiStopbits, stopbits + "");

        parity = sm.getParity();
        String itemString = getParityItemString(parity);
        // A parity char other than n, o, e or s gives null, so the parity spinner keeps its
        // current pick while the field still holds that char.
        if (!TextUtils.isEmpty(itemString)) {
            setSpinnerChecked(mSpiParity, itemString);
        }

        path = sm.getPath();
        setSpinnerChecked(mSpiPort, path);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBtnConnTest.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_printer_serial;
    }

    @Override
    public void initData() {

    }

    /**
     * Selects the first item whose text equals the given string; an empty string, an empty item
     * list or no matching item leaves the selection as it was.
     */
    private void setSpinnerChecked(MaterialSpinner spinner, String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        List<String> data = spinner.getItems();
        if (CollectionUtils.isNotEmpty(data)) {
            int dataLength = data.size();
            for (int i = 0; i < dataLength; i++) {
                if (item.equals(data.get(i).toString())) {
                    spinner.setSelectedIndex(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons need a selected device, so with no supported COM printer a click does
        // nothing.
        if (null == curSelectedDeviceInfo) {
            return;
        }
        switch (view.getId()) {
            case R.id.cashier_set_printer_save_btn://保存
                // The saved bean already carries spinner edits written to its SerialModel by
                // onItemSelected; the start flag is kept both in the bean and in
                // CashierConfigManager.
                curSelectedDeviceInfo.setStart(mCkIsStart.isChecked());
                // 是否打印标识 持久化
                CashierConfigManager.getInstance().setIsStartPrinter(mCkIsStart.isChecked());
                CashierDeviceConfigManager.saveConfigObject(getActivity(), "config_for_printer", curSelectedDeviceInfo);
                ToastUtils.showShort("保存成功");
                // 如果不是启用状态就关闭打印机连接
                if (!mCkIsStart.isChecked()) {
                    CashierPrinterManager.getInstance().close();
                } else {
                    // 启用状态 发送事件通知
                    EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_RESTART_PRINTER));
                }

                break;
            case R.id.cashier_set_printer_test_btn://连接测试
                if (!checkOtherOptIsSet()) {
                    return;
                }
                // 更新打印机配置信息到 CashierPrinterManager 测试
                IPrinter printer = null;
                // The manager is set up with the current bean before its serial stream is read.
                // The printer class from getRefClass is then built by reflection through a
                // constructor taking one OutputStream. A null stream builds no printer and shows
                // no toast.
                try {
                    CashierPrinterManager.getInstance().init(curSelectedDeviceInfo);
                    OutputStream serialOutputStream = CashierPrinterManager.getInstance().getSerialOutputStream();
                    if (serialOutputStream != null) {
                        printer = (IPrinter) ReflectUtils.newInstance(
                                curSelectedDeviceInfo.getRefClass(),
                                new Class[]{OutputStream.class},
                                new Object[]{serialOutputStream});
                    }
                    if (null != printer) {
                        ToastUtils.showShort("串口连接成功");
                        // The test printer becomes the manager's printer, and the test task runs
                        // on a long-run pool thread rather than inside the click handler; a print
                        // failure is only logged.
                        CashierPrinterManager.getInstance().setPrinter(printer);
                        // 构建小票打印指令 测试
                        CashierTestPrintTask task = new CashierTestPrintTask();
                        task.setPrinter(printer);
                        task.setPrinterListener(new CashierPrinterListener() {
                            @Override
                            public void onPrintFinish() {
                                ToastUtils.showShort("打印测试指令发送完成");
                            }

                            @Override
                            public void onPrintFailure(String failureMsg) {
                                Log.e("printer error: ", failureMsg);
                            }
                        });
                        ThreadPoolManager.getLongRunThreadPool().execute(task);
                    }

                } catch (SecurityException ex) {
                    ex.printStackTrace();
                    ToastUtils.showLong("打印机连接失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("打印机连接失败");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        baudrate = Integer.parseInt(mSpiBaudrate.getText() + "");
        databits = Integer.parseInt(mSpiDatabits.getText() + "");
        stopbits = Integer.parseInt(mSpiStopbits.getText() + "");
        parity = this.getParity(mSpiParity.getText() + "");
        path = mSpiPort.getText() + "";

        if (null != curSelectedDeviceInfo) {
            SerialModel sm = curSelectedDeviceInfo.getSerialModel();
            sm.setBaudrate(baudrate);
            sm.setDatabits(databits);
            sm.setStopbits(stopbits);
            sm.setParity(parity);
            sm.setPath(path);
        }
    }

    //获取校验位
    private char getParity(String p) {
        if (!TextUtils.isEmpty(p)) {
            String[] items = IworkerApplication.getContext().getResources().getStringArray(R.array.parity);
            if (p.equals(items[0])) {
                return 'n';
            }
            if (p.equals(items[1])) {
                return 'o';
            }
            if (p.equals(items[2])) {
                return 'e';
            }
            if (p.equals(items[3])) {
                return 's';
            }
        }
        return 'n';
    }

    /**
     * Reverse of getParity, e.g. 'e' returns items[2]; any char outside n, o, e, s returns null,
     * which updateSelectSpinner skips.
     */
    private String getParityItemString(char cParity) {
        String[] items = IworkerApplication.getContext().getResources().getStringArray(R.array.parity);
        if (cParity == 'n') {
           return items[0];
        }
        if (cParity == 'o') {
            return items[1];
        }
        if (cParity == 'e') {
          return items[2];
        }
        if (cParity == 's') {
            return items[3];
        }
        return null;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.PrintSerialSettingFragment;
    }
}
