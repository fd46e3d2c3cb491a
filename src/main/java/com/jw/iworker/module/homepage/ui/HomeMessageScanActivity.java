/*
 * Scanner screen that routes each decoded string one of two ways, depending on the bottom switch.
 * In the first state the text is treated as a bill number and looked up on the server under the
 * currently chosen bill type, and a match opens that bill's detail screen. In the second state the
 * text is parsed as JSON, and a code with view type 21 opens a creation screen for the object key
 * it carries. A header row with a drop-down list of BillTypeEnum entries sets the objectKey and
 * billName fields that the lookup reads. Unparseable, unmatched or failed scans show a toast and
 * restart the preview so scanning can go on.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.module.erpSystem.cashier.net.CashierApiService;
import com.jw.iworker.util.PopupWindowUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ScanBottomSwitchLayout;
import com.jw.iworker.widget.scans.CaptureActivity;

import java.util.HashMap;

public class HomeMessageScanActivity extends CaptureActivity {
    private ScanBottomSwitchLayout switchLayout;
    private LinearLayout customHeardLayout;
    private RelativeLayout billTypePLayout;
    private TextView billTypeTv;
    /**
     * Display name and server key of the selected bill type. Both start as the sales-outbound
     * entry of BillTypeEnum and are replaced together when a list row is picked; a lookup result
     * can also overwrite objectKey.
     */
    private String billName;
    private String objectKey;

    /**
     * Created lazily on the first tap of the header and reused afterwards, so its list and adapter
     * are built only once.
     */
    private PopupWindow popupWindow;
    private ListView selectListView;

    private MaterialDialog numberDialog;


    /**
     * billName and objectKey must be set before addScanHearLayout runs, because it copies billName
     * into the header text. The header and switch views are looked up only after super.onCreate,
     * since they come from this screen's layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customHeardLayout = (LinearLayout)findViewById(R.id.header_scan_layout);
        billName = "销售出库单";
        objectKey = "bill_stock_out_sale";
        addScanHearLayout();
        customHeardLayout.setVisibility(View.VISIBLE);
        switchLayout = (ScanBottomSwitchLayout)findViewById(R.id.switch_bottom_layout);
        // The first state, bill scanning, shows the type picker; the second state, QR codes, hides
        // it because the type only matters for bill-number lookups.
        switchLayout.setStateTitle("扫单据","扫二维码");

        switchLayout.setSwitchClickListener(new ScanBottomSwitchLayout.OnSwitchClickListener() {
            @Override
            public void onFirstClick() {
                customHeardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSecondClick() {
                customHeardLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Whatever layout id is passed in is ignored and this screen's own layout is used, so
     * header_scan_layout and switch_bottom_layout exist when onCreate looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.home_message_scan_layout);
    }


    /**
     * Builds the header in code: a 250x44 dp white box centred in customHeardLayout, with the type
     * icon pinned to the right and billTypeTv centred. Clicking the box toggles the bill-type
     * popup through billTypeClick.
     */
    private void addScanHearLayout(){

        billTypePLayout = new RelativeLayout(getBaseContext());

        LinearLayout.LayoutParams pLayout = new LinearLayout.LayoutParams(ViewUtils.dip2px(250), ViewUtils.dip2px(44));
        pLayout.gravity = Gravity.CENTER;
        billTypePLayout.setLayoutParams(pLayout);
        billTypePLayout.setBackgroundColor(getResources().getColor(R.color.white));

        ImageView imageView = new ImageView(getBaseContext());
        RelativeLayout.LayoutParams paramsImageView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        paramsImageView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsImageView.addRule(RelativeLayout.CENTER_IN_PARENT);

        paramsImageView.setMargins(ViewUtils.dip2px(10), ViewUtils.dip2px(0),ViewUtils.dip2px(20),ViewUtils.dip2px(0));
        imageView.setImageResource(R.mipmap.home_scan_type_icon);
        imageView.setLayoutParams(paramsImageView);
        billTypePLayout.addView(imageView);

        billTypeTv = new TextView(getBaseContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.LEFT_OF,imageView.getId());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        billTypeTv.setTextColor(getResources().getColor(R.color.black1_666666));
        billTypeTv.setLayoutParams(params);
        billTypeTv.setText(billName);

        billTypePLayout.addView(billTypeTv);
        billTypePLayout.setOnClickListener(billTypeClick);
        customHeardLayout.addView(billTypePLayout);

        customHeardLayout.setVisibility(View.VISIBLE);


    }

    /**
     * The list is built once, and later calls keep the existing view and adapter. A row's position
     * indexes BillTypeEnum.values() directly, so this listener and the adapter depend on the same
     * enum order: tapping row 2 selects PURCHASE_STOCK_IN and sets objectKey to
     * bill_stock_in_purchase.
     */
    private void initSelectBillTypeListView(){
        if(selectListView == null) {
            selectListView = new ListView(getBaseContext());

            selectListView.setBackgroundColor(getResources().getColor(R.color.grey2_dedfe0));
            BillTypeAdapter adapter = new BillTypeAdapter();
            selectListView.setAdapter(adapter);
            selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BillTypeEnum bte = BillTypeEnum.values()[position];
                    if (bte != null) {
                        objectKey = bte.getObjectKey();
                        billName = bte.getBillName();
                        billTypeTv.setText(billName);
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();

                        }
                    }
                }
            });
        }
    }


    /**
     * Receives each decoded string and lets the switch state pick the handler. If there is no
     * switch layout, the result is dropped and the preview is not restarted here.
     */
    @Override
    protected void handleDecodeInternally(String result) {
        if(switchLayout == null){
            return;
        }
        if(switchLayout.getState() == ScanBottomSwitchLayout.FIRST){
            getParam(result);
        }else if(switchLayout.getState() == ScanBottomSwitchLayout.SECOND){
            getFromQRcode(result);
        }


    }

    /**
     * Expects JSON whose data object holds object_key, view_type and qrcode_key. Blank or
     * unparseable input, or a missing data object, leads to the error tip. Missing keys fall back
     * to an empty string and 0, so a code without view_type reaches the else branch.
     */
    private void getFromQRcode(String result) {

        if(StringUtils.isBlank(result)){
            qrCodeErrorTip();
            return;
        }
        JSONObject jsonObject = ShopSalesUtil.parseJsonObject(result);
        if(jsonObject == null){
            qrCodeErrorTip();
            return;
        }
        JSONObject dataJsonObject = null;
        if(jsonObject.containsKey("data")){
            dataJsonObject = jsonObject.getJSONObject("data");
        }
        if(dataJsonObject == null){
            qrCodeErrorTip();
            return;
        }
        String objectKey = ShopSalesUtil.getStringValue(dataJsonObject,"object_key","");
        int viewType = ShopSalesUtil.getIntValue(dataJsonObject,"view_type",0);
        String qrCodeKey = ShopSalesUtil.getStringValue(dataJsonObject,"qrcode_key","");

        // Only view_type 21 is acted on. It opens the creation class that ToolsHelper chooses for
        // the object key, passes qrcode_key as post_key, and closes the scanner.
        if(21 == viewType ){
            Intent intent = new Intent(HomeMessageScanActivity.this, ToolsHelper.getToolsCreateClass(objectKey) );
            intent.putExtra("object_key",objectKey);
            intent.putExtra("post_key",qrCodeKey);
            startActivity(intent);
            finish();
        }else{
            ToastUtils.showShort("目前只开发了新增单据功能");
            // A zero delay lets the next code be read at once after the toast.
            restartPreviewAfterDelay(0l);
        }

    }

    private void qrCodeErrorTip() {
        ToastUtils.showShort("请扫描正确的二维码");
        restartPreviewAfterDelay(0l);
    }

    /**
     * Builds the search request from one like-filter on bill_no with the scanned text, the
     * selected object_key, and the company id from preferences, which is 0 when unset. For
     * example, scanning XS001 with the default type sends object_key bill_stock_out_sale and an
     * other_params string holding a one-element array with value XS001, filed bill_no and where
     * like.
     */
    private void getParam(String billNumber){
        HashMap<String, Object> map = new HashMap<String, Object>();
        if(StringUtils.isNotBlank(objectKey)){
            map.put("object_key",objectKey);
            JSONArray searchJsonArray = new JSONArray();
            JSONObject searchJsonObject = new JSONObject();
            searchJsonObject.put("value",billNumber);
            searchJsonObject.put("filed","bill_no");
            searchJsonObject.put("where","like");
            searchJsonArray.add(searchJsonObject);
            map.put("other_params",searchJsonArray.toJSONString());
            map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
            findBillByNumber(map);
        }else{
            ToastUtils.showShort("请选择单据类型");
        }

    }

    /**
     * Only the first row of the response is used, even when the like-filter matches several bills.
     */
    private void findBillByNumber( HashMap<String, Object> map) {

        CashierApiService.getTransactionOrderList(map, new Response.Listener<JSONArray>(){
            @Override
            public void onResponse(JSONArray response) {

                if (response != null && response.size()>=1) {
                    JSONObject  object = response.getJSONObject(0);
                    try {

                        // The id comes from data_id, otherwise from bill_id, otherwise it stays 0.
                        // The row's object_key, when present, overwrites the selected key so the
                        // detail class and extras match the bill actually found.
                        long data_id = 0;
                        if(object.containsKey("data_id")){
                            data_id = object.getLongValue("data_id");
                        }else if(object.containsKey("bill_id")){
                            data_id = object.getLongValue("bill_id");
                        }
                        if(object.containsKey("object_key")){
                            objectKey = object.getString("object_key");
                        }
                        restartPreviewAfterDelay(0l);

                        Intent intent = new Intent(HomeMessageScanActivity.this,ToolsHelper.getToolsDetailClass(objectKey));
                        intent.putExtra(ToolsAllTemplateDetailActivity.OBJECT_KEY,objectKey);
                        intent.putExtra(ToolsAllTemplateDetailActivity.DATA_ID,data_id);
                        startActivity(intent);
                       finish();

                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }else{
                    ToastUtils.showShort("没有找到订单");
                    restartPreviewAfterDelay(0l);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show Volley's message and resume scanning.
                ToastUtils.showShort(error.getMessage());
                restartPreviewAfterDelay(0l);
            }
        });
    }



    /**
     * The first tap builds the list and a 251x251 dp popup. Every later tap toggles it, dropping
     * it down below the header box.
     */
    View.OnClickListener billTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (popupWindow == null) {
                initSelectBillTypeListView();
                popupWindow = PopupWindowUtils.initViewPopupWindow(selectListView, ViewUtils.dip2px(251),
                        ViewUtils.dip2px(251));

            }
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();

            } else {
                PopupWindowUtils.showPopupWindowDropDown(popupWindow, billTypePLayout);


            }
        }
    };

    /**
     * Dismissing the popup on pause keeps it from staying open over a screen that has left the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Lists every BillTypeEnum entry in declaration order, so a row's id and position both equal
     * the entry's ordinal.
     */
    class BillTypeAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return BillTypeEnum.values().length;
        }

        @Override
        public Object getItem(int i) {
            return BillTypeEnum.values()[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Recycled rows are reused as they are, and only new rows get the 44 dp height and
            // white background. Text, centring and colour are set again on every bind.
            if(view == null){
                view = new TextView(getBaseContext());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,ViewUtils.dip2px(44));
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(getResources().getColor(R.color.white));
            }
            TextView tv = (TextView)view;
            tv.setGravity(Gravity.CENTER);
            BillTypeEnum type = (BillTypeEnum) getItem(position);
            tv.setText(type.getBillName());
            tv.setTextColor(getResources().getColor(R.color.black1_666666));
            return view;
        }
    }

    /**
     * Bill types offered in the picker, each pairing the shown name with the object_key sent in
     * the search. Declaration order is the row order in the list.
     */
    public enum BillTypeEnum {
        CUSTOMER_ORDER_BILL("客户订货单", "bill_order_customer"),
        SALE_STOCK_OUT("销售出库单", "bill_stock_out_sale"),
        PURCHASE_STOCK_IN("采购入库单", "bill_stock_in_purchase"),
        ORDER_BILL("门店订货单","bill_order_store"),
        STOCK_OUT_DISTRIBUTION("门店配货单", "bill_stock_out_distribution"),
        TRANSFER_BILL("门店调拨单", "bill_assign_store"),
        ;

        private String billName; //单据名称

        private String objectKey;


        BillTypeEnum(String billName,String objectKey) {
            this.billName = billName;
            this.objectKey = objectKey;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public String getObjectKey() {
            return objectKey;
        }

        public void setObjectKey(String objectKey) {
            this.objectKey = objectKey;
        }

    }

}
