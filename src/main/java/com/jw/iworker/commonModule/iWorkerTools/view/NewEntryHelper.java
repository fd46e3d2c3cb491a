/*
 * Keeps a paged list of entry rows as JSON objects for the entry activity, which shows one row at
 * a time in its form, and keeps the pager's page count in step with that list. Unless display-only
 * mode is on, the pager shows one page per row plus one trailing blank page for a new entry.
 * Before moving to another page or building output, the values in the form are written back into
 * the list at the current index. Removed rows' ids are collected and sent under "delete" when
 * getSumEntryData builds the save payload.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.ToolsLinkageControlHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.LinkageControlModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.PagerViews;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives pager clicks as the pager's listener and receives picked rows through callBack, and
 * returns the same tag model for every template lookup.
 */
public class NewEntryHelper implements ToolsEventBusManagementCenter.ToolsMoreSelectTemplateJson,PagerViews.OnPageClickListener,CallBack<JSONArray> {


    /**
     * Supplies the form's current values through getCurrentEntryData2 and shows a row through
     * detailSelectData, where null clears the form.
     */
    private ToolsNewNewEntryTemplateActivity activity;

    /**
     * Looked up once in the constructor, and used as the key in the linkage map in
     * handleEvent_code_8.
     */
    private TemplateLayoutTagModel templateLayoutTagModel;


    private PagerViews mPageViews;

    /**
     * When true, getTotalPage adds no blank page, and landing past the last row leaves the form as
     * it is instead of clearing it.
     */
    private boolean onlyShow;

    /**
     * Set true on every row given to setSelectGoodsList; passed as the second argument of
     * detailSelectData, and required to be true for a row to get quantity linkage in
     * refreshSelectList.
     */
    public static final String TYPE_GOOD = "is_type_old_good_model";

    //商品分录除了下面这三个字段其余字段都一样,所以这三个字段单独拿出来做个保存,送数据的时候记得添加回去
    public static final String A_IS_ASSOCIATED_NUMBER = "a_is_associated_number";
    public static final String A_IS_RELEVANCE_NUMBER = "a_is_relevance_number";
    public static final String A_IS_PUSH_GOODS = "a_is_push_goods";



    //这个字段用来标记是否是初始化选中的列表
    public static final String SELECT_INIT_GOOD_LIST = "select_init_good_list";


    /**
     * Starts the pager with zero total pages before any rows are set; the template key is looked
     * up with the fixed value 10086.
     */
    public NewEntryHelper( ToolsNewNewEntryTemplateActivity activity,  PagerViews mPageViews,String templateKey){
        this.activity = activity;

        this.mPageViews = mPageViews;
        this.mPageViews.setTotalPage(0,1);

        templateLayoutTagModel = ToolsHelper.getTemplateLayoutTagModel(templateKey,10086);


    }

    /**
     * Element i is the row shown on page i; a currentIndex equal to the list size means the
     * trailing blank page.
     */
    private JSONArray selectGoodsList = new JSONArray();

    /**
     * Ranges from 0 to the list size, where the list size means the blank page.
     */
    private int currentIndex  = 0;

    /**
     * Returns the rows after writing the form's values back into the current row, then copies only
     * the non-null rows into a new array.
     */
    public JSONArray getSelectGoodsList() {


        JSONObject currentSelectData = activity.getCurrentEntryData2();
        if(currentSelectData != null){


            // The stored row is read before it is replaced so that its three flag fields carry
            // over into the form data.
            JSONObject params = selectGoodsList.getJSONObject(currentIndex);
            if(params.containsKey(A_IS_PUSH_GOODS)){
                currentSelectData.put(A_IS_PUSH_GOODS,params.getBooleanValue(A_IS_PUSH_GOODS));
            }

            if(params.containsKey(A_IS_RELEVANCE_NUMBER)){
                currentSelectData.put(A_IS_RELEVANCE_NUMBER,params.getIntValue(A_IS_RELEVANCE_NUMBER));
            }

            if(params.containsKey(A_IS_ASSOCIATED_NUMBER)){
                currentSelectData.put(A_IS_ASSOCIATED_NUMBER,params.getIntValue(A_IS_ASSOCIATED_NUMBER));
            }

            // Removing and then adding at the same index replaces the row in place, so the order
            // of the other rows stays the same.
            selectGoodsList.remove(currentIndex);
            selectGoodsList.add(currentIndex,currentSelectData);


        }

        JSONArray jsonArray = new JSONArray();


        for(int i = 0; i < selectGoodsList.size();i++){
            JSONObject jsonObject = selectGoodsList.getJSONObject(i);
            if(jsonObject != null){
                jsonArray.add(jsonObject);
            }
        }

        return jsonArray;
    }

    public TemplateLayoutTagModel getTemplateLayoutTagModel() {
        return templateLayoutTagModel;
    }

    /**
     * Appends rows rather than replacing them, so calling it twice adds both batches; with 3 rows
     * and onlyShow false the pager gets 4 pages.
     */
    public void setSelectGoodsList(JSONArray selectGoodsList) {
        if(selectGoodsList != null) {
            for (int i = 0; i < selectGoodsList.size(); i++) {
                JSONObject jsonObject = selectGoodsList.getJSONObject(i);
                jsonObject.put(TYPE_GOOD,true);
                jsonObject.put(SELECT_INIT_GOOD_LIST,true);
                this.selectGoodsList.add(jsonObject);
            }
        }
        int pageCount = getTotalPage();
        mPageViews.setTotalPage(pageCount,currentIndex);
    }




    /**
     * Computes the linkage value through a helper that sees only this helper's tag model mapped to
     * the activity's layout, then writes it into data under the field name of the model's target
     * item key; data changes in place.
     */
    protected void handleEvent_code_8(LinkageControlModel model, JSONObject data) {
        if(model != null){
            TemplateLayout templateLayout = activity.getTemplateLayout();
            ToolsLinkageControlHelper helper = new ToolsLinkageControlHelper();
            helper.setTempalteViewKey(activity.viewKey);
            Map<TemplateLayoutTagModel, TemplateLayout> templateLayoutMap = new HashMap<>();
            templateLayoutMap.put(getTemplateLayoutTagModel(),templateLayout);
            helper.setTemplateLayoutMap(templateLayoutMap);
            helper.setHeaderSendData(activity.headerSendData);
            String value = helper.getToolsLinkageControl(model, templateLayout,data);

            // When the target item key has no field name in the layout, the computed value is
            // dropped.
            String dbFileName = templateLayout.getDbFieldNameForItemKey(model.getResultRight().getView_item_key());
            if (dbFileName != null) {
                data.put(dbFileName, value);
            }
        }
    }


    /**
     * Replaces every row with the given array, shows the current row, then reruns quantity linkage
     * on the other rows; a null array changes nothing.
     */
    public void refreshSelectList(JSONArray jsonArray){
        if(jsonArray != null) {
            selectGoodsList.clear();
            selectGoodsList.addAll(jsonArray);
            int pageCount = getTotalPage();
            mPageViews.setTotalPage(pageCount,currentIndex);

            // If the old index no longer fits, it moves to the last row; for example index 5 with
            // 3 new rows becomes 2. An empty list clears the form.
            if(currentIndex >= 0 && currentIndex < selectGoodsList.size()) {
                JSONObject object = selectGoodsList.getJSONObject(currentIndex);
                activity.detailSelectData(object,object.getBooleanValue(TYPE_GOOD));
            }else{
                if(CollectionUtils.isNotEmpty(selectGoodsList)){
                    currentIndex = selectGoodsList.size()-1;
                    JSONObject object = selectGoodsList.getJSONObject(currentIndex);
                    activity.detailSelectData(object,object.getBooleanValue(TYPE_GOOD));
                }else{
                    activity.detailSelectData(null,false);
                }
            }

            try {

                // A loading dialog stays up while linkage runs over every row and is dismissed
                // after the loop.
                MaterialDialog materialDialog = PromptManager.showMaterialLoadView(activity);

                // 对除当前页以外、数量不为0的旧商品分录执行数量字段的联动
                for (int i = 0; i < selectGoodsList.size(); i++) {
                    JSONObject object = selectGoodsList.getJSONObject(i);
                    // The current row is skipped here.
                    if(i == currentIndex){
                        continue;
                    }

                    // Rows whose quantity converts to 0 get no linkage.
                    double qty = ErpNumberHelper.converDouble(object.getString("qty"));

                    if(qty == 0){
                        continue;
                    }

                    if(!object.containsKey(TYPE_GOOD) || !object.getBooleanValue(TYPE_GOOD)){
                        continue;
                    }


                    // The one form layout's field configs are applied to each row's own data,
                    // since the row object is passed as the linkage data.
                    TemplateLayout mTemplateLayout = activity.getTemplateLayout();
                    int childCount = mTemplateLayout.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        BaseFormView formView = (BaseFormView) mTemplateLayout.getChildAt(j);
                        TemplateViewItemBean mFormBean = formView.getFormWidgetModel();
                        String view_item_name = mFormBean.getDb_field_name();
                        String item_config = mFormBean.getItem_config();
                        // Only the field whose database name is "qty" and that has a non-blank
                        // config supplies linkage rules.
                        if (!StringUtils.isBlank(item_config) && "qty".equals(view_item_name)) {

                            JSONObject configJson = JSONObject.parseObject(item_config);
                            if (configJson != null) {
                                JSONArray linkage_controls = configJson.getJSONArray("linkage_control");
                                if (!CollectionUtils.isEmpty(linkage_controls)) {

                                    List<LinkageControlModel> list = ToolsControlsConfigCenter.handleLinkageControl(linkage_controls);
                                    if(CollectionUtils.isNotEmpty(list)) {

                                        for (LinkageControlModel model : list) {
                                            handleEvent_code_8(model,object);
                                        }

                                    }


                                }
                            }

                        }
                    }

                }
                materialDialog.dismiss();
            }catch (Exception e){

            }
        }
    }

    /**
     * With 4 rows this gives 5 pages normally and 4 in display-only mode.
     */
    public int getTotalPage(){
        return selectGoodsList.size()+(onlyShow?0:1);
    }

    /**
     * Deletes the row on the current page and remembers its id for the delete list; on the blank
     * page nothing happens.
     */
    public void removeCurrent(){
       
        if(currentIndex == selectGoodsList.size()){
            return;
        }
        if(currentIndex < selectGoodsList.size()){
            JSONObject object = selectGoodsList.getJSONObject(currentIndex);
            try {
                // An id is recorded once even if the same id is removed again, and rows without an
                // "id" key are not recorded.
                if (object.containsKey("id") && !entryIds.contains(object.getLongValue("id"))) {
                    entryIds.add(object.getLongValue("id"));
                }
            }catch (Exception e){
                
            }
            selectGoodsList.remove(currentIndex);

            // After removing the last row the view moves to the blank page; otherwise the next row
            // slides into the same index and is shown.
            if(CollectionUtils.isEmpty(selectGoodsList) || currentIndex >= selectGoodsList.size()){
                activity.detailSelectData(null, false);
                // For example, with 3 rows and index 2 removed, 2 rows remain, there are 3 pages,
                // and the pager points at page 2, the blank page.
                mPageViews.setTotalPage(getTotalPage(),getTotalPage()-1);
            }else{
                mPageViews.setTotalPage(getTotalPage(),currentIndex);
                JSONObject data = selectGoodsList.getJSONObject(currentIndex);
                activity.detailSelectData(data, data.getBooleanValue(TYPE_GOOD));
            }
        }
    }

    @Override
    public void onPrevBtnClick() {

        // On the first page the back button does nothing.
        if(currentIndex == 0){
            return;
        }
        onItemClick(currentIndex-1,null);
    }

    /**
     * Saves the form into the current row before switching, so edits follow the row when the user
     * pages away.
     */
    @Override
    public void onItemClick(int position, View view) {

        JSONObject currentSelectData = activity.getCurrentEntryData2();
        if(currentSelectData != null) {
            selectGoodsList.remove(currentIndex);
            selectGoodsList.add(currentIndex, currentSelectData);
        }

        currentIndex = position;
        // Landing on the blank page clears the form unless in display-only mode.
        if(CollectionUtils.isEmpty(selectGoodsList) || currentIndex >= selectGoodsList.size()){
            if(!onlyShow){
                activity.detailSelectData(null, false);
            }

        }else{
            JSONObject data = selectGoodsList.getJSONObject(currentIndex);
            activity.detailSelectData(data,data.getBooleanValue(TYPE_GOOD));
        }




    }

    @Override
    public void onNextBtnClick() {
        // On the last page the form is cleared and the index stays the same.
        if((currentIndex+1) == getTotalPage()){
            activity.detailSelectData(null, false);
            return;
        }

        onItemClick(currentIndex+1,null);

    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public TemplateLayoutTagModel handleItemTemplagetJson(JSONObject bean) {
        return templateLayoutTagModel;
    }

    /**
     * Serializes the list as stored, without first writing back the form's values.
     */
    public String getSendEntryData(){
        return selectGoodsList.toString();
    }

    /**
     * Ids of removed rows, filled by removeCurrent and sent under "delete" in getSumEntryData.
     */
    protected List<Long> entryIds = new ArrayList<>();

    /**
     * Builds a payload of the form {"structure": option, "data": rows, "delete": {option: ids}},
     * after writing the form back into the current row.
     */
    public String getSumEntryData(String option){
        JSONObject currentSelectData = activity.getCurrentEntryData2();
        if(currentSelectData != null) {
            selectGoodsList.remove(currentIndex);
            selectGoodsList.add(currentIndex, currentSelectData);
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("structure",option);

        // A blank option gives a short toast saying no goods were selected, and a payload holding
        // only the structure.
        if(StringUtils.isNotBlank(option)) {

            for(int i = 0; i < selectGoodsList.size();i++){
                JSONObject obj = selectGoodsList.getJSONObject(i);
                if(obj.containsKey("id")) {
                    String id = obj.getString("id");
                    // A blank id or one that converts to 0 is removed, so the row is sent without
                    // an id; for example "0" is removed and "12" is kept.
                    if (StringUtils.isBlank(id) || ErpNumberHelper.converDouble(id) == 0) {
                        obj.remove("id");
                    }
                }
            }

            jsonObject.put("data",selectGoodsList);
            // The "delete" object is added only when at least one row was removed.
            if(entryIds != null && entryIds.size() > 0){
                JSONObject deleteJSO = new JSONObject();
                deleteJSO.put(option,entryIds);
                jsonObject.put("delete",deleteJSO);
            }
            return jsonObject.toJSONString();

        }else{
            ToastUtils.showShort("没有选择商品");
        }
        return jsonObject.toJSONString();
    }

    /**
     * The first picked row replaces the current row when the current page is a real row, and the
     * rest are appended; for example rows [a,b] at index 2 with result [x,y] become [a,b,x,y] and
     * x is shown.
     */
    @Override
    public void callBack(JSONArray result) {
        if(currentIndex < selectGoodsList.size()) {
            selectGoodsList.remove(currentIndex);
            selectGoodsList.add(currentIndex,result.get(0));
            result.remove(0);
        }

        // For an empty list the first picked row becomes the first element here.
        if(CollectionUtils.isEmpty(selectGoodsList)) {
            selectGoodsList.add(currentIndex,result.get(0));
            result.remove(0);
        }
        selectGoodsList.addAll(result);
        mPageViews.setTotalPage(getTotalPage(),currentIndex);
        JSONObject data = selectGoodsList.getJSONObject(currentIndex);
        activity.detailSelectData(data,data.getBooleanValue(TYPE_GOOD));
    }

    /**
     * The page count is worked out whenever rows are set, so this should be set before
     * setSelectGoodsList to give that call the right count.
     */
    public void setOnlyShow(boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    /**
     * Replaces the current row with data and shows it again.
     */
    public void refreshCurrentIndex(JSONObject data) {

        refreshCurrentIndex(data, true,false);
    }

    /**
     * Moves to the given index and replaces the row there; an index outside the list leaves
     * everything as it was.
     */
    public void refreshCurrentIndex(JSONObject data,int currentIndex) {



        if(currentIndex >= 0 && currentIndex < selectGoodsList.size()){
            this.currentIndex = currentIndex;
            mPageViews.setTotalPage(getTotalPage(),this.currentIndex);
            refreshCurrentIndex(data);
        }


    }
    /**
     * Appends data as a new row and keeps the current page.
     */
    public void addEntryItem(JSONObject data){
        addEntryItem(data, false);
    }

    public void addEntryItem(JSONObject data,boolean isHeaderChange){
        refreshCurrentIndex(data,false, isHeaderChange);
    }

    /**
     * Stores a clone of data instead of data itself; isEdit replaces the current row, otherwise
     * the row is appended and the pager gets the new page count.
     */
    public void refreshCurrentIndex(JSONObject data,boolean isEdit,boolean isHeaderChange){
        if(data != null) {
            JSONObject jsonObject = data.clone();
            if(isEdit){
                selectGoodsList.remove(currentIndex);
                selectGoodsList.add(currentIndex, jsonObject);
            }else {
                selectGoodsList.add(jsonObject);
                mPageViews.setTotalPage(getTotalPage(), currentIndex);
            }
        }
            // If the current page is past the last row, the form is cleared unless in display-only
            // mode.
            if (CollectionUtils.isEmpty(selectGoodsList) || currentIndex >= selectGoodsList.size()) {

                if(!onlyShow) {
                    activity.detailSelectData(null, false);
                }

            } else {
                // A header change jumps to the last row, for example from 2 rows to 3 the index
                // becomes 2, the row just appended.
                if (isHeaderChange) {
                     currentIndex = selectGoodsList.size()-1;
                    mPageViews.setTotalPage(getTotalPage(), currentIndex);
                }

                JSONObject mData = selectGoodsList.getJSONObject(currentIndex);

              activity.detailSelectData(mData, mData.getBooleanValue(TYPE_GOOD));

            }


    }


}
