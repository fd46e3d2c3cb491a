/*
 * Runs the detail screen of a purchase stock bill and adds a print action plus supplier-based
 * configuration. The config presenter is built before super.onCreate, and initView installs it as
 * the template's pre-click plugin. Whenever header data arrives with a supplier_id, the presenter
 * requests that supplier's code order. Entry rows are kept for the print action, and the PDA
 * service runs from create until destroy.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock.presenter.PurchaseConfigPresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.device.pda.server.QS3505PDAService;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.ToolsBillFlowInvoke;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.widget.ActionLayout;

import java.util.List;

/**
 * Description 采购单 特殊功能 下边栏mode 数据的回调获取
 */
public class ToolsPurchaseStockDetailActivity extends ToolsAllTemplateDetailActivity {

    /**
     * Entry array received last; the print action posts it to the print screen.
     */
    private JSONArray entrysDataArray;
    private TextView printBtn;
    private PurchaseConfigPresenter configPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so it is not null in overrides that the base onCreate may
        // run.
        configPresenter = new PurchaseConfigPresenter();
        super.onCreate(savedInstanceState);
        QS3505PDAService.startPDAService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QS3505PDAService.stopPDAService();
    }

    @Override
    protected void initView() {
        super.initView();
        dataTemplateLayout.getTemplateLayout().setPreClickPlugin(configPresenter);
    }

    @Override
    public void initDetailHeaderView(TemplateBean templateBean, JSONObject object) {
        super.initDetailHeaderView(templateBean, object);
        // Both header-setting paths request the supplier's code order, and only when supplier_id
        // is present.
        if (object.containsKey("supplier_id")) {
            configPresenter.getCodeOrderBySupplier(this, object.getString("supplier_id"));
        }
    }

    @Override
    public void setToolsDetailDataVolumeViewHeaderData(TemplateBean templateBean, JSONObject object) {
        super.setToolsDetailDataVolumeViewHeaderData(templateBean, object);
        if (object.containsKey("supplier_id")) {
            configPresenter.getCodeOrderBySupplier(this, object.getString("supplier_id"));
        }
    }

    @Override
    public void initBillAction(ErpButton mButton, ToolsBillDetailModel detailModel, int billTypeCode) {
        // Parses the bill's actions, passes them through changeAction, then appends 37 for print.
        toolsBillFlowInvoke = new ToolsBillFlowInvoke(this,detailModel);
        List<Integer> actions = ActionParse.billActionParse(mButton, billTypeCode);
        actions = changeAction(actions);
        // 37: print action
        actions.add(37);

        actionLayout.setActionBtnClickListner(new ActionLayout.ActionBtnClickListner() {
            @Override
            public boolean onBtnClickAndIsIntercept(int actionValue) {
                // Intercepts print only after entry data has loaded; otherwise it returns false
                // and does not intercept.
                if (actionValue == 37 && CollectionUtils.isNotEmpty(entrysDataArray)) {
                    Intent intent = new Intent(ToolsPurchaseStockDetailActivity.this.getBaseContext(), KLXBlueToothPrintActivity.class);
                    // Posted sticky before the activity starts, so the print screen can read the
                    // array when it opens.
                    EventBusUtils.postSticky(entrysDataArray);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        actionLayout.addActionBtn(toolsBillFlowInvoke, actions);
    }

    @Override
    public void setToolsDetailDataVolumeViewEntryData(String tabKey, JSONArray array) {
        super.setToolsDetailDataVolumeViewEntryData(tabKey, array);
        // Overwritten on every call whatever the tabKey, so the array from the last tab loaded is
        // the one that gets printed.
        this.entrysDataArray = array;
    }
}
