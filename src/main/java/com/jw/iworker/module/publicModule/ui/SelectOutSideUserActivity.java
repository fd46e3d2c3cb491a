/*
 * Lets the user pick one or more external members from a list and returns the picks to the caller.
 * initData chooses the source: for FOR_SUPERIOR it filters the application's task-flow selectable
 * users against an id string kept in preferences, otherwise it loads external users from the
 * database. Both paths go through setnotifdata, which removes duplicates, sorts by name and hands
 * the list to the adapter. Taps toggle a user in three id-keyed structures, the search box narrows
 * the adapter through setFilter, and the confirm button packs the picks into the result intent.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.SelectDGOUserAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserNameComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 选择外部成员
 *
 */

public class SelectOutSideUserActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView mUserLv = null;
    private EditText mSearchEt;
    private ImageView mTextSearclick;
    private SelectDGOUserAdapter mSelectDGOUserAdapter;
    /**
     * Only set on the FOR_SUPERIOR path, where it holds the list taken from the application
     * object.
     */
    private List<MyUser> mAllCanSelectUser;
    /**
     * Backing list shown by the adapter; it is the same list object passed to setData, and
     * setnotifdata refills it in place.
     */
    private List<MyUser> mOutSideUserData = new ArrayList<>();
    /**
     * Selected ids in tap order; mSelectName and mSelectImgUrl hold a name and image URL for every
     * id here, and setUserSelect updates all three together.
     */
    private List<Long> mSelectId = new ArrayList<>();
    private HashMap<Long,String> mSelectName = new HashMap<>();
    private HashMap<Long,String> mSelectImgUrl = new HashMap<>();
    /**
     * Tells initData where the candidates come from; it arrives in the intent under
     * OUT_SIDE_VALUE_COME_TYPE.
     */
    public enum OutSideValue {
        FOR_SERVICE,FOR_SUPERIOR
    }
    private OutSideValue mDataType = OutSideValue.FOR_SERVICE;

    public static final String OUT_SIDE_VALUE_COME_TYPE = "out_side_value_come_type";

    @Override
    protected int getLayoutResId() {
        return R.layout.select_at_people;
    }

    @Override
    protected void initView() {
        setText(getResources().getString(R.string.is_select_outUser));
        setLeftText(R.string.is_cancel, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_sure, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelect();
            }
        });
        mUserLv = (ListView) findViewById(R.id.select_user_gridview);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mTextSearclick = (ImageView) findViewById(R.id.search_text_clear_iv);
        mSelectDGOUserAdapter = new SelectDGOUserAdapter(getBaseContext());
        mSelectDGOUserAdapter.setShowState(true);
        mUserLv.setAdapter(mSelectDGOUserAdapter);
        // Keeps the keyboard closed when the screen opens, even though the layout has a search
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initEvent() {
        mUserLv.setOnItemClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新筛选
                if(mSelectDGOUserAdapter!=null){
                    if(s!=null){
                        // An empty string is passed too, which is how the clear button below takes
                        // effect.
                        mSelectDGOUserAdapter.setFilter(s.toString());
                    }
                }
            }
        });
        mTextSearclick.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which passes "" to setFilter.
                mSearchEt.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent.getExtras()!=null){
            // If extras exist but lack this key, the cast yields null, and the null check below
            // then takes the database path, the same as FOR_SERVICE.
            mDataType = (OutSideValue) intent.getExtras().get(OUT_SIDE_VALUE_COME_TYPE);
        }
        if(mDataType!=null&&mDataType==OutSideValue.FOR_SUPERIOR){
            mAllCanSelectUser = IworkerApplication.getInstance().getTaskFlowCanSelect();
            getDataForSuperior(mAllCanSelectUser);
        }else{
            throughGetDBData();
        }
    }

    /**
     * 到数据库获取外部成员
     */
    private void throughGetDBData() {
        List<MyUser> users = UserHelper.throughOutSideGetData();
        setnotifdata(users);
    }

    /**
     * 从可选成员中筛选出已记录的外部成员
     */
    private void getDataForSuperior(List<MyUser> users) {
        if(CollectionUtils.isNotEmpty(users)){
            List<MyUser> myUserList = new ArrayList<>();
            for (MyUser user : users) {
                // Read inside the loop, once per user; it defaults to an empty string, which no id
                // can match.
                String outside_user_ids_modle_json_key = (String) PreferencesUtils.getPreferenceValue("outside_user_ids_modle_json_key", "");
                // A user is kept only if it is non-null, external and has state zero or more, and
                // its id appears as a whole number in the stored string: the lookarounds reject
                // neighbouring digits, so id 12 matches in "[5,12]" but not in "[125]".
                if(user!=null&&user.getIs_external()
                        &&user.getState()>=0
                        &&Pattern.compile("(?<![0-9])" + user.getId() + "(?![0-9])").matcher(outside_user_ids_modle_json_key).find())
                    myUserList.add(user);
            }
            // When users is null or empty this is never reached, so the list stays empty.
            setnotifdata(myUserList);
        }
    }

    public void setnotifdata(List<MyUser> result){
        if (result != null) {
            mOutSideUserData.clear();
            // Removes duplicates from the caller's list in place before copying it.
            mToHeavy(result);
            mOutSideUserData.addAll(result);
        }
        // Runs even for a null result, re-sorting and re-showing whatever was loaded before.
        notifdata();
    }

    public void notifdata() {
        if (
                mOutSideUserData != null) {
            if (mSelectDGOUserAdapter != null) {
                // Sorts the shared list itself, so mOutSideUserData stays in display order.
                Collections.sort(mOutSideUserData, new UserNameComparator());
                mSelectDGOUserAdapter.setData(mOutSideUserData);
                mSelectDGOUserAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Ignores positions outside the adapter's range, such as header or footer rows of the
        // ListView.
        if(position>=0&&position<mSelectDGOUserAdapter.getCount()){
            MyUser dgoUser = mSelectDGOUserAdapter.getonItem(position);
            if(dgoUser!=null){
                setUserSelect(dgoUser);
            }
            // Hands the adapter the live id list so it can draw check marks for the new state.
            mSelectDGOUserAdapter.setDataSelect(mSelectId);
            mSelectDGOUserAdapter.notifyDataSetChanged();
        }
    }

    private void setUserSelect(MyUser myUser){
        // A second tap on the same user deselects it, removing the id from all three structures so
        // they stay in step.
        if(mSelectId.contains(myUser.getId())){
            mSelectId.remove(myUser.getId());
            mSelectName.remove(myUser.getId());
            mSelectImgUrl.remove(myUser.getId());
        }else{
            mSelectId.add(myUser.getId());
            mSelectName.put(myUser.getId(),myUser.getName());
            mSelectImgUrl.put(myUser.getId(),myUser.getProfile_image_url());
        }
    }

    private void sendSelect() {
        // With nothing picked, the screen stays open and a toast asks for a choice.
        if(CollectionUtils.isEmpty(mSelectId)){
            ToastUtils.showShort("请选择外部成员");
        }else{
            Intent intent = new Intent();
            // The id list is cast to Serializable so it goes in as one extra; names and image URLs
            // go in as id-keyed maps under separate keys.
            intent.putExtra("extra.param.obj.key",(Serializable) mSelectId);
            intent.putExtra("extra.param.obj1.key",mSelectName);
            intent.putExtra("user_profile_url_img",mSelectImgUrl);
            this.setResult(this.RESULT_OK,intent);
            this.finish();
        }
    }

    /**
     * 去除重复项
     *
     * @param result
     */
    private void mToHeavy(List<MyUser> result) {
        if(CollectionUtils.isNotEmpty(result)){
            List<MyUser> tempList=new ArrayList<MyUser>();
            for(int i=0;i<result.size();i++){
                for(int j=result.size()-1;j>i;j--){
                    // For each element, every later element with the same id adds the earlier one
                    // to tempList; for ids [1,2,1], the first element is collected once.
                    if(result.get(i).getId()==result.get(j).getId()){
                        tempList.add(result.get(i));
                    }
                }
            }
            if(CollectionUtils.isNotEmpty(tempList)){
                // Removes every element that MyUser.equals matches against a collected one.
                result.removeAll(tempList);
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SelectOutSideUserActivity;
    }
}
