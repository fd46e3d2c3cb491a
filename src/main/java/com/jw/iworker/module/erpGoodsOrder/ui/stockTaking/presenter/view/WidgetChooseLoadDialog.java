/*
 * A non-cancelable dialog with two radio options, labelled by the top and bottom strings, and a
 * confirm button. The radio group listener records which option is checked. The confirm click then
 * calls the matching ChooseCallBack method and dismisses the dialog.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;

public class WidgetChooseLoadDialog extends Dialog {
    private Context content;

    private RadioGroup m_RadioGroup;

    private RadioButton m_Radio1, m_Radio2;
    private final String top, bottom;
    private View view;
    private TextView chooseSure;
    /**
     * Holds 0 for the top option and 1 for the bottom; it starts at 0, so confirming with nothing
     * checked calls top.
     */
    private int number;
    private ChooseCallBack chooseCb;

    public WidgetChooseLoadDialog(BaseActivity context, final String top, final String bottom,
                                  final ChooseCallBack chooseCb) {
        super(context, R.style.gt_dialog);
        this.top = top;
        this.bottom = bottom;
        init(context);
        // Assigned after init; the confirm listener reads chooseCb only when clicked, so it sees
        // this value.
        this.chooseCb = chooseCb;
    }

    private void init(Context context) {
        content = context;
        view = View.inflate(getContext(), R.layout.widget_choose_load_center, null);
        this.addContentView(view, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        // Back presses and outside taps do not close the dialog, so the confirm button is the only
        // way it offers to close.
        setCancelable(false);
        chooseSure = view.findViewById(R.id.sure_choose);
        m_RadioGroup = view.findViewById(R.id.RadioGroup01);
        m_Radio1 = view.findViewById(R.id.RadioButton1);
        m_Radio1.setText(top);
        m_Radio2 = view.findViewById(R.id.RadioButton2);
        m_Radio2.setText(bottom);

        m_RadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any other checked id leaves number at its previous value.
                        switch (checkedId) {
                            case R.id.RadioButton1:
                                number = 0;
                                break;
                            case R.id.RadioButton2:
                                number = 1;
                                break;
                        }
                    }
                });
        chooseSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (number == 0) {
                    if (chooseCb != null) {
                        chooseCb.top();
                    }
                } else {
                    if (chooseCb != null) {
                        chooseCb.bottom();
                    }
                }
                // Dismisses even when no callback was given.
                dismiss();
            }
        });

    }

    public interface ChooseCallBack {
        void top();

        void bottom();
    }
}
