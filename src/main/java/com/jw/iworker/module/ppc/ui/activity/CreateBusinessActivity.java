/*
 * Builds the form that creates a new business opportunity or edits an existing one, then posts it
 * to the server and caches the result in the local database. initData first fills the source,
 * phase and state pick lists from the cached base data. In edit mode it then overwrites the form
 * with the stored MyBusiness; in create mode it can prefill the customer from the intent. Finally
 * it appends extra rows for the server-defined custom fields. Each row's click opens a wheel, a
 * keyboard popup or an editor activity, and results come back through onActivityResult or
 * callbacks into shared id fields and row texts. On confirm, required fields are checked and
 * preparePostParams turns those fields and texts into the request map for createBusiness or
 * updateBusiness.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BusinessHelper;
import com.jw.iworker.db.model.New.CustomerFields;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyBusinessPhase;
import com.jw.iworker.db.model.New.MyBusinessSource;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.ppc.bean.CustomerPassModel;
import com.jw.iworker.module.ppc.bean.MyBusinessField;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * 创建商机界面
 */
public class CreateBusinessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the customer picker; its result carries a CustomerPassModel.
     */
    private static final int RQ_CODE_CUSTOMER = 0x65;
    /**
     * Request code for the single-user picker that chooses the business manager; the first
     * returned id becomes mManagerId.
     */
    private static final int RQ_CODE_MANAGER = 0x66;
    private static final int RQ_CODE_POSSIBLE = 0x67;
    private static final int RQ_CODE_EXPECTED_AMOUNT = 0x68;
    /**
     * Request code for the money editor opened by a type-2 custom field; the result is written
     * into currentView.
     */
    private static final int RQ_CODE_NUMBER = 0x69;
    /**
     * Request code for the business name editor opened from the fixed name row.
     */
    private static final int RQ_CODE_BUSINESS_NAME = 0x6a;
    /**
     * Request code for the free-text editor opened by a custom field with no options and a type
     * other than 2 or 3; the result goes into currentView.
     */
    private static final int RQ_CODE_CUSTOM_TEXT = 0x6b;
    private ContentRelativeLayout bussinessName;
    private ContentRelativeLayout linkCustomer;
    private ContentRelativeLayout viewUser;
    private ContentRelativeLayout businessManager;
    private ContentRelativeLayout bussinessPossible;
    private ContentRelativeLayout businessState;
    private ContentRelativeLayout businessPhase;
    private ContentRelativeLayout businessSource;
    private ContentRelativeLayout expectedDate;
    private ContentRelativeLayout expectedAmount;
    /**
     * Zero means create mode; initData switches to edit mode for any nonzero value and loads the
     * stored business with that id.
     */
    private long mPostId;//传递过来的post id
    /**
     * Set only in edit mode; createBusiness uses it to prefill the custom field rows with stored
     * values.
     */
    private MyBusiness myBusinessModle;
    /**
     * Replaced each time a custom option wheel opens; getCallback reads the selected names from
     * whichever helper was created last.
     */
    private WheelViewHelper mWheelViewHelper;
    /**
     * Maps a required custom field's display name to its row, so two required fields with the same
     * name keep only the later row; the confirm handler checks every entry for blank text.
     */
    Map<String, ContentRelativeLayout> needToFillContent = new HashMap<>();
    private LinearLayout businessContent;
    /**
     * Filled once by initBusinessSource; wheel positions index into this list directly.
     */
    List<SingleSelectInfo> mSourceSelectData = new ArrayList<>();
    /**
     * Filled once by initBusinessPhase; each entry also carries the phase's default possibility.
     */
    List<SingleSelectInfo> mPhaseSelectData = new ArrayList<>();
    private WheelViewHelper mSourceWheelViewHelper, mTimeWheelViewHelper, mPhaseWheelViewHelper, mStateWheeliewHelper;
    private LinearLayout content;
    private NumberKeyBoardHelper amountInputKeyBoardPopwindow;
    private NumberKeyBoardHelper stageNumberInputPopwindow;
    /**
     * Rebuilt by initBusinessState from Constants.BUSINESS_STATE, one entry per state in array
     * order.
     */
    private List<SingleSelectInfo> mBusinessState = new ArrayList<>();
    /**
     * One-based: state at array index i is sent as i + 1, both from the initial default and from
     * the wheel callback.
     */
    int stateId;
    int phaseId;
    /**
     * Kept in milliseconds, because it starts from Calendar and preparePostParams divides it by
     * 1000 before sending.
     */
    private long expectedSigneTime = Calendar.getInstance().getTimeInMillis();
    /**
     * Team member id to name; sent to the user picker as the preselection and replaced wholesale
     * by the picker's result.
     */
    private Map<Long, String> member = new HashMap<Long, String>();
    /**
     * Team member ids passed to the picker as already selected; replaced by the picker's returned
     * list.
     */
    private List<Long> selectUserid = new ArrayList<Long>();
    /**
     * Integer copies of the team member ids, serialized by getAssignUsers into assign_users.
     */
    private Set<Integer> mAssignUserIds = new HashSet();
    private int mManagerId;//业务经理
    private long mCustomerId; //客户id
    private long mSounrceId; //来源id
    /**
     * Wheel position shared by every custom option wheel; reset to 0 after a dismiss that keeps a
     * real choice.
     */
    private int selectIndexCurrent = 0;
    /**
     * Kept for the activity's lifetime, so custom field values from an earlier submit attempt stay
     * in it and are overwritten key by key on the next one.
     */
    private JSONObject businessJson = new JSONObject();
    /**
     * Row awaiting a result: set by onClick for fixed rows and by custom field clicks before
     * launching an editor, then read by onActivityResult and setParamBusiness.
     */
    private ContentRelativeLayout currentView;
    private LoadFileAndImageView mLoadFileAndImageView;

    @Override
    protected void initView() {
        // A missing extra yields 0, which initData treats as create mode.
        mPostId = getIntent().getLongExtra("extra.param.type.key",0);
        bussinessName = ((ContentRelativeLayout) findViewById(R.id.businessName_crl));
        businessManager = (ContentRelativeLayout) findViewById(R.id.businessManager_crl);
        viewUser = (ContentRelativeLayout) findViewById(R.id.viewUser_crl);
        expectedAmount = (ContentRelativeLayout) findViewById(R.id.expectedAmount_crl);
        expectedDate = (ContentRelativeLayout) findViewById(R.id.expectedDate_crl);
        linkCustomer = (ContentRelativeLayout) findViewById(R.id.linkCustomer_crl);
        businessSource = (ContentRelativeLayout) findViewById(R.id.businessSource_crl);
        businessPhase = (ContentRelativeLayout) findViewById(R.id.businessPhase_crl);
        bussinessPossible = (ContentRelativeLayout) findViewById(R.id.bussinessPossible_crl);
        businessState = (ContentRelativeLayout) findViewById(R.id.businessState_crl);
        businessContent = (LinearLayout) findViewById(R.id.customerContent_ll);
        content = (LinearLayout) findViewById(R.id.content_ll);
        mLoadFileAndImageView= (LoadFileAndImageView) findViewById(R.id.load_file_image_view);
        // Binding here lets the attachment view launch pickers for this activity; their results
        // arrive through onActivityResult.
        mLoadFileAndImageView.bindActivity(this);
    }

    @Override
    protected void initEvent() {
        bussinessName.setOnClickListener(this);
        businessManager.setOnClickListener(this);
        viewUser.setOnClickListener(this);
        expectedAmount.setOnClickListener(this);
        expectedDate.setOnClickListener(this);
        linkCustomer.setOnClickListener(this);
        businessSource.setOnClickListener(this);
        businessPhase.setOnClickListener(this);
        bussinessPossible.setOnClickListener(this);
        businessState.setOnClickListener(this);
        // Typed text is copied straight into the amount row on each callback, so the row always
        // shows the keyboard's current value.
        amountInputKeyBoardPopwindow = new NumberKeyBoardHelper(this, getWindow().getDecorView(), true, 0, 2, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String string) {
                expectedAmount.setRightTextViewText(string);
            }

            @Override
            public void complete() {

            }

        });
        amountInputKeyBoardPopwindow.isAutoAddRmbPrefix(false);
        // Each update is shown with a trailing percent sign; preparePostParams strips it again
        // before posting.
        stageNumberInputPopwindow = new NumberKeyBoardHelper(this, getWindow().getDecorView(), true, 1, 0, new NumberKeyBoardHelper.Callback() {
            @Override
            public void callback(String string) {
                bussinessPossible.setRightTextViewText(string + "%");
            }

            @Override
            public void complete() {

            }
        });
    }

    @Override
    protected void initData() {
        mTimeWheelViewHelper = new WheelViewHelper(this, content);
        setLeftDefault();
        // The confirm button first checks every required custom field, then the fixed checks in
        // checkRequestCanPost, and only then posts an update or a create depending on mPostId.
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否可以提交
                for (String key : needToFillContent.keySet()) {
                    if (StringUtils.isBlank(needToFillContent.get(key).getText())) {
                        // Shows the field's display name followed by a "cannot be empty" message
                        // and stops at the first blank required field.
                        ToastUtils.showShort(key + "不能为空");
                        return;
                    }
                }
                if (checkRequestCanPost()) {
                    AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                    if (mPostId > 0) {
                        updateBusiness();
                    } else {
                        craeteBusiness();
                    }
                }
            }
        });
        // The three pick-list wheels share the content layout with the date wheel; each is
        // reconfigured with its own data and callback in onClick.
        mPhaseWheelViewHelper = new WheelViewHelper(this, content);
        mSourceWheelViewHelper = new WheelViewHelper(this, content);
        mStateWheeliewHelper = new WheelViewHelper(this, content);
        // Runs before the edit branch, so the first-entry defaults it sets for phase, source,
        // state and possibility are then overwritten by the stored business's values.
        setBusinessData();
        if (mPostId != 0) {
            setText(R.string.is_edit_business_opportunity);
            // Looked up in the local database by the id passed in the intent; the fields below are
            // read from this cached copy.
            myBusinessModle = (MyBusiness) DbHandler.findById(MyBusiness.class, mPostId);
            bussinessName.setRightTextViewText(myBusinessModle.getBusiness_name());
            if (myBusinessModle.getManager() != null) {
                businessManager.setRightTextViewText(myBusinessModle.getManager().getName());
                mManagerId = IntegerUtils.parse(myBusinessModle.getManager().getId());
            }
            // Team member names are joined with a comma after each one, so two members "A" and "B"
            // display as "A,B,".
            StringBuffer sb = new StringBuffer();
            if (CollectionUtils.isNotEmpty(myBusinessModle.getTeam_users())) {
                for (MyUser user : myBusinessModle.getTeam_users()) {
                    mAssignUserIds.add(IntegerUtils.parse(user.getId()));
                    sb.append(user.getName());
                    sb.append(",");
                    member.put(user.getId(), user.getName());
                    selectUserid.add(user.getId());

                }
            }
            viewUser.setRightTextViewText(sb.toString());
            expectedAmount.setRightTextViewText(myBusinessModle.getAmount());
            // The stored signing date is converted to a long here and then formatted for display
            // like any other millisecond time.
            expectedSigneTime = DateUtils.mDoubletoLong(myBusinessModle.getSigning_date());
            expectedDate.setRightTextViewText(DateUtils.format(expectedSigneTime, "yyyy年M月d日 EEEE"));

            if (myBusinessModle.getCustomer() != null) {
                mCustomerId = IntegerUtils.parse(myBusinessModle.getCustomer().getId());
                linkCustomer.setRightTextViewText(myBusinessModle.getCustomer().getCustomer_name());
            }
            if (myBusinessModle.getBusiness_source() != null) {
                mSounrceId = IntegerUtils.parse(myBusinessModle.getBusiness_source().getId());
                businessSource.setRightTextViewText(myBusinessModle.getBusiness_source().getName());
            }
            if (myBusinessModle.getPhase() != null) {
                businessPhase.setRightTextViewText(myBusinessModle.getPhase().getName());
                phaseId = IntegerUtils.parse(myBusinessModle.getPhase().getId());
            }
            // Replaces the possibility that initBusinessPhase derived from the default phase.
            bussinessPossible.setRightTextViewText(myBusinessModle.getPossibility() + "%");
            // The stored status is parsed into stateId, so an edit that never touches the state
            // wheel posts the stored value.
            stateId = IntegerUtils.parse(myBusinessModle.getStatus());
            businessState.setRightTextViewText(myBusinessModle.getStatus_name());

            mLoadFileAndImageView.addFiles(myBusinessModle.getFiles());
            mLoadFileAndImageView.addPictures(myBusinessModle.getPictures());
        } else {
            setText(R.string.is_create_business_opportunity);
            Intent intent = getIntent();
            // Both extras are optional; without them the customer stays at id 0 with an empty
            // label, and checkRequestCanPost rejects the post until a customer is picked.
            long param_postid = 0;
            String param_name = "";

            if (intent.hasExtra("apptype_postid")) {
                param_postid = intent.getLongExtra("apptype_postid", 0);
            }
            if (intent.hasExtra("apptype_name")) {
                param_name = intent.getStringExtra("apptype_name");
            }
            linkCustomer.setRightTextViewText(param_name);
            mCustomerId = param_postid;
        }
        // Custom field rows are built last so that, in edit mode, myBusinessModle is already
        // loaded and their stored values can be shown.
        createBusiness(getCustomerField());
    }

    /**
     * Reads the field definitions from the first cached MyBaseAll row: its business_def JSON holds
     * a "business" array, and each element is parsed into a MyBusinessField. Returns null when
     * there is no row, no definition, or no "business" key, and createBusiness then adds no rows.
     */
    private List<MyBusinessField> getCustomerField() {
        List mBseList = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll mBaseAll;
        if (CollectionUtils.isNotEmpty(mBseList)) {
            mBaseAll = (MyBaseAll) mBseList.get(0);
            if (mBaseAll != null) {
                String checkJson = mBaseAll.getBusiness_def();
                if (checkJson != null) {
                    JSONObject jsonObject = JSON.parseObject(checkJson);
                    if (jsonObject.containsKey("business")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("business");
                        List<MyBusinessField> list = new ArrayList<MyBusinessField>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            MyBusinessField customerField = MyBusinessField.parse(jsonArray.getJSONObject(i));
                            list.add(customerField);
                        }
                        return list;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds one row to businessContent for each custom field whose key is not blank and is not one
     * of the eight built-in keys that already have fixed rows. Rows are marked required when
     * is_required is "1". Each row's tag holds the field key that preparePostParams later uses to
     * name its value.
     */
    private void createBusiness(List<MyBusinessField> jsonArray) {
        if (jsonArray == null) return;
        for (final MyBusinessField business : jsonArray) {
            String key = business.getKey();
            if (StringUtils.isNotBlank(key) && !key.equals("name") && !key.equals("customer_id") && !key.equals("source") && !key.equals("signing_amount") && !key.equals("phase") && !key.equals("signing_date") && !key.equals("possibility") && !key.equals("status")) {
                final ContentRelativeLayout current;
                if (myBusinessModle != null) {
                    RealmList<CustomerFields> fields = myBusinessModle.getFields();
                    String value = "";
                    if (fields != null) {
                        for (CustomerFields customerFields : fields) {
                            // Looks at every stored field, so if the same key appears twice the
                            // last value wins; a key with no stored value shows as empty.
                            if (key.equals(customerFields.getKey())) value = customerFields.getValue();
                        }
                    }
                    current = ViewUtils.createContentRelativeLayoutWithRequire(businessContent, business.getName(), value, "1".equals(business.getIs_required()));
                } else {
                    current = ViewUtils.createContentRelativeLayoutWithRequire(businessContent, business.getName(), "", "1".equals(business.getIs_required()));
                }
                current.setTag(business.getKey());
                if ("1".equals(business.getIs_required())) {
                    // Only required fields are checked on confirm; optional rows can be posted
                    // blank.
                    needToFillContent.put(business.getName(), current);
                }
                current.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A non-blank options string takes priority over the field type: the row
                        // becomes a wheel of those options whatever its type is.
                        if (StringUtils.isNotBlank(business.getOptions())) {
                            showWheelViewAddDefaultInfo(business.getOptions(), getCallback(current));
                        } else {
                            // The type string is parsed on each click; type 3 opens date
                            // selection, type 2 the money editor, and any other type the text
                            // editor.
                            if (Integer.valueOf(business.getType()) == 3) {
                                showDateSelect(current, 3);
                            } else if (Integer.valueOf(business.getType()) == 2) {
                                // Recorded before launching so the RQ_CODE_NUMBER result lands in
                                // this row rather than in another one.
                                currentView=current;
                                String mtext = current.getText();
                                String mTitleName = current.getLeftText();
                                Intent intent = new Intent();
                                intent.putExtra("extra.param.back.name.key", mTitleName);
                                if (StringUtils.isNotBlank(mtext)) {
                                    intent.putExtra("extra.param.obj.key", mtext);
                                } else {
                                    // An empty row opens the money editor with "0.00" as the
                                    // starting value.
                                    intent.putExtra("extra.param.obj.key", "0.00");
                                }
                                intent.setClass(CreateBusinessActivity.this, EditMoneyNumberActivity.class);
                                startActivityForResult(intent, RQ_CODE_NUMBER);
                            } else {
                                // Recorded before launching so the RQ_CODE_CUSTOM_TEXT result
                                // lands in this row.
                                currentView=current;
                                Intent textIntent = new Intent(CreateBusinessActivity.this, EditInformationActivity.class);
                                textIntent.putExtra("title", current.getLeftText());
                                textIntent.putExtra("value", current.getText());
                                // The field definition's length is passed on as the editor's input
                                // limit.
                                textIntent.putExtra("input_text_length", business.getLength());
                                startActivityForResult(textIntent, RQ_CODE_CUSTOM_TEXT);
                            }
                        }
                    }
                });
                current.setTag(business.getKey());
            }
        }

    }

    /**
     * Builds the callback shared by the custom option wheels. It writes the chosen option's name
     * into the given row and keeps the position in selectIndexCurrent for the dismiss step.
     */
    private WheelViewHelper.SelectCallBack getCallback(final ContentRelativeLayout current) {
        return new WheelViewHelper.SelectCallBack() {
            @Override
            public void callback(String s, int position) {
                selectIndexCurrent = position;
                // Reads from mWheelViewHelper, which showWheelViewAddDefaultInfo assigns before
                // installing this callback.
                String name = mWheelViewHelper.getSingleSelectData().get(position).getName();
                current.setRightTextViewText(name);
            }

            @Override
            public void dismissCallBack() {
                String name = mWheelViewHelper.getSingleSelectData().get(selectIndexCurrent).getName();
                // Position 0 is the default entry inserted ahead of the options; if it is chosen
                // and named "无", the row is cleared instead of showing that name.
                if (name.equals("无") && selectIndexCurrent == 0) {
                    current.setRightTextViewText("");
                } else {
                    current.setRightTextViewText(name);
                    // Resetting here means the next wheel starts from position 0 unless its
                    // callback reports another position.
                    selectIndexCurrent = 0;
                }
            }
        };
    }

    /**
     * Builds a fresh wheel whose first entry is SingleSelectInfo.mDefaultInfo, followed by each
     * comma-separated option in order. StringTokenizer skips empty tokens, so "A,,B" gives the
     * default entry, then A, then B.
     */
    private void showWheelViewAddDefaultInfo(String strings, WheelViewHelper.SelectCallBack mSelectCallBack) {
        mWheelViewHelper = new WheelViewHelper(this, content);
        StringTokenizer st = new StringTokenizer(strings, ",");
        List<SingleSelectInfo> stringList = new ArrayList<>();
        stringList.add(SingleSelectInfo.mDefaultInfo);
        while (st.hasMoreElements()) {
            SingleSelectInfo aStringList = new SingleSelectInfo();
            aStringList.setName(st.nextToken());
            stringList.add(aStringList);
        }
        mWheelViewHelper.setSingleSelectStrings(stringList);
        mWheelViewHelper.setTime("", 1, 2);
        mWheelViewHelper.setCallBack(mSelectCallBack);
        mWheelViewHelper.showSelectDialog();

    }

    @Override
    protected int getActivityTag() {
        return R.integer.CreateBusinessActivity;
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener is a ContentRelativeLayout, so the cast holds
        // for each case below; text is the row's current value.
        currentView= (ContentRelativeLayout) v;
        String text = currentView.getText();
        switch (v.getId()) {
            case R.id.businessSource_crl:
                mSourceWheelViewHelper.setSingleSelectStrings(mSourceSelectData);
                mSourceWheelViewHelper.setTime("", 1, 2);
                mSourceWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String s, int position) {
                        businessSource.setRightTextViewText(mSourceSelectData.get(position).getName());
                        // The source id comes from the same list the wheel displays, so the
                        // position maps to the right entry.
                        mSounrceId = mSourceSelectData.get(position).getId();
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mSourceWheelViewHelper.showSelectDialog();
                break;
            case R.id.businessState_crl:
                mStateWheeliewHelper.setSingleSelectStrings(mBusinessState);
                mStateWheeliewHelper.setTime("", 1, 2);
                mStateWheeliewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String s, int position) {
                        businessState.setRightTextViewText(mBusinessState.get(position).getName());
                        // Matches initBusinessState, which also numbers states from 1 by array
                        // position.
                        stateId = position + 1;
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mStateWheeliewHelper.showSelectDialog();

                break;
            case R.id.businessPhase_crl:
                mPhaseWheelViewHelper.setSingleSelectStrings(mPhaseSelectData);
                mPhaseWheelViewHelper.setTime("", 1, 2);
                mPhaseWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String s, int position) {
                        SingleSelectInfo info = mPhaseSelectData.get(position);
                        businessPhase.setRightTextViewText(info.getName());
                        // Choosing a phase resets the possibility to that phase's default,
                        // replacing any value typed earlier.
                        setBusinessPossible(info.getDefault_value());
                        phaseId = mPhaseSelectData.get(position).getId();
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mPhaseWheelViewHelper.showSelectDialog();
                break;
            case R.id.bussinessPossible_crl:
                stageNumberInputPopwindow.showKeyBoardMenu();
                break;
            case R.id.linkCustomer_crl:
                Intent intent = new Intent(CreateBusinessActivity.this, PPCCustomerActivity.class);
                // The customer list is opened in the mode selected by type 4 and asked to return
                // the chosen customer, which arrives under RQ_CODE_CUSTOMER.
                intent.putExtra("extra.param.type.key", 4);
                intent.putExtra("need_replay", true);
                startActivityForResult(intent, RQ_CODE_CUSTOMER);
                break;
            case R.id.expectedAmount_crl:
                amountInputKeyBoardPopwindow.showKeyBoardMenu();
                break;
            case R.id.expectedDate_crl:
                // The wheel is seeded with the current signing date; the callback parses the
                // picked string back to a time and reformats it.
                mTimeWheelViewHelper.setTime(DateUtils.format(expectedSigneTime, "yyyy年M月d日 EEEE"), 3, 1);
                mTimeWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
                    @Override
                    public void callback(String s, int position) {
                        expectedSigneTime = DateUtils.getLongDateTime(s);
                        expectedDate.setRightTextViewText(DateUtils.format(expectedSigneTime, "yyyy年M月d日 EEEE"));
                    }

                    @Override
                    public void dismissCallBack() {

                    }
                });
                mTimeWheelViewHelper.showSelectDialog();
                break;
            case R.id.businessManager_crl:
                Intent intent_select = new Intent(CreateBusinessActivity.this, SelectDGOUserActivity.class);
                intent_select.putExtra("select_holder_layout",0);
                // Single-user selection, so only the first returned id is used as the manager.
                intent_select.putExtra("single_user",true);
                startActivityForResult(intent_select, RQ_CODE_MANAGER);
                break;
            case R.id.businessName_crl:
                Intent textIntent = new Intent(CreateBusinessActivity.this,EditInformationActivity.class);
                textIntent.putExtra("title", currentView.getLeftText());
                textIntent.putExtra("input_text_length", 200);
                // "未填写" is treated as a placeholder and sent to the editor as empty text, with a
                // 200-character limit.
                textIntent.putExtra("value", "未填写".equals(text)?"":text);
                startActivityForResult(textIntent, RQ_CODE_BUSINESS_NAME);
                break;
            case R.id.viewUser_crl:
                Intent hasdato = new Intent(CreateBusinessActivity.this, SelectDGOUserActivity.class);
                hasdato.putExtra("select_holder_layout",4);
                hasdato.putExtra( "has_select_id", (Serializable) selectUserid);
                hasdato.putExtra( "has_select_name", (Serializable) member);
                // Request code 215 is handled in onActivityResult by replacing the team selection;
                // the current ids and names are passed so the picker starts preselected.
                startActivityForResult(hasdato, 215);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so the attachment view below only receives
        // successful results.
        if (resultCode != RESULT_OK) return;
        String manager;
        if (requestCode == RQ_CODE_EXPECTED_AMOUNT) {
            manager = data.getStringExtra("extra.param.obj.key");
            expectedAmount.setRightTextViewText(manager);

        } else if (requestCode == RQ_CODE_POSSIBLE) {
            manager = data.getStringExtra("extra.param.obj.key") + "%";
            bussinessPossible.setRightTextViewText(manager);

        } else if (requestCode == RQ_CODE_BUSINESS_NAME) {
            manager = data.getStringExtra("extra.param.obj.key");
            bussinessName.setRightTextViewText(manager);
        } else if (requestCode == RQ_CODE_CUSTOM_TEXT) {
            manager = data.getStringExtra("extra.param.obj.key");
            // Relies on currentView having been set by the custom field click that launched the
            // text editor.
            currentView.setRightTextViewText(manager);
        } else if (requestCode == RQ_CODE_NUMBER) {
            manager = data.getStringExtra("extra.param.obj.key");
            currentView.setRightTextViewText(manager);
        } else if (requestCode == RQ_CODE_MANAGER) {
            List<Long> addUserIds = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
            HashMap<Long, String> userNames = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
            if (addUserIds != null && userNames != null) {
                // The name is looked up in the returned id-to-name map using the first returned
                // id.
                businessManager.setRightTextViewText(userNames.get(addUserIds.get(0)));
                // The long id is converted through its decimal string into the int mManagerId.
                mManagerId = Integer.parseInt(String.valueOf(addUserIds.get(0)));
            }

        } else if (requestCode == RQ_CODE_CUSTOMER) {
            if (data != null) {
                CustomerPassModel customerPassModel = (CustomerPassModel) data.getSerializableExtra("extra.param.obj.key");
                if (customerPassModel != null) {
                    linkCustomer.setRightTextViewText(customerPassModel.getCustomer_name());
                    mCustomerId = customerPassModel.getId();
                }
            }
        } else if (requestCode == 215) {
            if (resultCode == RESULT_OK && data != null) {
                // The old selection is cleared first, so the team becomes exactly the returned
                // list and removed users are not sent again.
                mAssignUserIds.clear();
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long aSelectUserid : selectUserid) {
                    mAssignUserIds.add(aSelectUserid.intValue());
                }
                member = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                // Every successful result is also forwarded, so attachment pickers launched by the
                // attachment view get their data.
                viewUser.setRightTextViewText(StringUtils.getSelectUserFormations(member));
            }
        }
        mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 对阶段、来源、状态进行赋值
     */
    private void setBusinessData() {
        // Uses the same first MyBaseAll row as getCustomerField; without it the phase and source
        // lists stay empty, but the state list is still built.
        List mBseList = DbHandler.findAll(MyBaseAll.class);
        MyBaseAll mBaseAll;
        if (!CollectionUtils.isEmpty(mBseList)) {
            mBaseAll = (MyBaseAll) mBseList.get(0);
            if (mBaseAll != null) {
                initBusinessPhase(mBaseAll.getBusiness_phase());
                initBusinessSource(mBaseAll.getBusiness_source());
            }
        }
        initBusinessState();


    }

    /**
     * Builds the source wheel data and picks the default: an entry whose name equals the row's
     * current text is marked selected and applied; otherwise the first entry is applied. Ids are
     * converted to int for SingleSelectInfo.
     */
    private void initBusinessSource(RealmList<MyBusinessSource> sources) {
        if (sources == null) return;
        SingleSelectInfo info;
        for (int i = 0; i < sources.size(); i++) {
            MyBusinessSource source = sources.get(i);
            if (StringUtils.isNotBlank(businessSource.getText()) && businessSource.getText().equals(source.getName())) {
                info = new SingleSelectInfo(source.getName(), Integer.parseInt(String.valueOf(source.getId())), true);
                businessSource.setRightTextViewText(source.getName());
                mSounrceId = source.getId();
            } else {
                // With no matching name the first source becomes the default, so a new business
                // always has a source id when any sources are cached.
                if (i==0){
                    businessSource.setRightTextViewText(source.getName());
                    mSounrceId = source.getId();
                }
                info = new SingleSelectInfo(source.getName(), Integer.parseInt(String.valueOf(source.getId())), false);
            }
            mSourceSelectData.add(info);
        }

    }

    /**
     * Builds the phase wheel data the same way as sources and also carries each phase's default
     * possibility. Whenever a phase is applied, the possibility row is set from that phase's
     * default.
     */
    private void initBusinessPhase(RealmList<MyBusinessPhase> phases) {
        if (phases == null) return;
        SingleSelectInfo info;

        for (int i = 0; i < phases.size(); i++) {
            MyBusinessPhase phase = phases.get(i);
            if (StringUtils.isNotBlank(businessPhase.getText()) && businessPhase.getText().equals(phase.getName())) {
                info = new SingleSelectInfo(phase.getName(), Integer.parseInt(String.valueOf(phase.getId())), true);
                info.setDefault_value(phase.getDefault_value());
                setBusinessPossible(phase.getDefault_value());
                businessPhase.setRightTextViewText(phase.getName());
                phaseId = phase.getId();
            } else {
                if (i==0) {
                    businessPhase.setRightTextViewText(phase.getName());
                    setBusinessPossible(phase.getDefault_value());
                    phaseId = phase.getId();
                }
                info = new SingleSelectInfo(phase.getName(), Integer.parseInt(String.valueOf(phase.getId())), false);
                info.setDefault_value(phase.getDefault_value());
            }
            mPhaseSelectData.add(info);
        }
    }

    /**
     * Normalizes a possibility value to at most two decimals plus a percent sign. Blank gives
     * "0.00%". "12.3456" has its dot at index 2, is cut at index 5 to "12.34%" and shown as is.
     * "12.3" is shorter than the cut point and becomes "12.3%". "50" becomes "50%".
     */
    private void setBusinessPossible(String fieldsModel) {
        if (StringUtils.isBlank(fieldsModel)) {
            bussinessPossible.setRightTextViewText("0.00%");
            return;
        }
        if (fieldsModel.contains(".")) {
            int index = fieldsModel.indexOf(".");
            if (index != -1) {
                int legth = fieldsModel.length();
                int dot = index + 3;
                // The cut adds the percent sign itself, so the contains check below does not add a
                // second one.
                if (legth > dot) {
                    fieldsModel = fieldsModel.substring(0, dot) + "%";
                }
            }

        }
        if (fieldsModel.contains("%")) {
            bussinessPossible.setRightTextViewText(fieldsModel);
        } else {
            bussinessPossible.setRightTextViewText(fieldsModel + "%");
        }
    }

    /**
     * Rebuilds the state list from Constants.BUSINESS_STATE. Entries keep their zero-based index,
     * while stateId is one-based. The first state is the default unless the row's text already
     * matches a state name.
     */
    private void initBusinessState() {
        mBusinessState = new ArrayList<>();
        SingleSelectInfo info;
        for (int i = 0; i < Constants.BUSINESS_STATE.length; i++) {
            if (StringUtils.isNotBlank(businessState.getText()) && businessState.getText().equals(Constants.BUSINESS_STATE[i])) {
                info = new SingleSelectInfo(Constants.BUSINESS_STATE[i], i, true);
                businessState.setRightTextViewText(Constants.BUSINESS_STATE[i]);
                stateId=(i+1);
            } else {
                if (i==0) {
                    stateId=(i+1);
                    businessState.setRightTextViewText(Constants.BUSINESS_STATE[i]);
                }
                info = new SingleSelectInfo(Constants.BUSINESS_STATE[i], i, false);
            }
            mBusinessState.add(info);
        }
    }

    /**
     * Posts the edit along with the attachment view's file items. On success it replaces the
     * cached copy: the row with the response's id is deleted, then the parsed response is added,
     * and the screen closes.
     */
    private void updateBusiness() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateBusinessActivity.this, getString(R.string.is_posting));
        NetworkLayerApi.updateBusiness(preparePostParams(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                // A null response only closes the progress dialog; the form stays open.
                if (response != null) {
                    DbHandler.delete(MyBusiness.class, response.getLongValue("id"));
                    MyBusiness myBusiness = BusinessHelper.businessWithDictionary(response);
                    DbHandler.add(myBusiness);
                    CreateBusinessActivity.this.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Posts a new business with its attachments; on success the parsed response is added to the
     * local database and the screen closes, and on error a network toast is shown.
     */
    private void craeteBusiness() {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(CreateBusinessActivity.this, getString(R.string.is_posting));
        NetworkLayerApi.createBusiness(preparePostParams(), mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    MyBusiness myBusiness = BusinessHelper.businessWithDictionary(response);
                    DbHandler.add(myBusiness);
                    CreateBusinessActivity.this.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Collects the fixed rows and ids into the request map, sending the date in seconds and the
     * possibility without its percent sign. Each custom row is then folded into field_array as
     * JSON keyed by its tag. Edit mode also sends post_id and the already uploaded attachments as
     * a JSON string.
     */
    public Map<String, Object> preparePostParams() {
        Map params = new HashMap<>();
        params.put("name", bussinessName.getText());
        params.put("manager", mManagerId);
        params.put("customer", mCustomerId);
        params.put("source", mSounrceId);
        params.put("amount", expectedAmount.getText());
            params.put("phase", phaseId);
        params.put("date", expectedSigneTime / 1000);
        // Sends the team as a JSON array string, or an empty string when nobody is assigned.
        params.put("assign_users",getAssignUsers(mAssignUserIds));
        String possible = bussinessPossible.getText();
        if (possible.contains("%")) {
            possible = possible.replace("%", "");
            params.put("possibility", possible);
        } else {
            params.put("possibility", possible);
        }
        params.put("state", stateId);
        params.put("gid", 0);
        ContentRelativeLayout crt;
        for (int i = 0; i < businessContent.getChildCount(); i++) {
            crt = (ContentRelativeLayout) businessContent.getChildAt(i);
            // setParamBusiness reads the field key from currentView's tag, so it must point at
            // this row first; after the loop it is left on the last custom row.
            currentView=crt;
            setParamBusiness(crt.getText(), params);
        }
        if (mPostId > 0) {
            params.put("post_id", mPostId);
            params.put("attach_ids", JSON.toJSONString(mLoadFileAndImageView.getServiceFileItems()));
        }
        return params;
    }

    /**
     * Stores one custom field's text in businessJson under the current row's tag and re-serializes
     * the whole object into field_array. Each later row therefore rewrites field_array with every
     * key seen so far. Rows with a blank tag are skipped and add nothing to field_array.
     */
    public void setParamBusiness(String info, Map<String, Object> params) {
        if (!StringUtils.isNotBlank(info)) {
            if ("null".equals(info)) {
                info = "";
            }
        }
        String mKETAG = (String) currentView.getTag();
        if (StringUtils.isNotBlank(mKETAG)) {
            try {
                businessJson.put(mKETAG, info);
            } catch (JSONException e) {
            }
            params.put("field_array", businessJson.toString());
        }
    }

    /**
     * Checks, in this order, a non-blank name, a positive manager id and a positive customer id,
     * and stops at the first failure with its message.
     */
    private boolean checkRequestCanPost() {
        if (StringUtils.isBlank(bussinessName.getText())) {
            ToastUtils.showShort(getString(R.string.is_plz_input_busniss_name));
            return false;
        }
        if (mManagerId <= 0) {
            ToastUtils.showShort(getString(R.string.is_plz_input_manager));
            return false;
        }
        if (mCustomerId <= 0) {
            ToastUtils.showShort(getString(R.string.is_plz_input_link_man));
            return false;
        }
        return true;
    }

    /**
     * Turns the team ids into a JSON array string, for example {3, 7} becomes "[3,7]" or "[7,3]",
     * since a HashSet has no fixed order. An empty set gives "".
     */
    public String getAssignUsers(Set<Integer> assignUserIds){
        if(!CollectionUtils.isEmpty(assignUserIds)) {
            org.json.JSONArray assign_users=new org.json.JSONArray();
            for (Integer assignId:assignUserIds){
                assign_users.put(assignId);
            }
            return assign_users.toString();
        }
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ppc_create_business;
    }
}
