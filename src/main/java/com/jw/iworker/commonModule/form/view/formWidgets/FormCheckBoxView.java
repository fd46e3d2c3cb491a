/*
 * Shows a single check-box form widget whose row is built from a template item's JSON config.
 * initWidgetView inflates the layout and parses the config's "radio_list_content" array into
 * RadioListContent models. It takes the first model as the box's option, then renders the title
 * and the checked image. Taps on the image flip that option's isChecked between 1 and 0 and redraw
 * it, and getResultValues reports the option id only while it is checked. The selected model is
 * state shared by the click listener, the title and the result.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FormCheckBoxView extends BaseFormView {

    private TextView titleText;
    private ImageView checkBoxImg;
    private List<RadioListContent> listContents;
    private RadioListContent selectContent;


    public FormCheckBoxView(Context context) {
        super(context);
    }

    public FormCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean templateViewItemBean) {
        // The layout is inflated without a parent and then added to this view. The image starts
        // unchecked, so an option whose isChecked is neither 0 nor 1 keeps this image.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_check_box_view_layout, null);
        titleText = (TextView) view.findViewById(R.id.check_box_title);
        checkBoxImg = (ImageView) view.findViewById(R.id.check_box_img);
        checkBoxImg.setImageResource(R.mipmap.whole_day_no);
        addView(view);

        // Order matters: selectContent must be set before showTitle, which reads its name. A
        // missing bean, a blank config or an empty array leaves listContents empty and
        // selectContent null, so the title shows only the field name and taps do nothing.
        JSONObject optionJson = getItemConfigObject(templateViewItemBean);
        listContents = getRadioListContent(optionJson);
        selectContent = getDefaultSelect(listContents);
        showTitle();
        showSelectContent(selectContent);

        checkBoxImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectContent == null) {
                    return;
                }
                // Only 1 and 0 toggle. Any other stored value is left as is, so the image does not
                // change either.
                if (selectContent.getIsChecked() == 1) {
                    selectContent.setIsChecked(0);
                } else if (selectContent.getIsChecked() == 0) {
                    selectContent.setIsChecked(1);
                }
                showSelectContent(selectContent);
            }
        });
    }

    /**
     * Builds the title from the field name and the option name. If both are blank it shows the
     * fixed placeholder text, if one is blank it shows the other alone, and if both are present a
     * name "Terms" with option "Agree" gives "Terms(Agree)".
     */
    private void showTitle() {
        String fieldName = getFormWidgetModel().getName();
        String itemContent = null;
        if (selectContent != null) {
            itemContent = selectContent.getName();
        }
        if (StringUtils.isBlank(fieldName) && StringUtils.isBlank(itemContent)) {
            titleText.setText("未设置");
            return;
        }
        if (StringUtils.isBlank(fieldName)) {
            titleText.setText(itemContent);
            return;
        }
        if (StringUtils.isBlank(itemContent)) {
            titleText.setText(fieldName);
            return;
        }
        titleText.setText(fieldName + "(" + itemContent + ")");
    }

    private void showSelectContent(RadioListContent itemModel) {
        if (itemModel == null) {
            return;
        }
        if (itemModel.getIsChecked() == 1) {
            checkBoxImg.setImageResource(R.mipmap.whole_day_yes);
        } else if (itemModel.getIsChecked() == 0) {
            checkBoxImg.setImageResource(R.mipmap.whole_day_no);
        }
    }

    /**
     * Only the first parsed option is used by this widget; later entries are parsed but not shown.
     */
    private RadioListContent getDefaultSelect(List<RadioListContent> listContents) {
        if (CollectionUtils.isEmpty(listContents)) {
            return null;
        }
        return listContents.get(0);
    }

    /**
     * Returns null for a null bean or a blank item_config; otherwise fastjson parses the config
     * text.
     */
    private JSONObject getItemConfigObject(TemplateViewItemBean templateViewItemBean) {
        if (templateViewItemBean == null) {
            return null;
        }
        String content = templateViewItemBean.getItem_config();
        if (StringUtils.isBlank(content)) {
            return null;
        }
        return JSONObject.parseObject(content);
    }

    /**
     * radio_list_content is read as a string that holds a JSON array, so it is parsed a second
     * time. Each early return yields an empty, non-null list.
     */
    private List<RadioListContent> getRadioListContent(JSONObject optionJsonobject) {
        List<RadioListContent> radioListContentList = new ArrayList<>();
        if (optionJsonobject == null) {
            return radioListContentList;
        }
        String radioListContents = optionJsonobject.getString("radio_list_content");
        if (StringUtils.isBlank(radioListContents)) {
            return radioListContentList;
        }
        JSONArray contentJsonArray = JSONArray.parseArray(radioListContents);
        if (CollectionUtils.isEmpty(contentJsonArray)) {
            return radioListContentList;
        }
        return RadioListContent.parseFromJsonArray(contentJsonArray);
    }

    @Override
    protected String getResultValues() {
        // An empty string means there is no option or the box is unchecked. A checked box returns
        // the option id, which is "0" when the JSON had none.
        if (selectContent == null) {
            return "";
        }
        if (selectContent.getIsChecked() == 1) {
            return selectContent.getId();
        }
        return "";
    }

    @Override
    protected void backAction(Object resultData) {

    }

    @Override
    public void setViewData(String value) {

    }

    @Override
    public boolean validForm() {
        return false;
    }

    /**
     * One option from the config array; isChecked uses 1 for checked and 0 for unchecked.
     */
    public static class RadioListContent {
        private String id;
        private String name;
        private int isChecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        /**
         * Null array elements produce null models, which are skipped, so the result can be shorter
         * than the array.
         */
        public static List<RadioListContent> parseFromJsonArray(JSONArray jsonArray) {
            List<RadioListContent> list = new ArrayList<>();
            if (CollectionUtils.isEmpty(jsonArray)) {
                return list;
            }
            int len = jsonArray.size();
            RadioListContent model;
            for (int i = 0; i < len; i++) {
                model = RadioListContent.parseFromJsonObject(jsonArray.getJSONObject(i));
                if (model == null) {
                    continue;
                }
                list.add(model);
            }
            return list;
        }

        public static RadioListContent parseFromJsonObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            // Missing keys fall back to id "0", an empty name and unchecked (0).
            String id = JSONParseUtils.getStringValue(jsonObject, "id", "0");
            String name = JSONParseUtils.getStringValue(jsonObject, "name", "");
            int isChecked = JSONParseUtils.getIntValue(jsonObject, "is_checked", 0);
            RadioListContent model = new RadioListContent();
            model.setId(id);
            model.setName(name);
            model.setIsChecked(isChecked);
            return model;
        }
    }
}
