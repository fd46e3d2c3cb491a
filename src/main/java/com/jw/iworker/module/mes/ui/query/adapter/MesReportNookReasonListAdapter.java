/*
 * Lists defect reasons, each a MesUnqntypeModel in mData, showing its name and an editable
 * quantity. Typing in a row writes the parsed number back into that row's model. Each holder keeps
 * the TextWatcher it last added, so the next bind can remove it before changing the text.
 * getItemViewType gives every position its own type.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;

public class MesReportNookReasonListAdapter extends BaseRecyclerViewAdapter{
    private Context context;
    public MesReportNookReasonListAdapter(Context context){
        this.context = context;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new MesReportNookReasonHolder(view);
    }

    @Override
    protected void bindData(BaseViewHolder baseHolder, int position) {
        // Unlike the other adapters here, there is no null check, so a null entry throws at
        // getName.
        MesReportNookReasonHolder holder = (MesReportNookReasonHolder) baseHolder;
        MesUnqntypeModel unqntypeModel =(MesUnqntypeModel) mData.get(position);
        holder.tv_leftText.setText(unqntypeModel.getName());
        // The old watcher must be removed before setText. Otherwise, setting this row's value
        // would fire it and write the number into the model the holder showed before.
        if (holder.watcher != null) {
            holder.tv_rightText.removeTextChangedListener(holder.watcher);
        }
        holder.tv_rightText.setText(String.valueOf(unqntypeModel.getUqty()));

        // The watcher captures this bind's model and position.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable  s) {
                String value = s.toString();
                // an empty or incomplete number counts as 0
                double uqty;
                try {
                    uqty = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    uqty = 0.0;
                }
                unqntypeModel.setUqty(uqty);
                // The model was changed in place, so set stores the same object back at the
                // position captured at bind time.
                mData.set(position,unqntypeModel);
            }
        };
        holder.tv_rightText.addTextChangedListener(holder.watcher);
    }

    @Override
    protected int getViewResId() {
        return R.layout.mes_report_nook_reason_item_layout;
    }


    private class MesReportNookReasonHolder extends BaseViewHolder {
        private TextView tv_leftText;
        private EditText tv_rightText;
        private TextWatcher watcher;
        public MesReportNookReasonHolder(View itemView) {
            super(itemView);
            tv_leftText = itemView.findViewById(R.id.tv_leftTextView);
            tv_rightText = itemView.findViewById(R.id.tv_rightTextView);
        }
    }


    /**
     * Returning the position makes every row's view type distinct, so under a RecyclerView a
     * holder created for one position is not reused for another.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }
}
