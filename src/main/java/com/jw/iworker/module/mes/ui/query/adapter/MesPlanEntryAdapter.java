/*
 * Binds each plan entry into one row of a BaseQuickAdapter list and reports edits to its remark
 * field to an optional OnItemEditInputListener. Each bind fills the row's texts and registers
 * child click ids so the adapter's child-click callback receives taps on delete, quantity, work
 * center, device and employee. Each bind also swaps the remark field's TextWatcher. The watcher
 * attached at any time is kept in the EditText's tag under R.id.et_complete_remark, so a recycled
 * row can detach the watcher left by its previous item.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.module.mes.ui.query.module.MesPlanEntryBean;
import com.jw.iworker.util.NumberUtils;
import com.jw.iworker.util.StringUtils;

import java.util.List;

public class MesPlanEntryAdapter extends BaseQuickAdapter<MesPlanEntryBean, BaseViewHolder> {
    private OnItemEditInputListener inputListener;

    public MesPlanEntryAdapter(int layoutResId, List<MesPlanEntryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MesPlanEntryBean item) {
        // Detach the watcher from the row's previous binding before the note text is set below.
        // Otherwise setting that text would report it through the old watcher.
        EditText remarkView = (EditText) helper.getView(R.id.et_complete_remark);
        Object oldWatcher = remarkView.getTag(R.id.et_complete_remark);
        if (oldWatcher instanceof TextWatcher) {
            remarkView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The sequence label is one-based, so adapter position 0 shows "明细1".
        helper.setText(R.id.tv_plan_seq, "明细" + (helper.getAdapterPosition() + 1))
                .setText(R.id.edit_qty, NumberUtils.getMESQtyStr(item.getQty()))
                .setText(R.id.tv_exe_uqty, NumberUtils.getMESQtyStr(item.getExe_uqty()))
                .setText(R.id.tv_plan_wc_name, StringUtils.checkString(item.getWc_name()))
                .setText(R.id.tv_wc_num, StringUtils.checkString(item.getWc_number()))
                .setText(R.id.tv_employee_name_wpentry_edit,StringUtils.checkString(item.getEmployee_name()))
                .setText(R.id.tv_device_name_wpentry_edit,StringUtils.checkString(item.getDevice_name()))
                .setText(R.id.tv_device_number_wpentry_edit,StringUtils.checkString(item.getDevice_number()))
                .setText(R.id.et_complete_remark, StringUtils.checkString(item.getNote()))
                .setVisible(R.id.tv_delete, item.isEdited())
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.edit_qty)
                .addOnClickListener(R.id.tv_plan_wc_name)
                .addOnClickListener(R.id.tv_device_name_wpentry_edit)
                .addOnClickListener(R.id.tv_employee_name_wpentry_edit);
        ((EditText)helper.getView(R.id.edit_qty)).setInputType(InputType.TYPE_NULL);
        // The new watcher is attached only after the note text is set, so filling the field does
        // not call noteInput. The position is read when the text changes, not when the row is
        // bound.
        MyTextWatcher remarkWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // With no listener set, remark edits are not reported anywhere.
                if(inputListener != null){
                    inputListener.noteInput(helper.getAdapterPosition(), s.toString());
                }
            }
        };
        remarkView.setTag(R.id.et_complete_remark, remarkWatcher);
        remarkView.addTextChangedListener(remarkWatcher);
    }

    public OnItemEditInputListener getListener() {
        return inputListener;
    }

    public void setListener(OnItemEditInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Callback for remark edits. position is the adapter position at the moment of the change, and
     * text is the whole remark content.
     */
    public interface OnItemEditInputListener {
        void noteInput(int position, String text);
    }

}
