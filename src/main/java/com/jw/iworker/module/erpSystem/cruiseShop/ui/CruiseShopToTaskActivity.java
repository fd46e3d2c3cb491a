/*
 * Shows the groups carried in the launching intent's JSON as a flat checklist, one row per child
 * item with the group name above its first row, and posts the checked rows as a rectification
 * task. initData parses the intent extra into entryBean and entry1, onRefresh flattens entry1 into
 * mListData, and ChildItemHolder binds each row and writes check changes back into its
 * CruiseToTaskData. submitData then reads those select flags together with the header kept in
 * entryBean. The screen reports RESULT_OK to its caller from initView onward, so the caller sees
 * OK whether the user submits or confirms leaving.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.CruiseToTaskBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CruiseShopToTaskActivity extends BaseListActivity<CruiseShopToTaskActivity.CruiseToTaskData> {





    /**
     * One checklist row: children holds the child item's own JSON as text, select is the user's
     * check state, and firstNumber and lastNumber mark the row's place inside its group for header
     * and divider display.
     */
    public class CruiseToTaskData{
        private String module_name;
        private String filed_name;
        private String children;
        private boolean select;
        private boolean lastNumber;
        private boolean firstNumber;

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public String getFiled_name() {
            return filed_name;
        }

        public void setFiled_name(String filed_name) {
            this.filed_name = filed_name;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSelect() {
            return select;
        }

        public void setLastNumber(boolean lastNumber) {
            this.lastNumber = lastNumber;
        }

        public boolean isLastNumber() {
            return lastNumber;
        }

        public void setFirstNumber(boolean firstNumber) {
            this.firstNumber = firstNumber;
        }

        public boolean isFirstNumber() {
            return firstNumber;
        }
    }


    /**
     * Group objects from the intent, each read for a module_name and a children array; never null
     * once initData has run.
     */
    private ArrayList<JSONObject> entry1;
    /**
     * Parsed intent payload, kept so submitData can send its header back; stays null when the
     * extra is blank.
     */
    private CruiseToTaskBean entryBean;

    @Override
    protected int getActivityTag() {
        return R.integer.CruiseShopToTaskActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "发起整改任务";
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(activity, R.layout.cruise_to_task_child_item, null);
        return new ChildItemHolder(view);
    }

    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(false);
        enablePullToRefresh(false);
        setResult(Activity.RESULT_OK);
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    private void submitData()
    {
        final MaterialDialog materialDialog=PromptManager.showIndeterminateProgressDialog(activity,"正在提交...");
        HashMap<String,Object> map = new HashMap<>();
        JSONObject toTaskObject =new JSONObject();
        JSONArray array = new JSONArray();
        // Only rows the user has checked are sent, and the row objects themselves go into entry1
        // rather than the original group JSON.
        for (CruiseToTaskData data:mListData
             ) {
            if(data.isSelect())
            {
                array.add(data);
            }
        }
        // Without a parsed payload the request carries entry1 only, with no header.
        if (entryBean != null) {
            toTaskObject.put("header",entryBean.getHeader());
        }
        toTaskObject.put("entry1",array);
        map.put("to_task",toTaskObject);
        // Company id comes from stored preferences and falls back to 0 when none is stored.
        long companyId = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        map.put("company_id",companyId);
        NetworkLayerApi.postCruiseToTask(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // A null response only closes the progress dialog and leaves the screen open for
                // another try.
                if(response!=null)
                {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the screen closes only when the user confirms, and
        // a cancel just dismisses the prompt.
        PromptManager.showSimpleSubmitDialog(this, "返回后无法发起整改任务，是否确定返回", null, new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                PromptManager.dismissDialog(dialog);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                PromptManager.dismissDialog(dialog);
            }
        });
    }

    @Override
    protected void initData()
    {
        String cruiseToTaskJsonString = getIntent()
                .getStringExtra(CruiseShopRecordListActivity.CRUISE_TO_TASK_STRING);
        // Created even for a blank extra so onRefresh loops over an empty list instead of failing
        // on null.
        entry1 = new ArrayList<>();
        if (StringUtils.isNotBlank(cruiseToTaskJsonString)) {
            entryBean = JSONObject.parseObject(cruiseToTaskJsonString, CruiseToTaskBean.class);
            List<JSONObject> entry = entryBean.getEntry1();
            if (entry!=null){
                entry1.addAll(entry);
            }
        }
        super.initData();
    }

    @Override
    public void onRefresh(int offset) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        // Cleared and rebuilt from entry1 with new row objects each time, so check states set
        // before a refresh are lost.
        mListData.clear();
        for (JSONObject object:entry1
             ) {
            JSONArray array = object.getJSONArray("children");
            // A group with an empty children array adds no rows, so its module name never shows as
            // a header.
            if(CollectionUtils.isEmpty(array))
            {
                continue;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                CruiseToTaskData data = new CruiseToTaskData();
                data.setModule_name(object.getString("module_name"));
                data.setFiled_name(jsonObject.getString("filed_name"));
                // The whole child object is kept as text so it travels with the row when the row
                // is submitted.
                data.setChildren(jsonObject.toJSONString());
                // Example: a group with three children gives rows 0, 1 and 2; row 0 is first and
                // shows the group title, row 2 is last and hides its bottom line. A single-child
                // group sets both flags on its one row.
                data.setLastNumber(i == array.size() -1);
                data.setFirstNumber(i == 0);
                mListData.add(data);
            }
        }
        onRefreshCompleted();
        notifyDataSetChanged();
    }

    class ChildItemHolder extends BaseViewHolder
    {

        public View bottomLine;
        public CheckBox checkButton;
        public TextView checkText,toTaskTitle;

        public ChildItemHolder(View convertView) {
            super(convertView);
            checkButton = convertView.findViewById(R.id.check_button);
            checkText = convertView.findViewById(R.id.check_text);
            toTaskTitle = convertView.findViewById(R.id.to_task_title);
            bottomLine = convertView.findViewById(R.id.to_task_bottom_line);
        }

        @Override
        protected void onItemClick(View view, int position) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            CruiseToTaskData data = mListData.get(position);
            if (data.isFirstNumber()){
                toTaskTitle.setVisibility(View.VISIBLE);
                toTaskTitle.setText(data.getModule_name());
            }else{
                toTaskTitle.setVisibility(View.GONE);
            }
            checkText.setText(data.getFiled_name());
            // Tapping the label toggles the box, which fires the check listener below and so
            // updates the row's select flag.
            checkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkButton.setChecked(!checkButton.isChecked());
                }
            });
            bottomLine.setVisibility(data.isLastNumber()?View.GONE:View.VISIBLE);
            // The listener reads the row from this tag rather than a captured variable, so a
            // recycled holder always updates the row it currently shows. The tag is set before
            // setChecked, so if an older listener fires during rebinding it only writes the new
            // row's own state back to it.
            checkButton.setTag(data);
            checkButton.setChecked(data.isSelect());
            checkButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CruiseToTaskData tag = (CruiseToTaskData) buttonView.getTag();
                    tag.setSelect(isChecked);
                }
            });
        }

    }

}
