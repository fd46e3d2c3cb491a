/*
 * Runs a store sales screen that builds one sales bill: the cart, a header with store, clerks,
 * member and currency, and an optional promotion with gifts. Loading starts with the template for
 * the object key, which fills the header defaults. A new sale then fetches pay settings and store
 * promotions; an existing bill is loaded by id first. Child screens get the cart and header
 * through intent extras and hand back copies in onActivityResult or through an EventBus list
 * event. Every cart change goes through updateTotalPrice, which rematches the promotion,
 * recomputes the total and redraws the list. The flags isReady, isPayInfo and isPreferential keep
 * navigation off until their requests have answered.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.pay.SalesPayInventoryWarnActivity;
import com.jw.iworker.module.ShopSales.pay.ShopSalesPayActivity;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpConstacts;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.payManager.PayManagerUtil;
import com.jw.iworker.util.payManager.activity.PayResultActivity;
import com.jw.iworker.util.payManager.bean.StorePaySettingInfo;
import com.jw.iworker.util.payManager.payInterface.IPayCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The parent class supplies isSkipInventoryWarn, which hang() sends as "is_check", and the
 * skipInventoryWarnAction hook, which is overridden here.
 */
public class ShopSalesActivity extends SalesPayInventoryWarnActivity {

    private ImageView operateImg;
    private ImageView listImg;
    private LinearLayout memberLayout;
    private TextView memberText;
    private RecyclerView goodsRecycler;
    private TextView totalAmountText;
    private ImageView addGoodImg;
    private ImageView scanImg;
    private LinearLayout rootLayout;
    private ImageView renderScriptImg;
    private PopupWindow operateWindow;
    private TextView cancelText;
    private LinearLayout operateLayout;
    private RelativeLayout billNumberLayout;
    private TextView personAddTip;
    private TextView scanAddTip;

    /**
     * Public and static, so one value is shared by every instance and by other classes. It is the
     * number of decimals used to format the total text. onNewIntent puts it back to 2.
     */
    public static int ACCURACY = 2;
    public static int PRICE_DECIMAL = 2;
    /**
     * Overwritten from the template response on every load in getToolsData, and put back to its
     * starting text in onNewIntent. Because it is static, the last loaded template wins for every
     * reader.
     */
    public static String BATCH_TITLE = "批号";

    /**
     * Each request code is matched by a branch in onActivityResult. The pay screen is started with
     * the literal code 193, which has its own branch there.
     */
    private static final int SELECT_GOOD_REQUEST = 256;
    private static final int GOOD_DETAIL_REQUEST = 257;
    public static final int SELECT_MEMBER_REQUEST = 258;
    public static final int SELECT_HEADER_REQUEST = 259;
    public static final int SELECT_PREFERENTIAL_REQUEST = 260;
    public static final int SELECT_PRESENT_REQUEST = 261;

    /**
     * These extra keys are shared with the child screens. ID and OBJECT_KEY are read in initData,
     * HEADER_INFO carries headerInfo both ways, and RESULT_MODE carries the pay result model.
     */
    public static final String OBJECT_KEY = "object_key";
    public static final String ID = "id";
    public static final String HEADER_INFO = "header_info";
    public static final String RESULT_MODE = "result_model";

    /**
     * A value of 0 means a new sale. Any other value makes getToolsData load that bill through
     * getBillDetail. onNewIntent resets it to 0 before reading the new intent.
     */
    private long id;
    private String objectKey;

    private String title;
    /**
     * rootViewKey and toolsViewKey come only from intent extras and are passed unchanged to
     * ShopSalesListActivity.
     */
    private String rootViewKey;
    private String toolsViewKey;

    private ShopSalesMainAdapter adapter;

    /**
     * This field is reassigned (from results, the EventBus event and bill loading), not only
     * mutated. The adapter listener reads the field on every call, so it always sees the current
     * list. When a bill is loaded, the list holds only the goods that are not free.
     */
    private List<CartGoodModel> cartGoods = new ArrayList<>();
    private List<CartGoodModel> freeGoods = new ArrayList<>();
    /**
     * These are the store's promotions from getPreferential. updatePreferentialInfo picks the
     * first one that matches the cart when no promotion is active or chosen. They are cleared when
     * the store changes.
     */
    private List<ShopSalesPreferentialModel> preferentials = new ArrayList<>();
    /**
     * Passed to every child screen. The header and pay screens can return a replacement object,
     * which is then assigned here. Its view key array is filled in place from the template.
     */
    private ShopSalesHeaderModel headerInfo = new ShopSalesHeaderModel();
    /**
     * Null until getPayInfo succeeds, and it may stay null if the success carries no data. It is
     * sent to the pay screen and to the hold request.
     */
    private StorePaySettingInfo payInfo;
    /**
     * This is the active promotion with its reduce rule, times, reduced price and gift lines. It
     * is null when nothing matches, and updatePreferentialInfo rewrites it on every non-empty
     * total update.
     */
    private PreferentialInfoModel preferentialInfo;

    /**
     * Set true once the template is loaded for a new sale, or once the bill detail is loaded.
     * Until then, every navigation handler returns early.
     */
    private boolean isReady = false;
    /**
     * isPayInfo gates the pay button; isPreferential gates the promotion and gift screens. Each is
     * cleared before its request and set only in the success path, so a failed request leaves that
     * screen unreachable.
     */
    private boolean isPayInfo = false;
    private boolean isPreferential = false;
    /**
     * Recomputed by updatePreferentialInfo. They decide whether the list adds a promotion row, or
     * both a promotion row and a gift row, after the goods.
     */
    private boolean showPresent = false;
    private boolean showPreferential = false;

    /**
     * Runs on the main thread, so it may update views. It replaces the cart with a stock-sorted
     * version of the posted list and recomputes the total and promotion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<CartGoodModel> cartGoods) {
        this.cartGoods = CartGoodModel.sortCartGoodsByStock(cartGoods);
        CartGoodModel.sortCartGoodsByStock(this.cartGoods);
        updateTotalPrice(null);
    }

    @Override
    protected void skipInventoryWarnAction() {

    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sales_main_layout;
    }

    /**
     * Starts a new sale: the object key is fixed and no ID extra is set, so id stays 0 and no bill
     * is loaded.
     */
    public static void jumpShopSalesActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, ShopSalesActivity.class);
        intent.putExtra(OBJECT_KEY, "bill_order_sale");
        baseActivity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // This header slot shows the operation menu button. The neighbouring history button is
        // hidden, so its click handler cannot be reached from this layout.
        operateImg = (ImageView) findViewById(R.id.right_filter_iv);
        operateImg.setVisibility(View.VISIBLE);
        operateImg.setImageResource(R.mipmap.shop_sale_operate);

        listImg = (ImageView) findViewById(R.id.right_iv);
        listImg.setVisibility(View.GONE);
        listImg.setImageResource(R.mipmap.shop_sale_history);

        memberLayout = (LinearLayout) findViewById(R.id.member_layout);
        memberText = (TextView) findViewById(R.id.member_text);
        memberText.setText("无 ");
        goodsRecycler = (RecyclerView) findViewById(R.id.good_recycler);
        totalAmountText = (TextView) findViewById(R.id.total_amount_text);
        addGoodImg = (ImageView) findViewById(R.id.add_good_img);
        scanImg = (ImageView) findViewById(R.id.scan_img);
        rootLayout = (LinearLayout) findViewById(R.id.shop_sales_root_layout);
        renderScriptImg = (ImageView) findViewById(R.id.render_script_img);
        cancelText = (TextView) findViewById(R.id.cancel_text);
        operateLayout = (LinearLayout) findViewById(R.id.operate_layout);
        scanAddTip = (TextView) findViewById(R.id.scan_add_tip_text);
        personAddTip = (TextView) findViewById(R.id.person_add_tip_text);

        goodsRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText("门店售货");
        // Registration is paired with the unregister in onDestroy, which stops list events
        // reaching a destroyed activity.
        EventBusUtils.register(this);

        addGoodImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the template or bill has loaded, so child screens never get a
                // header without a store or view keys.
                if (!isReady) {
                    return;
                }
                Intent intent = new Intent(ShopSalesActivity.this, ShopSalesGoodListActivity.class);
                // The current cart goes with the request so the picker starts from the existing
                // selection. The reply arrives under SELECT_GOOD_REQUEST and replaces the cart.
                intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                intent.putExtra(HEADER_INFO, headerInfo);
                ShopSalesActivity.this.startActivityForResult(intent, SELECT_GOOD_REQUEST);
            }
        });

        operateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isReady) {
                    return;
                }
                // The popup is built on the first tap and reused after that. Each later tap
                // toggles it between showing and dismissed.
                if (operateWindow == null) {
                    initOperateWindow();
                }
                if (operateWindow.isShowing()) {
                    operateWindow.dismiss();
                } else {
                    operateWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        listImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopSalesActivity.this, ShopSalesListActivity.class);
                intent.putExtra("root_view_key", rootViewKey);
                intent.putExtra("tools_title", title);
                intent.putExtra("view_key", toolsViewKey);
                intent.putExtra(OBJECT_KEY, objectKey);
                startActivity(intent);
            }
        });

        memberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isReady) {
                    return;
                }
                Intent intent = new Intent(ShopSalesActivity.this, ShopSalesMemberListActivity.class);
                // Uses the first view key, which getHeaderViewKey wrote into the header's array
                // from the template response.
                intent.putExtra("member_root_view_key", headerInfo.getViewKeys()[0]);
                intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                intent.putExtra(HEADER_INFO, headerInfo);
                startActivityForResult(intent, SELECT_MEMBER_REQUEST);
            }
        });

        scanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isReady) {
                    return;
                }
                // The scan screen is started without a request code, so onActivityResult has no
                // branch for it. Any cart update from there has to come back through the EventBus
                // list event.
                Intent intent = new Intent(ShopSalesActivity.this, ShopSalesScanActivity.class);
                intent.putExtra(HEADER_INFO, headerInfo);
                intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                startActivity(intent);
            }
        });

        totalAmountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isReady) {
                    return;
                }
                // Pay stays unavailable until getPayInfo has reported success for the current
                // store.
                if (!isPayInfo) {
                    return;
                }
                Intent intent = new Intent(ShopSalesActivity.this, ShopSalesPayActivity.class);
                intent.putExtra(HEADER_INFO, headerInfo);
                intent.putExtra("has_selected_goods", (Serializable) cartGoods);
                intent.putExtra(ShopSalesPayActivity.PAY_INFO, payInfo);
                // After starting the pay screen, a blurred snapshot of the root layout is placed
                // over it. onResume hides it again when this screen comes back.
                ShopSalesActivity.this.startActivityForResult(intent, 193);
                // On API 17 and above the blur helper is given the target view and the layout's
                // measured size. The older path blurs the bitmap itself and sets it on the view.
                if (Build.VERSION.SDK_INT >= 17) {
                    rootLayout.buildDrawingCache();
                    Bitmap bmp = rootLayout.getDrawingCache();
                    FastBlurUtil.blur(ShopSalesActivity.this, bmp, renderScriptImg, rootLayout.getMeasuredWidth(), rootLayout.getMeasuredHeight());
                    renderScriptImg.setVisibility(View.VISIBLE);
                    // The cache is destroyed right after the blur, so the snapshot bitmap is not
                    // kept on the root layout.
                    rootLayout.destroyDrawingCache();
                } else {
                    rootLayout.buildDrawingCache();
                    Bitmap bmp = rootLayout.getDrawingCache();
                    bmp = FastBlurUtil.fastBlur(bmp, 1.0f, 15);
                    renderScriptImg.setImageBitmap(bmp);
                    renderScriptImg.setVisibility(View.VISIBLE);
                    rootLayout.destroyDrawingCache();
                }
            }
        });
    }

    /**
     * Reached from the header row and the remarks entry. The header screen returns a whole new
     * header under SELECT_HEADER_REQUEST.
     */
    private void jumpHeader() {
        if (!isReady) {
            return;
        }
        Intent intent = new Intent(ShopSalesActivity.this, ShopSalesHeaderActivity.class);
        intent.putExtra(HEADER_INFO, headerInfo);
        ShopSalesActivity.this.startActivityForResult(intent, SELECT_HEADER_REQUEST);
    }

    private void jumpPreferential() {
        if (!isReady) {
            return;
        }
        // Needs both a loaded screen and an answered promotion request. It sends the store's
        // promotion list and the active promotion, so the user can pick another one, which then
        // comes back into updateTotalPrice.
        if (!isPreferential) {
            return;
        }
        Intent intent = new Intent(ShopSalesActivity.this, ShopSalesPromotionActivity.class);
        intent.putExtra(HEADER_INFO, headerInfo);
        intent.putExtra("has_selected_goods", (Serializable) cartGoods);
        intent.putExtra("preferential_info", preferentialInfo);
        intent.putExtra("preferential", (Serializable) preferentials);
        ShopSalesActivity.this.startActivityForResult(intent, SELECT_PREFERENTIAL_REQUEST);
    }

    private void jumpPresent() {
        if (!isReady) {
            return;
        }
        if (!isPreferential) {
            return;
        }
        // The present screen gets the active promotion and returns it edited. onActivityResult
        // then stores it as-is, without recomputing it.
        Intent intent = new Intent(ShopSalesActivity.this, ShopSalesPresentListActivity.class);
        intent.putExtra(HEADER_INFO, headerInfo);
        intent.putExtra("preferential_info", preferentialInfo);
        ShopSalesActivity.this.startActivityForResult(intent, SELECT_PRESENT_REQUEST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the blur overlay added when the pay screen was opened, so coming back from pay
        // shows the live layout.
        renderScriptImg.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Each extra is read only if present, so a missing extra keeps the field's current value.
        if (intent.hasExtra(ID)) {
            id = intent.getLongExtra(ID, 0);
        }
        if (intent.hasExtra(OBJECT_KEY)) {
            objectKey = intent.getStringExtra(OBJECT_KEY);
        }
        if (intent.hasExtra("root_view_key")) {
            rootViewKey = intent.getStringExtra("root_view_key");
        }
        if (intent.hasExtra("view_key")) {
            toolsViewKey = intent.getStringExtra("view_key");
        }
        if (intent.hasExtra("tools_title")) {
            title = intent.getStringExtra("tools_title");
        }
        // The adapter has to exist before updateTotalPrice, which calls notifyDataSetChanged. The
        // first call draws the header row only and the empty-cart tips while the template loads.
        initAdapter();
        memberText.setText("");
        updateTotalPrice(null);
        getToolsData();
    }

    private void initAdapter() {
        adapter = new ShopSalesMainAdapter(this);
        goodsRecycler.setAdapter(adapter);
        adapter.setAdapterListener(new ShopSalesMainAdapter.MainAdapterListener() {
            // position 0 is the header; the preferential and present rows follow the goods
            @Override
            public int getViewHolderType(int position) {
                // For example, with 3 goods and both flags set, getItemCount is 6. Position 0 is
                // the header, 1 to 3 are goods, 4 is type 2 and 5 is type 3. With only
                // showPreferential set, the count is 5 and position 4 is type 2.
                if (position == 0) {
                    return 0;
                }
                if (showPreferential && !showPresent && position == getItemCount() - 1) {
                    return 2;
                }
                if (showPreferential && showPresent && position == getItemCount() - 2) {
                    return 2;
                }
                if (showPreferential && showPresent && position == getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }

            @Override
            public CartGoodModel getCartGood(int position) {
                // The header takes position 0, so goods positions are shifted by one. Position 1
                // reads cartGoods index 0.
                return cartGoods.get(position - 1);
            }

            @Override
            public ShopSalesHeaderModel getHeaderInfo() {
                return headerInfo;
            }

            @Override
            public PreferentialInfoModel getPreferentialInfo() {
                return preferentialInfo;
            }

            @Override
            public int getItemCount() {
                // With an empty cart only the header row is shown, even if a promotion flag is
                // still set.
                if (CollectionUtils.isEmpty(cartGoods)) {
                    return 1;
                }
                if (showPreferential && !showPresent) {
                    return cartGoods.size() + 2;
                }
                if (showPreferential && showPresent) {
                    return cartGoods.size() + 3;
                }
                return cartGoods.size() + 1;
            }

            @Override
            public void jumpGoodDetail(CartGoodModel good) {
                if (!isReady) {
                    return;
                }
                Intent intent = new Intent(ShopSalesActivity.this, ShopSalesMainItemDetailActivity.class);
                intent.putExtra("select_good", good);
                ShopSalesActivity.this.startActivityForResult(intent, GOOD_DETAIL_REQUEST);
            }

            @Override
            public void jumpHeaderDetail() {
                jumpHeader();
            }

            @Override
            public void jumpPreferential() {
                ShopSalesActivity.this.jumpPreferential();
            }

            @Override
            public void jumpPresentDetail() {
                ShopSalesActivity.this.jumpPresent();
            }
        });
    }

    private void getToolsData() {
        // A blank object key stops loading here, and isReady stays false, so every action on the
        // screen does nothing.
        if (StringUtils.isBlank(objectKey)) {
            ToastUtils.showShort("object_key为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The company id comes from stored preferences with a default of 0. The other requests use
        // GlobalVariableUtils for the same value.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("object_key", objectKey);
        params.put("view_type", 21);
        NetworkLayerApi.getTemplateByObjectKey(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                // Both helpers write into the header's existing view key array rather than
                // returning a new one.
                ShopSalesToolsHelp.getHeaderViewKey(response, headerInfo.getViewKeys());
                ShopSalesToolsHelp.getEntryViewKey(response, headerInfo.getViewKeys());
                ShopSalesHeaderModel headerModel = ShopSalesToolsHelp.getDefaultStore(response);
                // The sale date is stored in seconds since the epoch, not milliseconds.
                headerInfo.setDateLong(System.currentTimeMillis() / 1000);
                headerInfo.setStore(headerModel.getStore());
                headerInfo.setClerks(headerModel.getClerks());
                headerInfo.setCurrency(ShopSalesToolsHelp.getDefaultCurrency(response));
                ShopSalesToolsHelp.getPriceDecimal(response);
                headerInfo.setBatchTitle(ShopSalesToolsHelp.getBatchTitle(response));
                BATCH_TITLE = ShopSalesToolsHelp.getBatchTitle(response);

                // A new sale becomes ready right away. An existing bill becomes ready only after
                // getBillDetail answers.
                if (id == 0) {
                    adapter.notifyDataSetChanged();
                    isReady = true;
                    // Without a store, neither pay settings nor promotions are requested. Pay and
                    // promotion screens then stay blocked until a header with a store comes back
                    // from the header screen.
                    if (headerInfo.getStoreId() <= 0) {
                        ToastUtils.showShort("请设置门店，再获取支付配置和促销政策");
                        return;
                    }
                    getPayInfo();
                    getPreferential();
                } else {
                    getBillDetail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void getPayInfo() {
        // Cleared first, so the pay button is blocked while a new store's settings are on the way.
        isPayInfo = false;
        Map<String, Object> params = new HashMap<>();
        params.put("store_id", headerInfo.getStoreId());
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        PayManagerUtil.getPayBasicInfo(params,
                new IPayCallBack<StorePaySettingInfo, String>() {
                    @Override
                    public void onSuccess(StorePaySettingInfo info) {
                        // Set even when the success carries no info. In that case payInfo stays
                        // null and isRecord keeps its previous value.
                        isPayInfo = true;
                        payInfo = info;
                        if (payInfo == null) {
                            return;
                        }
                        // The header's isRecord flag follows the store's record type. It is true
                        // only for the type equal to PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE.
                        if (payInfo.getRecord_type_id() == StorePaySettingInfo.PAY_RECORD_TYPE_ID_FOR_ONLY_SAVE) {
                            headerInfo.setIsRecord(true);
                        } else {
                            headerInfo.setIsRecord(false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void getPreferential() {
        // Cleared first, so the promotion and gift screens are blocked until the new list arrives.
        isPreferential = false;
        Map<String, Object> params = new HashMap<>();
        params.put("store_id", headerInfo.getStoreId());
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        NetworkLayerApi.getGoodsSalesMessage(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // An empty or null response leaves the list as it was. A store change clears it
                // beforehand, so no stale promotions remain in that case.
                if (CollectionUtils.isNotEmpty(response)) {
                    preferentials = ShopSalesPreferentialModel.getFromJsonArray(response);
                }
                isPreferential = true;
                // Recomputing here lets a promotion match goods already in the cart. For a loaded
                // bill, this is also the first redraw of the cart.
                updateTotalPrice(null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void getBillDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("data_id", id);
        params.put("object_key", "bill_order_sale");
        NetworkLayerApi.getToolsBillForNet(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null || headerInfo == null) {
                    return;
                }
                if (response.containsKey("header")) {
                    JSONObject header = response.getJSONObject("header");
                    ShopSalesToolsHelp.getHeaderInfoFromJson(header, headerInfo);
                    // The member name is shown only for a member with a positive id. Otherwise the
                    // label stays empty.
                    if (headerInfo.getMember() != null && headerInfo.getMember().getId() > 0) {
                        memberText.setText(headerInfo.getMember().getName());
                    }
                }
                if (response.containsKey("entrys")) {
                    JSONArray entrys = response.getJSONArray("entrys");
                    // Only the first entry's "data" array is read as the goods; a bill with no
                    // entry loads with an empty cart.
                    JSONObject entry = CollectionUtils.isEmpty(entrys) ? null : entrys.getJSONObject(0);
                    JSONArray goods = null;
                    if (entry != null && entry.containsKey("data")) {
                        goods = entry.getJSONArray("data");
                    }
                    List<CartGoodModel> cartGoods = new ArrayList<>();
                    ShopSalesToolsHelp.getCartGoodFromJson(goods, cartGoods);
                    // The header keeps the full parsed list, free lines included. The cart itself
                    // keeps only the lines that are not free, since gifts are rebuilt from the
                    // promotion.
                    headerInfo.setLastCartGoods(cartGoods);
                    ShopSalesActivity.this.cartGoods = CartGoodModel.getNotFree(cartGoods);
                }
                // The pay settings from before are dropped, and both requests run again for the
                // store read from the bill.
                isReady = true;
                payInfo = null;
                getPayInfo();
                getPreferential();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private void initOperateWindow() {
        operateWindow = new ShopSalesWindow(this);
        operateWindow.setContentView(initOperateContentLayout());
        // The popup is focusable and touchable outside, and it has a transparent background
        // drawable, so a touch outside or the back key closes it.
        operateWindow.setOutsideTouchable(true);
        operateWindow.setTouchable(true);
        operateWindow.setFocusable(true);
        operateWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        operateWindow.setHeight(ViewUtils.dip2px(230));
        operateWindow.setAnimationStyle(R.style.menu_animation);
        operateWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private View initOperateContentLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.shop_sales_main_operate_layout, null);
        LinearLayout clearLayout = (LinearLayout) view.findViewById(R.id.clear_layout);
        LinearLayout remarksLayout = (LinearLayout) view.findViewById(R.id.remarks_layout);
        LinearLayout hangLayout = (LinearLayout) view.findViewById(R.id.hang_layout);
        LinearLayout giftLayout = (LinearLayout) view.findViewById(R.id.gift_layout);
        LinearLayout dismissLayout = (LinearLayout) view.findViewById(R.id.dismiss_layout);
        LinearLayout preferentialLayout = (LinearLayout) view.findViewById(R.id.preferential_layout);
        LinearLayout deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);

        dismissLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operateWindow.dismiss();
            }
        });

        remarksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpHeader();

            }
        });

        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty cart leaves the popup open. Otherwise the cart list is cleared in
                // place, the total is recomputed and the popup closes.
                if (CollectionUtils.isEmpty(cartGoods)) {
                    return;
                }
                cartGoods.clear();
                updateTotalPrice(null);
                operateWindow.dismiss();
            }
        });

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gifts can be chosen only when the last recompute found a promotion with gifts.
                // jumpPresent then also checks isReady and isPreferential.
                if (!showPresent) {
                    ToastUtils.showLong("所选商品不满足优惠政策，或优惠政策中没有赠品");
                    return;
                }
                jumpPresent();
            }
        });

        preferentialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showPreferential) {
                    ToastUtils.showLong("所选商品不满足优惠政策");
                    return;
                }
                jumpPreferential();
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bill that was never saved (id not positive) just closes the screen. A saved
                // bill goes through the delete dialog.
                if (headerInfo.getId() <= 0) {
                    ShopSalesActivity.this.finish();
                    return;
                }
                ShopSalesActivity.this.delete();
            }
        });

        hangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hang();
            }
        });
        return view;
    }

    /**
     * Saves the current header and cart to the server without paying. The loading dialog cannot be
     * cancelled and is hidden in both callbacks.
     */
    private void hang() {
        showLoadDialog("订单提交中...", false);
        Map<String, Object> params = ShopSalesToolsHelp.recordPrepareParam(headerInfo, cartGoods, payInfo, null);
        JSONObject otherParams = new JSONObject();
        // Sends 1 when the parent's inventory-warning skip flag is set, and 0 otherwise.
        otherParams.put("is_check", isSkipInventoryWarn ? 1 : 0);
        params.put("other_params", otherParams.toJSONString());
        NetworkLayerApi.sendHandlerSaveData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideLoadDialog();
                if (response == null) {
                    return;
                }
                ToastUtils.showShort("暂存成功");
                // The response is parsed back into the header and cart. The total is then
                // recomputed from the parsed cart.
                ShopSalesToolsHelp.parseFromRecordData(response, headerInfo, cartGoods);
                if (operateWindow.isShowing()) {
                    operateWindow.dismiss();
                }
                updateTotalPrice(null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                hideLoadDialog();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Runs only after the user confirms. Cancelling does nothing. The request deletes one id, sent
     * as a JSON array string.
     */
    private void delete() {
        PromptManager.showMessageWithBtnDialog(this, getString(R.string.is_well_notify), getString(R.string.is_delete), new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                showLoadDialog("订单删除中...", false);
                Map<String, Object> params = new HashMap<>();
                params.put("company_id", GlobalVariableUtils.getCompanyId());
                JSONArray deleteIds = new JSONArray();
                deleteIds.add(headerInfo.getId());
                params.put("delete_ids", deleteIds.toJSONString());
                params.put("object_key", objectKey);
                NetworkLayerApi.sendHandlerDeleteData(params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideLoadDialog();
                        if (response == null) {
                            return;
                        }
                        ToastUtils.showShort("删除成功");
                        Intent intent = new Intent();
                        // Tells the calling list screen that this bill was deleted, then closes. A
                        // null response keeps the screen open with the dialog hidden.
                        intent.putExtra(ShopSalesListActivity.ACTION, ShopSalesListActivity.ACTION_DELETE);
                        ShopSalesActivity.this.setResult(Activity.RESULT_OK, intent);
                        ShopSalesActivity.this.finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        hideLoadDialog();
                        ToastUtils.showShort(e.getMessage());
                    }
                });
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    /**
     * Pass null for a normal recompute, or the promotion returned by the promotion screen to apply
     * that choice.
     */
    private void updateTotalPrice(PreferentialInfoModel updatePreferential) {
        // Zero-quantity lines are dropped before the empty check. A cart holding only such lines
        // is therefore treated as empty.
        CartGoodModel.removeZeroGood(cartGoods);
        double totalPrice = 0;
        double beforePrice = 0;
        if (CollectionUtils.isEmpty(cartGoods)) {
            personAddTip.setVisibility(View.VISIBLE);
            scanAddTip.setVisibility(View.VISIBLE);
            // For an empty cart, the total text is set to zero but hidden, and the add tips are
            // shown. The promotion is recomputed only when the cart has goods.
            String total = ErpUtils.getStringFormat(beforePrice, ACCURACY);
            totalAmountText.setText(total);
            totalAmountText.setVisibility(View.INVISIBLE);
        } else {
            personAddTip.setVisibility(View.GONE);
            scanAddTip.setVisibility(View.GONE);
            updatePreferentialInfo(updatePreferential);
            totalAmountText.setVisibility(View.VISIBLE);
            double[] money = CartGoodModel.getTotalInfo(cartGoods);
            beforePrice = money[1];// 折扣前总价
            // For example, a pre-discount total of 100 with a reducePrice of 15 gives 85. That
            // value is formatted with ACCURACY decimals and also stored in the header. Without a
            // promotion the total stays 100.
            if (showPreferential && preferentialInfo != null) {
                totalPrice = beforePrice - preferentialInfo.getReducePrice();// 折扣后
            } else {
                totalPrice = beforePrice;
            }
            String total = ErpUtils.getStringFormat(totalPrice, ACCURACY);
            totalAmountText.setText(total); // 订单总金额
        }

        headerInfo.setTotalPrice(totalPrice);
        // The promotion keeps the before and after totals, so the promotion row and the pay screen
        // can show both.
        if (showPreferential && preferentialInfo != null) {
            preferentialInfo.setBeforePrice(beforePrice);
            preferentialInfo.setAfterPrice(totalPrice);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the promotion along one of three paths. First, the current promotion is kept if it
     * still matches the cart. Second, a promotion chosen on the promotion screen is applied.
     * Third, the first matching store promotion is used. Gifts are handled according to how the
     * match count (times) changed.
     */
    private void updatePreferentialInfo(PreferentialInfoModel updatePreferential) {
        showPreferential = false;
        showPresent = false;
        // The current promotion is kept only during a normal recompute. A choice returned by the
        // promotion screen always takes the rebuild path below.
        boolean isMatched = updatePreferential == null
                && ShopSalesPreferentialModel.matchPreferential(preferentialInfo, cartGoods);
        if (isMatched) {
            boolean fixScheme = "1".equals(preferentialInfo.getReduceRule().getLimitRoof());// 1-固定方案
            double times = preferentialInfo.getTimes();
            ShopSalesPreferentialModel.caculatePreferentialPrice(preferentialInfo, cartGoods);
            double newTimes = preferentialInfo.getTimes();
            // In a scheme that is not fixed, gifts already chosen are kept while the promotion
            // still applies. Gifts are recalculated only when it starts applying, going from 0
            // times to a positive count, and they are cleared when it stops.
            if (!fixScheme) {
                if (newTimes <= 0) {
                    preferentialInfo.getCartPresents().clear();
                } else if (newTimes > 0 && times > 0) {
                    showPresent = preferentialInfo.getHasPresent();
                } else if (newTimes > 0 && times <= 0) {
                    calculatePresent();
                }
            } else if (fixScheme) {
                // In a fixed scheme, a drop in times rebuilds the gift lines. For example, going
                // from 2 to 1 calls calculatePresent, which clears them and rebuilds them. A rise
                // from a positive count recalculates the promotion's gifts without rebuilding the
                // cart gift lines.
                if (newTimes <= 0) {
                    preferentialInfo.getCartPresents().clear();
                } else if (newTimes == times) {
                    showPresent = preferentialInfo.getHasPresent();
                } else if (newTimes < times) {
                    calculatePresent();
                } else if (newTimes > times && times > 0) {
                    ShopSalesPreferentialModel.caculatePreferentialPresent(preferentialInfo, cartGoods);
                    showPresent = preferentialInfo.getHasPresent();
                } else if (newTimes > times && times <= 0) {
                    calculatePresent();
                }
            }
            showPreferential = true;
        } else {
            // The old promotion is dropped here. If neither a chosen rule nor a matching store
            // promotion is found, it stays null and showPreferential stays false.
            preferentialInfo = null;
            // A returned promotion without a reduce rule is treated as no choice, and the cart is
            // matched against the store list instead.
            if (updatePreferential != null && updatePreferential.getReduceRule() != null) {
                ShopSalesPreferentialModel spm = updatePreferential.getPreferentialModel();
                preferentialInfo = new PreferentialInfoModel();
                preferentialInfo.setReduceRule(updatePreferential.getReduceRule());
                preferentialInfo.setPreferentialModel(spm);
                ShopSalesPreferentialModel.matchPreferential(preferentialInfo, cartGoods);
                ShopSalesPreferentialModel.caculatePreferentialPrice(preferentialInfo, cartGoods);
                if (preferentialInfo.getTimes() > 0) {
                    calculatePresent();
                }
                showPreferential = true;
            } else {
                ShopSalesPreferentialModel pmodel = ShopSalesPreferentialModel.getFirstMatchPreferential(preferentials, cartGoods);
                if (pmodel != null) {
                    preferentialInfo = new PreferentialInfoModel();
                    // An automatic match always uses the promotion's first reduce rule.
                    preferentialInfo.setReduceRule(pmodel.getReduceRule().get(0));
                    preferentialInfo.setPreferentialModel(pmodel);
                    ShopSalesPreferentialModel.matchPreferential(preferentialInfo, cartGoods);
                    ShopSalesPreferentialModel.caculatePreferentialPrice(preferentialInfo, cartGoods);
                    if (preferentialInfo.getTimes() > 0) {
                        calculatePresent();
                    }
                    showPreferential = true;
                }
            }
        }
        // The header is updated on every path, with null when nothing matched, so hold and pay
        // send the current promotion.
        headerInfo.setPreferentialInfo(preferentialInfo);
    }

    /**
     * Replaces the gift lines entirely: the old lines are cleared, the gifts are recalculated for
     * the cart, and they are converted into cart lines for the current header.
     */
    private void calculatePresent() {
        preferentialInfo.getCartPresents().clear();
        ShopSalesPreferentialModel.caculatePreferentialPresent(preferentialInfo, cartGoods);
        List<CartGoodModel> goods = CartGoodModel.parseFromPresents(preferentialInfo.getPresents(), headerInfo);
        preferentialInfo.setCartPresents(goods);
        showPresent = preferentialInfo.getHasPresent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Resets every piece of sale state, including the static values, so the reused activity
        // starts like a fresh launch. Then initData runs for the new intent.
        super.onNewIntent(intent);
        // Needed so that getIntent() in initData returns this intent rather than the one that
        // first started the activity.
        setIntent(intent);
        ACCURACY = 2;
        BATCH_TITLE = "批号";
        id = 0;
        // Dropping the adapter here is safe because initData creates and attaches a new one before
        // anything calls it.
        adapter = null;
        payInfo = null;
        if (cartGoods != null) {
            cartGoods.clear();
        } else {
            cartGoods = new ArrayList<>();
        }
        if (freeGoods != null) {
            freeGoods.clear();
        } else {
            freeGoods = new ArrayList<>();
        }
        if (preferentials != null) {
            preferentials.clear();
        } else {
            preferentials = new ArrayList<>();
        }
        headerInfo = new ShopSalesHeaderModel();
        preferentialInfo = null;
        isReady = false;
        isPayInfo = false;
        isPreferential = false;
        showPresent = false;
        showPreferential = false;
        memberText.setText("");
        initData();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_GOOD_REQUEST) {
                if (intent.hasExtra("has_selected_goods")) {
                    // The picker returns the full selection, which replaces the cart and is sorted
                    // by stock.
                    cartGoods = CartGoodModel.sortCartGoodsByStock((List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods"));
                    updateTotalPrice(null);
                }
            } else if (requestCode == GOOD_DETAIL_REQUEST) {
                if (intent.hasExtra("remove_good")) {
                    CartGoodModel good = (CartGoodModel) intent.getSerializableExtra("remove_good");
                    // The removed line is taken out of the cart, and the cart is re-sorted before
                    // the total is recomputed.
                    CartGoodModel.removeGood(cartGoods, good);
                    CartGoodModel.sortCartGoodsByStock(cartGoods);
                    updateTotalPrice(null);
                } else if (intent.hasExtra("select_good")) {
                    CartGoodModel outerGood = (CartGoodModel) intent.getSerializableExtra("select_good");
                    CartGoodModel.updateGood(cartGoods, outerGood);
                    updateTotalPrice(null);
                }
            } else if (requestCode == SELECT_MEMBER_REQUEST) {
                ShopSalesMemberModel member = (ShopSalesMemberModel) intent.getSerializableExtra("select_member");
                headerInfo.setMember(member);
                // A trailing space is appended to the member name in the label. The member screen
                // can also ask for the cart to be cleared.
                memberText.setText(member.getName() + " ");
                if (intent.getBooleanExtra("is_clear_cart", false)) {
                    cartGoods.clear();
                    updateTotalPrice(null);
                }
            } else if (requestCode == SELECT_HEADER_REQUEST) {
                ShopSalesHeaderModel selectHeader = (ShopSalesHeaderModel) intent.getSerializableExtra(HEADER_INFO);
                // The old store id is kept before the header is replaced, so a store change can be
                // detected.
                long oldStoreId = headerInfo.getStoreId();
                headerInfo = selectHeader;
                // A new store empties the cart and promotions, drops the pay settings and fetches
                // both again. The same store only redraws the list with the new header.
                if (selectHeader.getStoreId() != oldStoreId) {
                    cartGoods.clear();
                    preferentials.clear();
                    payInfo = null;
                    getPayInfo();
                    getPreferential();
                    updateTotalPrice(null);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == SELECT_PREFERENTIAL_REQUEST) {
                // The chosen promotion goes through updatePreferentialInfo's rebuild path rather
                // than being stored directly.
                updateTotalPrice((PreferentialInfoModel) intent.getSerializableExtra("preferential_info"));
            } else if (requestCode == SELECT_PRESENT_REQUEST) {
                // The gift screen's promotion is taken as-is and copied to the header. The total
                // is not recomputed.
                preferentialInfo = (PreferentialInfoModel) intent.getSerializableExtra("preferential_info");
                headerInfo.setPreferentialInfo(preferentialInfo);
                adapter.notifyDataSetChanged();
            } else if (requestCode == 193) {
                if (intent.hasExtra(HEADER_INFO)) {
                    headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra(HEADER_INFO);
                }
                if (intent.hasExtra("has_selected_goods")) {
                    cartGoods = (List<CartGoodModel>) intent.getSerializableExtra("has_selected_goods");
                }
                updateTotalPrice(null);
            }
        }
        // A successful payment opens the result screen with either the pay way name or, when that
        // name is blank, the pay config. This screen closes only when a result model came back.
        if (resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_SUCCESS) {
            if (intent.hasExtra(RESULT_MODE)) {
                ShopSalesPayResultModel resultModel = (ShopSalesPayResultModel) intent.getSerializableExtra(ShopSalesActivity.RESULT_MODE);
                if(StringUtils.isNotBlank(resultModel.getPayWayName())){
                    PayResultActivity.jumpPayResult(ShopSalesActivity.this, resultModel.getResult()
                            , resultModel.getAmount(), resultModel.getOrderNo(), resultModel.getPayWayName(),
                            resultModel.getIsOnlyRegister(), resultModel.getHeaderInfo());
                }else{
                    PayResultActivity.jumpPayResult(ShopSalesActivity.this, resultModel.getResult()
                            , resultModel.getAmount(), resultModel.getOrderNo(), resultModel.getPayConfig(),
                            resultModel.getIsOnlyRegister(), resultModel.getHeaderInfo());
                }

                finish();
            }

        } else if (resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_UNKNOW) {
            // An unknown pay outcome closes the sales screen without showing a result.
            finish();
        } else if (resultCode == ErpConstacts.RESPONSE_CODE_FOR_PAY_FAIL) {
            if (intent.hasExtra(RESULT_MODE)) {
                ShopSalesPayResultModel resultModel = (ShopSalesPayResultModel) intent.getSerializableExtra(ShopSalesActivity.RESULT_MODE);
                if(StringUtils.isNotBlank(resultModel.getPayWayName())){
                    PayResultActivity.jumpPayResult(ShopSalesActivity.this, resultModel.getResult()
                            , resultModel.getAmount(), resultModel.getOrderNo(), resultModel.getPayWayName(),
                            resultModel.getIsOnlyRegister(), resultModel.getHeaderInfo());
                }else{
                    PayResultActivity.jumpPayResult(ShopSalesActivity.this, resultModel.getResult()
                            , resultModel.getAmount(), resultModel.getOrderNo(), resultModel.getPayConfig(),
                            resultModel.getIsOnlyRegister(), resultModel.getHeaderInfo());
                }

            }

            // A failed payment shows the result screen when a model came back, and the sales
            // screen closes in either case.
            finish();
        }
    }

    private void paySuccessfulAction() {
        finish();
    }
}
