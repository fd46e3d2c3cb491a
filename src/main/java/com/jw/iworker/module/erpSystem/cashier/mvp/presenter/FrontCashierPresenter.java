/*
 * Drives the front-desk cashier screen: it loads store data over HTTP in a fixed chain, opens the
 * saved receipt printer and scale, and handles cart, cash-box and print actions for the view.
 * Loading runs base info, then store config, each step starting only after the previous callback,
 * and every step reports a status to the view's load dialog by tag. The printer is rebuilt from a
 * saved PrinterDeviceBean, either over a serial stream or over USB once the device opens. Scale
 * bytes arrive through serialDataReceiverListen, which parses frames, updates the shown weight and
 * schedules the next reading. State shared across these paths lives in this presenter's fields and
 * in the CashierConfigManager and CashierPrinterManager singletons, which onDestroy tears down.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.presenter;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.device.thread.ThreadPoolManager;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BasePresenter;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.CashierGlobalConfig;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CartProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierConfigBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierStockBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.PromotionRuleBean;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.CashierConfigManager;
import com.jw.iworker.module.erpSystem.cashier.dataRepertory.MemberPriceManager;
import com.jw.iworker.module.erpSystem.cashier.device.CashierDeviceConfigManager;
import com.jw.iworker.module.erpSystem.cashier.device.callback.SerialDataReceiverListen;
import com.jw.iworker.module.erpSystem.cashier.device.printer.CashierPrinterManager;
import com.jw.iworker.module.erpSystem.cashier.device.printer.IPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterConnectType;
import com.jw.iworker.module.erpSystem.cashier.device.printer.PrinterDeviceBean;
import com.jw.iworker.module.erpSystem.cashier.device.printer.UsbPrinter;
import com.jw.iworker.module.erpSystem.cashier.device.printer.printTask.CashierBasePrintTask;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.CHexConver;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.CashierSteelyardManager;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.ISteelyardParse;
import com.jw.iworker.module.erpSystem.cashier.device.steelyard.SteelyardDeviceInfo;
import com.jw.iworker.module.erpSystem.cashier.device.usb.UsbDeviceManager;
import com.jw.iworker.module.erpSystem.cashier.device.usb.exception.UsbException;
import com.jw.iworker.module.erpSystem.cashier.module.cashier.FrontCashierActivity;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.module.erpSystem.cashier.mvp.contract.FrontCashierContrat;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.CashierConfigModel;
import com.jw.iworker.module.erpSystem.cashier.mvp.model.PromotionSelectModel;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierDataLoadProgress;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter between the cashier view and model; many calls cast or use the view as an Android
 * Context, so the view must be one.
 */
public class FrontCashierPresenter extends BasePresenter<FrontCashierContrat.IFrontCashierView, FrontCashierContrat.IFrontCashierModel> {

    private static final String TAG = FrontCashierPresenter.class.getName();


    //两次读取重量之间的延迟时间
    private static final long MEASURE_WEIGHT_SLEEP_TIME = 250;

    /**
     * Plain flag held for the view; set and read only through setReveserOrderFlag and
     * isReveserOrderFlag.
     */
    private boolean isReveserOrderFlag;
    /**
     * Created lazily on the first USB printer init and reused by later inits; destroyed in
     * onDestroy.
     */
    private UsbDeviceManager printerUsbDeviceManager;

    //上称数据
    private int curWeight;//当前重量
    /**
     * Loaded from saved config in initSteelyard and read by the serial listener to parse each
     * frame.
     */
    private SteelyardDeviceInfo steelyardDeviceInfo;//称装备信息
    /**
     * Set only by onDestroy.
     */
    private boolean stopMeasuringWeight;//停止读取重量开关

    /**
     * Store assistants from the base info response; stays null until that request succeeds.
     */
    private List<SalesPersonBean> assistantsList;
    /**
     * Printer built in the USB open callback; reset before each re-init and in onDestroy.
     */
    private UsbPrinter usbPrinter;

    public FrontCashierPresenter(FrontCashierContrat.IFrontCashierView view, FrontCashierContrat.IFrontCashierModel model) {
        super(view, model);
    }



    /**
     * Entry point for loading: the network chain is asynchronous, so device init and the
     * temp-order count run right away without waiting for store data.
     */
    @Override
    public void initData() {
        // On devices flagged as unsupported nothing is loaded, no dialog is shown and no device is
        // opened.
        if(!FrontCashierActivity.curDeviceSupportCashier) return;
        initProgressDialog();

        getStroeBaseInfo();
        initDevice();
        getIView().refreshTempOrderNum();

    }


    /**
     * Builds the load dialog rows, each starting at status 0; their tags are the keys later passed
     * to setInitLoadItemStatus, so a tag without a row here has nothing to update in the dialog.
     */
    private void initProgressDialog() {
        ArrayList<CashierDataLoadProgress.LoadDataItemBean> loadDataList = new ArrayList<>();
        CashierDataLoadProgress.LoadDataItemBean storeBaseInfoItemBean = new CashierDataLoadProgress.LoadDataItemBean(getIView().getString(R.string.loading_store_base_info), 0, STORE_BASE_INFO_TAG, true);
        CashierDataLoadProgress.LoadDataItemBean categoryProductItemBean = new CashierDataLoadProgress.LoadDataItemBean(getIView().getString(R.string.loading_category_product_info), 0, STORE_CATEGORY_GOODS_TAG, true);
        CashierDataLoadProgress.LoadDataItemBean storeConfigItemBean = new CashierDataLoadProgress.LoadDataItemBean(getIView().getString(R.string.loading_store_config_info), 0, STORE_CONFIG_TAG, true);
        CashierDataLoadProgress.LoadDataItemBean storeMemberPriceItemBean = new CashierDataLoadProgress.LoadDataItemBean(getIView().getString(R.string.loading_store_member_price_info), 0, STORE_MEMBER_PRICE_TAG, true);
        loadDataList.add(storeBaseInfoItemBean);
        loadDataList.add(categoryProductItemBean);
        loadDataList.add(storeConfigItemBean);
        getIView().showInitLoadDialog(loadDataList);
    }

    public static final String STORE_BASE_INFO_TAG = "store_base_info";
    /**
     * 获取初始数据
     */
    public void getStroeBaseInfo(){
        // Status 1 is set before each request, 2 after success and 3 on failure, the same scheme
        // used by the other loaders.
        getIView().setInitLoadItemStatus(STORE_BASE_INFO_TAG, 1);
        getIModel().getStoreBaseInfo(new HttpResponseListener<StoreBaseInfoBean>() {
            @Override
            public void onSuccess(StoreBaseInfoBean storeBaseInfoBean) {
                // A null body skips all checks and storage but still falls through to mark success
                // and continue the chain.
                if(storeBaseInfoBean != null){
                    // A missing store_info or store id closes the screen; returning here leaves
                    // the item's status at 1 and stops the chain.
                    if(storeBaseInfoBean.getStore_info() == null || (storeBaseInfoBean.getStore_info() != null && storeBaseInfoBean.getStore_info().getStore_id() == null)) {
                        getIView().toastLong(getIView().getString(R.string.cashier_toast_no_store_tip));
                        getIView().finish();
                        return;
                    }

                    // Closes the screen when the POS device is bound to a different store than the
                    // account's store.
                    if(!checkDeviceNoConfig(storeBaseInfoBean.getStore_info().getStore_id(), storeBaseInfoBean.getPos_info())){
                        getIView().toastLong(getIView().getString(R.string.toast_cur_device_no_and_account_no_mattern));
                        getIView().finish();
                        return;
                    }
                    // Stored before the later steps run, since getStoreConfigData and
                    // getCategoryProductData read the store id from this manager.
                    CashierConfigManager.getInstance().setStoreBaseInfoBean(storeBaseInfoBean);
                    getIView().refreshStoreInfo(storeBaseInfoBean);
                    assistantsList = storeBaseInfoBean.getStore_assistants();
                    initPayConfig(storeBaseInfoBean.getPay_infos());
                    getIView().setSecondDisplayAdBannerData(storeBaseInfoBean.getAdvert());
                }
                // Marking done and starting the config load only here makes the loads strictly
                // sequential.
                getIView().setInitLoadItemStatus(STORE_BASE_INFO_TAG, 2);
                getStoreConfigData();
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toast(error.getMessage());
                // On failure the chain stops here; no later loader is started.
                getIView().setInitLoadItemStatus(STORE_BASE_INFO_TAG, 3);
            }
        });
    }

    public static final String STORE_MEMBER_PRICE_TAG = "store_member_price";
    /**
     * Loads every member price plan for the current store into MemberPriceManager; uses its own
     * load tag and status values.
     */
    public void getStoreMemberPriceData(){
        getIView().setInitLoadItemStatus(STORE_MEMBER_PRICE_TAG, 1);
        Map<String, Object> params = new HashMap<>();
        String storeId = CashierConfigManager.getInstance().getStoreId();
        // Company id comes from preferences, defaulting to 0 when none is saved.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        // Unix time in seconds, for example 1700000000123 ms becomes 1700000000.
        params.put("timestamp", System.currentTimeMillis()/1000);
        params.put("store_id", CashierConfigManager.getInstance().getStoreId());
        //标识获取所有方案
        params.put("all_plan", 1);
        getIModel().getStoreMemberPrice(params, new HttpResponseListener<CashierMemberPriceParseBean>() {
            @Override
            public void onSuccess(CashierMemberPriceParseBean responseData) {
                MemberPriceManager.getInstance().initMemberPriceProgram(responseData);
                getIView().setInitLoadItemStatus(STORE_MEMBER_PRICE_TAG, 2);
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toast(error.getMessage());
                getIView().setInitLoadItemStatus(STORE_MEMBER_PRICE_TAG, 3);
            }
        });
    }


    /**
     * 检测设备是否匹配店铺ID
     * @param storeId
     * @return
     */
    private boolean checkDeviceNoConfig(String storeId, StoreBaseInfoBean.PosDeviceBean posDeviceBean) {
        // Returns false only when the device status equals the open constant and its bound store
        // id is non-empty and differs from storeId, e.g. open device bound to "15" with store
        // "12"; missing POS info, an empty storeId, a closed device or an empty binding all count
        // as a match.
        if(posDeviceBean == null || TextUtils.isEmpty(storeId)) return true;
        String curDeviceStatusId = posDeviceBean.getStatus_id();
        String storeIdForBindDevice = posDeviceBean.getStore_id();
        if(!CashierConstans.SATAUS_OPEN_STR.equals(curDeviceStatusId)) {
            return true;
        }else {
            if(!TextUtils.isEmpty(storeIdForBindDevice)) {
                if(storeId.equals(storeIdForBindDevice)){
                    return true;
                }else {
                    return false;
                }
            }else {
                return true;
            }

        }

    }

    /**
     * 对支付方式进行初始化
     * @param storePayConfig
     */
    private void initPayConfig(StoreBaseInfoBean.StorePayConfig storePayConfig) {
        // With no pay config or an empty pay list the user is warned but the screen stays open
        // with no pay buttons set up.
        if(storePayConfig == null || !CollectionUtils.isNotEmpty(storePayConfig.getPay_info())) {
            getIView().toastLong(IworkerApplication.getContext().getString(R.string.toast_cur_store_pay_config_noset_tip));
            return;
        }
        // The only-save record type is rejected outright, and the screen is closed.
        if(storePayConfig.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {
            getIView().toastLong("门店收银不支持" + storePayConfig.getRecord_type_name() + "," + "请在后台重新配置");
            getIView().finish();
            return;
        }
        getIView().initPayBtn(storePayConfig.getPay_info());
    }

    /**
     * 获取当前门店的默认仓库
     */
    public void getStoreStockData() {
        // Fetches the "cashier_default_stock" setting and writes its stock id and name into the
        // cached store info; the category load is started on success and on failure alike, so a
        // missing stock setting never blocks goods loading.
        CashierConfigModel.getInstance().getConfig("cashier_default_stock", new HttpResponseListener<CashierConfigBean>() {
            @Override
            public void onSuccess(CashierConfigBean cashierConfigBean) {
                if (cashierConfigBean != null && !TextUtils.isEmpty(cashierConfigBean.getValue())) {
                    try {
                        CashierStockBean cashierStockBean = JSON.parseObject(cashierConfigBean.getValue(), CashierStockBean.class);
                        StoreBaseInfoBean storeBaseInfoBean = CashierConfigManager.getInstance().getStoreBaseInfoBean();
                        // Only a positive stock id replaces the default; the id is stored as a
                        // string, e.g. 7 becomes "7".
                        if (storeBaseInfoBean != null && storeBaseInfoBean.getStore_info() != null && cashierStockBean.getStock_id() > 0) {
                            StoreBaseInfoBean.StoreInfoBean storeInfo = storeBaseInfoBean.getStore_info();
                            storeInfo.setDefault_stock_id(cashierStockBean.getStock_id() + "");
                            storeInfo.setDefault_stock_name(cashierStockBean.getStock_name());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getCategoryProductData();

            }

            @Override
            public void onFailure(HttpResponseException error) {
                error.printStackTrace();
                getCategoryProductData();
            }
        });
    }

    public static final String STORE_CONFIG_TAG = "store_config";

    /**
     * 获取开单的必要配置
     */
    public void getStoreConfigData() {
        // Both global flags are forced on each time config loads, before any server value is read.
        CashierGlobalConfig.orderMustBindMemberFlag = true;
        CashierGlobalConfig.autoFillPaidInAmountFlag = true;
        //获取小票配置
        CashierConfigModel.getInstance().getConfig("print_format_config", new HttpResponseListener<CashierConfigBean>() {
            @Override
            public void onSuccess(CashierConfigBean cashierConfigBean) {
                if (cashierConfigBean != null && !TextUtils.isEmpty(cashierConfigBean.getValue())) {
                    try {
                        // Parsed ticket layout is saved for later print tasks; a parse error
                        // leaves the previously saved config in place.
                        PrintTicketSettingFragment.PrintTicketConfig printTicketConfig = JSON.parseObject(cashierConfigBean.getValue(), PrintTicketSettingFragment.PrintTicketConfig.class);
                        CashierConfigManager.getInstance().savePrintTicketConfig(printTicketConfig);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(HttpResponseException error) {
                error.printStackTrace();
            }
        });
        // The config item is marked done right after the ticket request is sent, before its
        // response arrives, so the dialog does not wait on it.
        getIView().setInitLoadItemStatus(STORE_CONFIG_TAG, 2);

        // Requests the store's promotion rules; both callbacks are empty, so any result handling
        // is up to PromotionSelectModel itself.
        PromotionSelectModel.getInstance().getStorePromotionInfo(CashierConfigManager.getInstance().getStoreId(), new HttpResponseListener<List<PromotionRuleBean>>() {
            @Override
            public void onSuccess(List<PromotionRuleBean> responseData) {
            }

            @Override
            public void onFailure(HttpResponseException error) {
            }
        });


    }

    public static final String STORE_CATEGORY_GOODS_TAG = "store_category_goods";
    /**
     * 获取商品类型及商品列表数据
     */
    public void getCategoryProductData(){
        // Store id is read from the manager, so this must run after base info was stored.
        String storeId = CashierConfigManager.getInstance().getStoreId();
        getIView().setInitLoadItemStatus(STORE_CATEGORY_GOODS_TAG, 1);

        getIModel().getCategoryProductData(storeId, new HttpResponseListener<List<CategoryProductBean>>() {
            @Override
            public void onSuccess(List<CategoryProductBean> categoryProductBeen) {
                // The list is passed to the view as received, including null or empty.
                getIView().setCategoryProductLayoutData(categoryProductBeen);
                getIView().setInitLoadItemStatus(STORE_CATEGORY_GOODS_TAG, 2);
            }

            @Override
            public void onFailure(HttpResponseException error) {
                getIView().toast(error.getMessage()) ;
                getIView().setInitLoadItemStatus(STORE_CATEGORY_GOODS_TAG, 3);
            }
        });

    }


    /**
     * 初始化打印机和称
     */
    private void initDevice() {
        // Printer first, then scale; each one reads its own saved config and fails independently.
        initPrinter();
        initSteelyard();
    }

    /**
     * 初始化打印机，并存储当前使用的打印机设备信息
     */
    public void initPrinter(){
        // Reads the saved printer config by key; nothing happens when none was saved or the device
        // is marked not started.
        final PrinterDeviceBean printerDeviceInfo = (PrinterDeviceBean) CashierDeviceConfigManager.getConfigObject(IworkerApplication.getContext(), "config_for_printer");
        if(printerDeviceInfo == null) {
            Log.e(TAG, "Printer start failure, no saved device information");
            return;
        }
        if (!printerDeviceInfo.isStart()) return;
        // Closes any current printer before opening the configured one, so a re-init replaces
        // rather than adds a printer.
        CashierPrinterManager.getInstance().close();
        try {
            if(printerDeviceInfo.getConnectType() == PrinterConnectType.COM){
                CashierPrinterManager.getInstance().init(printerDeviceInfo);
                // The serial stream is available only after init; with a null stream no printer is
                // set and the start flag is left unchanged.
                OutputStream outputStream = CashierPrinterManager.getInstance().getSerialOutputStream();
                if(outputStream != null){
                    // The printer class named in config is built by reflection through its
                    // constructor taking one OutputStream; a missing constructor ends in the
                    // NoSuchMethodException handler.
                    IPrinter printer = (IPrinter) ReflectUtils.newInstance (printerDeviceInfo.getRefClass(), new Class[]{OutputStream.class}, outputStream);
                    CashierPrinterManager.getInstance().setPrinter(printer);
                    CashierConfigManager.getInstance().setIsStartPrinter(true);
                }
            }else if(printerDeviceInfo.getConnectType() == PrinterConnectType.USB) {
                if(printerUsbDeviceManager == null) {
                    // The view is cast to Context, so a view that is not a Context fails here.
                    printerUsbDeviceManager = new UsbDeviceManager((Context) getIView());
                    printerUsbDeviceManager.setNeedUsbDeviceType(UsbDeviceManager.USB_DEVICE_TYPE_PRINTER);
                }
                // Resetting the old printer and closing USB before opening again keeps one open
                // connection per re-init.
                if(usbPrinter != null) usbPrinter.reset();
                printerUsbDeviceManager.closeUsb();
                printerUsbDeviceManager.setUsbDeviceInitListener(new UsbDeviceManager.OnUsbDeviceInitListener() {
                    @Override
                    public void onOpenDeviceSuccess(UsbDeviceConnection usbDeviceConnection, UsbEndpoint usbEndpoint) {
                        // USB printer classes are built with a no-arg constructor, then given the
                        // connection and endpoint before being registered.
                        usbPrinter = (UsbPrinter) ReflectUtils.newInstance((printerDeviceInfo.getRefClass()));
                        if(usbPrinter != null) {
                            usbPrinter.setConnection(usbDeviceConnection);
                            usbPrinter.setEndpointIntr(usbEndpoint);
                            CashierPrinterManager.getInstance().setPrinter(usbPrinter);
                            CashierConfigManager.getInstance().setIsStartPrinter(true);
                            Log.i(TAG, "printer start success");
                        }
                    }

                    @Override
                    public void onGetDeviceSuccess(UsbDevice device) {

                    }

                    @Override
                    public void onError(UsbException error) {
                        error.printStackTrace();
                        // USB errors are shown as a short toast and logged; the printer stays
                        // unset.
                        ToastUtils.showShort(error.getMessage());
                    }
                });
                // Connected printer devices are keyed by port name, so a printer moved to another
                // port is not found under its saved name.
                HashMap<String, UsbDevice> usbDeviceList = printerUsbDeviceManager.getUsbDeviceList(UsbDeviceManager.USB_DEVICE_TYPE_PRINTER);
                UsbDevice usbDevice = usbDeviceList.get(printerDeviceInfo.getUsbDeviceModel().getPortName());
                if(usbDevice != null) {
                    printerUsbDeviceManager.openUsb(usbDevice);
                }else {
                    ToastUtils.showLong("USB打印机设备未找到，原因一般如下：\n 1.打印机电源未开 \n 2.USB端口已被更改，请前往设置界面重新设置");
                    for (Map.Entry<String,UsbDevice> entry: usbDeviceList.entrySet()) {
                        UsbDevice value = entry.getValue();
                    }

                }
            }
        } catch (SecurityException e) {
            // Errors from serial init, stream access and reflection are logged only; no printer is
            // registered.
            Log.e(TAG, "Printer start failure, ");
        } catch (IOException e) {
            Log.e(TAG, "Printer start failure, ");
        }catch (NoSuchMethodException e){
            Log.e(TAG, "Printer start failure, ");
        }
    }

    /**
     * 初始化称，并存储当前称使用设备信息
     */
    public void initSteelyard(){
        // Cleared first so a failed load leaves no stale scale info from an earlier init.
        steelyardDeviceInfo = null;
        steelyardDeviceInfo = (SteelyardDeviceInfo) CashierDeviceConfigManager.getConfigObject(IworkerApplication.getContext(), "config_for_steelyard");
        if(steelyardDeviceInfo == null) {
            Log.e(TAG, "steelyard start failure, no saved device information");
            return;
        }
        // The listener is removed before any re-init and added back only after the manager inits,
        // so repeated calls do not stack listeners.
        CashierSteelyardManager.getInstance().removeDataReceiverListen(serialDataReceiverListen);

        boolean isStartScales = steelyardDeviceInfo.isStart();
        // The view's weight bar follows the saved start flag even when init later fails.
        getIView().showTopWeightInfo(isStartScales);

        if (!isStartScales) return;
        try {
            CashierSteelyardManager.getInstance().init(steelyardDeviceInfo);
            CashierSteelyardManager.getInstance().addDataReceiverListen(serialDataReceiverListen);
            ISteelyardParse iSteelyardParse = steelyardDeviceInfo.getSteelyardAction();
            if (iSteelyardParse != null && !TextUtils.isEmpty(iSteelyardParse.getConnectCommand())) {
                // The parser's connect command is a hex string; spaces are stripped before
                // converting it to bytes and sending it to the scale.
                CashierSteelyardManager.getInstance().pushMsg(CHexConver.hexStr2Byte(iSteelyardParse.getConnectCommand().replaceAll(" ","")));
            }
            // Notifies the view of a cart change once the scale is started.
            getIView().onAction(CashierConstans.ACTION_CART_CHANGE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Promotion data is removed before saving, so a saved temp order holds only the products and
     * plain amounts, and the cart layout is reset afterwards.
     */
    public void saveTempOrder(CartBean curCartBean) {
        clearCartPromotionInfo(curCartBean);
        getIModel().saveTempOrder(curCartBean);
        getIView().resetCartProductListLayout();
    }

    /**
     * Clears rule fields and discount totals, then drops promotion-added gifts: with items A, free
     * gift B from a rule and free gift C set by hand, only A and C remain. Removal goes through
     * the iterator so the list can shrink during the loop; products must not be null.
     */
    private void clearCartPromotionInfo(CartBean curCartBean) {
        curCartBean.setSale_rule_content("");
        curCartBean.setSale_rule_id("");
        curCartBean.setSale_rule_name("");
        curCartBean.setDiscount_total_amt(0f);
        curCartBean.setDiscount_amt(0f);
        List<CartProductBean> products = curCartBean.getProducts();
        Iterator<CartProductBean> cartProductBeanIterator = products.iterator();
        while(cartProductBeanIterator.hasNext()) {
            CartProductBean nextItem = cartProductBeanIterator.next();
            if(nextItem.isFree() && !nextItem.isSelfSetGift()) {
                cartProductBeanIterator.remove();
            }
        }
    }

    /**
     * 弹出钱箱
     */
    public void popCashBox() {
        // Opening the drawer goes through the current printer, so it fails with a toast when no
        // printer is started.
        IPrinter printer = CashierPrinterManager.getInstance().getCurPrinter();
        if(printer != null){
            try {
                printer.openCashBox();
            } catch (Exception e) {
                e.printStackTrace();
                getIView().toast(getIView().getString(R.string.toast_cashbox_pop_fail_tip));
            }
        }else {
            getIView().toast(getIView().getString(R.string.toast_cur_printer_no_start_cashbox_pop_fail));
        }
    }

    //读取数据
    private SerialDataReceiverListen serialDataReceiverListen = new SerialDataReceiverListen() {
        @Override
        public synchronized void onDataReceived(final byte[] msg, int length) {
            try {
                steelyardDeviceInfo.getSteelyardAction().insertData(msg, length);

                if (steelyardDeviceInfo.getSteelyardAction().isEnd()) {
                    // The first frame after connecting only marks the scale started and waits 1500
                    // ms before the next reading; this sleep and the 200 ms one below block the
                    // thread that delivers the data.
                    if(steelyardDeviceInfo.getSteelyardAction().checkIsConnected() && CashierConfigManager.getInstance().isStartWeightDevice() == false) {
                        CashierConfigManager.getInstance().setStartWeightDevice(true);
                        Thread.sleep(1500);
                        measuringWeightAction();
                    }else {
                        // Negative weights show as 0 on screen; -1 and 0 both reset curWeight and
                        // retry after 200 ms without checking stability.
                        int weight = steelyardDeviceInfo.getSteelyardAction().getWeight();
                        getIView().setWeight(weight < 0 ? 0 : weight);
                        if(weight == -1 || weight == 0) {
                            curWeight = 0;
                            Thread.sleep(200);
                            measuringWeightAction();
                            return;
                        }
                        // Only a stable reading can change curWeight; e.g. stable 350 after 0 sets
                        // curWeight to 350 and asks the view to re-check the selected product,
                        // while a repeated 350 does nothing.
                        if(steelyardDeviceInfo.getSteelyardAction().checkWeightIsStable()) {
                            if(CashierConfigManager.getInstance().isStartWeightDevice() == false) CashierConfigManager.getInstance().setStartWeightDevice(true);
                            if(weight != curWeight) {
                                curWeight = weight;
                                //重量变化时检测当前选中商品的重量
                                getIView().checkCurSelectProductHasWeight();
                            }
                        }
                        //延迟后再次读取
                        ThreadPoolManager.getLongRunThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(MEASURE_WEIGHT_SLEEP_TIME);
                                    measuringWeightAction(); //再发送获取
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * 测称重量
     */
    public synchronized void measuringWeightAction() {
        steelyardDeviceInfo.getSteelyardAction().reset();
        if (stopMeasuringWeight) return;
    }


    /**
     * Last stable nonzero weight, or 0 after an empty reading, in the parser's units.
     */
    public int getCurWeight() {
        return curWeight;
    }

    /**
     * Null until the base info load succeeds.
     */
    public List<SalesPersonBean> getSalesPersonListData() {
        return assistantsList;
    }

    /**
     * Keyword search is delegated to the model.
     */
    public List<ProductBean> searchProduct(String input) {
        return getIModel().searchProductForKeywords(input);
    }

    /**
     * The stop flag is set before the scale manager closes, then printer, scale, config cache, USB
     * printer, USB manager and promotion cache are released in turn.
     */
    public void onDestroy() {
        MemberPriceManager.getInstance().destroy();
        stopMeasuringWeight = true;
        CashierPrinterManager.getInstance().close();
        CashierSteelyardManager.getInstance().close();
        // Clears the shared store config, so store id and base info are gone for any callback
        // arriving later.
        CashierConfigManager.clear();
        if(usbPrinter != null) usbPrinter.reset();
        if(printerUsbDeviceManager != null) printerUsbDeviceManager.onDestroy();
        PromotionSelectModel.getInstance().clearCache();
    }


    public long getTempOrderNum(){
        return getIModel().getTempOrderNum();
    }

    /**
     * Print tasks run on the long-running pool, keeping device writes off the caller's thread.
     */
    public void print(CashierBasePrintTask printTask){
        ThreadPoolManager.getLongRunThreadPool().execute(printTask);
    }

    /**
     * Takes a Boolean that is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setReveserOrderFlag(Boolean isReveserOrder){
        this.isReveserOrderFlag = isReveserOrder;
    }

    public boolean isReveserOrderFlag() {
        return isReveserOrderFlag;
    }
}
