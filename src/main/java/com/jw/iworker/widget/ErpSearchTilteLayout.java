/*
 * Inflates a search bar used as a screen title and sends its search text, scan button and category
 * button to other screens or to a goods search request. Text entered with the Enter key or the
 * right text button goes through searchOrJump. That method hands the text to a caller callback,
 * runs a paged network search whose result goes to a SearchResultCallBack, or opens the search
 * screen. The scan button may first fetch and cache a tools config, then opens a capture screen
 * whose extras depend on billType, storeId and isInStock. The setters fill shared fields that the
 * click handlers read when they fire, so callers should set them before the user interacts.
 */
package com.jw.iworker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.model.ErpToolsConfig;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.GoodsBatchHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpUserInfoStoresModel;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.ErpGoodsSearchActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.ErpGoodsTypeActivity;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.scans.CaptureBillActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * A horizontal LinearLayout that inflates its own children in the constructor, so every view field
 * is usable as soon as construction returns.
 */
public class ErpSearchTilteLayout extends LinearLayout {

    /**
     * setCb switches on the raw ints 0 to 3, which match these constants in order.
     */
    public static final int TITLE_MODEL_SEARCH = 0;
    public static final int TITLE_MODEL_SEARCH_IMAGE = 1;
    public static final int TITLE_MODEL_SEARCH_TEXT = 2;
    public static final int TITLE_MODEL_NOTHING = 3;

    /**
     * Kept as the inflating context; paths that call startActivityForResult cast it to Activity,
     * so those paths need an Activity context.
     */
    private Context activity;
    private View view;
    private LinearLayout mGoodsSearchLy, mScanLayout, mGoodsTypeIl;
    private TextView mSearchRightTv, tv_selectBill;
    public EditText mSearchValueEt;
    private ImageView mGoodsTypeIv, mSearchRightIv;
    private View mScanView;
    /**
     * captrueJumpActivity replaces the default capture screen when non-null; classActivity is only
     * passed on as the "class_activity" extra.
     */
    private Class captrueJumpActivity, classActivity;
    private ErpToolsConfig erpToolsConfig;
    private boolean handleBySelf, isStock;
    /**
     * Handed to the goods category screen when the category button is tapped.
     */
    private HashMap<String, Object> lastChoose;
    private long storeId;
    private long memberID;
    private ErpUserInfoStoresModel storeInfoModel;

    private View erpScanGoodList, erpViewGoodList;

    private SearchAndScanCallBack cb;
    private ErpCommonEnum.BillType billType = ErpCommonEnum.BillType.ORDER_BILL;
    private MaterialDialog materialDialog;
    private String objectKey;
    private onSearchClickListener searchClickListener;
    private SearchStrCallBack searchStrCallBack;
    private SearchResultCallBack srcb;
    /**
     * When true and searchStrCallBack is set, searchOrJump passes the text to that callback ahead
     * of every other route.
     */
    private boolean isCurrentInterfaceSearch = false;
    /**
     * Merged into the search parameters last, so its keys override the built-in ones.
     */
    private Map<String, Object> mFilterParam;
    private String searchType;

    private boolean toolsSearch;
    private boolean isAllowSearchEmptyStr;

    public EditText getmSearchValueEt() {
        return mSearchValueEt;
    }

    /**
     * Also rewrites the search hint and the select-bill label, and
     * getUserToolsConfigAndJumpCapture calls it too, so starting a scan changes both texts.
     */
    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
        setSearchHintKey(ErpTitleComapnyTypeUtils.getStrByObjectKey(objectKey));
    }

    /**
     * Takes the bill type and title mode from the callback and adjusts the title views.
     *
     * @param cb
     */
    public void setCb(SearchAndScanCallBack cb) {
        this.cb = cb;
        if (cb != null) {
            billType = cb.billTypeCallBack();
            int mTitleMode = cb.typeViewCallBack();
            // Mode 1 keeps the inflated defaults; mode 3 empties the title_layout container; any
            // value outside 0 to 3 changes only billType.
            switch (mTitleMode) {
                case 0:
                    mSearchRightTv.setVisibility(View.VISIBLE);
                    mScanView.setVisibility(View.VISIBLE);
                    mSearchRightIv.setVisibility(View.GONE);
                    break;
                case 1:
                    break;
                case 2:
                    mScanView.setVisibility(View.VISIBLE);
                    mScanLayout.setVisibility(View.GONE);
                    mGoodsTypeIl.setVisibility(View.GONE);
                    break;
                case 3:
                    LinearLayout erp_scan_layout = (LinearLayout) findViewById(R.id.title_layout);
                    erp_scan_layout.removeAllViews();
                    break;
            }
        }
    }

    /**
     * Page index sent as "index"; Enter and the right button reset it to 1, while a caller can set
     * a later page with setmIndex and then call searchOrJump directly.
     */
    private int mIndex = 1;

    public ErpSearchTilteLayout(Context context) {
        this(context, null);
    }

    public ErpSearchTilteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so every instance is horizontal and has its views
     * bound.
     */
    public ErpSearchTilteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        initView(context);
    }

    private void initView(Context activity) {
        this.activity = activity;
        // Passing this as the root attaches the layout's children directly to this view.
        view = LayoutInflater.from(activity).inflate(R.layout.erp_search_title_layout, this);
        mGoodsTypeIv = (ImageView) findViewById(R.id.goods_type_show_iv);
        mGoodsTypeIl = (LinearLayout) findViewById(R.id.goods_type_show_ll);
        mGoodsSearchLy = (LinearLayout) findViewById(R.id.goods_search_layout);
        mSearchRightTv = (TextView) findViewById(R.id.goods_search_right_tv);
        mSearchRightIv = (ImageView) findViewById(R.id.goods_search_right_iv);
        mSearchValueEt = (EditText) findViewById(R.id.erp_search_content_tv);
        mScanLayout = (LinearLayout) findViewById(R.id.goods_search_scan_layout);
        mScanView = findViewById(R.id.erp_store_sales_scan_layout);
        erpScanGoodList = findViewById(R.id.erp_scan_good_list);
        erpViewGoodList = findViewById(R.id.erp_view_good_list);
        tv_selectBill = (TextView) findViewById(R.id.tv_select_bill);
        // Must run after the findViewById calls, because the listeners are attached to those
        // fields.
        initEvent();
    }

    public void setBillType(ErpCommonEnum.BillType billType) {
        this.billType = billType;
    }

    public void setSearchHintKey(String searchHintKey) {
        if (!TextUtils.isEmpty(searchHintKey) && mSearchValueEt != null) {
            // With key K the hint becomes K + "名称/" + K + "编码/条形码" and the label "选择" + K; an
            // empty or null key leaves both as they were.
            mSearchValueEt.setHint(searchHintKey + "名称/" + searchHintKey + "编码/条形码");
            if (tv_selectBill != null) {
                tv_selectBill.setText("选择" + searchHintKey);
            }
        }
    }

    /**
     * Makes the edit box act as a button that opens the search screen with the bill type and store
     * id; the right text button then forwards its click there, replacing the default search
     * listener.
     */
    public void setSearchEditNotClick() {
        mSearchValueEt.setFocusable(false);
        mSearchValueEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ErpGoodsSearchActivity.class);
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
                intent.putExtra(ErpBaseActivity.ERP_STORE_ID, storeId);
                activity.startActivity(intent);
            }
        });
        mSearchRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchValueEt.performClick();
            }
        });
    }

    /**
     * Same pattern as setSearchEditNotClick, but the tap runs the caller's listener instead of
     * opening the search screen.
     */
    public void setTakingSearchEditClick(OnClickListener onClickListener) {
        mSearchValueEt.setFocusable(false);
        mSearchValueEt.setOnClickListener(onClickListener);
        mSearchRightTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchValueEt.performClick();
            }
        });
    }


    private void initEvent() {

        mSearchValueEt.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-up of Enter is handled, so one press gives one search; returning
                // true consumes it.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    KeyBoardUtils.closeKeybord(mSearchValueEt, IworkerApplication.getContext());
                    String s = ((TextView) view).getText().toString();
                    // The listener receives the raw text before searchOrJump checks it for
                    // blankness.
                    if (searchClickListener != null) {
                        searchClickListener.search(s);
                    }
                    setmIndex(1);
                    searchOrJump(s);
                    return true;
                }
                return false;
            }
        });
        // Default search action; setSearchEditNotClick, setTakingSearchEditClick and
        // setSearchRightTvTextAndBack replace it.
        mSearchRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mSearchValueEt, IworkerApplication.getContext());
                String searchStr = mSearchValueEt.getText().toString();
                setmIndex(1);
                searchOrJump(searchStr);
            }
        });
        // One listener is shared by the list scan view and the right icon; setErpScanClickListener
        // can replace it on both.
        OnClickListener scanListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserToolsConfigAndJumpCapture();
            }
        };
        erpScanGoodList.setOnClickListener(scanListener);
        mSearchRightIv.setOnClickListener(scanListener);

        mGoodsTypeIl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // For TOOLS_CONTROLS the category screen is started for result with request code
                // 1111, so the host Activity's onActivityResult gets the choice. Other bill types
                // start it without a result. Both pass the store id and the host class name.
                if (ErpSearchTilteLayout.this.billType == ErpCommonEnum.BillType.TOOLS_CONTROLS) {
                    Intent intent = ErpGoodsTypeActivity.jumpErpGoodsTypeActivity(activity, billType, objectKey, lastChoose);
                    intent.putExtra(ErpBaseActivity.ERP_STORE_ID, storeId);
                    intent.putExtra(ErpGoodsTypeActivity.CLASS_TYPE, activity.getClass().getName());
                    ((Activity) activity).startActivityForResult(intent, 1111);
                } else {
                    Intent intent = ErpGoodsTypeActivity.jumpErpGoodsTypeActivity(activity, billType, objectKey, lastChoose);
                    intent.putExtra(ErpBaseActivity.ERP_STORE_ID, storeId);
                    intent.putExtra(ErpGoodsTypeActivity.CLASS_TYPE, activity.getClass().getName());
                    activity.startActivity(intent);
                }
            }
        });
        erpViewGoodList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ErpGoodsListActivity.class);
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
                intent.putExtra(ErpBaseActivity.ERP_STORE_ID, storeId);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Uses the current bill type's object key and request 0, which means a plain startActivity.
     */
    public void getUserToolsConfigAndJumpCapture() {
        getUserToolsConfigAndJumpCapture(billType.getObject_key(), 0);
    }

    public void getUserToolsConfigAndJumpCapture(String objectKey, final int requestNum) {
        setObjectKey(objectKey);
        // The config is requested only while none is cached and isInStock is still -1. A
        // successful parse is cached, so later scans skip the request. An error clears it and the
        // scan still opens. A null response keeps the previous value. In every branch the capture
        // screen is launched, but after a request it opens only when the response arrives.
        if (erpToolsConfig == null && isInStock == -1) {
            HashMap<String, Object> param = new HashMap<>();
            // Company id comes from preferences, 0 when absent.
            param.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)).longValue());
            param.put("object_key", objectKey);

            NetworkLayerApi.erpToolsConfig(param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        erpToolsConfig = JSONObject.parseObject(jsonObject.toString(), ErpToolsConfig.class);
                    }
                    jumpCaptureBillActivity(requestNum);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    erpToolsConfig = null;
                    jumpCaptureBillActivity(requestNum);
                }
            });
        } else {
            jumpCaptureBillActivity(requestNum);
        }
    }

    /**
     * requestCode 0 means no result is wanted; any other value starts the screen for result and
     * needs an Activity context.
     */
    private void jumpCaptureBillActivity(int requestCode) {
        Intent i = getIntentScan();
        if (requestCode == 0) {
            activity.startActivity(i);
        } else {
            ((Activity) activity).startActivityForResult(i, requestCode);
        }
    }

    /**
     * Builds the capture intent. The store id is added only for SALE_BILL. "is_picker_bill" comes
     * from the cached config while isInStock is -1, so it can use a null config if no fetch
     * happened. Otherwise it is true only for 0; for example isInStock(1) gives false.
     */
    public Intent getIntentScan() {
        Intent i = new Intent(activity, captrueJumpActivity == null ? CaptureBillActivity.class : captrueJumpActivity);
        i.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
        if (billType == ErpCommonEnum.BillType.SALE_BILL) {
            i.putExtra(ErpBaseActivity.ERP_STORE_ID, storeId);
        }
        i.putExtra("handleBySelf", handleBySelf);
        i.putExtra("class_activity", classActivity);
        if (isInStock == -1) {//not set by the caller, so the batch setting comes from the tools config
            i.putExtra("is_picker_bill", new GoodsBatchHelper(erpToolsConfig, objectKey).isConfigOpenBatch());
        } else {
            i.putExtra("is_picker_bill", isInStock == 0 ? true : false);
        }
        return i;
    }

    /**
     * A null listener is ignored, so the edit box stays focusable and editable.
     */
    public void setTopSearchClickListener(OnClickListener listener) {
        if (listener != null) {
            mSearchValueEt.setFocusable(false);
            mSearchValueEt.setOnClickListener(listener);
        }
    }

    public void setErpViewGoodVisibility(boolean visible) {
        erpViewGoodList.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setErpViewGoodListClickListener(OnClickListener listener) {
        if (listener != null) {
            erpViewGoodList.setOnClickListener(listener);
        }
    }

    /**
     * A null listener keeps the current one on the list scan view, while the right icon receives
     * the argument whether or not it is null.
     */
    public void setErpScanClickListener(OnClickListener listener) {
        if (listener != null) {
            erpScanGoodList.setOnClickListener(listener);
        }
        mSearchRightIv.setOnClickListener(listener);
    }

    /**
     * Blank text (null, empty or whitespace, as judged by StringUtils) shows a toast unless empty
     * searches are allowed. Otherwise the routes are tried in order: in-screen text callback,
     * network search when a result callback is set, else the search screen with the text and bill
     * type but no store id.
     */
    public void searchOrJump(String searchStr) {
        if (!StringUtils.isNotBlank(searchStr) && !isAllowSearchEmptyStr) {
            ToastUtils.showShort(getContext().getString(R.string.erp_is_search_value_empty));
        } else {
            if (isCurrentInterfaceSearch && searchStrCallBack != null) {
                searchStrCallBack.searchStr(searchStr);
            } else if (srcb != null) {
                todoSearch(searchStr);
            } else {
                Intent intent = new Intent(activity, ErpGoodsSearchActivity.class);
                intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, billType);
                intent.putExtra("search_content", searchStr);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Clicks the right text button, so it runs whichever listener is installed there; with the
     * default one, the page resets to 1.
     */
    public void startSearch() {
        mSearchRightTv.performClick();
    }

    public void setStoreInfoModel(ErpUserInfoStoresModel storeInfoModel) {
        this.storeInfoModel = storeInfoModel;
    }

    public void setLastChoose(HashMap<String, Object> lastChoose) {
        this.lastChoose = lastChoose;
    }

    public void setHandleBySelf(boolean handleBySelf) {
        this.handleBySelf = handleBySelf;
    }

    public void setClassActivity(Class classActivity) {
        this.classActivity = classActivity;
    }

    public void setErpScanClickJuampActivity(Class jump) {
        captrueJumpActivity = jump;
    }

    /**
     * Three states: -1 means unset and the batch flag comes from the tools config, 0 forces the
     * picker flag on, and any other value forces it off. While it is not -1, no config request is
     * made.
     */
    private int isInStock = -1;


    public void isInStock(int isInStock) {
        this.isInStock = isInStock;
    }

    public void setMemberID(long memberID) {
        this.memberID = memberID;
    }

    public void setSearchClickListener(onSearchClickListener onSearchClickListener) {
        this.searchClickListener = onSearchClickListener;
    }

    /**
     * Returns an empty string instead of null when the edit box is missing.
     */
    public String getSearchValue() {
        if (mSearchValueEt != null) {
            return mSearchValueEt.getText().toString();
        }
        return "";
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Shows the text button instead of the icon and replaces its listener, so the default search
     * no longer runs from that button.
     */
    public void setSearchRightTvTextAndBack(String text, OnClickListener listener) {
        mSearchRightIv.setVisibility(GONE);
        mSearchRightTv.setVisibility(VISIBLE);
        mSearchRightTv.setText(text);
        mSearchRightTv.setOnClickListener(listener);
    }

    public void setSearchRightIVBack(OnClickListener onClickListener) {
        mSearchRightIv.setOnClickListener(onClickListener);
    }

    public void setLeftIvBack(OnClickListener onClickListener) {
        mGoodsTypeIv.setOnClickListener(onClickListener);
    }

    /**
     * Notified with the raw text on each Enter key-up, before validation.
     */
    public interface onSearchClickListener {
        void search(String searchStr);
    }

    /**
     * Read once in setCb: the title mode (0 to 3) and the bill type that replaces the current one.
     */
    public interface SearchAndScanCallBack {
        int typeViewCallBack();

        ErpCommonEnum.BillType billTypeCallBack();
    }

    /**
     * On success it receives the response, the page index and the searched text; on a network
     * error it receives null, 0 and null.
     */
    public interface SearchResultCallBack {
        void resultCallBack(JSONObject entity, int index, String search);
    }

    public interface SearchStrCallBack {
        void searchStr(String str);
    }

    public int getmIndex() {
        return mIndex;
    }

    public void setmIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setSearchResultCallBack(SearchResultCallBack srcb) {
        this.srcb = srcb;
    }

    public void setFilterParam(Map<String, Object> param) {
        this.mFilterParam = param;
    }

    /**
     * When set, searches go through getErpGoodsSalesData instead of the fuzzy goods search.
     *
     * @param toolsSearch
     */
    public void setToolsSearch(boolean toolsSearch) {
        this.toolsSearch = toolsSearch;
    }

    /**
     * Both are needed: the flag enables the route and the callback receives the text; a null
     * callback falls through to the other routes.
     */
    public void setSearValueBack(boolean this_interface_search_result, SearchStrCallBack cb) {
        isCurrentInterfaceSearch = this_interface_search_result;
        searchStrCallBack = cb;
    }

    /**
     * Builds the request: company id, text, page index and a page size of 20. store_id is added
     * only when positive. is_agent is "2" for stock-taking bills. object_key comes from billType,
     * else from the objectKey field. search_type and list_type are added when set, and the caller
     * filter is merged last.
     */
    private void todoSearch(final String mSearchStr) {
        Map<String, Object> param = new HashMap<>();
        param.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L)).longValue());
        param.put("search_content", mSearchStr);
        param.put("index", mIndex);
        param.put("count", 20);
        // A zero or negative store id is treated as unset and left out of the request.
        if (storeId > 0) {
            param.put("store_id", storeId);
        }
        if (billType != null && billType.getObject_key().equals(ErpCommonEnum.BillType.STOCK_TAKING_BILL.getObject_key())) {
            param.put("is_agent", "2");
        }

        // The bill type's key wins; objectKey is used only when billType is null or its key is
        // blank.
        if (billType != null && StringUtils.isNotBlank(billType.getObject_key())) {
            param.put("object_key", billType.getObject_key());
        } else if (StringUtils.isNotBlank(objectKey)) {
            param.put("object_key", objectKey);
        }

        if (StringUtils.isNotBlank(searchType)) {
            param.put("search_type", searchType);
        }

        if(isStock){
            param.put("list_type", "stock");
        }

        // Applied after the built-in keys, so a filter holding "count" replaces the page size of
        // 20.
        if (mFilterParam != null) {
            param.putAll(mFilterParam);
        }

        getParamToNewPrice(param);
        // The progress dialog is created only once per layout and shown again for later searches.
        if (materialDialog == null) {
            materialDialog = PromptManager.showIndeterminateProgressDialog(activity, activity.getString(R.string.is_posting));
        }
        materialDialog.show();

        // The tools path posts to the sales data endpoint without the class parameters; the other
        // path adds them and posts to the fuzzy goods search.
        if (toolsSearch) {
            NetworkLayerApi.getErpGoodsSalesData(param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The dialog is closed before the callback, and mIndex is read when the
                    // response arrives, not when the request was sent.
                    dissDialog();
                    if (srcb != null) {
                        srcb.resultCallBack(jsonObject, mIndex, mSearchStr);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dissDialog();
                    if (srcb != null) {
                        srcb.resultCallBack(null, 0, null);
                    }
                }
            });
        } else {
            getClassParam(param);
            NetworkLayerApi.getGoodsForFuzzySearch(param, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    dissDialog();
                    if (srcb != null) {
                        srcb.resultCallBack(jsonObject, mIndex, mSearchStr);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dissDialog();
                    if (srcb != null) {
                        srcb.resultCallBack(null, 0, null);
                    }
                }
            });
        }
    }

    private void getParamToNewPrice(Map<String, Object> param) {
    }

    /**
     * Chooses by the objectKey field, not billType. A sale bill sends class_name "store_member"
     * and a customer order sends "customer". class_id is added only for a positive member id, and
     * other keys add nothing.
     */
    private void getClassParam(Map<String, Object> param) {
        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(objectKey)) {
            param.put("class_name", "store_member");
            if (memberID > 0) {
                param.put("class_id", memberID);
            }
        } else if (ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL.getObject_key().equals(objectKey)) {
            param.put("class_name", "customer");
            if (memberID > 0) {
                param.put("class_id", memberID);
            }
        }
    }

    /**
     * Only clears the text; no search runs and the page index stays unchanged.
     */
    public void clearEditValue() {
        if (mSearchValueEt != null) {
            mSearchValueEt.setText("");
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so extra calls after it closes do
     * nothing.
     */
    private void dissDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            PromptManager.dismissDialog(materialDialog);
        }
    }

    /**
     * When true, blank text passes searchOrJump's check and is searched like any other value.
     */
    public void setAllowSearchEmptyStr(boolean allowSearchEmptyStr) {
        isAllowSearchEmptyStr = allowSearchEmptyStr;
    }

    public void setIsStock(boolean isStock){this.isStock = isStock;}
}
