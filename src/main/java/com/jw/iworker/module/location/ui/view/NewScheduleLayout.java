/*
 * A list of DateModel entries is turned into a calendar grid with one inflated cell per entry,
 * seven to a row, in a GridLayout. Each cell's content is filled by a BindView callback.
 * setDateModels rebuilds every cell and records the month-start, month-end and selected indices.
 * refresh re-binds the existing cells in place without inflating. Every constructor installs a
 * binder that writes the day number and a default cell layout, and setItemResourceId can replace
 * both before the next build.
 */
package com.jw.iworker.module.location.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class NewScheduleLayout extends LinearLayout {
    private List<DateModel> dateModels;
    private BindView bindView;
    private GridLayout container;
    /**
     * These are indices into dateModels of the last entries flagged as month start and month end.
     * They keep their old values when a new list flags none.
     */
    private int monthStart;
    private int monthEnd;
    /**
     * The selected cell is stored here as an index only. This class never draws it, so a binder
     * must read getSelect to highlight it.
     */
    private int select;
    private int itemResourceId;
    private Context context;

    public List<DateModel> getDateModels() {
        return dateModels;
    }

    public void setDateModels(int year, int month) {
        List<DateModel> dateItems = DateUtils.getDateModelsInMoth(year, month);
        setDateModels(dateItems);
    }

    public void setDateModels(List<DateModel> dateModels) {
        this.dateModels = dateModels;
        // select is reset before the early returns. On an empty list or a missing layout id, the
        // old cells stay in the container while dateModels has already changed.
        select = 0;

        if (CollectionUtils.isEmpty(dateModels)) {
            return;
        }

        if (itemResourceId <= 0) {
            return;
        }

        container.removeAllViews();

        int containLen = dateModels.size();
        boolean todayFound = false;

        // If several entries carry the same flag, the last index wins.
        for (int i = 0; i < containLen; i++) {
            DateModel item = dateModels.get(i);
            //本月:月初
            if (item.getMonthStart()) {
                this.monthStart = i;
            }
            //本月:月末
            if (item.getMonthEnd()) {
                this.monthEnd = i;
            }
            //当天
            if (item.getIsToday()) {
                select = i;
                todayFound = true;
            }
        }

        // When no today was found, fall back to monthStart.
        if (!todayFound) {
            // With no today in the list, the month-start index is used. If the list also flags no
            // month start, that value is left over from the previous list.
            select = monthStart;
        }

        //按7列生成日期格子
        for (int i = 0; i < containLen; i++) {
            DateModel item = dateModels.get(i);
            View view = LayoutInflater.from(context).inflate(itemResourceId, container, false);
            if (bindView != null) {
                bindView.bindView(view, i, item);
            }
            // Row and column come from the position, so index 9 lands in row 1, column 2. The six
            // rows set in initView hold 42 cells.
            GridLayout.Spec rowSpec = GridLayout.spec(i / 7);
            GridLayout.Spec columnSec = GridLayout.spec(i % 7);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSec);
            // Integer division spreads the screen width over seven cells, so 1080 px gives 154 px
            // each, with 2 px left over. Each cell is 50 dp tall.
            layoutParams.width = ViewUtils.getScreenWidth(getContext())/7;
            layoutParams.height = ViewUtils.dip2px(getContext(),50);
            container.addView(view, layoutParams);
        }
    }

    public void refresh() {
        if (container == null) {
            return;
        }

        if (CollectionUtils.isEmpty(dateModels)) {
            return;
        }

        int containLen = dateModels.size();
        int viewCount = container.getChildCount();
        // Re-binding happens only when the cell count matches the list. This holds after a
        // successful setDateModels, but not after one that returned early.
        if (containLen != viewCount) {
            return;
        }

        if (containLen == 0) {
            return;
        }

        for (int i = 0; i < containLen; i++) {
            DateModel item = dateModels.get(i);
            View view = container.getChildAt(i);
            if (bindView == null) {
                // Without a binder nothing is re-bound.
                break;
            }
            bindView.bindView(view, i, item);
        }
    }

    public BindView getBindView() {
        return bindView;
    }

    public void setBindView(BindView bindView) {
        this.bindView = bindView;
    }

    public int getMonthStart() {
        return monthStart;
    }

    public void setMonthStart(int monthStart) {
        this.monthStart = monthStart;
    }

    public int getMonthEnd() {
        return monthEnd;
    }

    public void setMonthEnd(int monthEnd) {
        this.monthEnd = monthEnd;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    /**
     * A new layout id or binder affects only the next setDateModels, because cells already built
     * are not re-inflated.
     */
    public void setItemResourceId(int itemResourceId, BindView bindView) {
        this.itemResourceId = itemResourceId;
        this.bindView = bindView;
    }

    /**
     * Each constructor sets the same default binder and cell layout before initView, so a grid
     * built without setItemResourceId still shows day numbers.
     */
    public NewScheduleLayout(Context context) {
        super(context);
        bindView = new BindView() {
            @Override
            public void bindView(View view, int position, DateModel model) {
                TextView dayTextView = view.findViewById(R.id.day_text);
                dayTextView.setText(model.getDay() + "");
            }
        };
        itemResourceId = R.layout.new_schedule_grid_item_layout;
        initView(context);
    }

    public NewScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView = new BindView() {
            @Override
            public void bindView(View view, int position, DateModel model) {
                TextView dayTextView = view.findViewById(R.id.day_text);
                dayTextView.setText(model.getDay() + "");
            }
        };
        itemResourceId = R.layout.new_schedule_grid_item_layout;
        initView(context);
    }

    public NewScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView = new BindView() {
            @Override
            public void bindView(View view, int position, DateModel model) {
                TextView dayTextView = view.findViewById(R.id.day_text);
                dayTextView.setText(model.getDay() + "");
            }
        };
        itemResourceId = R.layout.new_schedule_grid_item_layout;
        initView(context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewScheduleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView = new BindView() {
            @Override
            public void bindView(View view, int position, DateModel model) {
                TextView dayTextView = view.findViewById(R.id.day_text);
                dayTextView.setText(model.getDay() + "");
            }
        };
        itemResourceId = R.layout.new_schedule_grid_item_layout;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated into this view itself, and the grid is then found inside it.
        inflater.inflate(R.layout.new_schedule_layout, this);

        container = this.findViewById(R.id.schedule_grid_layout);
        container.setColumnCount(7);
        container.setRowCount(6);
    }

    public interface BindView {
        /**
         * Called for every cell on each build and refresh. The position is the cell's index in
         * dateModels.
         */
        public void bindView(View view, int position, DateModel model);
    }

}
