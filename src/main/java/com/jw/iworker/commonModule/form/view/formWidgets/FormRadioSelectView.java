/*
 * A single-choice form field whose options come from the item_config JSON array
 * "radio_list_content". Each entry with a "name" becomes a FormIdAndNameModel in cacheList. Its id
 * comes from "id" or falls back to the name, and "is_checked" equal to "1" preselects it. Each
 * RadioButton is tagged with its cacheList index, so a checked change looks up the model and posts
 * its id as event code 2 in this widget's BackResultModel. backAction stores the posted id in
 * value, and getResultValues returns it.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.FormIdAndNameModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FormRadioSelectView extends BaseFormView<String> {

    /**
     * The id of the chosen option; null until one is preselected or posted back.
     */
    private String value;
    private TextView tvTitle;
    private RadioGroup rgContainer;

    private View radioRootView;
    private View mRequireIc;
    private View bottomLine;


    /**
     * Parsed options in config order. A button's tag is its index in this list, so the list must
     * not be reordered after the buttons are built.
     */
    private List<FormIdAndNameModel> cacheList = new ArrayList<>();

    public FormRadioSelectView(Context context) {
        super(context);
    }

    public FormRadioSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormRadioSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();

        // This widget inflates its own radio layout instead of using the base content layout, so
        // the title, required mark and bottom line are found here.
        radioRootView = View.inflate(getContext(), R.layout.form_tools_radio_select_view, null);
        tvTitle = radioRootView.findViewById(R.id.form_radio_view_title_tv);
        rgContainer = radioRootView.findViewById(R.id.form_radio_view_rg);
        mRequireIc = radioRootView.findViewById(R.id.widget_form_left_is_require_ic);
        bottomLine = radioRootView.findViewById(R.id.bottom_line_view);
        addView(radioRootView);

        rgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                // Ignores ids that do not match a button and buttons without an index tag.
                if (radioButton == null) return;

                Integer index = (Integer) radioButton.getTag();
                if (index == null) return;

                FormIdAndNameModel data = cacheList.get(index);
                if (data != null) {
                    String id = data.getId();

                    BackResultModel backResultModel = getBackResultModel();
                    backResultModel.setPostValues(id);
                    ToolsEventBusModel model = new ToolsEventBusModel();
                    model.setEventCode(2);
                    model.setEventObject(backResultModel);
                    EventBus.getDefault().post(model);
                }
            }
        });

    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        tvTitle.setText(templateViewItemBean.getName());
        // The required mark is shown only for fields that need data; otherwise it keeps the
        // layout's default visibility.
        if (templateViewItemBean.isNeed_data()) {
            mRequireIc.setVisibility(VISIBLE);
        }
        initRadioData(templateViewItemBean.getItem_config());
    }


    /**
     * 初始化单选文本组,{"radio_list_content":[{"name":"部分库存"},{"name":"实时库存"}]}
     */
    private void initRadioData(String config) {
        // Empty config leaves the group with no buttons.
        if (TextUtils.isEmpty(config)) return;

        try {
            JSONObject jsonObject = JSONObject.parseObject(config);
            if (!jsonObject.containsKey("radio_list_content")) return;
            JSONArray jsonArray = jsonObject.getJSONArray("radio_list_content");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject target = jsonArray.getJSONObject(i);
                if (target.containsKey("name")) {
                    FormIdAndNameModel model = new FormIdAndNameModel();
                    String name = target.getString("name");
                    model.setName(name);
                    if (target.containsKey("id")) {
                        String id = target.getString("id");
                        model.setId(id);
                    } else {
                        // Without an explicit id, the display name is used as the id, e.g.
                        // {"name":"A"} is posted as "A".
                        model.setId(name);
                    }

                    if (target.containsKey("is_checked")) {
                        String isChecked = target.getString("is_checked");
                        if ("1".equals(isChecked)) {
                            // If several entries are marked checked, the last one sets value.
                            value = model.getId();
                        }
                    }
                    cacheList.add(model);
                }
            }

            for (int i = 0; i < cacheList.size(); i++) {
                FormIdAndNameModel target = cacheList.get(i);
                String name = target.getName();

                // An entry with an empty name is kept in cacheList but gets no button. The tag i
                // still points at the matching cacheList entry because it is the list index, not a
                // button count.
                if (TextUtils.isEmpty(name)) continue;
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(name);
                radioButton.setTag(i);
                // Each button needs a unique id so that the RadioGroup can keep a single selection
                // and report it to the listener.
                radioButton.setId(ViewUtils.generateViewId());
                // A button is checked when its id equals value, the id left by the preselection
                // loop above.
                boolean isChecked = value != null && value.equals(target.getId());
                radioButton.setChecked(isChecked);
                rgContainer.addView(radioButton);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void backAction(String postValue) {
        // The id posted by the checked-change listener comes back here and becomes the result
        // value.
        this.value = postValue;
    }

    @Override
    protected String getResultValues() {
        return this.value;
    }

    @Override
    public void setViewData(String allDatas) {

    }

    @Override
    public void setBottomLineVisible(boolean visiable) {
        // bottomLine is null until initView inflates the layout, so earlier calls do nothing.
        if (bottomLine == null) return;

        if (visiable) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }

    @Override
    public boolean validForm() {
        return false;
    }
}
