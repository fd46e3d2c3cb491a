package com.jw.iworker.module.erpSystem.cashier.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.erpSystem.cashier.device.CashierDeviceConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.SerialDevicesInfo;
import com.jw.iworker.module.erpSystem.cashier.device.SerialUtils;
import com.jw.iworker.module.erpSystem.cashier.device.callback.SerialDataReceiverListen;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.CHexConver;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.CashierSteelyardManager;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.ISteelyardParse;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.SteelyardDeviceInfo;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SteelyardSettingFragment extends BaseAllFragment implements MaterialSpinner.OnItemSelectedListener {

    private MaterialSpinner mSpiModels;
    private MaterialSpinner mSpiBaudrate;
    private MaterialSpinner mSpiDatabits;
    private MaterialSpinner mSpiStopbits;
    private MaterialSpinner mSpiParity;
    private MaterialSpinner mSpiPort;
    private CheckBox mCkIsStart;
    private Button mBtnSave;
    private SteelyardDeviceInfo steelyardDeviceInfo;
    private SteelyardDeviceInfo curSelectedDeviceInfo;
    private int baudrate;
    private int databits;
    private int stopbits;
    private char parity;
    private String path;
    private String[] devicePortArr;
    private MaterialDialog initTipDialog;


    @Override
    protected int getFragmentTag() {
        return R.integer.SteelyardSettingFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_cashier_setting_steelyard;
    }

    @Override
    protected void initView(View view) {
        mSpiModels = (MaterialSpinner) findViewById(R.id.cashier_set_steelyard_models_spi);
        mSpiBaudrate = (MaterialSpinner) findViewById(R.id.cashier_set_steelyard_baudrate_spi);
        mSpiDatabits = (MaterialSpinner) findViewById(R.id.cashier_set_steelyard_databits_spi);
        mSpiStopbits = (MaterialSpinner) findViewById(R.id.cashier_set_steelyard_stopbits_spi);
        mSpiParity = (MaterialSpinner) findViewById(R.id.cashier_set_steelyard_parity_spi);
        mSpiPort = (MaterialSpinner) findViewById(R.id.cashier_set_steelyard_port_spi);
        mCkIsStart = (CheckBox) findViewById(R.id.cashier_set_steelyard_is_start_ck);
        mBtnSave = (Button) findViewById(R.id.cashier_set_steelyard_save_btn);
        initSpinner();
    }

    private void initSpinner(){
        mSpiBaudrate.setItems(getResources().getStringArray(R.array.baudrate));
        mSpiBaudrate.setOnItemSelectedListener(this);
        mSpiDatabits.setItems(getResources().getStringArray(R.array.databits));
        mSpiDatabits.setOnItemSelectedListener(this);
        mSpiStopbits.setItems(getResources().getStringArray(R.array.stopbits));
        mSpiStopbits.setOnItemSelectedListener(this);
        mSpiParity.setItems(getResources().getStringArray(R.array.parity));
        mSpiParity.setOnItemSelectedListener(this);
        List<SteelyardDeviceInfo> supportDevice = CashierSteelyardManager.getSupportDevice();
        ArrayList list = new ArrayList();
        if(CollectionUtils.isNotEmpty(supportDevice)){
            SteelyardDeviceInfo configObject = (SteelyardDeviceInfo) CashierDeviceConfigManager.getConfigObject(getContext(), "config_for_steelyard");
            for(int i=0;i<supportDevice.size();i++){
                list.add(supportDevice.get(i).getName());
                String devModelCode = supportDevice.get(i).getDevModelCode();
                if(configObject != null && devModelCode != null && devModelCode.equals(configObject.getDevModelCode())){
                    curSelectedDeviceInfo = configObject;
                    curSelectedDeviceInfo.setSerialParseClass(supportDevice.get(i).getSerialParseClass());
                }
            }
            if(curSelectedDeviceInfo == null){
                curSelectedDeviceInfo = supportDevice.get(0);
            }
            path = curSelectedDeviceInfo.getPath();
        }
        mSpiModels.setItems(list);
        mSpiModels.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                curSelectedDeviceInfo = supportDevice.get(position);
                updateSelectSpinner(curSelectedDeviceInfo);
            }
        });
        try {
            List<SerialDevicesInfo> allDevices = SerialUtils.getAllDevices();//获取所有已存在串口
            devicePortArr = new String[allDevices.size()];
            devicePortArr[0] = "";
            for(int i=0;i<allDevices.size();i++){
                devicePortArr[i] = allDevices.get(i).path;
            }
            mSpiPort.setItems(devicePortArr);
            mSpiPort.setOnItemSelectedListener(this);
            setSpinnerChecked(mSpiPort, path);
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showShort("检测不到串口端口,功能不可用！");
        }
        updateSelectSpinner(curSelectedDeviceInfo);
    }

    /**
     * 根据设备数据 更新各下拉框选中项
     * @param curSelectedDeviceInfo 当前选中的设备
     */
    private void updateSelectSpinner(SteelyardDeviceInfo curSelectedDeviceInfo) {
        String deviceName = curSelectedDeviceInfo.getName();
        setSpinnerChecked(mSpiModels, deviceName);
        baudrate = curSelectedDeviceInfo.getBaudrate();
        setSpinnerChecked(mSpiBaudrate, baudrate+"");
        databits = curSelectedDeviceInfo.getDatabits();
        setSpinnerChecked(mSpiDatabits, databits+"");
        stopbits = curSelectedDeviceInfo.getStopbits();
        setSpinnerChecked(mSpiStopbits, stopbits+"");
        parity = curSelectedDeviceInfo.getParity();
        String parityItemString = getParityItemString(parity);
        if(!TextUtils.isEmpty(parityItemString)){
            setSpinnerChecked(mSpiParity, parityItemString);
        }
        path = curSelectedDeviceInfo.getPath();
        setSpinnerChecked(mSpiPort, path);
        mCkIsStart.setChecked(curSelectedDeviceInfo.isStart());
    }

    private void setSpinnerChecked(MaterialSpinner materialSpinner, String text){
        if(TextUtils.isEmpty(text)){
            return;
        }
        List itemText = materialSpinner.getItems();
        if(!CollectionUtils.isNotEmpty(itemText)){
            return;
        }
        int size = itemText.size();
        for(int i=0;i<size;i++){
            String t = ((String) itemText.get(i)).toString();
            if(text.equals(t)){
                materialSpinner.setSelectedIndex(i);
                break;
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//启动串口测试
                openSerialTest();
            }
        });
    }

    /**
     * 开启串口测试
     */
    private void openSerialTest() {
        List<SteelyardDeviceInfo> supportDevice = CashierSteelyardManager.getSupportDevice();
        if(CollectionUtils.isEmpty(supportDevice)){
            ToastUtils.showShort("当前没有支持的智能秤设备");
            return;
        }
        if(!checkOtherOptIsSet()){
            return;
        }
        initCreateSteelyardDeviceInfo();
        if(!TextUtils.isEmpty(path)){
            steelyardDeviceInfo.setPath(path);
            steelyardDeviceInfo.setSteelyardAction(null);
            CashierSteelyardManager.getInstance().removeDataReceiverListen(dataReceiverListen);
            try {
                boolean isStart = mCkIsStart.isChecked();
                steelyardDeviceInfo.setStart(isStart);
                if(isStart){
                    showInitDialog("串口正在初始化为："+ path);
                    CashierDeviceConfigManager.saveConfigObject(getActivity(), "config_for_steelyard", steelyardDeviceInfo);
                    CashierSteelyardManager.getInstance().close();//先关闭，再初始化
                    CashierSteelyardManager.getInstance().init(steelyardDeviceInfo);
                    CashierSteelyardManager.getInstance().addDataReceiverListen(dataReceiverListen);
                    ISteelyardParse steelyardAction = steelyardDeviceInfo.getSteelyardAction();
                    if(steelyardAction != null && !TextUtils.isEmpty(steelyardAction.getConnectCommand())){
                        String connectCommand = steelyardAction.getConnectCommand();
                        byte[] msg = CHexConver.hexStr2Byte(connectCommand.replaceAll(" ", ""));
                        CashierSteelyardManager.getInstance().pushMsg(msg);
                    }
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(initTipDialog != null && initTipDialog.isShowing()){
                                PromptManager.dismissDialog(initTipDialog);
                                ToastUtils.showShort("串口连接无响应，请检查串口数据线是否连接\n或更换另一端口重新保存重试。");
                                CashierSteelyardManager.getInstance().close();
                            }
                        }
                    }, 4000);
                }else {
                    CashierSteelyardManager.getInstance().close();
                    CashierDeviceConfigManager.saveConfigObject(getActivity(), "config_for_steelyard", steelyardDeviceInfo);
                    CashierDeviceConfigManager.cleareConfigObject(getActivity(), "config_for_steelyard");
                    ToastUtils.showShort(getString(R.string.application_save_success));
                    EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_STOP_WEIGHT));
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(getContext(), "串口初始化失败："+path, Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(getContext(), "串口连接路径选择异常", Toast.LENGTH_SHORT).show();
        }
    }

    private void showInitDialog(String content) {
        if(initTipDialog == null){
            initTipDialog = PromptManager.showMaterialLoadView(getActivity(), content, false);
        }else {
            if(initTipDialog.isShowing()){
                return;
            }
            initTipDialog.setContent(content);
            initTipDialog.show();
        }
    }

    SerialDataReceiverListen dataReceiverListen = new SerialDataReceiverListen() {
        @Override
        public synchronized void onDataReceived(final byte[] buffer, final int size) {
            try {
                SteelyardSettingFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        steelyardDeviceInfo.getSteelyardAction().insertData(buffer, size);
                        if(steelyardDeviceInfo.getSteelyardAction().isEnd()){
                            boolean b = steelyardDeviceInfo.getSteelyardAction().checkIsConnected();
                            if(b){
                                ToastUtils.showShort("串口连接成功!");
                                PromptManager.dismissDialog(initTipDialog);
                            }else {
                                int weight = steelyardDeviceInfo.getSteelyardAction().getWeight();
                                if(weight == -1){
                                    ToastUtils.showShort("称重返回异常数据");
                                    return;
                                }
                                String text = weight + IworkerApplication.getContext().getString(R.string.cashier_weight_unit_g);
                                ToastUtils.showShort("当次测量重量为: " + text);
                                steelyardDeviceInfo.getSteelyardAction().reset();
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     *  初始化自定义秤设备实体类
     */
    private void initCreateSteelyardDeviceInfo() {
        if(curSelectedDeviceInfo != null){
            int id = curSelectedDeviceInfo.getId();
            String devModelCode = curSelectedDeviceInfo.getDevModelCode();
            String name = curSelectedDeviceInfo.getName();
            steelyardDeviceInfo = new SteelyardDeviceInfo(id, name, path, baudrate, databits, stopbits, parity, devModelCode);
            steelyardDeviceInfo.setSerialParseClass(curSelectedDeviceInfo.getSerialParseClass());
        }
    }

    private boolean checkOtherOptIsSet() {
        if(baudrate == 0){
            ToastUtils.showShort("波特率 参数未设置.");
            return false;
        }
        if(databits == 0){
            ToastUtils.showShort("数据位 参数未设置.");
            return false;
        }
        if(stopbits == 0){
            ToastUtils.showShort("停止位 参数未设置.");
            return false;
        }
        if(parity == '\u0000'){
            ToastUtils.showShort("校验位 参数未设置.");
            return false;
        }
        return true;
    }

    private char getParity(String parityStr){
        if(!TextUtils.isEmpty(parityStr)){
            String[] parity = IworkerApplication.getContext().getResources().getStringArray(R.array.parity);
            if(parityStr.equals(parity[0])){
                return 'n';
            }else if(parityStr.equals(parity[1])){
                return 'o';
            }else if(parityStr.equals(parity[2])){
                return 'e';
            }else if(parityStr.equals(parity[3])){
                return 's';
            }
        }
        return 'n';
    }

    private String getParityItemString(char parity){
        String[] parityArr = IworkerApplication.getContext().getResources().getStringArray(R.array.parity);
        if(parity == 'n'){
            return parityArr[0];
        }else if(parity == 'o'){
            return parityArr[1];
        }else if(parity == 'e'){
            return parityArr[2];
        }else if(parity == 's'){
            return parityArr[3];
        }
        return null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CashierSteelyardManager.getInstance().removeDataReceiverListen(dataReceiverListen);
        if(steelyardDeviceInfo != null){
            EventBus.getDefault().post(new EventBusBean(CashierConstans.EVENT_CODE_RESTART_STEELYARD));
        }
        PromptManager.dismissDialog(initTipDialog);
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        baudrate = Integer.parseInt(mSpiBaudrate.getText()+"");
        databits = Integer.parseInt(mSpiDatabits.getText()+"");
        stopbits = Integer.parseInt(mSpiStopbits.getText()+"");
        parity = getParity(mSpiParity.getText()+"");
        path = mSpiPort.getText()+"";
        if(curSelectedDeviceInfo != null) {
            curSelectedDeviceInfo.setBaudrate(baudrate);
            curSelectedDeviceInfo.setDatabits(databits);
            curSelectedDeviceInfo.setStopbits(stopbits);
            curSelectedDeviceInfo.setParity(parity);
            curSelectedDeviceInfo.setPath(path);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PromptManager.dismissDialog(initTipDialog);
    }

}
