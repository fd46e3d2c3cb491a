/*
 * Bill-entry screen built on NewTemplateActivity that adds a submit button to the title bar and
 * picks a toast based on the server's reply.
 */
package com.jw.iworker.module.resourceManage;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.util.ToastUtils;

public class ResourceSubmitActivity extends NewTemplateActivity {
    @Override
    public void setTemplateTitle(String title) {
        setText(title);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no presenter the tap does nothing; otherwise the three layouts are sent.
                if (newTemplatePresenter != null) {
                    newTemplatePresenter.sendBillToNet(templateLayout, mAppointLayout,toolsBullAuditLayout);
                }
            }
        });
    }

    @Override
    public void networkSuccessfully(JSONObject json) {
        super.networkSuccessfully(json);

        // Runs after the base class has handled the reply. The status code BILL_STATUS_SHZ gets a
        // toast saying the booking shows here after approval. A missing header or status, or any
        // other code, falls through to the plain success toast.
        if (json.containsKey("header")) {
            JSONObject header = json.getJSONObject("header");
            if (header.containsKey("bill_status")) {
                final String billStatusCode = header.getString("bill_status");
                if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_SHZ.getCode().equals(billStatusCode)) {
                    ToastUtils.showShort("已发起预订，审核通过后会显示在本页面");
                    return;
                }
            }
        }
        ToastUtils.showShort("提交成功");
    }

}
