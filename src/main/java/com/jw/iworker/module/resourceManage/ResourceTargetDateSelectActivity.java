/*
 * Shows one chosen day's bookings for a set of resources and opens a booking form from that view.
 * initData reads the full resource list and the preselection from the launching intent. The date
 * picker sets selectedDate and calls refreshResourceRequest, which builds filter parameters and
 * fetches bills for that day. initResouseWidgetData then groups those bills by resource into the
 * time grid. The title popup changes the selection, while a drag on the grid or the right button
 * starts ResourceSubmitActivity with request code 193, and returning from it reloads the grid.
 */
package com.jw.iworker.module.resourceManage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.resourceManage.bean.ResourceDetailBean;
import com.jw.iworker.module.resourceManage.listener.OnDragTimeSelectedListener;
import com.jw.iworker.module.resourceManage.view.PopRecyclerViewWindow;
import com.jw.iworker.module.resourceManage.view.ResourceTimeSelectManagerLayout;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.SelectDateRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源管理目标日期选择
 */
public class ResourceTargetDateSelectActivity extends BaseActivity {

    /**
     * Object key sent in the list query, in every booking intent, and stored on each occupy entry.
     */
    public static final String RESOURCE_BILL_OBJECT_KEY ="bill_apply_source";
    private PopRecyclerViewWindow mPopupWindow;
    /**
     * Full resource list from the intent; the code treats index 0 as the "all" entry and drops it
     * whenever everything is selected.
     */
    private List<ToolsListBaseBean> data;
    /**
     * Current selection; its order decides the grid row order, and onTimeSelected maps a grid row
     * index back into this list.
     */
    private List<ToolsListBaseBean> selectMeetingRooms;
    private String selectType = SelectResourceListActivity.SINGLE_SELECT;
    /**
     * Set by the intent and toggled by item 0 in multi-select mode; while true, the next
     * single-item tap starts a fresh selection.
     */
    private boolean isSelectAll = false;

    /**
     * Resource prefilled into the bill when the right button is tapped; emptied whenever "all" or
     * multi-select is used, so the form then opens without a resource.
     */
    private String curSelectSourceId;
    private String curSelectSourceName;
    private MaterialDialog loadDialog;
    /**
     * 选中的日期
     */
    private String selectedDate;
    /**
     * Resource id string to detail bean; a LinkedHashMap so rows keep the selection order instead
     * of the server's order.
     */
    private Map<String,ResourceDetailBean> resourceDetailMap;
    private ResourceTimeSelectManagerLayout timeSelectManagerLayout; // 时间区域选择布局
    private SelectDateRecyclerView selectDateRecyclerView; // 选择日期布局

    @Override
    protected int getLayoutResId() {
        return R.layout.meeting_room_use_caselayout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ResourceTargetDateSelectActivity;
    }

    @Override
    protected void initView() {
        // 是否是第一次进入资源管理页面
        // 是  直接跳转到操作方式引导页面
        boolean isFirstEnter = (boolean) PreferencesUtils.getPreferenceValue("is_first_enter_resouce_manage",true);
        // The flag is written false right after the guide starts, so the guide appears only on the
        // first visit.
        if (isFirstEnter){
            Intent intent =new Intent(this,ResourceManageOperatGuideActivity.class);
            startActivity(intent);
            PreferencesUtils.putPreferenceValue("is_first_enter_resouce_manage",false);
        }

        selectDateRecyclerView= (SelectDateRecyclerView) findViewById(R.id.selectDateRecyclerView);
        timeSelectManagerLayout = (ResourceTimeSelectManagerLayout) findViewById(R.id.resourceTimeSelectManagerLayout);
    }

    @Override
    protected void initEvent() {
        // initEvent always sets single-select here, so popup taps go through singleSelectClick.
        setSelectType(SelectResourceListActivity.SINGLE_SELECT);
        setLeftDefault();
        setText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap, so it is created from the lists that
                // initData loaded; later taps toggle it open or closed.
                if (mPopupWindow == null) {
                    initPopWindow();
                }
                if (!mPopupWindow.isShowing()) {
                    mPopupWindow.showAsDropDown(findViewById(R.id.title));
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResourceTargetDateSelectActivity.this,ResourceSubmitActivity.class);
                intent.putExtra("is_push",true);
                intent.putExtra("object_key",RESOURCE_BILL_OBJECT_KEY);
                // A resource is prefilled only when both id and name are non-empty, i.e. a single
                // resource is selected.
                if (!TextUtils.isEmpty(curSelectSourceId) && !TextUtils.isEmpty(curSelectSourceName)){
                    JSONObject sourceObject = new JSONObject();
                    sourceObject.put("source_name",curSelectSourceName);
                    sourceObject.put("source_id",curSelectSourceId);
                    intent.putExtra("push_down_data",createPostToolsBillModel(sourceObject));
                }
                // Request code 193 is matched in onActivityResult to reload the grid after the
                // form closes.
                startActivityForResult(intent,193);
            }
        });

        selectDateRecyclerView.setOnSelectDateListener(new SelectDateRecyclerView.OnSelectDateListener() {
            @Override
            public void onSelect(String currentSelectYear, String currentSelectMonth, String currentSelectDay, Calendar mCalendar) {
                // Date string used as the day for the request and for the time conversions below,
                // which parse it with "yyyy-MM-dd".
                selectedDate = currentSelectYear+"-"+currentSelectMonth+"-"+currentSelectDay;
                refreshResourceRequest();
            }
        });

        timeSelectManagerLayout.setOnDragTimeSelectedListener(new OnDragTimeSelectedListener() {
            @Override
            public void onTimeSelected(int index, String startTime, String endTime) {
                // index is the dragged grid row, which lines up with selectMeetingRooms because
                // the grid rows are built from it in order.
                if (selectMeetingRooms!=null){
                    ToolsListBaseBean resourceBean= selectMeetingRooms.get(index);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("source_id",resourceBean.getId());
                    String resourceName = resourceBean.getToolsCustomeFileds().get("name");
                    jsonObject.put("source_name",TextUtils.isEmpty(resourceName)?"":resourceName);
                    // The drag times are joined to the day, parsed to milliseconds, then divided
                    // by 1000 to get epoch seconds, the unit the returned bills use
                    // (initResouseWidgetData multiplies them by 1000).
                    jsonObject.put("start_date",DateUtils.getLongDateTime(selectedDate+" "+startTime,"yyyy-MM-dd HH:mm:ss")/1000L);
                    jsonObject.put("end_date",DateUtils.getLongDateTime(selectedDate+" "+endTime,"yyyy-MM-dd HH:mm:ss")/1000L);
                    ToolsBillDetailModel toolsBillDetailModel=createPostToolsBillModel(jsonObject);

                    Intent intent = new Intent(ResourceTargetDateSelectActivity.this, ResourceSubmitActivity.class);
                    intent.putExtra("is_push", true);
                    intent.putExtra("object_key",RESOURCE_BILL_OBJECT_KEY);
                    intent.putExtra("push_down_data", toolsBillDetailModel);
                    startActivityForResult(intent,193);
                }
            }
        });
    }

    /**
     * Only the header is filled: the JSON source object becomes its string, which
     * ResourceSubmitActivity receives as push_down_data.
     */
    private ToolsBillDetailModel  createPostToolsBillModel(JSONObject sourceObject){
        ToolsBillDetailModel toolsBillDetailModel = new ToolsBillDetailModel();
        toolsBillDetailModel.setHeader(sourceObject.toJSONString());

        return toolsBillDetailModel;
    }

    private void initPopWindow() {
        mPopupWindow = new PopRecyclerViewWindow(this, data, selectMeetingRooms, selectType);
        mPopupWindow.setOnPopWindowClickListener(new PopRecyclerViewWindow.OnPopWindowClickListener() {
            @Override
            public void onSubmit(int position) {
                // Dispatches on the current mode; a mode other than the two named ones does
                // nothing.
                if(selectType.equals(SelectResourceListActivity.SINGLE_SELECT)){
                    singleSelectClick(position);
                }else if(selectType.equals(SelectResourceListActivity.MUTI_SELECT)){
                    mutiSelectClick(position);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onBottomClick(View v) {

            }
        });

    }

    /**
     * Multi-select toggle: item 0 flips between everything (data minus the "all" entry) and
     * nothing. For any other item, an all-selection is first cleared, then that item is added or
     * removed by matching id. Example: with all selected, tapping item 3 leaves only item 3
     * selected.
     */
    private void mutiSelectClick(int position) {
        if (position == 0) {//选择全部
            isSelectAll = !isSelectAll;
            selectMeetingRooms.clear();
            if(isSelectAll) {
                selectMeetingRooms.addAll(data);
                selectMeetingRooms.remove(0);
            }
        }else{
            if(isSelectAll){
                isSelectAll = false;
                selectMeetingRooms.clear();
            }
            boolean isExist = false;
            // count is read before the loop; the loop breaks right after the remove, so the
            // shrinking list is never indexed past its end.
            int count=selectMeetingRooms.size();
            for(int i=0;i<count;i++){
                if(data.get(position).getId().equals(selectMeetingRooms.get(i).getId())){
                    isExist = true;
                    selectMeetingRooms.remove(i);
                    break;
                }
            }
            if(!isExist){
                selectMeetingRooms.add(data.get(position));
            }
        }
        curSelectSourceId="";
        curSelectSourceName="";

    }
    /**
     * Single-select: item 0 selects every resource except the "all" entry and titles the bar "全部";
     * any other item becomes the only selection and its name becomes the title. Either way the
     * grid is reloaded.
     */
    private void singleSelectClick(int position) {
        selectMeetingRooms.clear();
        if(position == 0){//选择全部
            selectMeetingRooms.addAll(data);
            selectMeetingRooms.remove(0);
            setText("全部");
            curSelectSourceId = "";
            curSelectSourceName = "";
        }else {
            ToolsListBaseBean toolsBean = data.get(position);
            selectMeetingRooms.add(toolsBean);
            String name = "";
            // A missing "name" field leaves an empty title and name instead of null.
            if (toolsBean.getToolsCustomeFileds().get("name") != null) {
                name = toolsBean.getToolsCustomeFileds().get("name");
            }
            curSelectSourceName = name;
            curSelectSourceId= toolsBean.getId();
            setText(name);
        }
        refreshResourceRequest();
    }

    private void setSelectType(String type) {
        selectType = type;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Both lists come from the intent; selectMeetingRooms and data must be present, because
        // their sizes are read right away.
        data = (ArrayList<ToolsListBaseBean>) intent.getSerializableExtra("all_data");
        selectMeetingRooms = (ArrayList<ToolsListBaseBean>) intent.getSerializableExtra("select_data");
        isSelectAll = intent.getBooleanExtra("is_select_all", false);
        // A preselection one short of data is taken as "everything but the all entry". Example:
        // data is [all, A, B, C] and A, B, C are selected, so isSelectAll becomes true.
        if (selectMeetingRooms.size() == data.size() - 1) {
            isSelectAll = true;
        }
        //默认显示全部选项
        if (isSelectAll) {
            selectMeetingRooms.clear();
            selectMeetingRooms.addAll(data);
            selectMeetingRooms.remove(0);
            // With only one real resource, its name is shown and prefilled instead of "全部".
            if (selectMeetingRooms.size() == 1) {
                initSelectedFirstMeetingRoom();
            }else {
                setText("全部");
            }
        } else {
            initSelectedFirstMeetingRoom();
        }
    }

    private void initSelectedFirstMeetingRoom() {
        // Takes the first selected resource as the title and the prefill, so the selection must
        // not be empty here.
        ToolsListBaseBean meetingRoom = selectMeetingRooms.get(0);
        String name = "";
        if (meetingRoom.getToolsCustomeFileds().get("name") != null) {
            name = meetingRoom.getToolsCustomeFileds().get("name");
        }
        setText(name);
        curSelectSourceId = meetingRoom.getId();
        curSelectSourceName=name;
    }

    /**
     * 资源占用情况刷新
     * 1.创建返回或单选切换时刷新资源情况
     * 2.日期改变时刷新
     */
    private void refreshResourceRequest(){
        // Nothing is fetched until the date picker has reported a day.
        if(TextUtils.isEmpty(selectedDate)){
            return;
        }

        // The loading dialog is created once and shown again on later refreshes; both callbacks
        // dismiss it.
        if (loadDialog == null) {
            loadDialog = PromptManager.showMaterialLoadView(this, "加载中...");
        }else {
            loadDialog.show();
        }

        Map<String, Object> params = getRequestParams();
        ToolsListModel.getInstance().getListData(params, new HttpResponseListener<List<ToolsListBaseBean>>() {
            @Override
            public void onSuccess(final List<ToolsListBaseBean> toolsListModels) {
                initResouseWidgetData(toolsListModels);
                loadDialog.dismiss();
            }

            @Override
            public void onFailure(HttpResponseException error) {
                ToastUtils.showShort(error.getMessage());
                loadDialog.dismiss();
            }
        });
    }

    /**
     * Builds one unpaged query (page_size Integer.MAX_VALUE) for bills of the object key whose
     * start and end dates are both the selected day. Extra conditions go in other_params as a JSON
     * array of {value, filed, where} objects.
     */
    public Map<String,Object> getRequestParams(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        params.put("start_index", 1);
        params.put("page_size",Integer.MAX_VALUE);
        params.put("object_key",RESOURCE_BILL_OBJECT_KEY);

        JSONArray conditionArray = new JSONArray();

        params.put("start_date",selectedDate);
        params.put("end_date",selectedDate);

        // 资源筛选
        JSONObject resourceFilterParamsHandle = resourceFilterParamsHandle();
        // A null filter means no resource condition is sent, so the request covers every resource.
        if (resourceFilterParamsHandle!=null){
            conditionArray.add(resourceFilterParamsHandle);
        }

        // 审核通过 以及 确认状态
        JSONObject billStatusFilterJson = new JSONObject();
        // Limits results to bills whose bill_status is one of these two codes, joined with a comma
        // for the "in" operator.
        billStatusFilterJson.put("value", ErpCommonEnum.BILL_STATUS.BILL_STATUS_QR.getCode() + ","+ ErpCommonEnum.BILL_STATUS.BILL_STATUS_YSH.getCode());
        billStatusFilterJson.put("filed", "bill_status");
        billStatusFilterJson.put("where", "in");

        conditionArray.add(billStatusFilterJson);

        params.put("other_params", conditionArray.toJSONString());
        return  params;
    }

    /**
     * 资源过滤参数处理
     * @return
     */
    private JSONObject resourceFilterParamsHandle(){
        /**
         * 找出选定资源填充 就是筛选需求
         */
        if (selectMeetingRooms ==null || selectMeetingRooms.size()<=0){
            return null;
        }

        // filterSize counts the selection plus the "all" entry when data[0] has id "0". When it
        // equals data.size, everything is selected and no resource filter is needed.
        int filterSize = selectMeetingRooms.size();
        if (selectMeetingRooms!=null && CollectionUtils.isNotEmpty(data)){
            ToolsListBaseBean toolsListBaseBean = data.get(0);
            // 是否存在全部选项
            boolean isExistAll = "0".equals(toolsListBaseBean.getId());
            if (isExistAll){
                filterSize+=1;
            }
        }

        // Example: data is [all(0), A, B, C] and A, B, C are selected, so filterSize is 4, equal
        // to the size, and null is returned.
        if (data.size() == filterSize){
            return null;
        }

        JSONObject resouceObject = new JSONObject();
        // "eq" applies only when filterSize is 1, which needs data without an "all" entry and one
        // selection. With data [all, A, B, C] and only A selected, filterSize is 2, so A goes out
        // through the "in" branch.
        if (filterSize == 1) {
            // 单选
            resouceObject.put("value", selectMeetingRooms.get(0).getId());
            resouceObject.put("filed", "source_id");
            resouceObject.put("where", "eq");
            return resouceObject;
        } else {
            // 多选
            StringBuffer resouceIdBuffer = new StringBuffer();
            for (ToolsListBaseBean toolsBean : selectMeetingRooms) {
                resouceIdBuffer.append(toolsBean.getId() + ",");
            }
            // Drops the trailing comma, so [A, B] becomes "idA,idB".
            if (resouceIdBuffer.length() > 0) {
                resouceIdBuffer.deleteCharAt(resouceIdBuffer.length() - 1);
            }
            resouceObject.put("value", resouceIdBuffer.toString());
            resouceObject.put("filed", "source_id");
            resouceObject.put("where", "in");

            return resouceObject;
        }
    }

    /**
     * 资源使用信息 初始化 填充部件数据
     * @param resouceMap
     */
    public void initResouseWidgetData(List<ToolsListBaseBean> resouceMap) {

        // 数据处理 目的是按照选定资源顺序 设值 所有不能通过 遍历接口返回数据填充
        if (resourceDetailMap ==null){
            // The map is rebuilt on every response. One entry per selected resource is added
            // first, so resources with no bookings still get a row.
            resourceDetailMap = new LinkedHashMap<>();
        }

        resourceDetailMap.clear();

        // Each id must parse as a long, or parseLong throws and the grid is not updated.
        int selectCount = selectMeetingRooms.size();
        if (selectMeetingRooms != null) {
            // 填充选能信息
            for (int i = 0; i < selectCount; i++) {
                ToolsListBaseBean listBaseBean = selectMeetingRooms.get(i);
                long resourId = Long.parseLong(listBaseBean.getId());

                ResourceDetailBean detailBean = new ResourceDetailBean();
                String resouceName = "";
                if (listBaseBean.getToolsCustomeFileds().get("name") != null) {
                    resouceName = listBaseBean.getToolsCustomeFileds().get("name");
                }

                detailBean.setId(resourId);
                detailBean.setName(resouceName);

                resourceDetailMap.put(listBaseBean.getId(),detailBean);
            }
        }

        // Each returned bill is attached to its resource by source_id; bills whose source_id has
        // no row are skipped.
        if (CollectionUtils.isNotEmpty(resouceMap)) {
            for (ToolsListBaseBean listBaseBean : resouceMap) {
                Map<String, String> itemMap = listBaseBean.getToolsCustomeFileds();
                if (itemMap.get("source_id") != null) {
                    String resourceId = itemMap.get("source_id");
                    String title = "";
                    if (itemMap.get("apply_content") != null) {
                        title = itemMap.get("apply_content");
                    }
                    String builderName = listBaseBean.getBuilder_name();
                    long startTime = 0;
                    long endTime = 0;

                    try {
                        // Server times are epoch seconds, turned into milliseconds here; a value
                        // that fails to parse stays 0.
                        startTime = Long.parseLong(itemMap.get("start_date")) * 1000;
                        endTime = Long.parseLong(itemMap.get("end_date")) * 1000;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    ResourceDetailBean.OccupyBean occupyBean = new ResourceDetailBean.OccupyBean();
                    occupyBean.setTitle(title);
                    occupyBean.setBuildName(builderName);
                    occupyBean.setObjectKey(RESOURCE_BILL_OBJECT_KEY);
                    occupyBean.setDataId(listBaseBean.getId());
                    occupyBean.setStartTime(startTime);
                    occupyBean.setEndTime(endTime);
                    /**
                     * 跨天数据处理
                     * 1.记住 以天为单位进行时间区域显示
                     * 2.如果跨天区域在结束日期范围内 那么只显示到结束天的23:59 如果起点大于选择日期 那么以选择日期00:00开始
                     *
                     */
                    dateMutilDayHandle(occupyBean);

                    // Times are clamped to the selected day before the bill is attached.
                    ResourceDetailBean detailBean = resourceDetailMap.get(resourceId);
                    if (detailBean!=null){
                        detailBean.getOccupyBeanList().add(occupyBean);
                    }
                }
            }
        }

        // The list follows the map's insertion order, which is the selection order, matching the
        // row indexes onTimeSelected uses.
        List<ResourceDetailBean> detailBeanList = new ArrayList<>(resourceDetailMap.values());
        timeSelectManagerLayout.setData(detailBeanList);
        // Dragging is enabled only when checkIsAllowAction allows it, so earlier days are
        // read-only.
        timeSelectManagerLayout.setWidgetIsAllowAction(checkIsAllowAction());
    }

    /**
     * 跨天占用日期的区域划分
     * @param occupyBean
     */
    private void dateMutilDayHandle(ResourceDetailBean.OccupyBean occupyBean){
        // Clamps a booking to the selected day, from 00:00:00 to zeroTime + 86,399,000 ms
        // (23:59:59). Example: a booking from the previous day 22:00 to 10:00 on the selected day
        // is drawn from 00:00 to 10:00; one running into the next day ends at 23:59:59.
        if (occupyBean!=null){
            // 选中日期00:00
            Long zeroTime = DateUtils.format(selectedDate, "yyyy-MM-dd");
            // 选中日期23:59:59
            Long fullTime = zeroTime + 86399000L;

            // A start that failed to parse (0) is lifted to the day's start here.
            long startTime = occupyBean.getStartTime() < zeroTime ? zeroTime : occupyBean.getStartTime();

            long endTime = occupyBean.getEndTime() > fullTime ? fullTime : occupyBean.getEndTime();

            occupyBean.setStartTime(startTime);
            occupyBean.setEndTime(endTime);
        }
    }

    /**
     * 检查是否能允许操作
     * 小于当前日期的 不能操作
     * @return
     */
    private boolean checkIsAllowAction(){
        // Compares the selected day's midnight with the current time through
        // DateUtils.compareDate; a result of 0 or more allows editing.
        long currentMillis =System.currentTimeMillis();
        long selectedMillis = DateUtils.getLongDateTime(selectedDate, "yyyy-MM-dd");
        if (DateUtils.compareDate(selectedMillis,currentMillis)>=0){
            // 选定日期不小于 当前日期
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from the booking form, whatever the result code, so new or
        // cancelled bookings show up.
        if (requestCode == 193) {
            refreshResourceRequest();
        }
    }
}
