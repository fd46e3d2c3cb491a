/*
 * Keeps the cashier's shared settings in one lazily created instance: the store info fetched at
 * startup, the chosen sales assistant, the bound member, ticket-print settings, the lock password,
 * device flags and the member price list. Lookups based on the store info read whatever store info
 * is current. When parts of it are absent they fall back to empty strings, the local device id or
 * defaults. The pay-config map and the weight config are built from the store info on first use
 * and dropped whenever new store info is set. clear drops the shared instance, so the next
 * getInstance starts with all of this state empty.
 */
package com.jw.iworker.module.erpSystem.cashier.dataRepertory;

import android.text.TextUtils;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpSystem.cashier.CashierConstans;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceBean;
import com.jw.iworker.module.erpSystem.cashier.bean.SalesPersonBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.module.setting.PrintTicketSettingFragment;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashierConfigManager {
    private StoreBaseInfoBean storeBaseInfoBean;// 启动 pos 后拉取基本信息
    private SalesPersonBean selectedSaler;
    private PrintTicketSettingFragment.PrintTicketConfig printTicketConfig;

    /**
     * Pay configs keyed by config name, built on the first getPayConfig call; null means not built
     * yet for the current store info.
     */
    private Map<String, StoreBaseInfoBean.StoreItemPayConfig> payConifigs;
    private static CashierConfigManager cashierConfigManager;
    private StoreBaseInfoBean.WeightConfigBean weightConfigBean;

    /**
     * Held only in memory on this instance, so it is lost when clear drops the instance.
     */
    public String userLockPwd;

    private CashierConfigManager() {

    }
    private CashierMemberBean curBindMember;
    /**
     * Both device flags start false and change only through their setters.
     */
    private boolean isStartWeightDevice;
    private boolean isStartPrinter;
    private List<CashierMemberPriceBean> cashierMemberPriceBeans;
    /**
     * Double-checked creation: the unlocked check avoids locking once the instance exists, and the
     * locked recheck stops two threads from each creating one.
     */
    public static CashierConfigManager getInstance(){
        if(cashierConfigManager == null){
            synchronized (CashierConfigManager.class) {
                if (cashierConfigManager == null) {
                    cashierConfigManager = new CashierConfigManager();
                }
            }
        }
        return cashierConfigManager;
    }

    /**
     * New store info invalidates the cached pay-config map and weight config, so getPayConfig and
     * getWeightConfigInfo rebuild them from the new data on their next call.
     */
    public void setStoreBaseInfoBean(StoreBaseInfoBean storeBaseInfoBean) {
        this.storeBaseInfoBean = storeBaseInfoBean;
        payConifigs=null;
        weightConfigBean=null;
    }

    public String getStoreId(){
        if(storeBaseInfoBean!=null&&storeBaseInfoBean.getStore_info()!=null){
            return storeBaseInfoBean.getStore_info().getStore_id();
        }
        // Empty string rather than null when no store info has been loaded yet.
        return "";
    }

    public String getStoreName(){
        if(storeBaseInfoBean!=null&&storeBaseInfoBean.getStore_info()!=null){
            return storeBaseInfoBean.getStore_info().getStore_name();
        }
        return "";
    }

    public String getDeviceNo(){
        if(storeBaseInfoBean!=null&&storeBaseInfoBean.getPos_info()!=null){
            String deviceNo =  storeBaseInfoBean.getPos_info().getDevice_no();
            // A blank or missing device number from the store info falls back to the local device
            // id, so callers always get a device number, never an empty one.
            return TextUtils.isEmpty(deviceNo)?DeviceUtils.getDeviceIdCode():deviceNo;
        }
        return DeviceUtils.getDeviceIdCode();
    }


    public String getDeviceInfo(){
        if(storeBaseInfoBean!=null&&storeBaseInfoBean.getPos_info()!=null){
            String deviceInfo = storeBaseInfoBean.getPos_info().getDevice_info();
            //这里 是 需要判断 是否 拉取了 device_info信息的,如返回为空或者 未开启;则认为未绑定设备
            return !TextUtils.isEmpty(deviceInfo) && CashierConstans.SATAUS_OPEN_STR.equals(storeBaseInfoBean.getPos_info().getStatus_id())?deviceInfo:"";
        }
        //返回空来判断是否需要显示 列表
        return "";
    }

    public StoreBaseInfoBean.StoreItemPayConfig getPayConfig(String payName){
        // Built once per store info. The nested pay_infos list is preferred when it is non-empty;
        // otherwise the top-level pay_info list is used. With no store info the map stays null and
        // every lookup returns null. An empty list still builds an empty map, which stays cached
        // until new store info is set.
        if(payConifigs==null&&storeBaseInfoBean!=null){
            payConifigs =  new HashMap<>();
            List<StoreBaseInfoBean.StoreItemPayConfig> pay_info=null;
            if(getStorePayInfo()!=null && CollectionUtils.isNotEmpty(getStorePayInfo().getPay_info())){
                pay_info = getStorePayInfo().getPay_info();
            }else {
                pay_info = storeBaseInfoBean.getPay_info();
            }
            if(pay_info!=null){
                for (StoreBaseInfoBean.StoreItemPayConfig config:pay_info
                     ) {
                    // When two configs share a name, the later one in the list replaces the
                    // earlier one.
                    payConifigs.put(config.getName(),config);
                }
            }
        }
        return payConifigs==null?null:payConifigs.get(payName);
    }

    public StoreBaseInfoBean.StorePayConfig getStorePayInfo() {
        if(storeBaseInfoBean!=null && storeBaseInfoBean.getPay_infos() != null){
            return storeBaseInfoBean.getPay_infos();
        }
        return null;
    }

    public void setSelectedSaler(SalesPersonBean selectedSaler) {
        this.selectedSaler = selectedSaler;
    }

    public SalesPersonBean getSelectedSaler() {
        return selectedSaler;
    }

    /**
     * 通过id 返回销售信息
     */
    public SalesPersonBean querySalesPersonBean(String userId){
      // Reads the store info with no null check, so store info must be set before calling. Returns
      // the first assistant whose id equals userId, or null.
      List<SalesPersonBean> list=  getStoreBaseInfoBean().getStore_assistants();
      if(CollectionUtils.isNotEmpty(list)){
          for (SalesPersonBean bean:list
               ) {
              if(bean.getId().equals(userId)){
                  return bean;
              }
          }
      }
      return null;
    }

    public void saveLockPwd(String pwd){
        userLockPwd = pwd;
    }

    public String getLockPwd(){
        return userLockPwd;
    }



    public List<StoreBaseInfoBean.StoreItemPayConfig> getSupportPayConfigList() {
        // Always the top-level pay_info list, even when getPayConfig builds its map from
        // pay_infos.
        return storeBaseInfoBean!=null?storeBaseInfoBean.getPay_info():null;
    }

    public StoreBaseInfoBean getStoreBaseInfoBean() {
        return storeBaseInfoBean;
    }

    public String getCurCashierAccountName(){
        String name="";
        // A missing store info or store_info part throws here and is caught, leaving the empty
        // default name.
        try {
            name=getStoreBaseInfoBean().getStore_info().getName();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return name;
    }

    public void savePrintTicketConfig(PrintTicketSettingFragment.PrintTicketConfig config){
        printTicketConfig = config;
    }

    public  PrintTicketSettingFragment.PrintTicketConfig getPrintTicketConfig(){
        return printTicketConfig;
    }

    public void setBindMember(CashierMemberBean member){
        curBindMember = member;
    }

    public CashierMemberBean getBindMember(){
        return curBindMember;
    }


    /**
     * Cached after the first call and kept until setStoreBaseInfoBean resets it.
     */
    public StoreBaseInfoBean.WeightConfigBean getWeightConfigInfo(){
        if(weightConfigBean==null){
            if(getStoreBaseInfoBean()!=null && getStoreBaseInfoBean().getWeight_info()!=null){
                weightConfigBean = getStoreBaseInfoBean().getWeight_info();
            }else {
                //当未配置时候,默认 1000 换算kg
                weightConfigBean = new StoreBaseInfoBean.WeightConfigBean();
                weightConfigBean.setMeasure_conver_value(1000);
                weightConfigBean.setMeasure_unit_name("kg");
            }
        }
        return weightConfigBean;
    }

    public void setIsStartPrinter(boolean isStart){
        isStartPrinter = isStart;
    }

    public boolean isStartPrinter(){
        return isStartPrinter;
    }

    public int getPayConfigPattern(ErpCommonEnum.PayType payType){
        // Looks up the config by the pay type's type string; 0 when that type has no config.
        StoreBaseInfoBean.StoreItemPayConfig payConfig = getPayConfig(payType.getType());
        if(payConfig!=null){
            return payConfig.getPay_pattern();
        }
        return 0;
    }

    public static void clear(){
        // Only the shared reference is dropped. Callers still holding the old instance keep its
        // state, while getInstance afterwards builds a new one with every field empty.
        cashierConfigManager = null;
    }

    /**
     * 是否为 njq 私有云包,需要区别来处理
     */
    public static boolean checkIsNjqPrivateCloud(){
       // Compares the running app's package name with one fixed package name.
       return "com.jw.iworker.njq".equals(IworkerApplication.getInstance().getPackageName());
    }

    public boolean isStartWeightDevice() {
        return isStartWeightDevice;
    }

    public void setStartWeightDevice(boolean startWeightDevice) {
        isStartWeightDevice = startWeightDevice;
    }

    public List<CashierMemberPriceBean> getCashierMemberPriceBeans() {
        return cashierMemberPriceBeans;
    }

    public void setCashierMemberPriceBeans(List<CashierMemberPriceBean> cashierMemberPriceBeans) {
        this.cashierMemberPriceBeans = cashierMemberPriceBeans;
    }
}
