/*
 * Shows one user's month of shifts as a calendar grid and, below it, the attendance rules of the
 * selected day. initView sets year, month and day from today, binds each grid cell through a
 * callback that maps grid positions onto scheduleModels, and draws the empty state before any data
 * arrives. Month arrows, the user picker and initData all change year, month, day or userId and
 * then call getAttendData. dealWithResponse replaces scheduleModels with the parsed reply, redraws
 * the grid and calls refreshAttend, which reads the entry at day - 1. Cell clicks only change day
 * and call refreshAttend, with no new request.
 */
package com.jw.iworker.module.location.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseHasDialogActivity;
import com.jw.iworker.module.location.model.AttendData;
import com.jw.iworker.module.location.model.NewScheduleModel;
import com.jw.iworker.module.location.ui.adapter.NewScheduleRuleAdapter;
import com.jw.iworker.module.location.ui.view.NewScheduleLayout;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewScheduleActivity extends BaseHasDialogActivity {

    private ImageView lastMonthImg;
    private TextView timeMonthText;
    private ImageView nextMonthImg;

    private TextView timeDayText;
    private RecyclerView ruleRecycler;

    private NewScheduleLayout scheduleLayout;
    /**
     * Read by the grid and refreshAttend as one entry per day of the shown month, so index 0 is
     * day 1; it is emptied on every month change and on every response.
     */
    private List<NewScheduleModel> scheduleModels = new ArrayList<>();
    private NewScheduleRuleAdapter ruleAdapter;

    private Calendar currentTime;
    /**
     * 1-based month taken from Calendar.MONTH + 1, so it is turned back with month - 1 whenever it
     * goes to setDateModels, DateUtils.addMonth or Calendar.
     */
    private int month;
    /**
     * Selected day of month, 1-based, always derived as select - monthStart + 1 from the grid, so
     * day - 1 is the scheduleModels index of the selected cell.
     */
    private int day;
    private int year;

    /**
     * User whose schedule is queried: the logged-in user from initData until the picker in
     * onActivityResult replaces it.
     */
    private long userId;

    @Override
    protected int getLayoutResId() {
        return R.layout.new_schedule_activity_layout;
    }

    @Override
    protected void initView() {
        timeMonthText = (TextView) findViewById(R.id.time_month_text);
        lastMonthImg = (ImageView) findViewById(R.id.last_month_img);
        nextMonthImg = (ImageView) findViewById(R.id.next_month_img);
        timeDayText = (TextView) findViewById(R.id.time_day_text);
        ruleRecycler = (RecyclerView) findViewById(R.id.rule_recycler);
        scheduleLayout = (NewScheduleLayout) findViewById(R.id.schedule_layout);

        ruleRecycler.setLayoutManager(new LinearLayoutManager(this));
        ruleRecycler.setAdapter(ruleAdapter = new NewScheduleRuleAdapter(this));
        currentTime = Calendar.getInstance();
        year = currentTime.get(Calendar.YEAR);
        month = currentTime.get(Calendar.MONTH) + 1;
        day = currentTime.get(Calendar.DAY_OF_MONTH);
        timeMonthText.setText(year + "/" + month);

        // Called for each grid cell; position counts every cell, including cells of the
        // neighbouring months, while monthStart..monthEnd (both inclusive) are this month's days.
        scheduleLayout.setItemResourceId(R.layout.new_schedule_grid_item_layout, new NewScheduleLayout.BindView() {
            @Override
            public void bindView(View view, final int position, DateModel dateModel) {
                final int monthStart = scheduleLayout.getMonthStart();
                final int monthEnd = scheduleLayout.getMonthEnd();
                int select = scheduleLayout.getSelect();

                TextView dayText = (TextView) view.findViewById(R.id.day_text);
                dayText.setText(dateModel.getDay() + "");
                // The four cases cover every pair of today and selected, each with its own
                // background.
                if (dateModel.getIsToday() && select == position) {
                    view.setBackgroundResource(R.drawable.new_schedule_item_select_today_bg);
                } else if (!dateModel.getIsToday() && select == position) {
                    view.setBackgroundResource(R.drawable.new_schedule_item_select_not_today_bg);
                } else if (dateModel.getIsToday() && select != position) {
                    view.setBackgroundResource(R.drawable.new_schedule_item_not_select_today_bg);
                } else if (!dateModel.getIsToday() && select != position) {
                    view.setBackgroundResource(R.drawable.new_schedule_item_layout_bg);
                }

                TextView scheduleText = (TextView) view.findViewById(R.id.schedule_text);
                if (position >= monthStart && position <= monthEnd) {
                    // Example: if the month's first day sits in cell 3 (monthStart 3), cell 3
                    // gives index 0 (day 1) and cell 9 gives index 6 (day 7).
                    int index = position - monthStart;

                    // With no entry for this index, as right after a month change clears the list,
                    // the day number is set but text colours and schedule text are left as the
                    // view already had them.
                    if (CollectionUtils.isNotEmpty(scheduleModels) && index >= 0 && index < scheduleModels.size()) {
                        NewScheduleModel scheduleModel = scheduleModels.get(index);
                        if (scheduleModel != null) {
                            boolean isWork = scheduleModel.getIsWorkDate();
                            boolean isOutlier = scheduleModel.getHaveOutlierDate();
                            String name = null;
                            NewScheduleModel.AttendShiftSlice shiftSlice = scheduleModel.getAttendShiftSlice();
                            if (shiftSlice != null) {
                                name = shiftSlice.getAttendSliceName();
                            }

                            // Work days show the shift slice name, or blank text when it has none,
                            // in red-orange if the day has an outlier and dark grey otherwise;
                            // rest days are light grey with the rest-day mark.
                            if (isWork) {
                                if (isOutlier) {
                                    dayText.setTextColor(Color.parseColor("#e15025"));
                                    scheduleText.setTextColor(Color.parseColor("#e15025"));
                                } else {
                                    dayText.setTextColor(Color.parseColor("#333333"));
                                    scheduleText.setTextColor(Color.parseColor("#333333"));
                                }
                                if (StringUtils.isNotBlank(name)) {
                                    scheduleText.setText(name);
                                } else {
                                    scheduleText.setText("");
                                }
                            } else {
                                dayText.setTextColor(Color.parseColor("#999999"));
                                scheduleText.setTextColor(Color.parseColor("#999999"));
                                scheduleText.setText("休");
                            }
                        }
                    }
                } else {
                    // Cells of the neighbouring months are shown faded with blank schedule text.
                    dayText.setTextColor(Color.parseColor("#cccccc"));
                    scheduleText.setTextColor(Color.parseColor("#cccccc"));
                    scheduleText.setText("");
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on cells outside the shown month are ignored. Example: with
                        // monthStart 3, a click on cell 9 sets day to 9 - 3 + 1 = 7; refresh
                        // redraws the selection and refreshAttend shows day 7's rules from the
                        // loaded list.
                        if (position >= monthStart && position <= monthEnd) {
                            scheduleLayout.setSelect(position);
                            day = scheduleLayout.getSelect() - scheduleLayout.getMonthStart() + 1;
                            scheduleLayout.refresh();
                            refreshAttend();
                        }
                    }
                });
            }
        });
        // The layout takes a 0-based month, hence month - 1.
        scheduleLayout.setDateModels(year, month - 1);

        // scheduleModels is still empty here, so this only writes the date text and clears the
        // rule list.
        refreshAttend();
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        // The title shows the current user name; a tap opens a single-user picker limited to users
        // the logged-in user may view, with that user's permitted orgs preset, and the result
        // comes back under request code 161.
        setText(GlobalVariableUtils.getUserName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Set<Long> userIds = PermissionUtils.getPermissionUsers((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L), true);
                Set<Long> departmentIds = PermissionUtils.getPermissionOrgs((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L), true);
                Intent intent = new Intent(NewScheduleActivity.this,SelectDGOUserActivity.class);
                intent.putExtra("user_id_can_view", StringUtils.join(userIds, ","));
                intent.putExtra("user_id_can_view_boolean", true);
                intent.putExtra("select_holder_layout", 0);
                intent.putExtra("single_user", true);
                List<Long> defaultData = new ArrayList<Long>();
                defaultData.addAll(departmentIds);
                intent.putExtra("select_org_value",(Serializable) defaultData);
                startActivityForResult(intent, 161);
            }
        });

        lastMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that the grid redraw below shows no shifts of the month being
                // left.
                scheduleModels.clear();
                // addMonth is given the 0-based month and a step of -1; result[0] becomes the year
                // and result[1] is stored as the 1-based month.
                int[] result = DateUtils.addMonth(year, month - 1, -1);
                year = result[0];
                month = result[1];
                timeMonthText.setText(year + "/" + month);
                scheduleLayout.setDateModels(year, month - 1);
                // day follows whatever cell setDateModels leaves selected, so the request below
                // asks for that day of the new month.
                day = scheduleLayout.getSelect() - scheduleLayout.getMonthStart() + 1;
                getAttendData();
            }
        });

        nextMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleModels.clear();
                int[] result = DateUtils.addMonth(year, month - 1, 1);
                year = result[0];
                month = result[1];
                timeMonthText.setText(year + "/" + month);
                scheduleLayout.setDateModels(year, month - 1);
                day = scheduleLayout.getSelect() - scheduleLayout.getMonthStart() + 1;
                getAttendData();
            }
        });
    }

    @Override
    protected void initData() {
        userId = GlobalVariableUtils.getUserId();
        // First query, made for today with the logged-in user.
        getAttendData();
    }

    /**
     * Builds the request body: user_id plus date_timestamp, the chosen year, month and day at the
     * current clock time, in whole seconds (milliseconds / 1000, truncated).
     */
    private Map<String, Object> prepareParam() {
        Map<String, Object> param = new HashMap<>();

        param.put("user_id", userId);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        param.put("date_timestamp", calendar.getTimeInMillis() / 1000);

        return param;
    }

    private void getAttendData() {
        // Both callbacks hide the dialog, so it closes on success, on a null reply and on error.
        showLoadDialog("正在查询...");
        NetworkLayerApi.getAttendShiftList(prepareParam(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                hideLoadDialog();
                // A null reply keeps the current list and leaves the grid as it is.
                if (response == null) return;
                dealWithResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideLoadDialog();
                toast(error.getMessage());
            }
        });
    }

    private void dealWithResponse(JSONArray response) {
        // An empty or unparsable reply leaves the list empty, so the grid shows day numbers only
        // and the rule list is cleared.
        scheduleModels.clear();
        List<NewScheduleModel> result = NewScheduleModel.parseFromJsonArray(response);
        if (CollectionUtils.isNotEmpty(result)) {
            scheduleModels.addAll(result);
        }
        scheduleLayout.refresh();
        refreshAttend();
    }

    private void refreshAttend() {
        timeDayText.setText(year + "/" + month + "/" + day);

        int position = day - 1;
        // The selected day reads index day - 1; with an empty list or a day beyond the list size
        // the rule list is cleared.
        if (!CollectionUtils.isNotEmpty(scheduleModels) || position < 0 || position >= scheduleModels.size()) {
            ruleAdapter.setAttendDatas(null);
            return;
        }
        NewScheduleModel scheduleModel = scheduleModels.get(position);
        if (scheduleModel != null) {
            List<AttendData> attendDatas = scheduleModel.getAttendDatas();
            ruleAdapter.setAttendDatas(attendDatas);
        } else {
            ruleAdapter.setAttendDatas(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 161 matches the request code used when opening the user picker.
        if (resultCode == RESULT_OK && requestCode == 161) {
            if (data.hasExtra("extra.param.obj1.key")) {
                HashMap<Long, String> nameMap = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
                List<Long> ids = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
                if (CollectionUtils.isNotEmpty(ids)) {
                    // Only the first returned id is used; the title takes that user's name from
                    // the name map and the same year, month and day are queried again for that
                    // user.
                    userId = ids.get(0);
                    setText(nameMap.get(userId));
                    getAttendData();
                }
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }
}
