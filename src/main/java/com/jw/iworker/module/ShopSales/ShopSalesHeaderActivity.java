/*
 * Runs the screen that edits a sales bill's header: date, store, clerks and remarks. It takes a
 * ShopSalesHeaderModel from the "header_info" extra and changes that object in place. The date is
 * picked from a wheel dialog, the store and clerks are chosen in list screens started for result,
 * and remarks are copied on every keystroke. Confirming checks that a store and at least one clerk
 * are set, then returns the same model under "header_info" with RESULT_OK. Choosing a new store
 * empties the clerk selection.
 */
package com.jw.iworker.module.ShopSales;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.WheelViewHelper;

import java.util.List;

public class ShopSalesHeaderActivity extends BaseActivity {

    /**
     * Extra key under which the store list returns its choice; it is paired with
     * SELECT_STORE_REQUEST in onActivityResult.
     */
    public static final String SELECT_STORE = "select_store";
    public static final int SELECT_STORE_REQUEST = 256;

    /**
     * Extra key under which the clerk list returns its list; it is paired with
     * SELECT_CLERK_REQUEST.
     */
    public static final String SELECT_CLERK = "select_clerk";
    public static final int SELECT_CLERK_REQUEST = 257;

    private ShopSalesItemLayout billDateLayout, supplierLayout, shopClerkLayout;
    private EditText remarksEdit;

    /**
     * Filled only from the "header_info" extra in initData. initData and every handler use it
     * without a null check, so callers must pass that extra.
     */
    private ShopSalesHeaderModel headerInfo;

    private WheelViewHelper dateHelper;

    @Override
    protected void initView() {
        this.billDateLayout = (ShopSalesItemLayout) this.findViewById(R.id.bill_date_layout);
        this.supplierLayout = (ShopSalesItemLayout) this.findViewById(R.id.supplier_layout);
        this.shopClerkLayout = (ShopSalesItemLayout) this.findViewById(R.id.shop_clerk_layout);
        this.remarksEdit = (EditText) this.findViewById(R.id.remarks_edit);
    }

    @Override
    protected void initEvent() {
        this.setLeftDefault();
        this.setText("售货单据信息");
        // Checks the store first and then the clerks, showing a toast for the first one missing.
        // Only when both are set does the model go back to the caller.
        this.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headerInfo.getStore() == null) {
                    ToastUtils.showShort("请选择门店");
                    return;
                }

                if (CollectionUtils.isEmpty(headerInfo.getClerks())) {
                    ToastUtils.showShort("请选择营业员");
                    return;
                }


                Intent intent = new Intent();
                intent.putExtra("header_info", headerInfo);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        this.billDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeNewKeybord(v,ShopSalesHeaderActivity.this);

                // A new wheel helper is built on each tap, opened at the header's current date.
                // Only the confirm button writes a value back, so dismissing the dialog leaves the
                // date unchanged.
                dateHelper = new WheelViewHelper(ShopSalesHeaderActivity.this, v.getRootView());
                dateHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String s, int i) {

                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                dateHelper.setSureLayout(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen string is parsed with the same "yyyy年M月d日" pattern that
                        // setDateLong formats with, then divided by 1000 because the model stores
                        // seconds. setDateLong also regenerates the date string that the next line
                        // shows.
                        headerInfo.setDateLong(DateUtils.getLongDateTime(dateHelper.getSelectCallBackString(), "yyyy年M月d日") / 1000);
                        billDateLayout.setContentText(headerInfo.getDate() + " " + DateUtils.dateStringToWeek(headerInfo.getDate()));
                        dateHelper.disSelectDialog();
                    }
                });

                dateHelper.setTime(headerInfo.getDate(), 3, 1);

                dateHelper.showSelectDialog();
            }
        });

        this.supplierLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopSalesHeaderActivity.this, ShopSalesStoreListActivity.class);
                // Index 2 of the header's view keys goes to the store list; the clerk list below
                // takes index 1.
                intent.putExtra("store_root_view_key", headerInfo.getViewKeys()[2]);
                startActivityForResult(intent, SELECT_STORE_REQUEST);
            }
        });

        this.shopClerkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopSalesHeaderActivity.this, ShopSalesClerkListActivity.class);
                // Sends the current store id with the clerk request; it is 0 when no store is
                // chosen yet.
                intent.putExtra("store_id", headerInfo.getStoreId());
                intent.putExtra("clerk_root_view_key", headerInfo.getViewKeys()[1]);
                startActivityForResult(intent, SELECT_CLERK_REQUEST);
            }
        });

        this.remarksEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remarks are stored in the model on every change, so the confirm handler needs no
                // separate read of the field.
                headerInfo.setRemarks(s.toString());
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("header_info")) {
            headerInfo = (ShopSalesHeaderModel) intent.getSerializableExtra("header_info");
        }

        this.billDateLayout.setContentText(headerInfo.getDate() + " " + DateUtils.dateStringToWeek(headerInfo.getDate()));
        this.shopClerkLayout.setContentText(headerInfo.getClerkName());
        this.supplierLayout.setContentText(headerInfo.getStoreName());

        // A blank or null remark is shown as an empty field.
        if (StringUtils.isBlank(headerInfo.getRemarks())) {
            this.remarksEdit.setText("");
        } else {
            this.remarksEdit.setText(headerInfo.getRemarks());
        }

    }

    /**
     * Replaces the store, then empties both the clerk text and the model's clerk list, so clerks
     * chosen under the previous store do not carry over.
     */
    private void selectStoreBack(Intent data) {
        if (!data.hasExtra(SELECT_STORE)) {
            return;
        }

        ShopSalesStoreModel store = (ShopSalesStoreModel) data.getSerializableExtra(SELECT_STORE);

        headerInfo.setStore(store);

        this.supplierLayout.setContentText(headerInfo.getStore().getName());
        this.shopClerkLayout.setContentText("");
        headerInfo.clearClerks();
    }

    /**
     * The returned list replaces the model's list as a whole, and the row shows the clerk names
     * joined by commas.
     */
    private void selectClerkBack(Intent data) {
        if (data.hasExtra(SELECT_CLERK)) {
            List<ShopSalesClerkModel> ClerkList = (List<ShopSalesClerkModel>) data.getSerializableExtra(SELECT_CLERK);
            headerInfo.setClerks(ClerkList);
            this.shopClerkLayout.setContentText(headerInfo.getClerkName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the header unchanged.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case SELECT_STORE_REQUEST: // 门店选择
                selectStoreBack(data);
                break;
            case SELECT_CLERK_REQUEST: // 营业员选择
                selectClerkBack(data);
                break;
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sales_header_layout;
    }

}
