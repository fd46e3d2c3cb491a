/*
 * Shows one supplier's details. initData reads the record id and bill type from the launching
 * intent and, only when both are present, getSupplierDetail requests the record. The response's
 * "btns" and "header" objects become an ErpButton and a SupplierModel for setEditView. setEditView
 * fills the action bar and title, then replaces the content container with rows built by
 * getViewStringAtUi. The address row opens a map screen only when both coordinates are non-zero,
 * and the phone row offers calling or copying through a popup. A RESULT_OK return for request code
 * 1400 fetches the record again, so longId and billType must stay as initData set them.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ViewTypeHelp;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.supplier.model.SupplierModel;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.publicModule.statusAction.invoke.SupplierDetailAction;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.alertView.AlertViewLikeIp;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplierDetailActivity extends BaseActivity {
    protected LinearLayout mViewContainer;
    protected ImageView mTitleIconView;
    protected ActionLayout mActionLayout;
    /**
     * Record id from the "bill_id" extra; 0 means it was not supplied, and then nothing is
     * requested.
     */
    private long longId;
    /**
     * Supplies the object_key for the request and is handed to SupplierDetailAction; when null the
     * screen shows only its title and back button.
     */
    private ErpCommonEnum.BillType billType;
    protected LogTextView mTitleTextView;
    protected LinearLayout llHeaderContainer;
    /**
     * Rebuilt on every setEditView call so the action buttons act on the most recently loaded
     * model.
     */
    private SupplierDetailAction detailAction;

    @Override
    protected int getActivityTag() {
        return R.integer.ErpNewSupplierActivity;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        mViewContainer = (LinearLayout) findViewById(R.id.content);
        llHeaderContainer = (LinearLayout) findViewById(R.id.llHeaderContainer);
        mTitleTextView = (LogTextView) findViewById(R.id.order_name_content);
        mTitleIconView = (ImageView) findViewById(R.id.order_icon_content);

        mActionLayout = (ActionLayout) findViewById(R.id.action_layout);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        setText("供应商");
        setLeftDefault();
        Intent intent = this.getIntent();
        longId = intent.getLongExtra("bill_id", 0);
        billType = (ErpCommonEnum.BillType) intent.getSerializableExtra(ErpBaseActivity.ERP_BILL_TYPE);
        // Both extras are required, because the request needs the object key and a non-zero data
        // id.
        if (billType == null || longId == 0)return;
        getSupplierDetail();

    }

    private void getSupplierDetail() {
        // The company id stored under "iworker.company_id", or 0 when none is stored, is sent
        // along with the object key and the record id.
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String, Object> params = new HashMap<>();
        params.put("object_key", billType.getObject_key());
        params.put("data_id", longId);
        params.put("company_id", companyId);
        NetworkLayerApi.getToolsBillForNet(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Both the "btns" and "header" objects are read from the same response before the
                // view is built. A failed request shows a short toast and leaves the screen as it
                // was.
                if (null != response) {
                    ErpButton button = JSON.parseObject(response.getJSONObject("btns").toJSONString(), ErpButton.class);
                    SupplierModel editData = JSON.parseObject(response.getJSONObject("header").toJSONString(), SupplierModel.class);
                    setEditView(editData, button);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("获取供应商详情失败");
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bill_detail_activity;
    }

    /**
     * Called after every successful fetch, including the re-fetch in onActivityResult, so the
     * container is rebuilt from the newest model each time.
     */
    public void setEditView(SupplierModel editData, ErpButton button) {
        List<Integer> btns = button.getAllButton();
        detailAction = new SupplierDetailAction(this, editData, billType);
        mActionLayout.addActionBtn(detailAction, btns);
        GlideUtils.loadUserCircle("",mTitleIconView);
        mTitleTextView.setText(editData.getName());
        List<ViewTypeHelp> viewTypeHelps = getViewStringAtUi(editData);
        // getViewStringAtUi always returns at least four rows, so the container is always cleared
        // first, and a re-fetch replaces the rows instead of stacking them.
        if (viewTypeHelps.size() > 0) {
            mViewContainer.removeAllViews();
        }
        ViewTypeHelp.setViewTypeHelpsToUi(mViewContainer, viewTypeHelps);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code START_CREATE_ER (1400) reloads, and it reuses the
        // longId and billType read in initData.
        if (resultCode == RESULT_OK && requestCode == SupplierListActivity.START_CREATE_ER) {
            getSupplierDetail();
        }
    }

    /**
     * Rows come in a fixed order: contact, phone, manager, then province and city only when not
     * blank, and the address view last. The list therefore holds between four and six rows.
     */
    private List<ViewTypeHelp> getViewStringAtUi(final SupplierModel editData) {
        List<ViewTypeHelp> viewStrings = new ArrayList<>();
        viewStrings.add(new ViewTypeHelp("联系人", editData.getLink_man()));
        ViewTypeHelp viewLinkPhone = new ViewTypeHelp<>("联系电话", editData.getLink_phone(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The phone number is read again when tapped, and a blank number shows a
                        // toast instead of the call/copy dialog.
                        String phone = editData.getLink_phone();
                        if (StringUtils.isNotBlank(phone)) {
                            showAlertPhone(editData.getLink_phone());
                        } else {
                            ToastUtils.showShort("联系电话有误");
                        }

                    }
                });
        viewLinkPhone.isShadowBottom = true;
        viewStrings.add(viewLinkPhone);
        viewStrings.add(new ViewTypeHelp("供应商负责人", editData.getManager_name()));
        if (StringUtils.isNotBlank(editData.getProvince()))
            viewStrings.add(new ViewTypeHelp("省份", editData.getProvince()));

        if (StringUtils.isNotBlank(editData.getCity()))
            viewStrings.add(new ViewTypeHelp("城市", editData.getCity()));


        // true when no coordinates are available
        boolean hasGetLocation = false;
        // A single zero coordinate counts as no location. For example, lat 31.2 with lng 0 gives
        // the _nor icon and no click handler, and only two non-zero values give the _prs icon and
        // a clickable row.
        if (editData.getLat() == 0 ||
                editData.getLng() == 0) {
            hasGetLocation = true;
        }
        int imageRes;
        if (hasGetLocation) {
            imageRes = R.mipmap.icon_jw_location_nor;
        } else {
            imageRes = R.mipmap.icon_jw_location_prs;
        }
        String locationString = "";
        // The address text is used only when getLocation() is non-null; otherwise the row shows an
        // empty string.
        if (null != editData.getLocation() && editData.getLocation() + editData.getAddress() != null) {
            locationString = editData.getAddress();
        }
        View locationView = SupplierDetailActivity.createMultiInputLayout(locationString, "供应商地址", imageRes);
        if (!hasGetLocation) {
            // A final copy is needed because the anonymous listener below captures it.
            final String content = locationString;
            locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coordinates and the displayed address travel as "data", with
                    // IS_SHOW_ADDRESS set to true, to AttendDetailActivity.
                    LocationOneModel locationOneModel = new LocationOneModel();
                    locationOneModel.setLat(editData.getLat());
                    locationOneModel.setLng(editData.getLng());
                    locationOneModel.setAddress(content);

                    Intent intent = new Intent(activity, AttendDetailActivity.class);
                    intent.putExtra("data", locationOneModel);
                    intent.putExtra("title", "供应商地址");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra(AttendDetailActivity.IS_SHOW_ADDRESS, true);
                    startActivity(intent);
                }
            });
        }
        viewStrings.add(new ViewTypeHelp(locationView));
        return viewStrings;
    }

    /**
     * Static helper that inflates supplier_address_layout with no parent view, so the layout
     * params of the XML root are not applied here. It sets the title and content text and shows
     * the icon only for a positive resource id.
     */
    public static View createMultiInputLayout(String content,
                                              String title, int imageResource) {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.supplier_address_layout, null);
        TextView contentView = (TextView) view
                .findViewById(R.id.expected_return_edit);
        TextView titleView = (TextView) view
                .findViewById(R.id.expected_return_edit_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.right_image);

        // Generated resource ids are positive, so both icons chosen above are shown; 0 leaves the
        // image view as the XML defines it.
        if (imageResource > 0) {
            imageView.setImageResource(imageResource);
            imageView.setVisibility(View.VISIBLE);
        }
        titleView.setText(title);
        // 10 * 16 = 160 ems, a wide cap, so long addresses are limited only by the layout.
        contentView.setMaxEms(10 * 16);
        contentView.setText(content);
        return view;
    }

    /**
     * Holds the most recent phone dialog; each showAlertPhone call replaces it.
     */
    AlertViewLikeIp alertViewLikeIp = null;

    /**
     * Position 0 dials the number and position 1 copies it to the clipboard with a toast. Any
     * tapped item then dismisses the dialog passed back as the callback's object.
     */
    private void showAlertPhone(final String number) {
        alertViewLikeIp = new AlertViewLikeIp(
                new String[]{"拨打", "拷贝"},
                SupplierDetailActivity.this, new AlertViewLikeIp.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                switch (position) {
                    case 0:
                        Uri uri = Uri
                                .parse("tel:" + number);
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which on Android requires the CALL_PHONE permission.
                        Intent intent = new Intent(
                                Intent.ACTION_CALL, uri);
                        activity.startActivity(intent);
                        break;

                    case 1:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(number);
                        ToastUtils.showShort("复制成功");
                        break;

                    default:
                        break;
                }
                ((AlertViewLikeIp) object).dismiss();
            }
        }).setCancelable(true);
        alertViewLikeIp.show();
    }
}
