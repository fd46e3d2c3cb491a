/*
 * Hosts one filter condition in a frame layout and defines the contract every filter widget
 * fulfils. Each constructor inflates the subclass's content layout through initView.
 * setFilterItemModel stores the item, turns its JSON data into an object of the class that
 * ReflectUtils resolves from the runtime class, and hands it to refreshView. Callers then use
 * checkCanBeSubmitted and getWaringTip to validate, getSubmitModel to collect the value, and reset
 * to clear it.
 */
package com.jw.iworker.module.filter.view.filterWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.module.filter.model.FilterItemModel;
import com.jw.iworker.module.filter.model.FilterSubmitModel;
import com.jw.iworker.util.ReflectUtils;

/**
 * 筛选控件基类，处理控件内容的提交、重置等行为
 */
public abstract class BaseFilterWidgetView<T> extends FrameLayout {
    /**
     * Parsed form of the item's JSON data; stays null until setFilterItemModel receives non-empty
     * data and the model class resolves.
     */
    protected T conditionModel;

    /**
     * Assigned on every setFilterItemModel call, even null, and read by subclasses for title,
     * group key, type and required flag.
     */
    protected FilterItemModel filterItemModel;

    public BaseFilterWidgetView(Context context) {
        super(context);
        initView();
    }

    public BaseFilterWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public BaseFilterWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs inside the super constructor chain, so getContentLayoutId is called before any subclass
     * field initializers have run and must not depend on them.
     */
    private void initView() {
        int contentLayoutId = getContentLayoutId();
        View inflate = View.inflate(getContext(), contentLayoutId, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
        this.addView(inflate, -1, -2);
    }

    /**
     * 获取数据模型类
     */
    public Class getDataModelClass() {
        return ReflectUtils.getClassActualType(getClass());
    }

    public void setFilterItemModel(FilterItemModel model) {
        this.filterItemModel = model;
        Class dataModelClass = getDataModelClass();
        // Skips parsing and refreshView when the model is null, the class can't be resolved or the
        // data string is empty; the previous conditionModel is then kept.
        if(model != null && dataModelClass != null && !TextUtils.isEmpty(model.getData())) {
            this.conditionModel = (T)JSON.parseObject(model.getData(), dataModelClass);
            refreshView(conditionModel);
        }
    }

    /**
     * 刷新控件
     */
    protected abstract void refreshView(T conditionModel);

    /**
     * 获取提交字段对象
     */
    public abstract FilterSubmitModel.SubmitItemModel getSubmitModel();

    /**
     * 重置
     */
    public abstract void reset();

    /**
     * 检查是否可以提交，是返回 true，否则返回 false
     */
    public abstract boolean checkCanBeSubmitted();

    /**
     * 获取提示语
     */
    public abstract String getWaringTip();
    public FilterItemModel getFilterItemModel() {
        return filterItemModel;
    }
    protected abstract int getContentLayoutId();
}
