/*
 * Shows a paged list of one user's sign-in records for one date. initView reads the user id and
 * date from the intent. onRefresh resets or advances the paging state and calls
 * getAttendListForNet, which sends the map from getParamter through NetworkLayerApi and adds the
 * parsed MySignInfo records to mListData. Each response replaces the local cache_key, pages and
 * current_page with the server's values. AttendView binds each record to a row and, on click,
 * converts it with toChangeModel and opens AttendDetailActivity.
 */
package com.jw.iworker.module.location.ui;

import android.content.Intent;
import android.view.LayoutInflater;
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
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.SingleInfoHelper;
import com.jw.iworker.db.model.New.MySignInfo;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.location.model.LocationOneModel;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class LocationCaleandarShotListActivity extends BaseListActivity<MySignInfo> {

    /**
     * Intent extra keys. The CALEANDAR_TIME value is in milliseconds, since it is divided by 1000
     * before it is sent.
     */
    public static String CALEANDAR_TIME = "caleandar_time";
    public static String USER_ID = "user_id";


    /**
     * Both stay 0 when their extra is missing, and getParamter then returns null, so no request is
     * made.
     */
    private long userId = 0;
    private long sinceTime;

    /**
     * Paging state. cache_key and pages come from the last response and are sent back with the
     * next request.
     */
    private String cache_key = "";
    private int current_page = 0;
    private int pages = 1;

    /**
     * Fixed to ATTEND and sent as app_type.
     */
    private RelationPostType type = RelationPostType.ATTEND;
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // hasExtra guards keep the 0 defaults when an extra is absent.
        if (intent.hasExtra(USER_ID)){
            userId = intent.getLongExtra(USER_ID,0);
        }
        if (intent.hasExtra(CALEANDAR_TIME)){
            sinceTime = intent.getLongExtra(CALEANDAR_TIME,0);
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.LocationCaleandarShotListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return "签到";
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        LayoutInflater from = LayoutInflater.from(getBaseContext());
        View view = from.inflate(R.layout.home_new_location_item, null);
        return new AttendView(view);
    }
    @Override
    public void onRefresh(int refreshStatus) {
        // 1 表示下拉刷新，其余为加载更多
        if (refreshStatus == 1){
            // A pull refresh clears the server cache key and restarts at page 0, with pages
            // assumed to be 1 until the response says otherwise.
            cache_key = "";
            current_page = 0;
            pages = 1;
            getAttendListForNet(true);
        }else{
            // Example: after a refresh current_page is 0 and pages is 1. The first load-more
            // raises current_page to 1, and since 1 <= 1 page 1 is requested. If the response
            // reports pages = 1, the next load-more raises current_page to 2 and sends no request.
            current_page++;
            if (current_page <= pages){
                getAttendListForNet(false);
            }
        }
    }

    private  Map<String,Object> getParamter(){
        // A null result makes getAttendListForNet skip the network call entirely.
        if (userId == 0 || sinceTime == 0){
            return null;
        }
        Map<String , Object> paramter = new HashMap<>();
        paramter.put("cache_key",cache_key);
        paramter.put("app_type",type.getName());
        paramter.put("select_user_id",userId);
        // Converts milliseconds to seconds, e.g. 1500000000000 becomes 1500000000.
        paramter.put("select_date",sinceTime/1000l);
        // Requests 20 records per page.
        paramter.put("page_count",20);
        paramter.put("current_page",current_page);
        return paramter;
    }

    private void getAttendListForNet(final boolean isNewGet) {
        Map<String, Object> paramter = getParamter();
        if (paramter!= null){
            NetworkLayerApi.getUserSchedulePostList(paramter, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The refresh indicator is stopped first, whatever the body contains.
                    onRefreshCompleted();
                    if (jsonObject != null){
                        if (jsonObject.containsKey("cache_key")){
                            cache_key = jsonObject.getString("cache_key");
                        }
                        if (jsonObject.containsKey("pages")){
                            pages = jsonObject.getIntValue("pages");
                        }
                        if (jsonObject.containsKey("page")){
                            // The page number reported by the server overwrites the local counter,
                            // so the next load-more continues from the server's view of the
                            // current page.
                            current_page = jsonObject.getIntValue("page");
                        }
                        if (jsonObject.containsKey("data")){
                            JSONArray data = jsonObject.getJSONArray("data");
                            int size = data.size();
                            // On a pull refresh the old rows are cleared only when new data
                            // arrives. If the response has no "data" key, the previous list stays
                            // on screen.
                            if (isNewGet){
                                mListData.clear();
                            }
                            for (int i = 0; i < size; i++) {
                                JSONObject object = data.getJSONObject(i);
                                // Null entries in the array are skipped.
                                if (object != null){
                                    MySignInfo mySignInfo = SingleInfoHelper.singleInfoWithDictionary(object);
                                    mListData.add(mySignInfo);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    onRefreshCompleted();
                    // Undoes the increment made in onRefresh, so the next load-more asks for the
                    // same page again.
                    if (!isNewGet){
                        current_page--;
                    }
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }

    /**
     * 结构转换
     */
    private LocationOneModel toChangeModel(MySignInfo mySignInfo) {
        // Copies a record into the LocationOneModel that is passed to the detail screen as the
        // "data" extra. A null record gives an empty model. A missing picture gives empty picture
        // strings, and a missing customer or user gives id 0 and an empty name.
        LocationOneModel model = new LocationOneModel();
        if (mySignInfo != null) {
            model.setId(mySignInfo.getId());
            model.setLat(mySignInfo.getLat());
            model.setLng(mySignInfo.getLng());
            model.setAddress(mySignInfo.getAddress());
            model.setAddress_id(mySignInfo.getAddress_id());
            if (mySignInfo.getPicture() == null) {
                model.setBmiddle_pic("");
                model.setOriginal_pic("");
                model.setThumbnail_pic("");
            } else {
                model.setBmiddle_pic(mySignInfo.getPicture().getBmiddle_pic());
                model.setOriginal_pic(mySignInfo.getPicture().getOriginal_pic());
                model.setThumbnail_pic(mySignInfo.getPicture().getThumbnail_pic());
            }
            model.setDate(mySignInfo.getDate());
            model.setmCustomerId(mySignInfo.getCustomer() == null ? 0 : mySignInfo.getCustomer().getId());
            model.setmCustomerName(mySignInfo.getCustomer() == null ? "" : mySignInfo.getCustomer().getCustomer_name());
            model.setPost_comment_id(mySignInfo.getPost_comment_id());
            // The task id is copied only when it is positive and a task object exists. This is the
            // same test that decides whether the list row shows its task line.
            if (mySignInfo.getTask_post_id() > 0 && mySignInfo.getTask() != null) {
                model.setTask_post_id(mySignInfo.getTask_post_id());
            }
            model.setOuting_post_id(mySignInfo.getOuting_post_id());
            model.setUserId(mySignInfo.getUser() != null ? mySignInfo.getUser().getId() : 0);
            model.setUserName(mySignInfo.getUser() != null ? mySignInfo.getUser().getName() : "");
            // Remarks are stored in the model's node field.
            model.setNode(mySignInfo.getRemarks());
        }
        return model;
    }

    /**
     * Row holder; it looks up each child view once, when the row is created. The locationTaskIv
     * and mAttenTaskIv fields are both bound to the same attend_task_image view.
     */
    class AttendView extends BaseViewHolder{
        private  TextView createTimeTv;//创建时间
        private  TextView locationTv;//考勤地址
        private  ImageView locationTaskIv;//地址任务logo
        private  ImageView mCamaraIv;//附件

        //相关信息 start
        private ImageView creatorLogoIv ;
        private TextView createUserName ;
        private ImageView mAttenCustomerIv ;//相关客户类型图片
        private TextView mAttenCustomerTv ;//相关客户类型


        private TextView mAttenNodtTv ;//备注

        private ImageView mAttenTaskIv ;
        private TextView mAttenTaskTv ;

        private LinearLayout mAttenCustomerLayout ;//相关信息客户
        private LinearLayout mAttendTaskLayout;//任务信息
        private RelativeLayout mAttendTypeLayout;//签到类型

        private TextView mAttendTypeTv ;//签到类型
        private LinearLayout mAttenNodeLayout;//备注

        public AttendView(View itemView) {
            super(itemView);
            createTimeTv = (TextView) itemView.findViewById(R.id.attend_create_time_tv);
            locationTv = (TextView) itemView.findViewById(R.id.homepage_new_attend_tv);
            locationTaskIv = (ImageView) itemView.findViewById(R.id.attend_task_image);
            mCamaraIv = (ImageView) itemView.findViewById(R.id.attend_camara_image);
            creatorLogoIv = (ImageView) itemView.findViewById(R.id.user_logo_imageview);
            createUserName = (TextView) itemView.findViewById(R.id.atten_user_name_tv);
            //相关信息 start
            mAttenCustomerIv = (ImageView) itemView.findViewById(R.id.attend_customer_image);
            mAttenCustomerTv = (TextView) itemView.findViewById(R.id.attend_customer_tv);
            mAttenTaskIv = (ImageView) itemView.findViewById(R.id.attend_task_image);
            mAttenTaskTv = (TextView) itemView.findViewById(R.id.attend_task_tv);

            mAttenCustomerLayout = (LinearLayout) itemView.findViewById(R.id.attend_customer_layout);
            mAttendTaskLayout = (LinearLayout) itemView.findViewById(R.id.attend_task_layout);
            mAttendTypeLayout = (RelativeLayout) itemView.findViewById(R.id.attend_type_layout);
            mAttendTypeTv = (TextView) itemView.findViewById(R.id.attend_type_tv);
            mAttenNodeLayout = (LinearLayout) itemView.findViewById(R.id.attend_note_layout);
            mAttenNodtTv = (TextView ) itemView.findViewById(R.id.attend_note_tv);
        }
        @Override
        protected void onItemClick(View v, int position) {
            // position indexes mListData directly.
            MySignInfo mySignInfo = mListData.get(position);
            if ( mySignInfo!= null){
                Intent intent = new Intent(LocationCaleandarShotListActivity.this, AttendDetailActivity.class);
                LocationOneModel locationOneModel = toChangeModel(mySignInfo);
                intent.putExtra("data", locationOneModel);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Opens the detail screen with request code 193.
                startActivityForResult(intent, 193);
            }
        }

        @Override
        protected void onBindViewHolder(final int position) {
            MySignInfo mySignInfo = mListData.get(position);
            if (mySignInfo != null){
                if (mySignInfo.getUser() != null){
                    GlideUtils.loadUserCircle(mySignInfo.getUser(),creatorLogoIv);
                    createUserName.setText(mySignInfo.getUser().getName());
                }

                // The task line is shown only for a positive task id with a task object. Otherwise
                // it is hidden, so a reused row does not keep another record's task.
                if (mySignInfo.getTask_post_id() > 0 &&mySignInfo.getTask() != null){
                    mAttendTaskLayout.setVisibility(View.VISIBLE);
                    if (mySignInfo.getTask() != null){
                        mAttenTaskTv.setText(mySignInfo.getTask().getText());
                    }
                }else{
                    mAttendTaskLayout.setVisibility(View.GONE);
                }
                createTimeTv.setText(DateUtils.getStatusFormatDate(mySignInfo.getDate()));
                // The badge, customer line and note line are hidden on every bind because holders
                // are reused. The branches below turn them back on as needed.
                mAttendTypeLayout.setVisibility(View.GONE);
                locationTv.setText(mySignInfo.getAddress());
                mAttenCustomerLayout.setVisibility(View.GONE);
                mAttenNodeLayout.setVisibility(View.GONE);
                String customerName = "";
                if (mySignInfo.getCustomer() != null){
                    customerName = mySignInfo.getCustomer().getCustomer_name();
                }
                // The customer, company and store checks run in that order, and each later one
                // overwrites the badge colour, badge text and info line. Store therefore takes
                // precedence over company, and company over customer. Example: a record with both
                // a customer name and a store shows "门店地址" with the store's name.
                if (StringUtils.isNotBlank(customerName)) {
                    mAttendTypeLayout.setVisibility(View.VISIBLE);
                    mAttendTypeLayout.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.icon_atten_green_backg_image));
                    //拜访
                    mAttendTypeTv.setText("客户拜访");
                    locationTv.setText(mySignInfo.getAddress());
                    mAttenCustomerLayout.setVisibility(View.VISIBLE);
                    mAttenCustomerIv.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.mipmap.icon_atten_customer_image));
                    mAttenCustomerTv.setText(customerName);
                }

                String company_name = mySignInfo.getCompany_name();
                if (StringUtils.isNotBlank(company_name)) {
                    //签到类型公司名称不为空，说明是考勤地址
                    mAttendTypeLayout.setVisibility(View.VISIBLE);
                    mAttendTypeLayout.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.icon_atten_red_backg_image));
                    //签到类型
                    mAttendTypeTv.setText("考勤地址");
                    //签到地址
                    locationTv.setText(mySignInfo.getAddress());
                    mAttenCustomerLayout.setVisibility(View.VISIBLE);
                    mAttenCustomerIv.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.mipmap.icon_atten_complay_image));
                    mAttenCustomerTv.setText(mySignInfo.getCompany_name());
                }
                String store = mySignInfo.getStore();
                if (StringUtils.isNotBlank(store)) {
                    //门店信息不为空，说明是门店地址
                    mAttendTypeLayout.setVisibility(View.VISIBLE);
                    mAttendTypeLayout.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.icon_atten_red_backg_image));
                    //签到类型
                    mAttendTypeTv.setText("门店地址");
                    //签到地址
                    locationTv.setText(mySignInfo.getAddress());
                    mAttenCustomerLayout.setVisibility(View.VISIBLE);
                    mAttenCustomerIv.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.mipmap.icon_atten_complay_image));
                    // store holds a JSON text; only its "name" field is displayed.
                    JSONObject jsonObject = (JSONObject) JSONObject.parse(store);
                    String customer = jsonObject.getString("name");
                    mAttenCustomerTv.setText(customer);
                }

                // Blank remarks leave the note line hidden from the reset above.
                if (StringUtils.isNotBlank(mySignInfo.getRemarks())){
                    mAttenNodeLayout.setVisibility(View.VISIBLE);
                    mAttenNodtTv.setText("备注: "+mySignInfo.getRemarks());
                }

                // The camera icon marks records that carry a picture.
                if (mySignInfo.getPicture() != null ){
                    mCamaraIv.setVisibility(View.VISIBLE);
                }else{
                    mCamaraIv.setVisibility(View.GONE);
                }
            }
        }
    }

}
