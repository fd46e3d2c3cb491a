/*
 * Shows a person's records by reusing the tools template detail activity, with its inherited
 * header area hidden. The object key, data id and title come from the launching intent. The beans
 * to display come from a sticky ArrayList on the default EventBus, which is read once and then
 * cleared. initHeaderData turns each bean into a form view in the template layout, expanding input
 * type 65 beans into one group of child views per entry in their JSON value.
 */
package com.jw.iworker.module.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsAllTemplateDetailActivity;
import com.jw.iworker.module.personal.ToolsTemplateHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalInformationActivity extends ToolsAllTemplateDetailActivity {

    public static String PERSONAL_TITLE = "personal_title";

    @Override
    protected void initView() {
        super.initView();

        // The inherited header_layout is hidden when present; a layout without it is left alone.
        View headerLayout = findViewById(R.id.header_layout);
        if (headerLayout != null){
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        /**初始化数据*/
        toolsAllTemplePresenter = initPresenter();
        Intent intent = getIntent();
        // Extras are read only when present, so missing ones keep the fields' current values.
        if (intent.hasExtra(OBJECT_KEY)) {
            objectKey = intent.getStringExtra(OBJECT_KEY);
        }
        if (intent.hasExtra(DATA_ID)) {
            dataId = intent.getLongExtra(DATA_ID, 0);
        }
        //判断title有值加载没值使用默认
        String title = intent.getStringExtra(PERSONAL_TITLE);

        // A missing or blank title falls back to the default base-info string.
        setText(!StringUtils.isNotBlank(title) ? getString(R.string.personal_records_base_info) : title);

        // Whatever sticky ArrayList is on the default bus is taken as the bean list; the cast is
        // unchecked.
        List<TemplateViewItemBean>  headerBeans = EventBus.getDefault().getStickyEvent(ArrayList.class);
        // All sticky events of every type are removed, not just this list, so reopening the screen
        // finds no beans unless they are posted again.
        EventBus.getDefault().removeAllStickyEvents();
        if (CollectionUtils.isNotEmpty(headerBeans)) {
            initHeaderData(headerBeans);
        }
    }

    private void initHeaderData(List<TemplateViewItemBean> headerBeans){
        if (CollectionUtils.isNotEmpty(headerBeans)) {
            TemplateLayout headerTemplateLayout = dataTemplateLayout.getTemplateLayout();
            int length = headerBeans.size();
            for (int i = 0; i < length; i++) {
                TemplateViewItemBean bean = headerBeans.get(i);
                BaseFormView mFormView = null;
                int inputType = bean.getInput_type();
                // Type 20 beans are skipped and add no view.
                if(20 == inputType){//不予以显示
                }else if(65 == inputType){
                    // For type 65, show_value holds a JSON array with one object per entry, and
                    // input_items holds the template for one entry.
                    JSONArray array = JSONArray.parseArray(bean.getShow_value());
                    if(CollectionUtils.isNotEmpty(array)){
                        int entryLength = array.size();
                        for (int x = 0; x < entryLength; x++) {
                            JSONObject entryValue = array.getJSONObject(x);
                            if(entryValue != null){
                                // The child beans are rebuilt from input_items for each entry, so
                                // every entry gets its own beans. Values are looked up in the
                                // entry by db_field_name, and the recursive call lays the beans
                                // out, expanding nested type 65 items the same way.
                                List<TemplateViewItemBean> entryViewItems = ToolsTemplateHelper.getViewItems(bean.getInput_items());
                                if(CollectionUtils.isNotEmpty(entryViewItems)){
                                    for (TemplateViewItemBean entryViewItem: entryViewItems) {
                                        String  dbFieldName = entryViewItem.getDb_field_name();
                                        String dbValue = entryValue.getString(dbFieldName);
                                        entryViewItem.setShow_value(dbValue);
                                    }
                                    initHeaderData(entryViewItems);
                                }
                                // A 20dp grey spacer goes between entries but not after the last,
                                // so three entries give two spacers; null entries get neither
                                // views nor a spacer.
                                if(x != entryLength - 1){
                                    View view = new View(activity);
                                    LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(20));
                                    view.setLayoutParams(linparams);
                                    view.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
                                    headerTemplateLayout.addView(view);
                                }
                            }
                        }
                    }
                }else{
                    // Beans for which initTempalteView returns no view are dropped. Otherwise the
                    // view is bound, added to the layout and to mFormViews, and only then given
                    // its show_value.
                    mFormView = headerTemplateLayout.initTempalteView(bean, true);
                    if(mFormView != null){
                        mFormView.setData(bean);
                        headerTemplateLayout.addView(mFormView);
                        headerTemplateLayout.mFormViews.add(mFormView);
                        mFormView.updateViewData(bean.getShow_value());
                    }
                }
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PersonalInformationActivity;
    }

    @Override
    public void refresh() {

    }


}
