/*
 * Lets the user type a customer name, look up matching customer records on the server and list
 * them, then return the typed text to the caller. The input field and search trigger sit in a
 * fixed header built by addFixedHeadView, and initData wires them up using the fields set there.
 * Tapping the search text calls getListForNet, which fills mListData with one JSON string per row.
 * CustomerNameHolder parses each string again when it binds a row. The confirm button returns the
 * raw input whether or not a search was run.
 */
package com.jw.iworker.module.ppc.ui.secondary;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户查重
 */
public class CustomerCNKIActivity extends BaseListActivity<String> {

    /**
     * Input field whose text is used both as the search query and as the value handed back on
     * confirm.
     */
    private EditText mContextEt;
    /**
     * Header text that starts a search when tapped.
     */
    private TextView mActionText;

    /**
     * Intent extra key for text that initData puts into the input field.
     */
    public static String EDIT_NAME = "edit_name";
    /**
     * Intent extra key for the title that initData passes to setText.
     */
    public static String TITLE_NAME = "title_name";

    /**
     * Must run before initData, which dereferences both fields assigned here.
     */
    @Override
    protected View addFixedHeadView() {
        View view = View.inflate(activity, R.layout.customer_cnki_activity, null);
        mContextEt = (EditText) view.findViewById(R.id.edit_text);
        mContextEt.setHint(R.string.cnki_customer_name_input);
        mActionText = (TextView) view.findViewById(R.id.action_edit_text);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // If the extra is absent, null is passed as the title.
        setText(getIntent().getStringExtra(TITLE_NAME));
        String editString = getIntent().getStringExtra(EDIT_NAME);
        // Prefill only non-blank text, and move the cursor to its end so typing continues after
        // it.
        if (StringUtils.isNotBlank(editString)) {
            mContextEt.setText(editString);
            mContextEt.setSelection(editString.length());
        }
        KeyBoardUtils.openKeybord(mContextEt, IworkerApplication.getContext());
        // Confirm sends back the current input under "extra.param.obj.key", even when it is empty
        // or no search was made.
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
                Intent intent = new Intent();
                intent.putExtra("extra.param.obj.key", mContextEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
                // Blank input never reaches the server; the user gets a toast instead.
                if (StringUtils.isNotBlank(mContextEt.getText().toString())) {
                    getListForNet();
                } else {
                    ToastUtils.showShort(getString(R.string.cnki_customer_name_is_empty));
                }
            }
        });
        // All results come from one request, so paging and pull-to-refresh stay off.
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(activity, R.layout.customer_cnki_list_item, null);
        return new CustomerNameHolder(view);
    }

    class CustomerNameHolder extends BaseViewHolder {
        TextView textTitleName;
        TextView textLeft;
        TextView textRight;

        public CustomerNameHolder(View itemView) {
            super(itemView);
            textTitleName = (TextView) itemView.findViewById(R.id.text_title_name);
            textLeft = (TextView) itemView.findViewById(R.id.text_left);
            textRight = (TextView) itemView.findViewById(R.id.text_right);
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Each row is stored as JSON text and parsed on every bind; the views are left
            // untouched if parsing yields null.
            JSONObject jsonObject = JSON.parseObject(mListData.get(position));
            if (jsonObject != null) {
                textTitleName.setText(jsonObject.getString("customer_name"));
                textLeft.setText(String.format(getString(R.string.cnki_customer_manager_name), jsonObject.getString("manager_name")));
                // getDoubleValue gives 0 when "date" is missing, so such rows still get a
                // formatted date.
                textRight.setText(String.format(getString(R.string.cnki_customer_data), DateUtils.format(jsonObject.getDoubleValue("date"), "yyyy-MM-dd")));
            }
        }

        /**
         * Tapping a result row does nothing.
         */
        @Override
        protected void onItemClick(View v, int position) {

        }
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.cnki_customer_name_title);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.CustomerCNKIActivity;
    }

    @Override
    public void onRefresh(int pageIndex) {
        notifyDataSetChanged();
        onRefreshCompleted();
    }

    /**
     * 查询列表
     */
    private void getListForNet() {
        Map<String, Object> params = new HashMap<>();
        // Company id comes from preferences, falling back to 0L when unset.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        params.put("customer_name", mContextEt.getText().toString());
        NetworkLayerApi.checkCustomerName(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Old results are cleared first, so an empty response leaves an empty list.
                mListData.clear();
                if (CollectionUtils.isNotEmpty(response)) {
                    // Each element of "rows" is kept as a String, which the holder turns back into
                    // a JSONObject.
                    List<String> list = JSONArray.parseArray(response.getString("rows"), String.class);
                    mListData.addAll(list);
                }
                if (CollectionUtils.isEmpty(mListData)) {
                    ToastUtils.showShort(getString(R.string.is_nodata));
                }
                onRefreshCompleted();
                notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure mListData is not cleared, so the previous results stay on screen.
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });
    }


}
