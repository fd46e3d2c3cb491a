/*
 * Declares only a view interface for adding or editing a cashier member: it shows member details
 * and level configuration, supplies request parameters, and offers two save outcomes plus activity
 * navigation.
 */
package com.jw.iworker.module.erpSystem.cashier.mvp.contract;

import android.content.Intent;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.module.erpSystem.cashier.bean.CashierMemberBean;
import com.jw.iworker.module.erpSystem.cashier.bean.MemberLevelConfig;

import java.util.Map;

public class CashierMemberAddOrEditContrat {

    public interface   ICashierMemberAddOrEditView extends IView{

        void showLoadDialog(String msg);

        void hideLoadDialog();

        void showMemberDetail(CashierMemberBean bean);

        void showMemberLevel(MemberLevelConfig configs);

        /**
         * Returns untyped key-value pairs, so keys and value types are set only by the
         * implementation and whoever reads the map.
         */
        Map<String,Object> getParams_2();

        void saveAndExit();

        void saveAndRecharge();

        void startActivity(Intent intent);

    }

}
