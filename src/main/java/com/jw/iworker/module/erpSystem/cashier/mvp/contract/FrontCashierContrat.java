/*
 * Pairs the front cashier view and model. The model loads store info, category products and member
 * prices through typed HttpResponseListener callbacks, while keyword search, the paused-order
 * count and saving a paused order return directly. The view takes those results: pay buttons from
 * enabled pay configs, category products, second-display ad banners, the cart, weight readouts,
 * store info, and an initial loading dialog with several items whose status is set by tag.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.bean.CartBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberPriceParseBean;
import com.jw.iworker.module.erpSystem.cashier.bean.CategoryProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.ProductBean;
import com.jw.iworker.module.erpSystem.cashier.bean.StoreBaseInfoBean;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierDataLoadProgress;

import java.util.List;
import java.util.Map;

public interface FrontCashierContrat {

    interface IFrontCashierView extends IView{

        void initPayBtn(List<StoreBaseInfoBean.StoreItemPayConfig> storeEnablePays);

        void setCategoryProductLayoutData(List<CategoryProductBean> categoryProductBeanList);

        void setSecondDisplayAdBannerData(List<String> adLists);

        void resetCartProductListLayout();

        void setCartData(CartBean curCartBean);

        CartBean getCartData();

        /**
         * 获取当期选中的称重商品
         */
        int checkCurSelectProductHasWeight();

        /**
         * 刷新暂挂订单个数
         */
        void refreshTempOrderNum();

        /**
         * 刷新选中称重商品信息
         */
        void reloadCurProductWeight();

        /**
         * 商品重量视图是否可见
         * @param isVisible
         */
        void showTopWeightInfo(boolean isVisible);

        /**
         * Weight is passed as an int, so any fractional reading has to be converted before the
         * call.
         */
        void setWeight(int weight);

        void onAction(int resultCode);

        /**
         * 刷新门店基本信息
         * @param bean
         */
        void refreshStoreInfo(StoreBaseInfoBean bean);

        void showInitLoadDialog(List<CashierDataLoadProgress.LoadDataItemBean> dataSource);

        /**
         * Addresses one item of the initial load dialog by its string tag, so the tag is meant to
         * name an item from the list given to showInitLoadDialog.
         */
        void setInitLoadItemStatus(String tag,int status);

    }

    interface IFrontCashierModel{
        //获取门店信息
        <T> T getStoreBaseInfo(HttpResponseListener<StoreBaseInfoBean> getStoreBaseInfoListener);

        /**
         * 获取门店的分类商品数据
         */
         <T> T getCategoryProductData(String dishesId, HttpResponseListener<List<CategoryProductBean>> getProductListener);
        
        <T> T getStoreMemberPrice(Map<String,Object> params, HttpResponseListener<CashierMemberPriceParseBean> httpResponseListener);
        
        /**
         * 按关键字搜索商品
         * @param barcode
         * @return
         */
        List<ProductBean> searchProductForKeywords(String barcode);

        //获取当前设备暂挂订单数
        long getTempOrderNum();

        /**
         * 保存暂停订单
         * @param curCartBean
         */
        void saveTempOrder(CartBean curCartBean);
    }

}
