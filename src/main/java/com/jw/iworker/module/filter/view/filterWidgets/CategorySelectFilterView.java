/*
 * Renders a titled row that opens a popup listing categories with their options, and keeps the
 * user's choice. Two sets hold the state: selectedOptions is the confirmed choice, and
 * resultOptions is a working copy edited while the popup is open. Opening the popup copies the
 * confirmed set into the working copy and rebuilds every row, checking those already chosen.
 * Confirming copies the working set back and shows the chosen names on the row. Subclasses pick
 * single or multi mode through refresh, which refreshView calls first.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.filter.model.CategoryRadioSelectModel;
import com.jw.iworker.module.filter.model.CategroySelectItemModel;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.module.filter.model.SelectOptionModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.PopupWindowActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 分类目录的单选、多选弹出窗口
 * 分为 CategoryRadioSelectFilterView 与 CategoryMultiSelectFilterView
 */

public abstract class CategorySelectFilterView<T> extends BaseFilterWidgetView<CategoryRadioSelectModel> {
    protected ContentRelativeLayout contentRl;

    private LinearLayout mContentLayout;
    private ScrollView scrollView;
    private PopupWindowActivity popupWindowActivity;
    private Set<SelectOptionModel> selectedOptions = new HashSet<>();
    private Set<SelectOptionModel> resultOptions = new HashSet<>();

    protected boolean isSingleOption; // false 多选，true 单选。
    protected int maxCount; // 多选时最大可选个数

    public CategorySelectFilterView(Context context) {
        super(context);
    }

    public CategorySelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategorySelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.category_option_layout;
    }


    @Override
    protected void refreshView(final CategoryRadioSelectModel model) {
        // Needs filterItemModel already set; setFilterItemModel assigns it before calling
        // refreshView. The subclass hook sets single mode or the max count first.
        refresh((T) model);
        // Both the row label and the popup title use the filter item's title.
        final String title = getFilterItemModel().getTitle();
        contentRl = ((ContentRelativeLayout) findViewById(R.id.category_option_rl));
        contentRl.setShowArrow(false);
        contentRl.setLeftTextViewText(title);
        contentRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Taking a fresh copy on every open means edits from a popup closed without
                // confirming never reach selectedOptions.
                resultOptions = new HashSet<>(selectedOptions);
                popupWindowActivity = new PopupWindowActivity(getContext(), view);
                popupWindowActivity.setTitle(title);
                // Rows are rebuilt on each open, so their checked state reflects selectedOptions
                // at that moment.
                popupWindowActivity.addViews(getCategorySelectItemViews(model));
                popupWindowActivity.show(new PopupWindowActivity.OnSelectedListener() {
                    @Override
                    public void onResult() {
                        popupWindowActivity.dismiss();
                        // Copying, rather than sharing, lets resultOptions be cleared without
                        // emptying the confirmed selection.
                        selectedOptions = new HashSet<>(resultOptions);
                        resultOptions.clear();


                        contentRl.setRightTextViewText(getOptionNames(selectedOptions));
                    }
                });

            }
        });
    }

    /**
     * Returns null for a null model. A new ScrollView and LinearLayout are made on each call, and
     * mContentLayout is replaced, so clear() only ever walks the rows of the open popup.
     */
    private View getCategorySelectItemViews(CategoryRadioSelectModel model) {
        if (model == null) return null;
        scrollView = new ScrollView(getContext());
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setOrientation(LinearLayout.VERTICAL);

        parseCategory(model.getCategories());
        scrollView.addView(mContentLayout);
        return scrollView;

    }

    /**
     * Headers and options go into one flat vertical list: each category header is followed
     * directly by its own option rows.
     */
    protected void parseCategory(List<CategroySelectItemModel> categroySelectItemModels) {
        if (CollectionUtils.isNotEmpty(categroySelectItemModels)) {
            for (int i = 0, size = categroySelectItemModels.size(); i < size; i++) {
                View view = createCategoryView(categroySelectItemModels.get(i));
                mContentLayout.addView(view);
                parseOptions(categroySelectItemModels.get(i).getOptions());
            }
        }
    }

    /**
     * Header rows get no tag, which lets clear() skip them when matching option ids.
     */
    private TextView createCategoryView(CategroySelectItemModel categroySelectItemModel) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.item_min_high));
        tv.setLayoutParams(layoutParams);
        tv.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setBackgroundColor(getContext().getResources().getColor(R.color.customer_tabLayout_color));
        tv.setText(categroySelectItemModel.getCategory_name());
        tv.setTextColor(getContext().getResources().getColor(R.color.no_read_text_color));
        return tv;
    }

    protected void parseOptions(List<SelectOptionModel> categroySelectItemModels) {
        if (CollectionUtils.isNotEmpty(categroySelectItemModels)) {
            for (int i = 0, size = categroySelectItemModels.size(); i < size; i++) {
                ContentRelativeLayout view = createItemView(categroySelectItemModels.get(i));
                view.setShowArrow(false);
                mContentLayout.addView(view);
            }
        }
    }

    private ContentRelativeLayout createItemView(final SelectOptionModel itemModel) {
        ContentRelativeLayout view = new ContentRelativeLayout(getContext());
        view.setLeftTextViewText(itemModel.getName());
        // The option id in the tag is what clear() compares against to find a row to uncheck.
        view.setTag(itemModel.getId());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) v;
                // Toggles the row first; the set is then updated to match, and in multi mode the
                // check is undone when the limit has been reached.
                boolean is_checked = !contentRelativeLayout.isChecked();
                contentRelativeLayout.setChecked(is_checked);



                if (is_checked) {
                    if (isSingleOption) {
                        // Unchecks the rows of the previous choice before the set is replaced, so
                        // only one row shows as checked.
                        clear(resultOptions);
                        resultOptions.clear();
                        resultOptions.add(itemModel);
                    } else {
                        // Example: with maxCount 3 and three options already chosen, a fourth tap
                        // is refused and its row is unchecked again.
                        if (maxCount == 0 || resultOptions.size() < maxCount) {
                            resultOptions.add(itemModel);
                        } else {
                            contentRelativeLayout.setChecked(false);
                        }
                    }
                } else {
                    resultOptions.remove(itemModel);
                }


            }
        });
        // Pre-checks the row when the option is in the confirmed selection; this relies on
        // SelectOptionModel's equality.
        if (CollectionUtils.isNotEmpty(selectedOptions)) {
            if (selectedOptions.contains(itemModel)) {
                view.setChecked(true);
            }
        }
        return view;
    }

    /**
     * For each option in the set, finds the first child whose tag equals the option id and
     * unchecks it; children without a tag are skipped.
     */
    private void clear(Set<SelectOptionModel> mSet) {
        if (CollectionUtils.isNotEmpty(mSet)) {
            int count = mContentLayout.getChildCount();

            for (SelectOptionModel model : mSet) {
                for (int i = 0; i < count; i++) {
                    Object tag = mContentLayout.getChildAt(i).getTag();
                    if (tag != null && tag.equals(model.getId())) {
                        ((ContentRelativeLayout) mContentLayout.getChildAt(i)).setChecked(false);
                        break;
                    }
                }

            }
        }
    }

    /**
     * Joins names with commas and drops the trailing one: {A, B} becomes "A,B,", then "A,B"; an
     * empty or null set gives "". Order follows HashSet iteration, not the order of selection.
     */
    private String getOptionNames(Set<SelectOptionModel> set) {
        String ids = "";
        if (CollectionUtils.isNotEmpty(set)) {
            for (SelectOptionModel model : set) {
                ids += model.getName() + ",";
            }

        }
        return ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids;
    }

    @Override
    public FilterSubmitModel.SubmitItemModel getSubmitModel() {
        FilterSubmitModel.SubmitItemModel model = new FilterSubmitModel.SubmitItemModel();
        model.setGroup_key(getFilterItemModel().getGroup_key());
        model.setType(getFilterItemModel().getType());

        List list = new ArrayList<>();


        for (SelectOptionModel option : selectedOptions
                ) {
            list.add(option.getId());
        }
        model.setValues(list);
        return list.size() > 0 ? model : null;
    }

    @Override
    public void reset() {
        if (CollectionUtils.isNotEmpty(selectedOptions)) {
            selectedOptions.clear();
        }
        contentRl.setRightTextViewText("");
    }

    @Override
    public boolean checkCanBeSubmitted() {
        return getFilterItemModel().getIs_required() != 1 || selectedOptions.size() != 0;
    }

    @Override
    public String getWaringTip() {
        return "请选择" + getFilterItemModel().getTitle();
    }

    public ContentRelativeLayout getContentRl() {
        return contentRl;
    }

    /**
     * Subclass hook that sets isSingleOption and maxCount before the popup can be opened.
     */
    protected abstract void refresh(T model);
}
