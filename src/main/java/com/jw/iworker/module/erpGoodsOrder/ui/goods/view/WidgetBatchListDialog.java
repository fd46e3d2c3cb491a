/*
 * Shows a full-screen dialog that lists the batches of one goods item held in one stock, and lets
 * the user pick them. In one-batch mode the user ticks rows; in more-batch mode the user enters a
 * quantity per row. GoodsBatchHelper picks the mode. Each constructor stores its inputs and builds
 * the views, may pre-select a stock, then calls init, which shows the dialog and loads batches
 * after the batch field name arrives. Loaded rows are pre-filled from the ErpCacheDataFromUI cache
 * or from the goods' chosen list. Confirming passes the selection to the listeners and, for sale
 * bills, writes it back to the cache.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCacheDataFromUI;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUserInfoStoreHelper;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpStockInfoModel;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.model.ProductBatchDetailBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ListItemAdapter;
import com.jw.iworker.widget.NumericUpDownLinearLayout;

import io.realm.RealmList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Dialog that fills the screen with its own layout; callers get results through either
 * DialogCallBack or OnDialogActionListener, depending on the constructor used.
 */
public class WidgetBatchListDialog extends Dialog{
    public static String RESULT_PICKER = "result_picker";
    /**
     * Only the first constructor or setStockList fills this; when it is non-empty at init, the
     * title becomes the stock name, and a stock switcher when there is more than one stock.
     */
    private List<ErpStockInfoModel> stockList;
    private Context activity;
    private View view;
    private BatchListBottomView pickerBottomView;
    private ListView pickerList;
    /**
     * Batch field label delivered by GoodsBatchHelper.getBatchFieldName; it prefixes each
     * more-batch row and is set before any batch is loaded by init.
     */
    public String pickerFileName;
    private String batchNumber = "";
    private ListItemAdapter<ProductBatchDetailBean> listItemAdapter;
    private ImageView leftIv;
    /**
     * Created only in one-batch mode, as the header row that ticks or clears every batch at once.
     */
    private OneBatchLayout chooseAllPicker;
    /**
     * Progress dialog opened in init; every path that ends a network load dismisses it.
     */
    private MaterialDialog materialDialog;
    private TextView titleTv;
    private ErpGoodsModel goodsModel;
    private GoodsDetailHeaderView goodsDetailView;
    private OnDialogActionListener onDialogActionListener;
    /**
     * -1 means no default stock; every check treats only values above zero as a real stock id.
     */
    private long defaultStockId = -1;
    private final ErpCommonEnum.BillType billType;
    /**
     * When set, this stock wins over defaultStockId for loading batches and for looking up cached
     * selections.
     */
    private ErpStockInfoModel curSelectedStockModel;
    private GoodsBatchHelper batchHelper;
    private String defaultStockName;
    /**
     * Used by the second and third constructors; the first constructor sets onDialogActionListener
     * instead, and both are notified where present.
     */
    private DialogCallBack<WidgetBatchListDialog> callBack;

    /**
     * Both methods receive the dialog itself, so the caller can read getBatchList and
     * getErpGoodsModel from it.
     */
    public interface DialogCallBack<T> {
        void enSure(T pickerDialog);
        void enCancel(T pickerDialog);
    }

    /**
     * The stockId argument is what gets stored as defaultStockId and passed to setDefaultStock.
     * The order matters: stockList and billType must be set before initView and init read them.
     */
    public WidgetBatchListDialog(Context activity, List<ErpStockInfoModel> stockList, long defaultStockId, long stockId, ErpCommonEnum.BillType billType, ErpGoodsModel goodsModel, OnDialogActionListener onDialogActionListener) {
        super(activity, R.style.gt_dialog);
        this.onDialogActionListener = onDialogActionListener;
        this.goodsModel = goodsModel;
        this.billType = billType;
        this.stockList = stockList;
        this.defaultStockId = stockId;
        initView(activity);
        setDefaultStock(stockId);
        init();
    }

    /**
     * No stock list is given, so batches load for defaultStockId when it is above zero, otherwise
     * for the user's default stock fetched from the server.
     */
    public WidgetBatchListDialog(Context activity, long defaultStockId, ErpCommonEnum.BillType billType, ErpGoodsModel goodsModel, DialogCallBack<WidgetBatchListDialog> callBack) {
        super(activity, R.style.gt_dialog);
        this.callBack = callBack;
        this.goodsModel = goodsModel;
        this.billType = billType;
        this.defaultStockId = defaultStockId;
        initView(activity);
        setDefaultStock(defaultStockId);
        init();
    }

    /**
     * defaultStockId stays at -1, so init always falls through to getUserInfoInStore to find which
     * stock to load.
     */
    public WidgetBatchListDialog(Context activity, ErpCommonEnum.BillType billType, ErpGoodsModel goodsModel, DialogCallBack<WidgetBatchListDialog> callBack) {
        super(activity, R.style.gt_dialog);
        this.callBack = callBack;
        this.goodsModel = goodsModel;
        this.billType = billType;
        initView(activity);
        init();
    }

    /**
     * Must run before init, because init uses the bottom bar, list and header views found here.
     * billType must already be set for the header's object key.
     */
    private void initView(Context activity) {
        this.activity = activity;
        view = View.inflate(getContext(), R.layout.widget_more_picker_list_bottom, null);
        addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        // The dialog cannot be cancelled by the back key. Only the back arrow, the grey top area
        // and the bottom buttons close it.
        setCancelable(false);

        titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText("批号列表");
        leftIv = (ImageView) view.findViewById(R.id.left_iv);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.drawable.iworker_back_select);
        ((ViewGroup) leftIv.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndInit();
            }
        });
        goodsDetailView = (GoodsDetailHeaderView) view.findViewById(R.id.goods_detail_view);
        goodsDetailView.setObject_Key(billType.getObject_key());
        goodsDetailView.setIconBig();
        pickerBottomView = (BatchListBottomView) view.findViewById(R.id.one_picker_bottom_view);
        pickerList = (ListView) view.findViewById(R.id.picker_list_view);
        // The grey strip above the content acts as a tap-outside-to-close area, because the dialog
        // itself is not cancelable.
        view.findViewById(R.id.picker_list_top_grey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndInit();
            }
        });
    }

    private void init() {
        // 装载商品信息
        if (goodsModel != null) {
            ErpNewGoodsModel erpGoodsModel = ErpGoodsDetailHelper.changeGoodsModel(goodsModel);
            goodsDetailView.setEntryModel(erpGoodsModel);
            batchNumber = erpGoodsModel.getBatch_number();
        }

        // The helper decides, from the goods and bill type, whether the goods uses single-tick
        // batches or quantity batches.
        batchHelper = new GoodsBatchHelper(goodsModel, billType);
        pickerBottomView.setOnPickerBottomBtnActionListener(new BatchListBottomView.OnBtnActionListener() {
            @Override
            public void onCancel() {
                dismissAndInit();
            }

            @Override
            public void onSure() {
                // Order on confirm: the dialog callback first, then the sale-bill cache update,
                // then the listener, then dismiss. getBatchList builds a new list on each of its
                // two calls.
                if (callBack != null) {
                    callBack.enSure(WidgetBatchListDialog.this);
                }
                updateCartGoodInputNum(getBatchList(), curSelectedStockModel);
                if (onDialogActionListener != null) {
                    onDialogActionListener.enSure(getBatchList(), curSelectedStockModel);
                }
                WidgetBatchListDialog.this.dismiss();
            }
        });

        // The one-batch header is added before setAdapter below, which ListView needs on older
        // platform versions.
        if (batchHelper.isOneGoodOneBatch()) {
            listItemAdapter = getOneBatchAdapter();
            pickerList.addHeaderView(addOneBatchHeader());
        } else if (batchHelper.isOneGoodMoreBatch()) {
            listItemAdapter = getMoreBatchAdapter();
        } else {
            // Goods without batch handling never show the dialog: it returns before show and
            // reports a cancel to both listener kinds.
            dismiss();
            if (callBack != null) {
                callBack.enCancel(this);
            }
            if (onDialogActionListener != null) {
                onDialogActionListener.enCancel();
            }
            return;
        }
        pickerList.setAdapter(listItemAdapter);
        // The list is still empty here, so this sets the bottom count to 0. initMutilStockInfo
        // then resolves the selected stock before any loading starts.
        refreshChooseBatchCount();
        initMutilStockInfo();
        if (goodsModel != null) {
            // The dialog is shown first so the progress dialog opened next appears above it.
            show();
            materialDialog = PromptManager.showIndeterminateProgressDialog(getContext(), "正在获取商品的批号列表...");
            materialDialog.show();
            //获取批号字段
            batchHelper.getBatchFieldName(new CallBack<String>() {
                @Override
                public void callBack(String obj) {
                    pickerFileName = obj;
                    // Stock priority: the selected stock from the list, then a positive
                    // defaultStockId, then the server-side default. When stockList is non-empty,
                    // initMutilStockInfo has always set the first choice.
                    if (curSelectedStockModel != null) {
                        getGoodsBatchList(curSelectedStockModel.getId());
                    } else if (defaultStockId > 0) {
                        setTitleText(defaultStockName);
                        getGoodsBatchList(defaultStockId);
                    } else {
                        getUserInfoInStore();
                    }
                }
            });
        } else {
            dismiss();
            callBack.enCancel(this);
        }
    }

    /**
     * Only sale bills write back. It finds the cached goods entry for the same goods and stock,
     * resolved the same way as in initAdapter, and stores the chosen batches on it.
     */
    private void updateCartGoodInputNum(RealmList<ProductBatchDetailBean> batchList, ErpStockInfoModel curSelectedStockModel) {
        if (billType == ErpCommonEnum.BillType.SALE_BILL) {
            long stockId = curSelectedStockModel != null ? curSelectedStockModel.getId() : defaultStockId;
            ErpGoodsModel cacheSelectGoods = ErpCacheDataFromUI.getCacheSameStockSelectGoodsList(billType, goodsModel, stockId);
            if (cacheSelectGoods != null && batchList != null) {
                ErpCacheDataFromUI.setCacheSelectGoodBatchNum(billType, cacheSelectGoods, batchList, true);
            }
        }
    }

    /**
     * The names are collected in stockList order, so a popup position indexes straight back into
     * stockList. A stock matching defaultStockId replaces any earlier choice; with no choice at
     * all, the first stock is used.
     */
    private void initMutilStockInfo() {
        if (CollectionUtils.isNotEmpty(stockList)) {
            final List<String> items = new ArrayList<>();
            for (ErpStockInfoModel erpStockInfoModel : stockList) {
                items.add(erpStockInfoModel.getName());
                if (defaultStockId > 0 && erpStockInfoModel.getId() == defaultStockId) {
                    curSelectedStockModel = erpStockInfoModel;
                }
            }
            if (curSelectedStockModel == null) {
                curSelectedStockModel = stockList.get(0);
            }
            setTitleText(curSelectedStockModel.getName());
            // With a single stock the title only shows its name; with more, tapping it opens a
            // menu, and a choice reloads batches for that stock.
            if (stockList.size() > 1) {
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptManager.showCustomMessage(activity, items, new PromptManager.PopMenuCallback() {
                            @Override
                            public void onPopMenuItemClick(List menuList, int position) {
                                curSelectedStockModel = stockList.get(position);
                                if (curSelectedStockModel != null) {
                                    setTitleText(curSelectedStockModel.getName());
                                    getGoodsBatchList(curSelectedStockModel.getId());
                                }
                            }
                        });
                    }
                });
                Drawable rightDrawable = activity.getResources().getDrawable(R.mipmap.icon_jw_arrowdown_nor);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds must be
                // set first or the arrow would not appear.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                ((TextView) findViewById(R.id.title_tv)).setCompoundDrawables(null, null, rightDrawable, null);
                ((TextView) findViewById(R.id.title_tv)).setCompoundDrawablePadding(activity.getResources().getDimensionPixelOffset(R.dimen.user_image_back_big_padding));
            }
        }
    }

    /**
     * Ignores ids of zero or below. The goods' own stock_id, when positive, overrides the
     * argument; for example, argument 5 with goods stock 7 selects stock 7. If nothing in
     * stockList matches, the current selection stays as it was.
     */
    public void setDefaultStock(long defaultStockId) {
        if (defaultStockId <= 0) {
            return;
        }
        long tDefaultStockId = defaultStockId;
        if (goodsModel != null && goodsModel.getStock_id() > 0) {
            tDefaultStockId = goodsModel.getStock_id();
        }
        if (CollectionUtils.isNotEmpty(stockList)) {
            for (ErpStockInfoModel erpStockInfoModel : stockList) {
                if (erpStockInfoModel.getId() == tDefaultStockId) {
                    curSelectedStockModel = erpStockInfoModel;
                }
            }
        }
    }
    /**
     * Matches by id and keeps the instance from stockList rather than the passed object. A null
     * argument or an empty list leaves the selection unchanged.
     */
    public void setDefaultStock(ErpStockInfoModel curSelectedStock) {
        if (curSelectedStock == null) return;
        if (CollectionUtils.isNotEmpty(stockList)) {
            for (ErpStockInfoModel erpStockInfoModel : stockList) {
                if (erpStockInfoModel.getId() == curSelectedStock.getId()) {
                    curSelectedStockModel = erpStockInfoModel;
                }
            }
        }
    }

    /**
     * Only stores the list; the title and switcher set up during construction are not rebuilt
     * here.
     */
    public void setStockList(List<ErpStockInfoModel> stockList) {
        this.stockList = stockList;
    }

    /**
     * Before closing, initAdapter reapplies the cached state to the same bean objects the adapter
     * holds. In more-batch mode this resets quantities to the goods' stored values, or 0. In
     * one-batch mode it sets every quantity to 1 and ticks the cached batches again.
     */
    private void dismissAndInit() {
        initAdapter(listItemAdapter.getList());
        if (callBack != null) {
            callBack.enCancel(this);
        }
        if (onDialogActionListener != null) {
            onDialogActionListener.enCancel();
        }
        dismiss();
    }

    protected void getUserInfoInStore() {
        NetworkLayerApi.getErpUserInfoInStore(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Parses only when ret is absent or not 10000 and data is not explicitly null.
                    // For example, {"ret":10000} and {"ret":0,"data":null} show the toast, while
                    // {"ret":0,"data":{...}} is parsed.
                    if ((!response.containsKey("ret") || response.getIntValue("ret") != 10000) && !(response.containsKey("data") && response.get("data") == null)) {
                        ErpUserInfoStoresModel userDefaultInfo = ErpUserInfoStoreHelper.getUserInfoFopDrc(response);
                        if (userDefaultInfo != null) {
                            setTitleText(userDefaultInfo.getDefault_stock_name());
                            // Stored so later cache lookups in initAdapter and
                            // updateCartGoodInputNum use this stock when none was picked from a
                            // list.
                            defaultStockId = userDefaultInfo.getDefault_stock_id();
                            getGoodsBatchList(userDefaultInfo.getDefault_stock_id());
                        } else {
                            PromptManager.dismissDialog(materialDialog);
                        }
                    } else {
                        ToastUtils.showShort(getContext().getString(R.string.erp_no_get_userinfo_in_sort));
                        PromptManager.dismissDialog(materialDialog);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showShort(getContext().getString(R.string.erp_no_get_userinfo_in_sort));
            }
        });
    }

    private void setTitleText(String text) {
        if (titleTv != null) {
            // Null or empty text clears the title instead of leaving the previous stock name.
            titleTv.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    public void getGoodsBatchList(final long stockId) {
        // Clears the old stock's rows and count at once, so they do not stay visible while the new
        // stock loads; an empty or failed response leaves the list empty.
        listItemAdapter.getList().clear();
        listItemAdapter.notifyDataSetChanged();
        pickerBottomView.setCount(0 + "");
        // The company id comes from preferences and defaults to 0 when absent; goodsModel must be
        // non-null here for the sku id.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        params.put("sku_id", goodsModel.getId());
        params.put("stock_id", stockId);
        NetworkLayerApi.getBatchNumberList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                PromptManager.dismissDialog(materialDialog);
                try {
                    List<ProductBatchDetailBean> productBatchDetailBeen = JSONArray.parseArray(response.toJSONString(), ProductBatchDetailBean.class);
                    if (CollectionUtils.isNotEmpty(productBatchDetailBeen)) {
                        // initAdapter runs before setList so each bean already carries its cached
                        // tick or quantity when the rows are first drawn.
                        initAdapter(productBatchDetailBeen);
                        listItemAdapter.setList(productBatchDetailBeen);
                        // Each mode has its own count: the number of ticked batches, or the sum of
                        // entered quantities.
                        if (batchHelper.isOneGoodOneBatch()) {
                            refreshChooseBatchCount();
                        } else if (batchHelper.isOneGoodMoreBatch()) {
                            refreshChooseMoreBatchCount();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
            }
        });
    }

    private void initAdapter(List<ProductBatchDetailBean> productBatchDetailBeen) {
        // The stock used for the cache lookup is the selected stock, else defaultStockId.
        long stockId = -1;
        if (curSelectedStockModel != null) {
            stockId = curSelectedStockModel.getId();
        } else {
            stockId = defaultStockId;
        }
        ErpGoodsModel erpGoodsModel = ErpCacheDataFromUI.getCacheSameStockSelectGoodsList(billType, goodsModel, stockId);
        String cacheBatch = "";
        if (erpGoodsModel != null && erpGoodsModel.getBatch_number() != null) {
            cacheBatch = erpGoodsModel.getBatch_number();
        }
        // The cached batch_number is comma-separated; for example, "A1,B2" ticks the rows whose
        // batch_no is A1 or B2. An empty cache string skips the matching entirely.
        String[] batchNumbers = cacheBatch.split(",");
        for (ProductBatchDetailBean productBatchDetailBean : productBatchDetailBeen) {
            if (batchHelper.isOneGoodOneBatch()) {
                //初始化数值
                productBatchDetailBean.setInputNumber(1.0d);
                if (!TextUtils.isEmpty(cacheBatch)) {
                    for (String s : batchNumbers) {
                        if (s.equals(productBatchDetailBean.getBatch_no())) {
                            productBatchDetailBean.setChoose(true);
                        }
                    }
                }
            } else {
                //获取当前批号保存的数量
                productBatchDetailBean.setInputNumber(getBatchNumberForSelect(productBatchDetailBean));
            }
        }
    }

    /**
     * Returns the quantity of the first entry in the goods' chosen list with the same batch_no, or
     * 0 when none matches or the list is empty.
     */
    private double getBatchNumberForSelect(ProductBatchDetailBean productBatchDetailBean) {
        RealmList<ProductBatchDetailBean> testList = goodsModel.getChoosePickerList();
        if (CollectionUtils.isNotEmpty(testList)) {
            for (ProductBatchDetailBean cacheDetailBean : testList) {
                if (productBatchDetailBean.getBatch_no().equals(cacheDetailBean.getBatch_no())) {
                    return cacheDetailBean.getInputNumber();
                }
            }
        }
        return 0d;
    }

    /**
     * Same lookup as the one-argument form, but against the goods passed in; a null goods gives 0.
     */
    private double getBatchNumberForSelect(ProductBatchDetailBean productBatchDetailBean, ErpGoodsModel goodsModel) {
        if (goodsModel == null) return 0d;
        RealmList<ProductBatchDetailBean> testList = goodsModel.getChoosePickerList();
        if (CollectionUtils.isNotEmpty(testList)) {
            for (ProductBatchDetailBean cacheDetailBean : testList) {
                if (productBatchDetailBean.getBatch_no().equals(cacheDetailBean.getBatch_no())) {
                    return cacheDetailBean.getInputNumber();
                }
            }
        }
        return 0d;
    }

    /**
     * Builds the one-batch list header: an "all" row that ticks or clears every batch, then a
     * column header. Its left label is filled in when the batch field name arrives, and its right
     * column matches the stock-age text in each row.
     */
    private View addOneBatchHeader() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        chooseAllPicker = new OneBatchLayout(activity);
        chooseAllPicker.setVisibility(View.VISIBLE);
        chooseAllPicker.setLeftText("全部");
        chooseAllPicker.getCheckButton().setVisibility(View.VISIBLE);
        chooseAllPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listItemAdapter != null) {
                    // The new state is the inverse of the header's current tick, and each bean is
                    // set from the header after it changes, so all rows end up agreeing with it.
                    boolean isChoose = !chooseAllPicker.isCheckButtonSelect();
                    chooseAllPicker.setChoose(isChoose);
                    for (ProductBatchDetailBean proStockModel : listItemAdapter.getList()) {
                        proStockModel.setChoose(chooseAllPicker.isCheckButtonSelect());
                    }
                    listItemAdapter.notifyDataSetChanged();
                    refreshChooseBatchCount();
                }
            }
        });

        layout.addView(chooseAllPicker);
        View aView = LayoutInflater.from(activity).inflate(R.layout.widget_one_picker_header_layout, null);
        final TextView leftView = (TextView) aView.findViewById(R.id.tv_leftTextView);
        TextView rightView = (TextView) aView.findViewById(R.id.tv_rightTextView);
        rightView.setText("库龄");
        rightView.setVisibility(View.VISIBLE);
        batchHelper.getBatchFieldName(new CallBack<String>() {
            @Override
            public void callBack(String obj) {
                leftView.setText(obj);
            }
        });
        layout.addView(aView);
        return layout;
    }

    /**
     * Rows reuse a holder stored in the view's tag. Listeners are set again on every bind, so a
     * recycled row always writes to the bean now at its position.
     */
    public ListItemAdapter<ProductBatchDetailBean> getMoreBatchAdapter() {
        ListItemAdapter<ProductBatchDetailBean> adapter = new ListItemAdapter<ProductBatchDetailBean>(IworkerApplication.getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ProductBatchDetailBean item = getItem(position);
                final ViewHold viewHold;
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.widget_more_picker_item, null);
                    viewHold = new ViewHold(convertView);
                } else {
                    viewHold = (ViewHold) convertView.getTag();
                }
                viewHold.pickerLeft.setText(pickerFileName + "：" + item.getBatch_no());
                viewHold.pickerMiddle.setText("库存：" + ErpUtils.getStringFormat(item.getQty(), item.getUnit_decimal()));
                viewHold.pickerRight.setText("库龄：" + item.getStock_age());
                viewHold.pickerRight.setVisibility(View.VISIBLE);
                viewHold.mGoodsNum.setNumber(item.getInputNumber());
                viewHold.mGoodsNum.setNumberFormat(ErpUtils.getDecimalFormat(item.getUnit_decimal()));
                viewHold.mGoodsNum.setUpDownButtonBack(new NumericUpDownLinearLayout.UpDownButtonBack() {
                    @Override
                    public void downClick() {
                        double num = viewHold.mGoodsNum.getNumber();
                        putInputNumber(num, item);
                    }

                    @Override
                    public void upClick() {
                        double num = viewHold.mGoodsNum.getNumber();
                        // Going up cannot pass the batch's stock: with qty 5, a step to 6 is set
                        // back to 5 before being stored.
                        if (num > item.getQty()) {
                            viewHold.mGoodsNum.setNumber(item.getQty());
                        }
                        putInputNumber(viewHold.mGoodsNum.getNumber(), item);
                    }
                });
                // Typed input is capped the same way: with qty 5, typing 8 shows and stores 5.
                // Clearing the field stores and shows 0.
                ErpUtils.setEditTextAccuracy(viewHold.mGoodsNum.getNumberText(), item.getUnit_decimal(), new ErpUtils.EditTextCallBack() {
                    @Override
                    public void callBack(CharSequence charSequence) {
                        if (!TextUtils.isEmpty(charSequence)) {
                            String numberStr = SpannableStringBuilder.valueOf(charSequence).toString();
                            double num = Double.parseDouble(numberStr);
                            if (num > item.getQty()) {
                                viewHold.mGoodsNum.setNumber(item.getQty());
                            }
                            putInputNumber(viewHold.mGoodsNum.getNumber(), item);
                        } else {
                            putInputNumber(0, item);
                            viewHold.mGoodsNum.setNumber(0);
                        }
                    }
                });
                return convertView;
            }

            class ViewHold{
                TextView pickerLeft;
                TextView pickerMiddle;
                TextView pickerRight;
                NumericUpDownLinearLayout mGoodsNum;

                public ViewHold(View convertView) {
                    pickerLeft = (TextView) convertView.findViewById(R.id.picker_left);
                    pickerMiddle = (TextView) convertView.findViewById(R.id.picker_middle);
                    pickerRight = (TextView) convertView.findViewById(R.id.picker_right);
                    mGoodsNum = (NumericUpDownLinearLayout) convertView.findViewById(R.id.goods_cart_num_layout);
                    convertView.setTag(this);
                }
            };
        };
        return adapter;
    }

    /**
     * Writes straight to the bean that the adapter and getBatchList read, then recomputes the
     * bottom total.
     */
    private void putInputNumber(double num, ProductBatchDetailBean item) {
        item.setInputNumber(num);
        refreshChooseMoreBatchCount();
    }

    /**
     * The row view is the OneBatchLayout itself, reused when recycled; its tick is redrawn from
     * the bean on every bind.
     */
    public ListItemAdapter<ProductBatchDetailBean> getOneBatchAdapter() {
        ListItemAdapter<ProductBatchDetailBean> adapter = new ListItemAdapter<ProductBatchDetailBean>(IworkerApplication.getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ProductBatchDetailBean item = getItem(position);
                OneBatchLayout flowModel;
                if (convertView == null) {
                    flowModel = new OneBatchLayout(activity);
                } else {
                    flowModel = (OneBatchLayout) convertView;
                }
                final OneBatchLayout mFlowModel = flowModel;
                mFlowModel.getCheckButton().setVisibility(View.VISIBLE);
                mFlowModel.setLeftText(item.getBatch_no());
                mFlowModel.setRightText(item.getStock_age()).setVisibility(View.VISIBLE);
                mFlowModel.setChoose(item.isChoose());
                mFlowModel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isChoose = !mFlowModel.isCheckButtonSelect();
                        mFlowModel.setChoose(isChoose);
                        item.setIsChoose(isChoose);
                        // Unticking any row clears the "all" tick. Ticking rows one by one never
                        // sets it back; only the header row does that.
                        if (!isChoose) {
                            chooseAllPicker.setChoose(false);
                        }
                        refreshChooseBatchCount();
                    }
                });
                return mFlowModel;
            }
        };
        return adapter;
    }

    /**
     * Counts ticked beans in the current list; an empty list gives 0.
     */
    private void refreshChooseBatchCount() {
        int selectCount = 0;
        for (ProductBatchDetailBean batchDetailBean : listItemAdapter.getList()) {
            if (batchDetailBean.isChoose()) {
                selectCount ++;
            }
        }
        pickerBottomView.setCount("" + selectCount);
    }

    /**
     * More-batch mode: the count is the sum of quantities. The sum is kept as a decimal, so
     * quantities 1.5 and 1.5 show as 3, and 0.1 and 0.2 as 0.3.
     */
    private void refreshChooseMoreBatchCount() {
        BigDecimal selectCount = BigDecimal.ZERO;
        for (ProductBatchDetailBean batchDetailBean : listItemAdapter.getList()) {
            selectCount = selectCount.add(BigDecimal.valueOf(batchDetailBean.getInputNumber()));
        }
        // stripTrailingZeros alone can yield scientific form (a sum of 10.0 becomes 1E+1), so
        // toPlainString turns it back into "10".
        pickerBottomView.setCount(selectCount.stripTrailingZeros().toPlainString());
    }

    public ErpGoodsModel getErpGoodsModel() {
        // Returns the same goods object passed to the constructor.
        return goodsModel;
    }

    /**
     * Builds a new list each call from the adapter's own bean objects. One-batch mode keeps ticked
     * rows; more-batch mode keeps rows whose quantity and stock are both above 0, so a row with
     * stock 0 is dropped even with quantity 2.
     */
    public RealmList<ProductBatchDetailBean> getBatchList() {
        List<ProductBatchDetailBean> batchDetailBeans = listItemAdapter.getList();
        RealmList<ProductBatchDetailBean> choosePicker = new RealmList<>();
        for (int i = 0; i < batchDetailBeans.size(); i++) {
            ProductBatchDetailBean item = batchDetailBeans.get(i);
            if (batchHelper.isOneGoodOneBatch()) {
                if (item.isChoose()) {
                    choosePicker.add(item);
                }
            } else {
                double num = item.getInputNumber();
                if (num > 0 && item.getQty() > 0) {
                    choosePicker.add(item);
                }
            }
        }
        return choosePicker;
    }

    /**
     * Can replace the listener after construction, but the cancel paths inside init have already
     * run by then.
     */
    public void setOnDialogActionListener(OnDialogActionListener onDialogActionListener) {
        this.onDialogActionListener = onDialogActionListener;
    }

    public interface OnDialogActionListener {
        /**
         * stockModel is the stock chosen from the list, or null when batches were loaded only by
         * defaultStockId.
         */
        void enSure(RealmList<ProductBatchDetailBean> pickerList, ErpStockInfoModel stockModel);
        void enCancel();
    }
}
