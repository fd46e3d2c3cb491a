/*
 * Shows defect reasons with BaseQuickAdapter, each row a ContentRelativeLayout holding the name
 * and quantity. Tapping a row stores its position and opens a shared NumberKeyBoardHelper with an
 * empty value. The keyboard's callback then writes the entered number into the model at that
 * position and redraws the list. Only the four-argument constructor creates the keyboard.
 */
package com.jw.iworker.module.mes.ui.query.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.List;

/**
 * 新版不良品原因选择 adapter
 */
public class MesReportNookReasonNewListAdapter extends BaseQuickAdapter<MesUnqntypeModel,BaseViewHolder> {
    private View view;
    private Activity activity;
    /**
     * Set on each row tap and read by the keyboard callback, which links the two; it starts at 0.
     */
    private int clickPosition = 0;
    private NumberKeyBoardHelper boardHelper;
    /**
     * Leaves activity, view and boardHelper unset. The row click handler needs boardHelper, which
     * only the four-argument constructor builds.
     */
    public MesReportNookReasonNewListAdapter(int layoutResId, List<MesUnqntypeModel> data) {
        super(layoutResId, data);
    }

    public MesReportNookReasonNewListAdapter(int layoutResId, Activity activity, View view, List<MesUnqntypeModel> data) {
        super(layoutResId, data);
        this.activity = activity;
        this.view = view;
        initKeyBoard();
    }

    @Override
    protected void convert(BaseViewHolder helper, MesUnqntypeModel item) {
        ContentRelativeLayout contentRelativeLayout = helper.getView(R.id.item_crl);
        contentRelativeLayout.setLeftTextViewText(item.getName());
        contentRelativeLayout.setRightTextViewText(String.valueOf(item.getUqty()));

        contentRelativeLayout.setOnClickListener(v -> {
            // The position is read at click time, so the stored index matches the row's current
            // place in the list.
            clickPosition = helper.getAdapterPosition();
            // The keyboard opens empty rather than with the current quantity.
            boardHelper.setValue("");
            boardHelper.showKeyBoardMenu();
        });
    }

    /**
     * 初始化键盘
     */
    private void initKeyBoard() {
        boardHelper = new NumberKeyBoardHelper(activity, view, false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                MesUnqntypeModel uqntypeModel = getData().get(clickPosition);
                // Blank input sets 0; other input goes through parseDouble, which throws on text
                // it can't read. notifyDataSetChanged then redraws every row, not just the edited
                // one.
                if(StringUtils.isNotBlank(value)){
                    uqntypeModel.setUqty(Double.parseDouble(value));
                }else {
                    uqntypeModel.setUqty(0);
                }
                notifyDataSetChanged();
            }

            @Override
            public void complete() {
            }

        });
    }
}
