/*
 * Builds a filter form from a list of FilterItemModel. Each model's type is mapped to a
 * BaseFilterWidgetView class, which is created by reflection, given its model and stacked in the
 * inflated container. Submit checks the widgets in order, stops at the first one that refuses and
 * shows its warning, and otherwise sends their non-null submit models to the listener. Reset
 * clears every widget, optionally after a confirm dialog. Each child of the container is cast to
 * BaseFilterWidgetView, so only such views may be added to it.
 */
package com.jw.iworker.module.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.TpyeToWidgetViewMapping;
import com.jw.iworker.module.filter.model.FilterItemModel;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.filter.view.filterWidgets.BaseFilterWidgetView;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ReflectUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AlertUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterLayout extends FrameLayout {
    private Context mContext;
    private Button btnSubmit;
    private Button btnReset;
    private LinearLayout filterWidgetsContainer;
    private List<FilterItemModel> filterItemModels;
    private OnFilterActionListener mFilterActionListener;

    public FilterLayout(Context context) {
        super(context);
        initView();
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LinearLayout getFilterWidgetsContainer() {
        return filterWidgetsContainer;
    }

    /**
     * Every constructor calls this, so the container and both buttons are bound before any public
     * method runs.
     */
    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.widget_filter_layout, null);
        filterWidgetsContainer = (LinearLayout) inflate.findViewById(R.id.filter_widgets_container);
        btnReset = (Button) inflate.findViewById(R.id.filter_reset_btn);
        btnSubmit = (Button) inflate.findViewById(R.id.filter_submit_btn);
        addView(inflate);
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        btnReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset(true);
            }
        });
    }

    /**
     * With needConfirm false the widgets reset at once. With true the reset waits for the dialog's
     * positive button, and the negative button leaves every widget unchanged.
     */
    public void reset(boolean needConfirm) {
        if (!needConfirm) {
            final int childCount = filterWidgetsContainer.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    ((BaseFilterWidgetView) filterWidgetsContainer.getChildAt(i)).reset();
                }
            }
            return;
        }
        AlertUtils.showConfirm(getContext(), getContext().getString(R.string.title_tip), getContext().getString(R.string.is_reset_filter), new AlertUtils.OnAlertConfirmListener() {
            @Override
            public void onPositive() {
                final int childCount = filterWidgetsContainer.getChildCount();
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        ((BaseFilterWidgetView) filterWidgetsContainer.getChildAt(i)).reset();
                    }
                }
            }

            @Override
            public void onNegative() {

            }
        });
    }

    private void submit() {
        // If any widget fails its check, nothing is sent. If no listener is set, the collected
        // models are dropped.
        if (checkCanSubmitted()) {
            List<FilterSubmitModel.SubmitItemModel> model = getAllWaitSubmitModel();
            if (mFilterActionListener != null) {
                mFilterActionListener.onFilterSubmit(model);
            }
        }
    }

    /**
     * Widgets are appended without clearing the container, so a second call adds its widgets after
     * the first set.
     */
    public void setFilterItemModels(List<FilterItemModel> filterItemModels) {
        this.filterItemModels = filterItemModels;
        initFilterItemLayout();
    }


    private void initFilterItemLayout() {
        if (!CollectionUtils.isEmpty(filterItemModels)) {
            for (FilterItemModel model : filterItemModels) {
                // A type with no mapped class is skipped without any message.
                final Class calss = TpyeToWidgetViewMapping.mapping(model.getType());
                if (calss != null) {
                    try {
                        // The widget class needs a constructor taking a Context. If it has none,
                        // the NoSuchMethodException is printed and only that item is skipped.
                        BaseFilterWidgetView view = (BaseFilterWidgetView) ReflectUtils.newInstance(calss, getContext());
                        view.setFilterItemModel(model);
                        filterWidgetsContainer.addView(view,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setOnFilterActionListener(OnFilterActionListener filterActionListener) {
        this.mFilterActionListener = filterActionListener;
    }

    /**
     * Within this class, only onFilterSubmit is called, from submit.
     */
    public interface OnFilterActionListener {
        void onFilterSubmit(List<FilterSubmitModel.SubmitItemModel> allWaitSubmitModel);

        void onFilterReset();

        void onFilterError(String error);

    }

    /**
     * The list follows container order and leaves out any widget whose getSubmitModel returns
     * null, so it can be empty even when widgets exist.
     */
    public List<FilterSubmitModel.SubmitItemModel> getAllWaitSubmitModel() {
        List<FilterSubmitModel.SubmitItemModel> waitSubmitList = new ArrayList<>();
        int childCount = filterWidgetsContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                FilterSubmitModel.SubmitItemModel submitModel = ((BaseFilterWidgetView) filterWidgetsContainer.getChildAt(i)).getSubmitModel();
                if (submitModel != null) {
                    waitSubmitList.add(submitModel);
                }
            }
        }
        return waitSubmitList;
    }

    /**
     * Only the first failing widget shows its warning, because later widgets are not checked. An
     * empty container counts as submittable.
     */
    public boolean checkCanSubmitted() {
        int childCount = filterWidgetsContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                BaseFilterWidgetView childItem = (BaseFilterWidgetView) filterWidgetsContainer.getChildAt(i);
                if (!childItem.checkCanBeSubmitted()) {
                    ToastUtils.showShort(childItem.getWaringTip());
                    return false;
                }
            }
        }
        return true;
    }
}
