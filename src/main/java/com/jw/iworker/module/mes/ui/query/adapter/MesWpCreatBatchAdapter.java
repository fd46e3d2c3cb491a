/*
 * Lists feeding batches, each a WpProcessFeedingBatchModel, with a numbered title, an editable
 * batch number and a quantity. Edits to the batch number are reported to an optional
 * OnBatchNumInput listener, along with the row's current position. The delete, add and quantity
 * views are registered as child clicks for whoever owns the adapter to handle.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.module.mes.ui.query.module.WpProcessFeedingBatchModel;

import java.util.List;

public class MesWpCreatBatchAdapter extends BaseQuickAdapter<WpProcessFeedingBatchModel,BaseViewHolder> {
    private OnBatchNumInput inputListener;

    public MesWpCreatBatchAdapter(int layoutResId, List<WpProcessFeedingBatchModel> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, WpProcessFeedingBatchModel item) {
        EditText batchView = (EditText) helper.getView(R.id.edit_batch);
        // The watcher from the previous bind is kept as a tag on the EditText. Removing it first
        // stops the setText below from reporting this row's stored value as input for whichever
        // row the view showed before.
        Object oldWatcher = batchView.getTag(R.id.edit_batch);
        if (oldWatcher instanceof TextWatcher) {
            batchView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The title counts from 1, e.g. adapter position 0 shows "批次号1".
        helper.setText(R.id.tv_title,  "批次号" + (helper.getAdapterPosition() + 1))
                .setText(R.id.edit_batch,item.getBatch_number())
                .setText(R.id.edit_count,"" + item.getUqty())
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_add)
                .addOnClickListener(R.id.edit_count);
        // The position is read when the text changes rather than captured at bind, so it follows
        // the row if items move.
        MyTextWatcher batchWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // With no listener set, edits are not reported anywhere.
                if(inputListener != null){
                    inputListener.batchNumInput(helper.getAdapterPosition(),s.toString());
                }
            }
        };
        batchView.setTag(R.id.edit_batch, batchWatcher);
        batchView.addTextChangedListener(batchWatcher);
    }

    public OnBatchNumInput getInputListener() {
        return inputListener;
    }

    public void setInputListener(OnBatchNumInput inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnBatchNumInput{
        void batchNumInput(int position, String input);
    }
}
