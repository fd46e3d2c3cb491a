/*
 * Shows a warning notification, passed in the Intent extra NOTIFY_DATA, as a table with its first
 * row and column locked, and lets the user turn it into a new task. initData reads the
 * notification, and showData parses its text, a JSON array of objects, into tableDatas.
 * initTableView renders those rows, and the task action later flattens the same tableDatas into
 * plain text. Parsing, display and task creation all share tableDatas, so the task only carries
 * content once it has been filled.
 */
package com.jw.iworker.module.notification;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyNotification;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.module.publicModule.statusAction.invoke.ActionMethod;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.task.ui.model.ToolsFlowToTaskModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.JsonParser;
import com.jw.iworker.widget.ActionLayout;
import com.jw.iworker.widget.locktableview.LockTableView;
import com.jw.iworker.widget.locktableview.LockTableViewConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WarningNotifyDetailActivity extends BaseHasDialogActivity {
    public static final String NOTIFY_DATA = "notify_data";
    public static final String DATA_ID = "id";
    private MyNotification notification;
    private LinearLayout mTableViewContainer;
    private TextView mNameText;
    private ImageView mHeadView;
    private ActionLayout actionLayout;
    /**
     * Holds one row of cell strings per JSON object. There is no separate header row, so the first
     * object's values form the locked first row.
     */
    private ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.act_warning_notify_detail;
    }

    @Override
    protected void initView() {
        setLeftDefault();
        setText(getString(R.string.warning_detail_title));
        mTableViewContainer = (LinearLayout) findViewById(R.id.table_view_container);
        mNameText = (TextView) findViewById(R.id.name);
        mHeadView = (ImageView) findViewById(R.id.user_logo_imageview);
        actionLayout = (ActionLayout) findViewById(R.id.action_layout);
        // The header always shows the app logo and the company name, not a sender.
        mHeadView.setImageResource(R.mipmap.iworker_more_wx_logo);
        String companyName = GlobalVariableUtils.getCompanyName();
        mNameText.setText(companyName);
    }

    @Override
    protected void initEvent() {
        ArrayList<Integer> btnlist = new ArrayList<>();
        btnlist.add(16);
        actionLayout.addActionBtn(new ActionMethod() {
            @Override
            public void toTaskInvoke() {
                super.toTaskInvoke();
                // The task text is built at tap time from whatever tableDatas holds then; with no
                // rows, apply_content is null.
                ToolsFlowToTaskModel taskData = new ToolsFlowToTaskModel();
                taskData.setApply_content(wanringDataConvertTaskData());
                Intent intent = new Intent();
                intent.setClass(WarningNotifyDetailActivity.this, CreateTaskActivity.class);
                intent.putExtra("task_data", taskData);
                startActivity(intent);
            }
        },btnlist);
    }

    /**
     * Flattens the table: each cell is followed by four spaces and each row by two CRLF pairs. For
     * example, one row with cells a and b gives "a    b    \r\n\r\n". Returns null when tableDatas
     * is empty.
     */
    private String wanringDataConvertTaskData(){
        if (CollectionUtils.isEmpty(tableDatas)) return null;
        StringBuffer stringBuffer = new StringBuffer();
        for (ArrayList<String> rowData : tableDatas){
            Iterator<String> iterator = rowData.iterator();
            while (iterator.hasNext()){
                stringBuffer.append(iterator.next() + "    ");
            }
            stringBuffer.append("\r\n"+"\r\n");
        }
        return stringBuffer.toString();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            notification = (MyNotification) intent.getSerializableExtra(NOTIFY_DATA);

        }
        if (notification != null) {
            showData(notification);
        }
    }

    private void showData(MyNotification notification) {
        // Clearing first means showing a notification again does not append to old rows.
        tableDatas.clear();
        String text = notification.getText();
        try {
            // The JsonParser path is tried first. If it throws, any rows it already added are
            // discarded before fastjson parses the same text, so the table never mixes both
            // results.
            handleOnSelfJson(text);
        }catch (Exception e){
            tableDatas.clear();
            fastjsonHandleJson(text);
        }
        // The table is built only when parsing produced at least one row, and it needs
        // mTableViewContainer from initView.
        if (CollectionUtils.isNotEmpty(tableDatas)) {
            initTableView();
        }
    }

    private void initTableView() {
        LockTableViewConfig config = new LockTableViewConfig();
        // Null cells show "N/A". Column widths stay between 26 and 320 and row heights between 20
        // and 100, in LockTableView's own units.
        new LockTableView(this, mTableViewContainer,tableDatas)
                .setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(320)
                .setMinColumnWidth(26)
                .setMinRowHeight(20)
                .setMaxRowHeight(100)
                .setTextViewSize(12)
                .setNullableString("N/A")
                .setTableContentTextColor(R.color.black_333)
                .show(config);
    }

    /**
     * This is the fallback parser. The first object's key set fixes column order and count. Later
     * objects fill only those keys: missing keys become "" and extra keys are dropped. For
     * example, [{"a":1,"b":2},{"a":3,"c":4}] gives one row holding 1 and 2 and another holding 3
     * and an empty cell. JSONException is logged, and rows already added stay.
     */
    private void fastjsonHandleJson(String text){
        try {
            JSONArray array = JSONArray.parseArray(text);
            JSONObject object;
            Set<String> head = null;
            for (int i = 0; i < array.size(); i++) {
                object = (JSONObject) array.get(i);
                ArrayList<String> tableData = new ArrayList<>();
                if (i == 0) {
                    head = object.keySet();
                }
                if (head == null) return;
                for (String key: head){
                    if (object.containsKey(key)){
                        tableData.add(object.getString(key));
                    }else{
                        tableData.add("");
                    }
                }
                tableDatas.add(tableData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same column rules as fastjsonHandleJson, but values go through String.valueOf, so a
     * null value shows as "null". Text that parses to anything other than a non-empty list adds
     * nothing and does not trigger the fallback. Exceptions are logged and rethrown so that
     * showData can fall back.
     */
    private void handleOnSelfJson(String dataStr) throws Exception {
        JsonParser parsr = new JsonParser(dataStr);
        try {
            Object data = parsr.parse();
            if (data != null) {
                if (data instanceof List) {
                    if (((List)data).size() > 0) {
                        List<HashMap> datalist = (List<HashMap>) data;
                        Set<String> head = null;
                        for (int i = 0; i < datalist.size(); i++) {
                            HashMap dataMap = datalist.get(i);
                            ArrayList<String> tableData = new ArrayList<>();
                            if (i == 0) {
                                head = dataMap.keySet();
                            }
                            if (head == null) return;
                            for (String key: head){
                                if (dataMap.containsKey(key)){
                                    tableData.add(String.valueOf(dataMap.get(key)));
                                }else{
                                    tableData.add("");
                                }
                            }
                            tableDatas.add(tableData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    protected int getActivityTag() {
        return R.integer.WarningNotifyDetailActivity;
    }
}
