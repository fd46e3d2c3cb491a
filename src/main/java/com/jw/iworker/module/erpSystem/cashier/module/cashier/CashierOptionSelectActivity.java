/*
 * An abstract popup base for choosing items of type T from a keyword-filtered option list while
 * showing the current selections in a second list. The base builds both lists, their adapters and
 * the cancel and submit buttons. Subclasses load and filter data through getOptions and
 * filterOption, bind each row, and react to the buttons. initData reads the single-select flag and
 * any preselected items from the launch intent, then calls getOptions. Each keyword edit calls
 * filterOption with the full text.
 */
package com.jw.iworker.module.erpSystem.cashier.module.cashier;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cashier.base.BasePopupStyleActivity;
import com.jw.iworker.module.erpSystem.cashier.widget.CashierColorButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 选择有多个选择项的界面
 */
public abstract class CashierOptionSelectActivity<T> extends BasePopupStyleActivity {

    public static final String TITLE = "title";

    protected EditText keyWordEdit;
    private PullRecycler optionsRecycler;
    private PullRecycler selectRecycler;
    protected BaseListAdapter optionAdapter;
    protected BaseListAdapter selectAdapter;
    /**
     * Rows shown in the option list. The adapter reads this field on every count, so subclasses
     * may refill it or replace it and then notify optionAdapter.
     */
    protected List<T> options = new ArrayList<>();
    /**
     * Rows shown in the selected list. initData may swap this for the list passed in the intent,
     * and the adapter picks up the new object because it reads the field itself.
     */
    protected List<T> selects = new ArrayList<>();
    /**
     * A protected list open to subclasses, separate from the displayed options.
     */
    protected List<T> allOptions = new ArrayList<>();
    private CashierColorButton cancelButton;
    private CashierColorButton submitButton;

    private String title;

    /**
     * Read from the "is_single_select" extra. The base only stores it; how selection follows it is
     * up to subclasses.
     */
    protected boolean singleSelect;

    @Override
    protected View getContentView() {
        setPopupGravity(Gravity.CENTER);
        setPopupWidthHeight(ViewUtils.dip2px(690), ViewGroup.LayoutParams.WRAP_CONTENT);
        View layout = View.inflate(this, R.layout.act_cashier_option_select_layout, null);
        keyWordEdit = layout.findViewById(R.id.cashier_member_query_keywords_input_et);
        optionsRecycler = layout.findViewById(R.id.option_recycler);
        selectRecycler = layout.findViewById(R.id.select_recycler);
        cancelButton = layout.findViewById(R.id.cashier_option_select_cancel_btn);
        submitButton = layout.findViewById(R.id.cashier_option_select_submit_btn);
        // Both adapters must exist before they are attached to the recyclers below.
        initOptionAdapter();
        initSelectAdapter();
        optionsRecycler.setAdapter(optionAdapter);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectRecycler.setAdapter(selectAdapter);
        selectRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Both lists are fixed local lists, so paging and pull-to-refresh are turned off.
        optionsRecycler.enableLoadMore(false);
        optionsRecycler.enablePullToRefresh(false);
        selectRecycler.enableLoadMore(false);
        selectRecycler.enablePullToRefresh(false);
        return layout;
    }

    private void initOptionAdapter() {
        optionAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = LayoutInflater.from(CashierOptionSelectActivity.this).inflate(R.layout.cashier_option_select_option_layout, parent, false);
                return new OptionHolder(view);
            }

            @Override
            protected int getDataCount() {
                // An empty or null list gives 0 rows rather than failing on size().
                if (CollectionUtils.isEmpty(options)) return 0;
                return options.size();
            }
        };
    }

    private void initSelectAdapter() {
        selectAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = LayoutInflater.from(CashierOptionSelectActivity.this).inflate(R.layout.cashier_option_select_select_holder_layout, parent, false);
                return new SelectHolder(view);
            }

            @Override
            protected int getDataCount() {
                if (CollectionUtils.isEmpty(selects)) return 0;
                return selects.size();
            }
        };
    }

    @Override
    protected String getPopupTitle() {
        // Returns null, not an empty string, when the intent has no title extra.
        Intent intent = getIntent();
        if (intent.hasExtra(TITLE)) {
            title = intent.getStringExtra(TITLE);
        }
        return title;
    }

    @Override
    protected void initEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base hooks do nothing, so these buttons only act once a subclass overrides
                // onCancelClick or onSubmitClick.
                if (onCancelClick()) return;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSubmitClick()) return;
            }
        });

        keyWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Every change, including clearing the field, passes the whole current text to the
                // subclass, which must handle an empty keyword.
                filterOption(keyword);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("is_single_select")) {
            singleSelect = intent.getBooleanExtra("is_single_select", false);
        }
        if (intent.hasExtra("option_select")) {
            // The caller must pass a serializable List whose items are T. The cast is unchecked,
            // so a wrong item type only shows up when a subclass uses an item.
            selects = (List<T>) intent.getSerializableExtra("option_select");
        }
        // Subclasses load the options here, after singleSelect and selects are already set.
        getOptions();
    }

    @Override
    protected boolean allowOutPopupClose() {
        return false;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CashierOptionSelectActivity;
    }

    /**
     * Override to handle the cancel button; the base version does nothing.
     */
    protected boolean onCancelClick() {
        return false;
    }

    /**
     * Override to handle the submit button, for example to return the items in selects.
     */
    protected boolean onSubmitClick() {
        return false;
    }


    protected abstract void getOptions();

    protected abstract void filterOption(String keyword);

    protected abstract void onBindOptionHolder(OptionHolder optionHolder, int position);

    protected abstract void onBindSelectHolder(SelectHolder selectHolder, int position);

    /**
     * The fields are package-private so subclass binding code can fill them; binding goes to
     * onBindOptionHolder.
     */
    public class OptionHolder extends BaseViewHolder {
        TextView titleText;
        TextView optionText;

        public OptionHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.option_item_title);
            optionText = itemView.findViewById(R.id.option_item_text);
        }

        @Override
        protected void onBindViewHolder(int position) {
            onBindOptionHolder(this, position);
        }

        /**
         * Row clicks are not handled here; any click behaviour must be wired by the subclass when
         * it binds the row.
         */
        @Override
        protected void onItemClick(View v, int position) {

        }
    }

    public class SelectHolder extends BaseViewHolder {

        /**
         * cancelImg is the per-row image next to each selected item. Any action on it is attached
         * in onBindSelectHolder.
         */
        TextView selectText;
        ImageView cancelImg;

        public SelectHolder(View itemView) {
            super(itemView);
            selectText = itemView.findViewById(R.id.select_item_text);
            cancelImg = itemView.findViewById(R.id.select_item_cancel_img);
        }

        @Override
        protected void onBindViewHolder(int position) {
            onBindSelectHolder(this, position);
        }

        @Override
        protected void onItemClick(View v, int position) {

        }
    }
}
