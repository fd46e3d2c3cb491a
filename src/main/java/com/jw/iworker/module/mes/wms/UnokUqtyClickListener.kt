/*
 * Mirror of the accepted-quantity handler for the rejected-quantity field. Keypad input goes into
 * unok_uqty and is clamped to the received total on completion. The accepted quantity becomes the
 * remainder, and both values go into the activity's header map.
 */
package com.jw.iworker.module.mes.wms

import android.view.View

import com.jw.iworker.R
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.module.mes.ui.query.helper.MesFromClickHelper
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.ToastUtils

//不合格数量点击事件
internal class UnokUqtyClickListener(private val activity: WesProcessQualityActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        MesFromClickHelper.get().numberInput(activity.findViewById<MesCommonDetailItemView>(R.id.unok_uqty), object : NumberKeyBoardHelper.Callback {
            override fun complete() {
                // Text that is empty or not numeric counts as 0.0.
                var unok_uqty = activity.findViewById<MesCommonDetailItemView>(R.id.unok_uqty)
                        .text?.toDoubleOrNull() ?: 0.0
                // Unlike the entered value, the total is parsed without a fallback.
                var usually_qty = activity.findViewById<MesCommonDetailItemView>(R.id.usually_qty)
                        .text!!.toDouble()
                // Example: total 10, entry 15 shows the toast and clamps to 10, so the accepted
                // quantity becomes 0.0.
                if (unok_uqty > usually_qty) {
                    ToastUtils.showLong("填写数量不可大于收货总数")
                    unok_uqty = usually_qty
                }
                //不合格数量改变同时修改合格数量
                activity.findViewById<MesCommonDetailItemView>(R.id.unok_uqty)
                        .setTvValue(unok_uqty.toString())
                // The accepted quantity is derived here, so the two fields always sum to the
                // total.
                activity.findViewById<MesCommonDetailItemView>(R.id.ok_uqty)
                        .setTvValue((usually_qty - unok_uqty).toString())
                // Both keys are written so the header map stays consistent with whichever field
                // changed.
                activity.saveDataHeaderData?.put("ok_uqty", activity.findViewById<MesCommonDetailItemView>(R.id.ok_uqty).text)
                activity.saveDataHeaderData?.put("unok_uqty", activity.findViewById<MesCommonDetailItemView>(R.id.unok_uqty).text)
            }

            override fun callback(moneyStr: String?) {
                activity.findViewById<MesCommonDetailItemView>(R.id.unok_uqty)
                        .setTvValue(moneyStr)
            }
        })
    }


}
