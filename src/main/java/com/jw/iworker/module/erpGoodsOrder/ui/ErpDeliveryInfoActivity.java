/*
 * Lets the user edit a delivery contact's name, phone and address, then returns the edited model
 * to the caller. initData takes the ErpDeliveryInfoModel passed under "delivery_info", or a new
 * empty one, and copies its three values into the input fields. The confirm button writes the
 * field texts back into that same model and hands it back under the same key with RESULT_OK.
 * initData uses the fields that initView looks up, so initView must run first.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.model.ErpDeliveryInfoModel;
import com.jw.iworker.widget.logWidget.LogEditText;

public class ErpDeliveryInfoActivity extends BaseActivity {

    private LogEditText mDeliveryName;
    private LogEditText mDeliveryPhone;
    private LogEditText mDeliveryAddress;
    private ErpDeliveryInfoModel mDeliveryInfo;

    @Override
    protected int getActivityTag() {
        return R.integer.ErpDeliveryInfoActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.erp_delivery_info_layout;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.erp_edit_delivery_info));
        setLeftDefault();
        // Writes into the existing model, so values the caller passed in that this screen does not
        // show come back unchanged.
        setRightText(getString(R.string.is_positive_btn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                mDeliveryInfo.setDeliveryManName(mDeliveryName.getText().toString());
                mDeliveryInfo.setDeliveryManPhone(mDeliveryPhone.getText().toString());
                mDeliveryInfo.setDeliveryManAddress(mDeliveryAddress.getText().toString());
                intent.putExtra("delivery_info", mDeliveryInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mDeliveryName = (LogEditText) findViewById(R.id.delivery_name);
        mDeliveryPhone = (LogEditText) findViewById(R.id.delivery_phone);
        mDeliveryAddress = (LogEditText) findViewById(R.id.delivery_address);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("delivery_info")) {
            mDeliveryInfo = (ErpDeliveryInfoModel) intent.getSerializableExtra("delivery_info");
        }
        // Handles both a missing extra and an extra holding null, so the confirm handler and the
        // setText calls below never get a null model.
        if (mDeliveryInfo == null) {
            mDeliveryInfo = new ErpDeliveryInfoModel();
        }
        mDeliveryName.setText(mDeliveryInfo.getDeliveryManName());
        mDeliveryPhone.setText(mDeliveryInfo.getDeliveryManPhone());
        mDeliveryAddress.setText(mDeliveryInfo.getDeliveryManAddress());
    }

    @Override
    protected void initEvent() {

    }
}
