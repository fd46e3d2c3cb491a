/*
 * Builds the two entries of a create popup, one for picking a contract and one for picking a
 * business opportunity, and returns them in that order. Each entry is a map with "pic", "text" and
 * "click" keys. Each click starts an activity for result under one of the request codes declared
 * here. The calling activity must therefore handle those codes in its result callback.
 * setCreateItemParam only packs values into a CreateItemModel; the popup reads just its icon and
 * name.
 */
package com.jw.iworker.module.ppc.expectedReturn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commons.GridViewAdapter;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ContractListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ReturnMoneyContractListActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.util.CreateItemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpectedRUtils {


    /**
     * Request codes handed to startActivityForResult. The host activity tells returning pickers
     * apart by these values, so they must stay distinct from each other and from its other codes.
     */
    public static final int RQ_CODE_PROJECT = 108;
    public static final int RQ_CODE_CUSTOMER = 109;
    public static final int RQ_CODE_BUSINESS = 110;
    public static final int RQ_CODE_CONTRACT = 111;

    /**
     * The click listeners capture the activity, so the maps must not outlive it. Whatever renders
     * the list must read exactly the keys "pic", "text" and "click".
     */
    public static List<Map<String, Object>> getPopupMaps(final Activity activity) {
        final List<Map<String, Object>> mCreatePopupMaps = new ArrayList<Map<String, Object>>();

        // Only the icon and name of this model are put in the map. The click handler builds its
        // own intent to ReturnMoneyContractListActivity instead of using the model's activity
        // class.
        CreateItemModel contractModel = setCreateItemParam(CreateItemUtils.CONTRACT_INDEX, activity.getString(R.string.crm_contract), R.drawable.icon_jw_contract_money, ContractListActivity.class);
        Map<String, Object> contractItem = new HashMap<String, Object>();
        contractItem.put("pic", contractModel.getItemIcon());
        contractItem.put("text", contractModel.getItemName());
        contractItem.put("click", new GridViewAdapter.PopupItemClickListener() {
            @Override
            public void onClick(View v, int postion) {
                Intent intent = new Intent();
                intent.setClass(activity, ReturnMoneyContractListActivity.class);
                // Sent as a long, so the receiver has to read it with getLongExtra; an int lookup
                // would miss it.
                intent.putExtra("extra.param.obj.key", 1L);
                activity.startActivityForResult(intent, RQ_CODE_CONTRACT);
            }
        });
        mCreatePopupMaps.add(contractItem);

        final CreateItemModel businessModel = setCreateItemParam(CreateItemUtils.BUSINESS_INDEX, "商机", R.drawable.icon_jw_business_money, PPCBussinessActivity.class);
        Map<String, Object> businessItem = new HashMap<>();
        businessItem.put("pic", businessModel.getItemIcon());
        businessItem.put("text", businessModel.getItemName());
        businessItem.put("click", new GridViewAdapter.PopupItemClickListener() {
            @Override
            public void onClick(View v, int postion) {

                Intent intent = new Intent();
                intent.setClass(activity, PPCBussinessActivity.class);
                // The type is sent as an int, and both flags as booleans; the receiving screen
                // must read them with matching types.
                intent.putExtra("extra.param.type.key", 13);

                intent.putExtra("need_replay", true);
                intent.putExtra("need_detail", true);

                activity.startActivityForResult(intent, RQ_CODE_BUSINESS);
            }
        });
        mCreatePopupMaps.add(businessItem);

        return mCreatePopupMaps;
    }

    /**
     * Copies its arguments into a new model and sets nothing else. The raw Class parameter accepts
     * any type, not only activities.
     */
    public static CreateItemModel setCreateItemParam(long itemId, String name, int icon, Class activityClass) {
        CreateItemModel model = new CreateItemModel();
        model.setItemId(itemId);
        model.setItemName(name);
        model.setItemIcon(icon);
        model.setItemMainActivity(activityClass);
        return model;
    }


}
