/*
 * Shows one member in a list row and handles taps according to inputType. With inputType 1 a tap
 * hands the member back through a broadcast and an EventBus post, then closes the screen. With 2
 * it opens the recharge screen, and any other value opens member details. Binding fills the name
 * with a gender icon, the phone and the birthday. Only inputType 0 shows a checkbox, and clicking
 * it writes the choice back into the model.
 */
package com.jw.iworker.commons.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.member.ui.activity.MemberDetailActivity;
import com.jw.iworker.module.member.ui.activity.MemberRechargeActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberViewHolder extends ListBaseViewHolder<MemberModel> {

    public MemberViewHolder(Context context, View itemView, List<MemberModel> listData) {
        super(context, itemView, listData);
    }

    /**
     * Defaults to 0, so until setInputType is called, rows show the checkbox and taps open
     * details.
     */
    private int inputType;

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    @Override
    protected void onItemClick(View view, int position) {
        // An analytics event is logged on every tap, before any branch. It is named after the
        // context's class.
        AppAnalyticsUtil.eventAnalytics(mContext, mContext.getClass().getSimpleName() + "-" + mContext.getString(R.string.event_member_info_view));
        Intent intent;
        MemberModel memberModel = mListData.get(position);
        if (inputType == 1) {
            if (memberModel != null) {
                // The chosen member is returned in two ways: a broadcast with the id and name, and
                // the model itself on the default EventBus. Then finish closes the host when it is
                // an Activity.
                intent = new Intent("receiver_action_name_sale");
                intent.putExtra("member_id", memberModel.getId());
                intent.putExtra("member_name", memberModel.getName());
                mContext.sendBroadcast(intent);
                EventBus.getDefault().post(memberModel);
                super.finish();
            }
        } else if (inputType == 2) {
            if (memberModel != null) {
                intent = new Intent();
                intent.setClass(mContext, MemberRechargeActivity.class);
                intent.putExtra("member_id", memberModel.getId());
                intent.putExtra("member_name", memberModel.getName());
                intent.putExtra("card_no", memberModel.getCard_no());
                intent.putExtra("phone", memberModel.getPhone());
                mContext.startActivity(intent);

            }

        } else {
            intent = new Intent();
            // This branch does not null-check the model; the whole model is passed as one extra.
            intent.setClass(mContext, MemberDetailActivity.class);
            intent.putExtra(MemberDetailActivity.SEND_MEMBER_MODEL_PARAMETER, memberModel);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onBindViewHolder(int position) {
        final MemberModel member = mListData.get(position);
        // Views are looked up again on every bind rather than cached in fields.
        final CheckBox ckIsSelected = (CheckBox) itemView.findViewById(R.id.item_member_list_is_selected_ck);
        TextView mNameTv = (TextView) itemView.findViewById(R.id.item_member_list_name_tv);
        TextView mobileTv = (TextView) itemView.findViewById(R.id.item_member_list_mobile_tv);
        TextView birthdayTv = (TextView) itemView.findViewById(R.id.item_member_list_birthday_tv);
        mNameTv.setText(member.getName());
        if ("m".equals(member.getGender())) {
            mNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_member_male, 0);
        } else if ("f".equals(member.getGender())) {
            mNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_member_female, 0);
        } else {
            // Any gender other than "m" or "f" clears the icon, so a recycled row keeps no earlier
            // icon.
            mNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (!TextUtils.isEmpty(member.getPhone())) {
            mobileTv.setVisibility(View.VISIBLE);
            mobileTv.setText("" + member.getPhone());
        } else {
            mobileTv.setVisibility(View.GONE);
        }
        String birthdayStr = member.getBirthday();
        if (!TextUtils.isEmpty(birthdayStr)) {
            try {
                long date = Long.parseLong(birthdayStr);
                birthdayTv.setVisibility(View.VISIBLE);
                // The birthday is epoch seconds, so it is multiplied by 1000 before formatting:
                // "86400" becomes 86,400,000 ms, one day after the epoch. A non-numeric value
                // hides the field.
                birthdayTv.setText(DateUtils.format(date * 1000, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
                birthdayTv.setVisibility(View.GONE);
            }
        } else {
            birthdayTv.setVisibility(View.GONE);
        }
        if (inputType == 0) {
            ckIsSelected.setVisibility(View.VISIBLE);
        } else {
            ckIsSelected.setVisibility(View.GONE);
        }
        // The checkbox mirrors the model. Its listener is replaced on each bind, stores the new
        // state in the model, and sends a broadcast with no extras.
        ckIsSelected.setChecked(member.isChecked());
        ckIsSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member.setChecked(ckIsSelected.isChecked());
                Intent intent = new Intent();
                intent.setAction("com.jw.iworker.process_sms_status_receiver");
                mContext.sendBroadcast(intent);
            }
        });

    }

}
