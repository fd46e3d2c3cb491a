/*
 * Picker filter that shows the chosen option names in a row and, when the row is tapped, opens a
 * popup list built from the SelectPickerModel options. The popup and its SearchIndexListWidget are
 * built on the first tap; later taps only refresh and show them. getSubmitModel, getOptionNames
 * and checkCanBeSubmitted all read the checked flags on the beans in searchAndIndexBeens.
 * Confirming the popup copies the working set into the confirmed set and writes the checked names
 * to the row. reset rebuilds the beans from the stored pickerModel.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.FilterListItemModel;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.filter.model.SelectPickerModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.PopupWindowActivity;
import com.jw.iworker.widget.searchIndexListView.SearchIndexListWidget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MutilListSelectPickerView extends BaseFilterWidgetView<SelectPickerModel> {

    private ContentRelativeLayout contentRl;
    private PopupWindowActivity.OnSelectedListener onSelectedListener;
    private PopupWindowActivity popupWindowActivity;
    private SearchIndexListWidget searchIndexListWidget;
    /**
     * Beans built from the options. This is null until the first tap builds the popup, and it is
     * replaced by a fresh list on each reset while the widget exists.
     */
    private ArrayList<SearchIndexListWidget.SearchAndIndexBean> searchAndIndexBeens;
    /**
     * Seeded as a copy of selectedOptions on every tap, then copied back and cleared when the
     * popup is confirmed.
     */
    private HashSet<SelectPickerModel> resultOptions;     //临时保存

    private Set<SelectPickerModel> selectedOptions = new HashSet<>();         //确认后保存

    /**
     * Kept from refreshView so that reset can rebuild the beans without being given the model
     * again.
     */
    private SelectPickerModel pickerModel;

    public MutilListSelectPickerView(Context context) {
        super(context);
    }

    public MutilListSelectPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutilListSelectPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void refreshView(final SelectPickerModel selectPickerModel) {
        final String title = getFilterItemModel().getTitle();
        pickerModel = selectPickerModel;
        contentRl = (ContentRelativeLayout) findViewById(R.id.category_option_rl);
        contentRl.setLeftTextViewText(title);
        // Confirm handler. It copies the working set into a new confirmed set before clearing it,
        // so the clear does not empty selectedOptions. The row text is then rebuilt from the
        // beans' checked flags.
        onSelectedListener = new PopupWindowActivity.OnSelectedListener() {
            @Override
            public void onResult() {
                popupWindowActivity.dismiss();
                selectedOptions = new HashSet<>(resultOptions);
                resultOptions.clear();
                contentRl.setRightTextViewText(getOptionNames());
            }
        };
        contentRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap restarts the working set as a copy of the confirmed set.
                resultOptions = new HashSet<>(selectedOptions);
                if (popupWindowActivity == null) {
                    popupWindowActivity = new PopupWindowActivity(getContext(), view);
                    popupWindowActivity.setTitle(title);
                    // getSelectListLayout must run before setSearchIndexListWidgetData, because
                    // the latter calls setData on the widget that getSelectListLayout creates.
                    popupWindowActivity.addViews(getSelectListLayout(selectPickerModel));
                    popupWindowActivity.setOnSelectedListener(onSelectedListener);
                    setSearchIndexListWidgetData(selectPickerModel);
                }
                // On later taps only this refresh and show run; the popup keeps the title,
                // listener and data it was given on the first tap.
                searchIndexListWidget.refresh();
                popupWindowActivity.show();
            }
        });

    }

    private View getSelectListLayout(SelectPickerModel selectPickerModel) {
        if (searchIndexListWidget == null) {
            searchIndexListWidget = new SearchIndexListWidget(getContext());
            // Multi-select is allowed only when the type equals "multi_picker"; any other type
            // gives a single-choice list. Calling equals on getType() assumes the type is
            // non-null.
            searchIndexListWidget.setAllowMutilSelect(
                    getFilterItemModel().getType().equals("multi_picker"));
        }
        return searchIndexListWidget;
    }

    private void setSearchIndexListWidgetData(SelectPickerModel selectPickerModel) {
        // A new list is built on each call and handed to the widget, replacing the beans from any
        // earlier call.
        searchAndIndexBeens = new ArrayList<>();

        if (selectPickerModel != null && CollectionUtils.isNotEmpty(selectPickerModel.getOptions())) {
            for (FilterListItemModel model : selectPickerModel.getOptions()) {
                SearchIndexListWidget.SearchAndIndexBean searchAndIndexBean = new SearchIndexListWidget.SearchAndIndexBean();
                searchAndIndexBean.setId(model.getId());
                searchAndIndexBean.setName(model.getName());
                // The index letter is the first character of first_char, so "abc" gives "a". A
                // null or empty first_char gives "".
                searchAndIndexBean.setFirstLetter(!TextUtils.isEmpty(model.getFirst_char()) ? model.getFirst_char().substring(0, 1) : "");
                searchAndIndexBeens.add(searchAndIndexBean);
            }
        }
        searchIndexListWidget.setData(searchAndIndexBeens);
    }


    /**
     * Joins the names of checked beans with commas, then drops the trailing comma. For example,
     * checked "A" and "B" build "A,B," and return "A,B". With none checked the result is "".
     */
    private String getOptionNames() {
        String name = "";
        if (CollectionUtils.isNotEmpty(searchAndIndexBeens)) {
            for (SearchIndexListWidget.SearchAndIndexBean searchAndIndexBean : searchAndIndexBeens) {
                if (searchAndIndexBean.isChecked()) {
                    name += searchAndIndexBean.getName() + ",";
                }
            }
        }
        if (name.endsWith(",")) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        FilterSubmitModel.SubmitItemModel model = new FilterSubmitModel.SubmitItemModel();
        model.setGroup_key(getFilterItemModel().getGroup_key());
        model.setType(getFilterItemModel().getType());

        List<String> list = new ArrayList<>();
        for (SearchIndexListWidget.SearchAndIndexBean item : searchAndIndexBeens) {
            if (item.isChecked()) {
                // Ids are sent as strings. The whole result is null when nothing is checked.
                list.add(item.getId() + "");
            }
        }

        model.setValues(list);
        return list.size() <= 0 ? null : model;
    }


    @Override
    public void reset() {
        contentRl.setRightTextViewText("");
        selectedOptions = new HashSet<>();
        // Without the widget the popup was never built, and setSearchIndexListWidgetData would
        // call setData on a null widget.
        if (searchIndexListWidget != null) {
            setSearchIndexListWidgetData(pickerModel);
        }
    }

    @Override
    public boolean checkCanBeSubmitted() {
        // No beans exist before the first tap. An empty list lets the loop run and counts as
        // nothing checked.
        if (searchAndIndexBeens == null){
            searchAndIndexBeens = new ArrayList<>();
        }
        boolean isChecked = false;
        for (SearchIndexListWidget.SearchAndIndexBean searchAndIndexBean : searchAndIndexBeens) {
            if (searchAndIndexBean.isChecked()) {
                isChecked = true;
                break;
            }
        }

        boolean isMust = getFilterItemModel().getIs_required() == 1;
        // Fails only when is_required is 1 and no bean is checked.
        return !isMust || isChecked;
    }

    @Override
    public String getWaringTip() {
        return "请选择"+getFilterItemModel().getTitle();
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain category_option_rl, which refreshView looks up.
        return R.layout.category_option_layout;
    }


}
