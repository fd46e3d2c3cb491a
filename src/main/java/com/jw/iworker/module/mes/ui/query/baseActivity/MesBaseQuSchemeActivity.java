/*
 * Base for MES quality-inspection screens: it wraps a subclass layout in a shared frame that adds
 * an examine view, an attachment picker and a plan selector, then builds an editable grid of
 * inspection items. Grid rows come either from loadQuItemListData for a job bill or from the
 * detail of a plan picked in BaseSelectItemActivity; both paths set data and item_num before
 * initFormView turns each JSON item into a row of strings through getFromItem. Clicking a
 * parameter-value cell opens a number, boolean or text editor chosen by the row's value type, and
 * the result is written back into datas. Deleted rows are held in the selectPlans pool so
 * onItemAdd can restore them, and getWpQuparaList turns datas back into JSON objects.
 */
package com.jw.iworker.module.mes.ui.query.baseActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.base.BaseSelectItemActivity;
import com.jw.iworker.module.base.model.SelectItemBean;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.mes.ui.query.adapter.MesJobQuparaListAdapter;
import com.jw.iworker.module.mes.ui.query.module.MesUnqntypeModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.module.mes.ui.weight.MesExamineView;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.widget.MyFormView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply their own layout through setContentView and fill the identifying fields
 * (jobbill_id, wp_id, models and so on) before any of the network loads run.
 */
public abstract class MesBaseQuSchemeActivity extends BaseActivity {
    public MesjobbillModel models;
    /**
     * Filled by initFormView from the server's unqutype_data array; it is cleared before each
     * refill, so it holds only the latest response.
     */
    public List<MesUnqntypeModel> UnqntypeList = new ArrayList<>();
    public long jobbill_id;
    public long scheme_id = 0;
    public long wp_id;
    public long sku_id;
    public long dept_id;
    /**
     * Sent as quality_inspection, quality_type_id and scheme_type_id in the requests below.
     */
    public int type_id = 0;

    /**
     * Row and cell position of the last parameter cell clicked in the grid, saved by onItemClick.
     */
    public int Row;
    public int Column;

    /**
     * Holds the "header" object returned by getMesQualityHeader; it stays null until that request
     * succeeds.
     */
    protected JSONObject header;
    protected View rootView;
    public MesExamineView mesExamineView;
    public boolean isExamine = false;

    //底部加载附件
    public ToolsFileAndImageView loadFileAndImageView;
    public LinearLayout mesQuInspecBottomLL;
    /**
     * Passed to the attachment view as its template id; onActivityResult forwards every result to
     * that view, which can then recognise its own requests.
     */
    public static final int RQ_CODE_MESQUINSPEC_FILE_IMG = 0xC5;

    /**
     * Inflates the shared frame first and places the subclass layout inside its container, so the
     * subclass views and the frame views (examine view, bottom bar, plan selector) can all be
     * found on this activity.
     */
    public void setContentView(int layoutResID) {
        rootView = View.inflate(this, R.layout.mes_base_qu_scheme_item_layout, null);
        FrameLayout contentWrapper = rootView.findViewById(R.id.container);
        View.inflate(this, layoutResID, contentWrapper);
        super.setContentView(rootView);
        mesExamineView = findViewById(R.id.mesExamineView);

        // The attachment picker is built in code and appended to the bottom bar rather than
        // declared in the layout.
        loadFileAndImageView = new ToolsFileAndImageView(this);
        loadFileAndImageView.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        mesQuInspecBottomLL = findViewById(R.id.mes_qu_inspec_bottom_ll);
        mesQuInspecBottomLL.addView(loadFileAndImageView);

        tv_choose_plan = findViewById(R.id.tv_choose_plan);
        // Registration is paired with the unregister in onDestroy and lets onMessageEvent receive
        // upload-progress events.
        EventBusUtils.register(this);

        // Must run after tv_choose_plan is assigned, because initChoosePlan sets its click
        // listener.
        initChoosePlan();
    }

    /**
     * Sends the current models object, serialised to JSON inside a one-element array, and stores
     * the server's header once the response arrives.
     */
    protected void getFromHeader() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("quality_inspection", type_id);
        JSONArray array = new JSONArray();
        array.add(JSONObject.toJSON(models));
        param.put("data", array);
        NetworkLayerApi.getMesQualityHeader(param, jsonObject -> {
            header = jsonObject.getJSONObject("header");
        }, volleyerror -> ToastUtils.showNetErrorToast());
    }

    private MesCommonDetailItemView tv_choose_plan;
    private ArrayList<SelectItemBean> plans;
    /**
     * Raw plan list from the server, kept so selectPlans can find a chosen plan by id.
     */
    private JSONArray qualityList;

    /**
     * Loads the company's plans (type_id 2 is sent as given) into plans for the picker; if the
     * picker is opened before the response arrives, plans is still null.
     */
    private void initChoosePlan() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("company_id", UserUtils.getCompanyId());
        param.put("type_id", 2);
        // Each plan's id and name are copied into a SelectItemBean so BaseSelectItemActivity can
        // show them; qualityList keeps the full objects.
        NetworkLayerApi.getMesQualityPlanList(param, (jsonArray) -> {
            qualityList = jsonArray;
            plans = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                SelectItemBean selectItemBean = new SelectItemBean();
                JSONObject object = jsonArray.getJSONObject(i);
                selectItemBean.setId(object.getString("id"));
                selectItemBean.setName(object.getString("name"));
                plans.add(selectItemBean);
            }
        }, volleyerror -> ToastUtils.showNetErrorToast());

        //弹 选择方案item
        tv_choose_plan.setOnClickListener(view -> {
            // The choice returns through onActivityResult with SELECT_PLANS and is handed to
            // selectPlans.
            Intent intent = new Intent(this, BaseSelectItemActivity.class);
            intent.putExtra("select_arr", plans);
            intent.putExtra("title", "选择质检方案");
            startActivityForResult(intent, SELECT_PLANS);
        });
    }

    private int SELECT_PLANS = 65433;
    /**
     * Pool of item JSON objects removed from the grid; onItemAdd offers them for re-adding and
     * addQualityItem takes them out again.
     */
    private JSONArray selectPlans = new JSONArray();

    /**
     * Shows the chosen plan name, empties the removed-item pool, then requests the plan's item
     * detail; only the first plan whose id matches is requested because of the break.
     */
    private void selectPlans(SelectItemBean item) {
        tv_choose_plan.setRightTextViewText(item.getName());
        selectPlans.clear();
        for (int i = 0; i < qualityList.size(); i++) {
            JSONObject object = qualityList.getJSONObject(i);
            if (object.getString("id").equals(item.getId())) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("company_id", UserUtils.getCompanyId());
                param.put("scheme_id", object.getString("id"));
                param.put("quality_type_id", type_id);
                // The detail array replaces data; item_num becomes the larger of its current value
                // and each item's inspec_type_qty before the grid is rebuilt.
                NetworkLayerApi.getMesQualityPlanDetail(param, (jsonArray) -> {
                    data = jsonArray;
                    for (int j = 0; j < data.size(); j++) {
                        // Running maximum: starting from 0 with items whose inspec_type_qty is 2,
                        // 3 and 1, item_num ends at 3, so every row gets three parameter-value
                        // columns.
                        item_num = item_num > data.getJSONObject(j).getInteger("inspec_type_qty") ? item_num : data.getJSONObject(j).getInteger("inspec_type_qty");
                    }
                    initFormView();
                }, volleyerror -> ToastUtils.showNetErrorToast());
                break;
            }
        }
    }

    public MyFormView scrollable_panel;
    public MesJobQuparaListAdapter adapter;
    public JSONArray data;
    /**
     * Grid contents as strings, with the header row at index 0 and one row per inspection item
     * after it.
     */
    public List<List<String>> datas;

    /**
     * Loads the inspection items for the current job bill, work process, SKU and department; a
     * null response or a failure leaves the grid unchanged.
     */
    public void loadQuItemListData() {
        NetworkLayerApi.getMesjobbillReportOrCheckQualityItemData(getQuItemListRequestParam(),
                jsonObject -> {
                    if (jsonObject != null) {
                        data = jsonObject.getJSONArray("rows");
                        for (int i = 0; i < data.size(); i++) {
                            // Same running maximum as in selectPlans, taken over the returned
                            // rows.
                            item_num = item_num > data.getJSONObject(i).getInteger("inspec_type_qty") ? item_num : data.getJSONObject(i).getInteger("inspec_type_qty");
                        }
                        initFormView();
                    }
                }, volleyerror -> {
                });
    }

    private HashMap<String, Object> getQuItemListRequestParam() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("jobbill_id", jobbill_id);
        param.put("scheme_id", scheme_id);
        param.put("wp_id", wp_id);
        param.put("sku_id", sku_id);
        param.put("dept_id", dept_id);
        param.put("scheme_type_id", type_id);
        // Company id is read from preferences here and falls back to 0 when it is absent.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        return param;
    }

    /**
     * Number of parameter-value columns per row; every column index after the values is offset by
     * it.
     */
    private int item_num = 0;


    /**
     * Builds the grid from data when it has rows, then always requests the unqualified-type list
     * for the current models work centre and work process.
     */
    private void initFormView() {
        if (scrollable_panel == null) {
            scrollable_panel = findViewById(R.id.scrollable_panels);
        }
        // With an empty data array no adapter is set, so any previous grid stays on screen.
        if (data.size() > 0) {
            datas = parseList(data);
            itemClickListener = new MesJobQuparaListAdapter.itemClickListener() {
                @Override
                public void onItemClick(final int row, final Context context, final int column, List<List<String>> datas, TextView parent) {
                    // Only columns 1 to item_num are editable; column 0 is the item number and
                    // later columns are read-only item details.
                    if (column < item_num + 1 && column > 0) {
                        Row = row;
                        Column = column;
                        MesBaseQuSchemeActivity.this.datas = datas;
                        TextViewitem = parent;
                        // Value type sits just after the values and the item name: with item_num 2
                        // the row is number, value1, value2, name, type, so the type is at index 4
                        // = item_num + 2.
                        String isInput = MesBaseQuSchemeActivity.this.datas.get(row).get(item_num + 2);
                        if (isInput.equals("数字")) {
                            numberInput(parent, row, column);
                        } else if (isInput.equals("布尔")) {
                            booleanInput(parent, row, column);
                        } else {
                            stringInput(parent, row, column);
                        }
                    }

                }

                @Override
                public void onItemAdd() {

                    // Lists the removed items, using each pool index as the bean id so
                    // addQualityItem can find the same object again.
                    ArrayList<SelectItemBean> items = new ArrayList<>();

                    for (int i = 0; i < selectPlans.size(); i++) {
                        SelectItemBean bean = new SelectItemBean();
                        bean.setId(i + "");
                        bean.setName(selectPlans.getJSONObject(i).getString("items_name"));
                        items.add(bean);
                    }

                    Intent intent = new Intent(MesBaseQuSchemeActivity.this, BaseSelectItemActivity.class);
                    intent.putExtra("select_arr", items);
                    intent.putExtra("title", "添加质检项目");
                    startActivityForResult(intent, ADD_QUALITY_ITEM);

                }

                // Puts the deleted row's source JSON back into the pool before removing the row,
                // so it can be added again later.
                @Override
                public void onItemDel(int index, List<List<String>> datas) {

                    String items_number = datas.get(index).get(0);
                    // Work-process name is at item_num + 7; it is matched together with
                    // items_number because the item number alone may repeat across work processes.
                    String wp_name = datas.get(index).get(item_num + 7);
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        if (object.getString("items_number").equals(items_number) && object.getString("wp_name").equals(wp_name)) {
                            selectPlans.add(object);
                            break;
                        }
                    }

                    datas.remove(index);
                    MesBaseQuSchemeActivity.this.datas = datas;
                    scrollable_panel.notifyDataSetChanged();

                }
            };

            // The adapter gets the same datas list, so the editors' writes into datas are what the
            // grid shows.
            adapter = new MesJobQuparaListAdapter(datas, MesBaseQuSchemeActivity.this, itemClickListener, item_num);
            scrollable_panel.setPanelAdapter(adapter);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("wc_id", models.getWc_id());
        param.put("wp_id", models.getWp_id());
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));

        // Each entry is parsed separately, so an entry that fails to parse is skipped while the
        // rest are still added.
        NetworkLayerApi.getjob_unqutype_Data(param, (JSONObject jsonObject) -> {
            if (jsonObject != null && jsonObject.containsKey("unqutype_data")) {
                JSONArray getarray = jsonObject.getJSONArray("unqutype_data");
                if (getarray != null) {
                    int getArrID = getarray.size();
                    UnqntypeList.clear();
                    for (int i = 0; i < getArrID; i++) {
                        JSONObject getarrJSON = getarray.getJSONObject(i);
                        try {
                            MesUnqntypeModel mesUnqntypeModel = JSON.parseObject(getarrJSON.toJSONString(), MesUnqntypeModel.class);
                            UnqntypeList.add(mesUnqntypeModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, volleyerror -> ToastUtils.showNetErrorToast());
    }

    /**
     * 跳转到选择质检项目
     */

    public static final int ADD_QUALITY_ITEM = 0xFF98;


    /**
     * Restores one removed item: the bean id is its index in the pool, the rebuilt row is appended
     * to the grid, and the item leaves the pool.
     */
    private void addQualityItem(SelectItemBean item) {
        int index = Integer.parseInt(item.getId());
        JSONObject object = selectPlans.getJSONObject(index);
        List<String> lists = getFromItem(object);

        datas.add(lists);

        // Removing shifts later pool entries down; onItemAdd rebuilds the list with fresh indexes
        // each time, so ids stay in step with the pool.
        selectPlans.remove(index);
        // A new adapter is set instead of notifying, so the grid picks up the appended row.
        adapter = new MesJobQuparaListAdapter(datas, MesBaseQuSchemeActivity.this, itemClickListener, item_num);

        scrollable_panel.setPanelAdapter(adapter);

    }

    private MesJobQuparaListAdapter.itemClickListener itemClickListener;
    private TextView TextViewitem;


    /**
     * Header row: item number, item_num value columns titled 参数值1..N, then the seven detail
     * titles; its order matches the first columns of getFromItem.
     */
    private List<List<String>> parseList(JSONArray jsonArray) {
        List<List<String>> datas = new ArrayList<List<String>>();
        List<String> headers = new ArrayList<String>();
        headers.add("项目编号");

        for (int i = 1; i < item_num + 1; i++) {
            headers.add("参数值" + i);
        }

        headers.add("项目名称");

        headers.add("值类型");

        headers.add("检验标准");

        headers.add("标准上限");

        headers.add("标准下限");

        headers.add("标准公差");

        headers.add("工序名称");

        datas.add(headers);

        for (int i = 0; i < jsonArray.size(); i++) {
            datas.add(getFromItem(jsonArray.getJSONObject(i)));

        }
        return datas;

    }

    /**
     * Row layout: index 0 item number, 1..item_num values all seeded with default_value, then
     * name, value type, standard, upper limit, lower limit, tolerance and work-process name,
     * followed by hidden fields the grid does not title.
     */
    private List<String> getFromItem(JSONObject object) {
        List<String> items = new ArrayList<String>();
        DecimalFormat df = new DecimalFormat("0.00");
        items.add(object.getString("items_number"));

        for (int j = 1; j < item_num + 1; j++) {
            items.add(object.getString("default_value"));
        }
        items.add(object.getString("items_name"));
        items.add(object.getString("valtype_name"));
        items.add(object.getString("qu_standard"));
        // Limits are formatted to two decimals, for example 5 becomes "5.00", and numberInput
        // later parses them back with BigDecimal; a missing value here throws while the row is
        // built.
        items.add(df.format(Double.valueOf(object.getString("std_up_qty"))));
        items.add(df.format(Double.valueOf(object.getString("std_down_qty"))));
        items.add(object.getString("tolerance"));
        items.add(object.getString("wp_name"));
        // A second copy of default_value after the visible columns, kept so getWpQuparaList can
        // send it back as its own field.
        items.add(object.getString("default_value"));
        items.add(object.getString("valtype_id"));
        items.add(object.getString("view_mask"));
        items.add(object.getString("is_print"));
        items.add(object.getString("is_print_name"));
        items.add(object.getString("is_display_pda"));
        items.add(object.getString("is_display_pda_name"));
        items.add(object.getString("is_io_param_one"));
        items.add(object.getString("is_io_name"));
        items.add(object.getString("is_must_input"));
        items.add(object.getString("is_must_input_name"));
        items.add(object.getString("items_id"));
        items.add(object.getString("length"));
        items.add(object.getString("device_id"));
        items.add(object.getString("device_name"));
        items.add(object.getString("device_number"));

        return items;
    }

    /**
     * Results for the plan and item pickers need data and RESULT_OK; the attachment view receives
     * every result, including cancelled ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == SELECT_PLANS) {
                SelectItemBean item = (SelectItemBean) data.getSerializableExtra("select_item");
                selectPlans(item);
            } else if (requestCode == ADD_QUALITY_ITEM) {
                SelectItemBean item = (SelectItemBean) data.getSerializableExtra("select_item");
                addQualityItem(item);
            }


            // Also forwarded to the examine view, but only when data is present and the result is
            // OK.
            mesExamineView.onActivityResult(requestCode, resultCode, data);
        }

        loadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inverse of getFromItem: skips the header row and reads fields in the same order, naming the
     * value columns value1..valueN; with item_num 2, items_name is read from index 3.
     */
    public ArrayList<JSONObject> getWpQuparaList(List<List<String>> wp_parameterSetting) {
        ArrayList<JSONObject> models = new ArrayList<JSONObject>();
        for (int i = 1; i < wp_parameterSetting.size(); i++) {
            List<String> row = wp_parameterSetting.get(i);
            int j = 0;
            JSONObject object = new JSONObject();

            object.put("items_number", row.get(j++));
            for (int k = 1; k < item_num + 1; k++) {
                object.put("value" + k, row.get(j++));
            }
            object.put("items_name", row.get(j++));

            object.put("valtype_name", row.get(j++));
            object.put("qu_standard", row.get(j++));
            object.put("std_up_qty", row.get(j++));
            object.put("std_down_qty", row.get(j++));
            object.put("tolerance", row.get(j++));
            object.put("wp_name", row.get(j++));
            object.put("default_value", row.get(j++));
            object.put("valtype_id", row.get(j++));
            object.put("view_mask", row.get(j++));
            object.put("is_print", row.get(j++));
            object.put("is_print_name", row.get(j++));
            object.put("is_display_pda", row.get(j++));
            object.put("is_display_pda_name", row.get(j++));
            object.put("is_io_param_one", row.get(j++));
            object.put("is_io_name", row.get(j++));
            object.put("is_must_input", row.get(j++));
            object.put("is_must_input_name", row.get(j++));
            object.put("items_id", row.get(j++));
            object.put("length", row.get(j++));
            object.put("device_id", row.get(j++));
            object.put("device_name", row.get(j++));
            object.put("device_number", row.get(j++));

            models.add(object);

        }
        return models;
    }

    /**
     * Runs on the main thread because it updates the attachment view with upload progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel event) {
        if (event != null) {
            loadFileAndImageView.setUpImageAndFilePrs(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    //数字输入框
    private NumberKeyBoardHelper numberInput;


    /**
     * Shows a numeric keypad over the clicked cell; each key press updates the cell text, and
     * completion commits the text to datas and checks it against the row's limits.
     */
    private void numberInput(final View parent, final int row, final int column) {

        numberInput = new NumberKeyBoardHelper(MesBaseQuSchemeActivity.this, parent, false, 1, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String value) {
                ((TextView) parent).setText(value);

            }

            @Override
            public void complete() {
                String result = ((TextView) parent).getText().toString();
                // A blank result is stored as an empty string and the limit check is skipped.
                datas.get(row).set(column, StringUtils.isBlank(result) ? "" : result);
                if (!TextUtils.isEmpty(result)) {
                    BigDecimal r = new BigDecimal(result);
                    // upper and lower limits follow the parameter value columns
                    BigDecimal up = new BigDecimal(datas.get(row).get(item_num + 4));
                    BigDecimal down = new BigDecimal(datas.get(row).get(item_num + 5));
                    // Only a warning toast is shown; a value outside the limits is still kept in
                    // datas.
                    if (r.compareTo(up) == 1) {
                        ToastUtils.showShort("检验值超过标准上限！");
                    }
                    if (r.compareTo(down) == -1) {
                        ToastUtils.showShort("检验值低于标准下限！");
                    }
                }
            }
        });
        // The keypad starts empty rather than from the cell's current value.
        numberInput.setValue("");
        numberInput.showKeyBoardMenu();
    }

    //bottomDialog布尔
    private void booleanInput(final View parent, final int row, final int column) {

        // Two-choice bottom sheet; whichever option's text is tapped becomes both the cell text
        // and the stored value.
        final BottomSheetDialog dialog = new BottomSheetDialog(MesBaseQuSchemeActivity.this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_qu_scheme, null);
        final TextView qua_can = (TextView) view.findViewById(R.id.qu_can_tv);
        final TextView qua_cannot = (TextView) view.findViewById(R.id.qu_cannot_tv);
        TextView.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                ((TextView) parent).setText(tv.getText());
                datas.get(row).set(column, ((TextView) view).getText().toString());
                dialog.dismiss();
            }
        };
        qua_can.setOnClickListener(listener);
        qua_cannot.setOnClickListener(listener);
        dialog.setContentView(view);
        dialog.show();


    }

    private MaterialDialog editDialog;

    /**
     * Text editor prefilled with the cell's current text; only the positive action writes back.
     */
    private void stringInput(final View parent, final int row, final int column) {
        editDialog = PromptManager.showEditTextDialog(MesBaseQuSchemeActivity.this, R.string.tools_drop_pop_search_hint, ((TextView) parent).getText().toString(), "",
                new PromptManager.TwoAction() {
                    @Override
                    public void onPositiveInvoke(CharSequence input) {
                        ((TextView) parent).setText(input.toString());
                        // Stores the text exactly as typed, including an empty string.
                        datas.get(row).set(column, input.toString());

                        editDialog.dismiss();
                    }
                });
    }
}
