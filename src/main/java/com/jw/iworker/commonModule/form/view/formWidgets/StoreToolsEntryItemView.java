/*
 * Builds one removable item card for a list of entries. The card is a vertical LinearLayout that
 * holds a titled StretchContainerLayout wrapping a TemplateLayout. When the card is editable,
 * outside tabs and allowed a delete button, a thin divider and a red "remove" text button sit
 * under the template. Callers fill the template with setTemplateValue, which also stores the tag
 * that the value lookups and the delete callback use. Tapping remove slides the card sideways,
 * reports the stored tag through DeleteBackInterface and then detaches the card from its parent.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.SelectKeyResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.StretchContainerLayout;

import java.util.List;

public class StoreToolsEntryItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Stays null when initView skips the remove button (tabs, show-only or no delete button), so
     * getmDeleteCl can return null.
     */
    private TextView mDeleteCl;
    private Context mContext;
    private DeleteBackInterface mDeleteBackInterface;
    private long goodsId;
    private TemplateLayout templateLayout;
    /**
     * Set only by setTemplateValue with a non-empty list. Until then it is null, and it is what
     * lookups and the delete callback pass on.
     */
    private TemplateLayoutTagModel tagNumModel;
    private boolean onlyShow;//只做查看用
    private boolean isForTabs;
    private boolean productIsOpenBatch;//当前所查看的商品是否开启批号
    private boolean isShowDelBtn = true;
    /**
     * Kept here and also pushed into the template layout by setDataObject.
     */
    private JSONObject dataObject;//用于存储当前详情界面的数据。

    public TextView getmDeleteCl() {
        return mDeleteCl;
    }

    /**
     * Shows the remove button unless onlyShow or isForTabs rules it out.
     */
    public StoreToolsEntryItemView(Context context, boolean onlyShow, boolean isForTabs) {
        this(context, onlyShow, isForTabs, true);
    }

    /**
     * @param context
     * @param onlyShow 是否是只用作展示
     * @param isForTabs 是否用在详情tab的商品列表
     * @param isShowDelBtn
     */
    public StoreToolsEntryItemView(Context context, boolean onlyShow, boolean isForTabs, boolean isShowDelBtn) {
        // The flags are assigned before initView because initView reads them to decide whether to
        // build the remove button.
        super(context);
        this.onlyShow = onlyShow;
        this.isForTabs = isForTabs;
        this.isShowDelBtn = isShowDelBtn;
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.tools_entry_layout_white_back);
        this.mContext = context;
        initView();
    }

    public interface DeleteBackInterface {
        void detailDeleteItem(TemplateLayoutTagModel tagNumModel);
    }

    public void setDeleteBackInterface(DeleteBackInterface mDeleteBackInterface) {
        this.mDeleteBackInterface = mDeleteBackInterface;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Leaves onlyShow and isForTabs false and isShowDelBtn at true, so initView always adds the
     * remove button here. The same holds for the two XML-style constructors below.
     */
    public StoreToolsEntryItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.tools_entry_layout_white_back);
        this.mContext = context;
        initView();
    }

    public StoreToolsEntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.tools_entry_layout_white_back);
        this.mContext = context;
        initView();
    }

    public StoreToolsEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.tools_entry_layout_white_back);
        this.mContext = context;
        initView();
    }

    public JSONObject getDataObject() {
        return dataObject;
    }

    /**
     * 用于展示详情数据的填充
     *
     * @param dataObject
     */
    public void setDataObject(JSONObject dataObject) {
        this.dataObject = dataObject;
        // templateLayout exists from initView in every constructor, so this can be called any time
        // after construction.
        templateLayout.setCurrentValueJson(dataObject);
    }

    /**
     * Puts the template into a content column inside the stretch container. For editable, non-tab
     * cards with deletion enabled, it then adds a 1px divider and a 45dp remove button, and it
     * gives the card a 16dp bottom margin.
     */
    private void initView() {
        StretchContainerLayout containerLayout = new StretchContainerLayout(mContext, isForTabs);
        String title = getResources().getString(R.string.tools_entry_hint_message);
        containerLayout.setTitle(title);
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(VERTICAL);
        templateLayout = new TemplateLayout(mContext);
        templateLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayout.addView(templateLayout);
        // The remove button is built only in this case. In every other case mDeleteCl stays null
        // and no click handler is set.
        if (!isForTabs && !onlyShow && isShowDelBtn) {
            mDeleteCl = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(45));
            mDeleteCl.setGravity(Gravity.CENTER);
            mDeleteCl.setBackgroundColor(getResources().getColor(R.color.white));
            mDeleteCl.setLayoutParams(params);
            mDeleteCl.setText("-移除");
            mDeleteCl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mDeleteCl.setOnClickListener(this);
            mDeleteCl.setTextColor(getResources().getColor(R.color.red1_e15025));
            contentLayout.addView(getTopLine());
            contentLayout.addView(mDeleteCl);
        }
        containerLayout.addContentView(contentLayout);
        addView(containerLayout);
        LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, 0, 0, ViewUtils.dip2px(16));
        setLayoutParams(itemParams);
    }

    /**
     * The divider is 1 pixel high and inset 14dp on both sides so it does not touch the card
     * edges.
     */
    private View getTopLine() {
        View topLine = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        params.setMargins(ViewUtils.dip2px(14), 0, ViewUtils.dip2px(14), 0);
        topLine.setLayoutParams(params);
        topLine.setBackgroundColor(Color.parseColor("#dedfe0"));
        return topLine;
    }

    @Override
    public void onClick(View v) {
        // Only mDeleteCl gets this listener, so clicks arrive from the remove button alone. With
        // no callback registered, the click does nothing and the card stays.
        if (v.getId() == mDeleteCl.getId()) {
            if (mDeleteBackInterface != null) {
                int duration = 200;
                // Moves the card from 0 to 1 times its own width along X with no Y change, so it
                // slides out one full width over 200ms.
                TranslateAnimation mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
                mShowAction.setDuration(duration);
                mShowAction.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The callback runs before the card is detached, so the listener still
                        // sees the card attached to its parent. The parent is cast to
                        // LinearLayout, so the card must sit directly in one.
                        mDeleteBackInterface.detailDeleteItem(tagNumModel);
                        LinearLayout parents = (LinearLayout) getParent();
                        if (parents != null) {
                            parents.removeView(StoreToolsEntryItemView.this);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(mShowAction);
            }
        }
    }

    /**
     * An empty or null list changes nothing, returns null and keeps the earlier tag. Otherwise the
     * tag is stored and the template is filled with the show-only flag and position.
     */
    public TemplateLayout setTemplateValue(List<TemplateViewItemBean> val, TemplateLayoutTagModel tag, int position) {
        if (CollectionUtils.isNotEmpty(val)) {
            this.tagNumModel = tag;
            templateLayout.setItemDataAndTag(val, tag,onlyShow,position);
            return templateLayout;
        }
        return null;
    }

    public TemplateLayout getTemplateLayout() {
        return templateLayout;
    }

    /**
     * 根据db_field_name获取模板view中对应控件的值
     *
     * @param key dbFileName
     * @return
     */
    public Object getDBFileValue(String key) {
        // Looks the value up under the tag saved by setTemplateValue, so calls made before that
        // pass a null tag.
        Object obj = templateLayout.getToolsViewValForDbFieldName(tagNumModel, key);
        return obj;
    }

    public SelectKeyResultModel getItemKeyValue(String itemKey,boolean isGetShowName) {
        SelectKeyResultModel obj = templateLayout.getToolsViewValForItemKey(tagNumModel, itemKey,isGetShowName);
        return obj;
    }

    public TemplateLayoutTagModel getItemTag() {
        return this.tagNumModel;
    }

    /**
     * Uses only the first FormBatchNumberView in the template and returns false when there is
     * none.
     */
    public boolean productIsOpenBatch() {
        TemplateLayout layout = getTemplateLayout();
        List<BaseFormView> listBaseFormView = layout.getListBaseFormView();
        boolean result = false;
        if (CollectionUtils.isNotEmpty(listBaseFormView)) {
            for (BaseFormView baseFormView : listBaseFormView) {
                if (baseFormView instanceof FormBatchNumberView) {
                    result = ((FormBatchNumberView) baseFormView).productIsOpenBatch();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Like productIsOpenBatch, it reads the first FormBatchNumberView only, and it returns 0 when
     * the template has none.
     */
    public long getBatchRuleId() {
        TemplateLayout layout = getTemplateLayout();
        List<BaseFormView> listBaseFormView = layout.getListBaseFormView();
        long result = 0;
        if (CollectionUtils.isNotEmpty(listBaseFormView)) {
            for (BaseFormView baseFormView : listBaseFormView) {
                if (baseFormView instanceof FormBatchNumberView) {
                    result = ((FormBatchNumberView) baseFormView).getBatchRuleId();
                    break;
                }
            }
        }
        return result;
    }

}
