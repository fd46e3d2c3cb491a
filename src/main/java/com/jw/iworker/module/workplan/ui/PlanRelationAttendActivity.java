/*
 * Shows a paged list of attendance (sign-in) records linked to one post, fetched from the network,
 * with one row per record and a detail screen on tap. initData reads the post id and plan user id
 * from the launching intent. onRefresh(direction) either resets the paging state or advances the
 * page, then calls getListAttendForNet. That method builds its request from the shared fields
 * post_id, userId, current_page and cache_key, writes cache_key, pages and current_page back from
 * the response, and replaces or extends mListData. HoldView binds each record, picks a type label
 * from customer, company or store, and converts a tapped record into a LocationOneModel for
 * AttendDetailActivity.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.SingleInfoHelper;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.module.location.ui.AttendDetailActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanRelationAttendActivity extends BaseListActivity<MySignInfo> {
    /**
     * Intent extra keys callers use to pass the long post id and the plan owner's user id.
     */
    public static final String RELATION_POST_ID = "relation_post_id";
    public static final String CREATE_USER_ID = "create_user_id";
    /**
     * Stays 0 when the extra is absent, and onRefresh refuses to load with a non-positive value.
     */
    private long post_id;
    private long userId;
    /**
     * Token returned by the server and echoed back on later page requests; a fresh reload clears
     * it to empty.
     */
    private String cache_key = "";
    private int current_page = 0;
    /**
     * Total page count reported by the server; the default of 1 lets a next-page request for page
     * 1 pass the check in onRefresh before any response has arrived.
     */
    private int pages = 1;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The hasExtra checks keep the 0 defaults when an extra is missing.
        if (intent.hasExtra(RELATION_POST_ID)) {
            post_id = intent.getLongExtra(RELATION_POST_ID, 0);
        }
        if (intent.hasExtra(CREATE_USER_ID)) {
            userId = intent.getLongExtra(CREATE_USER_ID, 0);
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(getBaseContext(), R.layout.home_new_location_item, null);
        return new HoldView(view);
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.app_name_attend);
    }

    @Override
    public void onRefresh(int direction) {
        // Without a positive post id, no request is sent and only a toast is shown.
        if (post_id <= 0) {
            ToastUtils.showShort("日志参数传入不对");
            return;
        }
        // 1 means a fresh reload; anything else loads the next page
        if (direction == 1) {
            cache_key = "";
            current_page = 0;
            pages = 1;
            getListAttendForNet(true);
        } else {
            // Pre-increment picks the next page and compares it with the page count. Example:
            // after a response with page 0 and pages 2, successive calls request page 1 and then
            // page 2. Once the counter passes pages, no request is sent.
            if ((++current_page) <= pages) {
                getListAttendForNet(false);
            }
        }
    }
    /**
     * 请求参数
     */
    private Map<String, Object> getParamter() {
        // Reads the current field values, so onRefresh must set current_page and cache_key before
        // the request is built; the page size is fixed at 20.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("post_id", post_id);
        map.put("plan_user_id", userId);
        map.put("current_page", current_page);
        map.put("page_count", 20);
        map.put("cache_key", cache_key);
        return map;
    }

    private void getListAttendForNet(final boolean isGetNew) {
        NetworkLayerApi.getPlanRelationAttendList(getParamter(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Runs first in both callbacks so the refresh indicator stops even when the
                // response carries no usable data.
                onRefreshCompleted();
                if (response != null) {
                    // Each paging field is updated only when its key is present; otherwise it
                    // keeps the value onRefresh set.
                    if (response.containsKey("cache_key")) {
                        cache_key = response.getString("cache_key");
                    }
                    if (response.containsKey("pages")) {
                        pages = response.getIntValue("pages");
                    }
                    if (response.containsKey("page")) {
                        // The server's page number overwrites the locally incremented counter, so
                        // the next increment starts from what the server actually returned.
                        current_page = response.getIntValue("page");
                    }
                    if (response.containsKey("data")) {
                        JSONArray attend_array = response.getJSONArray("data");
                        if (attend_array != null) {
                            List<MySignInfo> singInfos = new ArrayList<>();
                            // Null entries in the array are skipped. A fresh load (isGetNew)
                            // clears the list before adding, and a next-page load appends.
                            if (attend_array != null && attend_array.size() > 0) {
                                int size = attend_array.size();
                                for (int i = 0; i < size; i++) {
                                    if (attend_array.getJSONObject(i) != null) {
                                        MySignInfo info = SingleInfoHelper.singleInfoWithDictionary(attend_array.getJSONObject(i));
                                        singInfos.add(info);
                                    }
                                }
                                if (isGetNew) {
                                    mListData.clear();
                                }
                                mListData.addAll(singInfos);
                                notifyDataSetChanged();
                            } else if (isGetNew) {
                                mListData.clear();
                                notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // A failed next-page request rolls the counter back, so the following onRefresh
                // asks for the same page again. A failed fresh load keeps page 0.
                if (!isGetNew) {
                    current_page--;
                }
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected int getActivityTag() {
        return R.integer.PlanRelationAttendActivity;
    }

    /**
     * Row holder for the home_new_location_item layout; it binds one MySignInfo from mListData by
     * adapter position.
     */
    class HoldView extends BaseViewHolder {
        TextView createUserName;
        TextView createTimeTv;
        TextView locationTv;
        ImageView locationTaskIv;
        ImageView mCamaraIv;
        ImageView creatorLogoIv;

        ImageView mAttenCustomerIv;
        TextView mAttenCustomerTv;
        ImageView mAttenTaskIv;
        TextView mAttenTaskTv;
        LinearLayout mAttenCustomerLayout;
        LinearLayout mAttendTaskLayout;
        private TextView mAttendTypeTv;
        RelativeLayout mAttendTypeLayout;
        LinearLayout mAttenNodeLayout;
        TextView mAttenNodtTv;

        public HoldView(View itemView) {
            super(itemView);

            createTimeTv = (TextView) itemView.findViewById(R.id.attend_create_time_tv);
            locationTv = (TextView) itemView.findViewById(R.id.homepage_new_attend_tv);
            // locationTaskIv and mAttenTaskIv both look up attend_task_image, so they refer to the
            // same view.
            locationTaskIv = (ImageView) itemView.findViewById(R.id.attend_task_image);
            mCamaraIv = (ImageView) itemView.findViewById(R.id.attend_camara_image);
            creatorLogoIv = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            createUserName = (TextView) itemView.findViewById(R.id.atten_user_name_tv);
            mAttenCustomerIv = (ImageView) itemView.findViewById(R.id.attend_customer_image);
            mAttenCustomerTv = (TextView) itemView.findViewById(R.id.attend_customer_tv);
            mAttenTaskIv = (ImageView) itemView.findViewById(R.id.attend_task_image);
            mAttenTaskTv = (TextView) itemView.findViewById(R.id.attend_task_tv);

            mAttenCustomerLayout = (LinearLayout) itemView.findViewById(R.id.attend_customer_layout);
            mAttendTaskLayout = (LinearLayout) itemView.findViewById(R.id.attend_task_layout);
            mAttendTypeLayout = (RelativeLayout) itemView.findViewById(R.id.attend_type_layout);
            mAttendTypeTv = (TextView) itemView.findViewById(R.id.attend_type_tv);
            mAttenNodeLayout = (LinearLayout) itemView.findViewById(R.id.attend_note_layout);
            mAttenNodtTv = (TextView) itemView.findViewById(R.id.attend_note_tv);

        }

        @Override
        protected void onItemClick(View itemView, int position) {
            // The position indexes mListData directly; null entries are ignored.
            MySignInfo info = mListData.get(position);
            if (info != null) {
                Intent intent = new Intent(PlanRelationAttendActivity.this, AttendDetailActivity.class);
                intent.putExtra("data", toChangeModel(info));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Sends the converted model under the "data" extra and uses request code 193.
                startActivityForResult(intent, 193);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            MySignInfo attendModel = mListData.get(position);
            if (attendModel == null) {
                return;
            }
            if (attendModel.getUser() != null) {
                createUserName.setText(attendModel.getUser().getName());
                GlideUtils.loadUserCircle(attendModel.getUser(), creatorLogoIv);
            }
            // The task row appears only when the record has a positive task_post_id and a task
            // object; the same rule decides task_post_id in toChangeModel.
            if (attendModel.getTask_post_id() <= 0 || attendModel.getTask() == null) {
                mAttendTaskLayout.setVisibility(View.GONE);
            } else {
                mAttendTaskLayout.setVisibility(View.VISIBLE);
                mAttenTaskTv.setText(attendModel.getTask().getText());
            }
            createTimeTv.setText(DateUtils.getStatusFormatDate(attendModel.getDate()));
            // Views are recycled, so the type, customer and note sections are hidden again on
            // every bind, and the checks below re-show them as needed.
            mAttendTypeLayout.setVisibility(View.GONE);
            locationTv.setText(attendModel.getAddress());
            mAttenCustomerLayout.setVisibility(View.GONE);
            mAttenNodeLayout.setVisibility(View.GONE);
            // The customer, company and store checks run in that order, and each overwrites the
            // same label, background, icon and name text. When several are non-blank, the last one
            // wins. Example: a record with both a customer name and a store shows the store label
            // and the store name.
            String customerModel = attendModel.getCustomer() != null ? attendModel.getCustomer().getCustomer_name() : "";
            if (StringUtils.isNotBlank(customerModel)) {
                mAttendTypeLayout.setVisibility(View.VISIBLE);
                mAttendTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_atten_green_backg_image));
                mAttendTypeTv.setText("客户拜访");
                locationTv.setText(attendModel.getAddress());
                mAttenCustomerLayout.setVisibility(View.VISIBLE);
                mAttenCustomerIv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_atten_customer_image));
                mAttenCustomerTv.setText(customerModel);
            }

            String cpmpayname = attendModel.getCompany_name();
            if (StringUtils.isNotBlank(cpmpayname)) {
                mAttendTypeLayout.setVisibility(View.VISIBLE);
                mAttendTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_atten_red_backg_image));
                mAttendTypeTv.setText("考勤地址");
                locationTv.setText(attendModel.getAddress());
                mAttenCustomerLayout.setVisibility(View.VISIBLE);
                mAttenCustomerIv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_atten_complay_image));
                mAttenCustomerTv.setText(cpmpayname);
            }
            String  store = attendModel.getStore();
            if (StringUtils.isNotBlank(store)) {
                mAttendTypeLayout.setVisibility(View.VISIBLE);
                mAttendTypeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_atten_red_backg_image));
                mAttendTypeTv.setText("门店地址");
                locationTv.setText(attendModel.getAddress());
                mAttenCustomerLayout.setVisibility(View.VISIBLE);
                mAttenCustomerIv.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_atten_complay_image));
                // The store string is parsed as JSON text and cast to an object; its "name" field
                // is what the row shows.
                JSONObject jsonObject= (JSONObject) JSONObject.parse(store);
                String name = jsonObject .getString("name");
                mAttenCustomerTv.setText( name);
            }

            // Non-blank remarks are shown in the note row with a prefix.
            String outingPostId = attendModel.getRemarks();
            if (StringUtils.isNotBlank(outingPostId)) {
                mAttenNodeLayout.setVisibility(View.VISIBLE);
                mAttenNodtTv.setText("备注: " + attendModel.getRemarks());
            }

            // The camera icon appears whenever the record has a picture object, whatever its URLs
            // contain.
            if (attendModel.getPicture() != null) {
                mCamaraIv.setVisibility(View.VISIBLE);
            } else {
                mCamaraIv.setVisibility(View.GONE);
            }
        }

        /**
         * Copies the record into the model AttendDetailActivity receives. A missing picture,
         * customer or user becomes empty strings or 0 rather than null. task_post_id is set only
         * under the same condition the row uses to show the task, and remarks are stored as the
         * note.
         */
        private LocationOneModel toChangeModel(MySignInfo info) {
            LocationOneModel model = new LocationOneModel();
            if (info != null) {
                model.setId(info.getId());
                model.setLat(info.getLat());
                model.setLng(info.getLng());
                model.setAddress(info.getAddress());
                model.setAddress_id(info.getAddress_id());
                model.setBmiddle_pic(info.getPicture() == null ? "" : info.getPicture().getBmiddle_pic());
                model.setDate(info.getDate());
                model.setmCustomerId(info.getCustomer() == null ? 0 : info.getCustomer().getId());
                model.setmCustomerName(info.getCustomer() == null ? "" : info.getCustomer().getCustomer_name());
                model.setPost_comment_id(info.getPost_comment_id());
                model.setOriginal_pic(info.getPicture() == null ? "" : info.getPicture().getOriginal_pic());
                model.setThumbnail_pic(info.getPicture() == null ? "" : info.getPicture().getThumbnail_pic());
                if (info.getTask_post_id() > 0 && info.getTask() != null) {
                    model.setTask_post_id(info.getTask_post_id());
                }
                model.setOuting_post_id(info.getOuting_post_id());
                model.setUserId(info.getUser() != null ? info.getUser().getId() : 0);
                model.setUserName(info.getUser() != null ? info.getUser().getName() : "");
                model.setNode(info.getRemarks());
            }
            return model;
        }


    }
}
