/*
 * Builds a vertical input block with a multi-line EditText above a right-aligned counter of
 * characters left, and turns a typed @ into a picker flow. When an @ or full-width ＠ is typed as
 * the last character, the text watcher starts a people picker or a user/group/org picker. It does
 * this through the FragmentActivity given by setFragmentActivity, so that activity must be set
 * first. The host must pass the picker's result to onActivityResult, which adds the picked ids to
 * the id fields and swaps the typed @ for image chips drawn from at_layout. The getters then hand
 * out the collected ids.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;

import java.util.HashMap;

public class AtEditText extends LinearLayout {

    private EditText editText;

    private Context context;
    private TextView mStringCountTextView;
    /**
     * Maximum character count, 5000 unless setMaxNumber changes it; it feeds both the length
     * filter and the counter, which shows this value minus the current text length.
     */
    private int TEXT_COUTN = 5000;
    /**
     * Filled from activity_8dp in the constructor before create runs, so the counter's left
     * padding in crateTextView sees the resolved value rather than 0.
     */
    private int padding = 0;

    //@好友和@群的ID
    private String mAtUserIds = "";
    /**
     * Org ids from the last group pick, replaced rather than appended on each result and stored as
     * a JSON array string.
     */
    private String mAtOrgIds = "";
    /**
     * Group ids from the last group pick, replaced on each result and stored as a JSON array
     * string like mAtOrgIds.
     */
    private String mAtGroups = "";
    private FragmentActivity fragmentActivity;
    /**
     * Decides both which picker the watcher opens and how onActivityResult reads the returned
     * intent.
     */
    private AtSelectType mAtSelectType = AtSelectType.SELECT_USer;
    private final LayoutInflater mInflater;
    /**
     * Passed to startActivityForResult; onActivityResult ignores any other request code.
     */
    public static final int STATUS_AT_REQUEST_CODE = 17;
    //接收到@消息时所截取的字符
    private String tagString = "";

    public AtEditText(Context context) {
        this(context, null);

    }

    public AtEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        padding = context.getResources().getDimensionPixelOffset(R.dimen.activity_8dp);

        mInflater = LayoutInflater.from(context);
        this.context = context;
        // create must run before init because init attaches the watcher to the editText field that
        // create builds.
        create(context);
        init(context);

    }

    /**
     * Replaces the input filters with a single length filter of the new size; the counter shows
     * the full maximum until the next edit, e.g. setMaxNumber(200) with 10 characters typed shows
     * "200字" and then "190字" after any change.
     */
    public void setMaxNumber(int maxNumber) {
        TEXT_COUTN = maxNumber;
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_COUTN)});

        }
        if (mStringCountTextView != null) {
            mStringCountTextView.setText(TEXT_COUTN + "字");
        }
    }

    /**
     * Without this activity the watcher returns early and typing @ opens nothing.
     */
    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Adds the EditText first and the counter row second, so the input sits above the counter in
     * this vertical layout.
     */
    private void create(Context context) {
        setPadding(0, 0, 0, 0);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        EditText editText = createEdtText(context);
        addView(editText);
        crateTextView(context);
    }

    /**
     * Assigns the editText field as a side effect as well as returning it; the later
     * resource-based setMinHeight call replaces the minimum height set a few lines earlier.
     */
    private EditText createEdtText(Context context) {
        editText = new EditText(context);
        editText.setHint("请输入内容...");
        editText.setBackgroundResource(0);

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.partition_bar_height);
        editText.setPadding(padding, padding, padding, 0);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(context.getResources().getColor(R.color.black_999));
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_COUTN)});
        editText.setGravity(Gravity.TOP);
        editText.setMinHeight(ViewUtils.px2dip(170));
        editText.setMaxHeight(ViewUtils.dip2px(400));

        editText.setId(Integer.parseInt("100100"));
        editText.setMinHeight(context.getResources().getDimensionPixelOffset(R.dimen.write_taskContentHigh));
        return editText;

    }

    /**
     * 控件内置editText控件，通过这个方法获取
     */
    public EditText getEditTextView() {
        return editText;
    }

    /**
     * 设置内置editText控件的外边距
     */
    public void setEditTextMargin(int left, int top, int right, int bottom) {
        if (editText != null) {
            LayoutParams layoutParams = (LayoutParams) editText.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.rightMargin = right;
            layoutParams.topMargin = top;
            layoutParams.bottomMargin = bottom;
            editText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Wraps the counter in a full-width row of fixed 26dp height so the text is centred vertically
     * and pushed to the right edge.
     */
    private void crateTextView(Context context) {

        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(26));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        mStringCountTextView = new TextView(context);
        mStringCountTextView.setTextColor(context.getResources().getColor(R.color.table_text_nor_color));
        mStringCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mStringCountTextView.setPadding(padding, 0, ViewUtils.dip2px(16), 0);
        mStringCountTextView.setText(TEXT_COUTN + "字");
        mStringCountTextView.setGravity(Gravity.RIGHT);
        linearLayout.addView(mStringCountTextView);

        addView(linearLayout);
    }


    /**
     * Builds a full-width strip of the shared partition bar height with a light grey background.
     */
    private View createPartitionBar() {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.partitionBarHeight);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        return textView;

    }

    /**
     * A single watcher handles two jobs: opening the picker on a freshly typed trailing @, and
     * refreshing the characters-left counter after every change.
     */
    private void init(final Context context) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String stringResult = s.toString();
                if (!StringUtils.isNotBlank(stringResult)) {
                    return;
                }
                if (fragmentActivity == null) {
                    return;
                }
                // Only a single character added at the very end passes: typing "@" after "hi"
                // gives start 2, before 0, count 1 and length 3, so it goes on, while pasting "a@"
                // (count 2) or typing @ in the middle (start + count below the length) returns.
                if (count - before != 1 || start + count != stringResult.length()) {
                    return;
                }
                if (!(stringResult.endsWith("@") || stringResult.endsWith("＠"))) {
                    return;
                }
                // Records the exact variant so the later deletion removes the same character the
                // user typed.
                if (stringResult.endsWith("@")) {
                    tagString = "@";
                } else {
                    if (stringResult.endsWith("＠")) {
                        tagString = "＠";
                    }
                }

                // The people picker is always opened; when the stored current user id counts as
                // external, it is limited to the ids kept in the out_company_linkman_user
                // preference.
                if (mAtSelectType == AtSelectType.SELECT_USer) {
                    Intent intent = new Intent();
                    intent.setClass(fragmentActivity,
                            SelectAtPeopleActivity.class);
                    intent.putExtra("extra.param.type.key",
                            226);
                    boolean isExternal = PermissionUtils.isExternal(
                            (Long) PreferencesUtils.getPreferenceValue("iworker.userid",
                                    0L));
                    if (isExternal) {
                        intent.putExtra("type", SelectAtPeopleActivity.DataSourceType.MYSELF_USERS);
                        intent.putExtra("ids", StringUtils.splitsStringToLongArray((String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", ""), ","));
                    }
                    fragmentActivity.startActivityForResult(intent,
                            STATUS_AT_REQUEST_CODE);
                }  else if (mAtSelectType == AtSelectType.SELECT_GROUP) {
                    Intent intent = new Intent();
                    intent.setClass(fragmentActivity, SelectDGOUserActivity.class);
                    intent.putExtra("single_user", false);
                    boolean isExternal = PermissionUtils.isExternal(
                            (Long) PreferencesUtils.getPreferenceValue("iworker.userid",
                                    0L));
                    if (isExternal) {
                        intent.putExtra("user_id_can_view", (String) PreferencesUtils.getPreferenceValue("out_company_linkman_user", ""));
                        intent.putExtra("select_holder_layout", 2);
                        intent.putExtra("user_id_can_view_boolean", true);
                    } else {
                        intent.putExtra("select_want_group_org", true);
                        intent.putExtra("select_holder_layout", 8);
                    }
                    fragmentActivity.startActivityForResult(intent,
                            STATUS_AT_REQUEST_CODE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including inserted chips, so the counter always shows
                // TEXT_COUTN minus the current length, e.g. 5000 minus 12 gives "4988字".
                if (mStringCountTextView != null) {
                    mStringCountTextView.setText("");
                    mStringCountTextView.setText((TEXT_COUTN - s.length()) + "字");
                }
            }
        });
    }

    /**
     * The host activity must forward its result here; the branch taken depends on the select type
     * at the moment the result arrives, not when the picker opened.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (mAtSelectType == AtSelectType.SELECT_USer) {
            if (requestCode == STATUS_AT_REQUEST_CODE && data != null) {
                String name = data.getStringExtra("extra.param.user.name.key");
                String userId = data.getStringExtra("extra.param.user.id.key");
                // Appends with a comma when ids already exist, so two picks of users 5 and 9 give
                // "5,9".
                if (StringUtils.isNotBlank(mAtUserIds)) {
                    mAtUserIds = mAtUserIds + "," + userId;
                } else {
                    mAtUserIds = userId;
                }
                setAtUserString(name);
            }

        } else if (mAtSelectType == AtSelectType.SELECT_GROUP) {
            if (requestCode == STATUS_AT_REQUEST_CODE && data != null) {
                StringBuffer names=new StringBuffer();
                // The result map is keyed by user id with names as values; values() and keySet()
                // of the same HashMap iterate in matching order, so the joined names and ids line
                // up.
                HashMap<String, String> userMap = (HashMap<String, String>) data.getExtras().get("extra.param.obj1.key");
                if(userMap!=null && !userMap.isEmpty()){
                    String userNames = StringUtils.join(userMap.values(), ",");
                    String userIds = StringUtils.join(userMap.keySet(), ",");
                    if (StringUtils.isNotBlank(mAtUserIds)) {
                        mAtUserIds = mAtUserIds + "," + userIds;
                    } else {
                        mAtUserIds = userIds;
                    }
                    names.append(userNames);
                }
                String orgNames = data.getExtras().getString("back_select_org_name");
                // Comma-separated org ids are turned into a JSON array string, so "3,7" becomes
                // ["3","7"]; the names join the running list only when ids are present.
                mAtOrgIds = data.getExtras().getString("back_select_org_id");
                if (StringUtils.isNotBlank(mAtOrgIds)) {
                    JSONArray array = new JSONArray();
                    String[] mAtOrgId = mAtOrgIds.split(",");
                    for (String orgID : mAtOrgId) {
                        array.add(orgID);
                    }
                    mAtOrgIds = array.toString();
                    if(names.length()>0){
                        names.append( ","+orgNames);
                    }else{
                        names.append( orgNames);
                    }
                }

                String groupNames= data.getExtras().getString("back_select_group_name");
                // Handled like orgs: the group ids replace the previous value as a JSON array, and
                // their names follow any user or org names after a comma.
                mAtGroups=data.getExtras().getString("back_select_group_id");
                if(StringUtils.isNotBlank(mAtGroups)){
                    if(names.length()>0){
                        names.append( ","+groupNames);
                    }else{
                        names.append( groupNames);
                    }
                    JSONArray array = new JSONArray();

                    String[] mAtGroup = mAtGroups.split(",");
                    for (String gourpID : mAtGroup) {
                        array.add(gourpID);
                    }
                    mAtGroups = array.toString();

                }

                // All picked names go over as one comma-joined string, which setAtUserString
                // splits into one chip per name.
                setAtUserString(names.toString());
            }

        }
    }

    /**
     * In people mode it returns when the name or the collected ids are blank; group mode has no
     * such check.
     */
    private void setAtUserString(String name) {
        if (mAtSelectType == AtSelectType.SELECT_USer) {
            if (!StringUtils.isNotBlank(name) || !StringUtils.isNotBlank(mAtUserIds)) {
                return;
            }
        }
        String[] split = name.split(",");
        int position = 0;
        int endIndext = 0;
        String contentString = editText.getText().toString();
        // Removes the last occurrence of the triggering @; with tagString still empty,
        // contains("") is true and lastIndexOf("") returns the length, so the bounds check below
        // skips the deletion.
        if (contentString.contains(tagString)) {
            position = contentString.lastIndexOf(tagString);
            endIndext = position + 1;
        } else {
            position = 0;
            endIndext = 1;
        }
        Editable atEditText = editText.getText();
        // Keeps delete inside the current text so a stale position cannot throw.
        if (position < atEditText.length() && endIndext <= atEditText.length()) {
            atEditText.delete(position, endIndext);//删除用户输入的@字符
        }
        // Chips are appended at the end of the text, not at the removed @'s position: "hi @" with
        // names "Ann,Bo" becomes "hi " followed by chips "@[Ann]" and "@[Bo]".
        for (String s : split) {
            SpannableString spannableString = getAtUserNameSpan("@[" + s + "]");
            editText.append(spannableString);
        }

    }


    /**
     * The span covers the whole "@[name]" string and carries it as its source, so getEditText
     * still returns the plain text while the screen shows the bitmap chip; an empty name gives
     * null.
     */
    public SpannableString getAtUserNameSpan(String name) {
        if (TextUtils.isEmpty(name)) return null;

        Drawable drawable = LayoutToDrawable(name);
        // ImageSpan draws with the drawable's bounds, so they are set to the bitmap's natural size
        // before the span is built.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, name);
        SpannableString spannableString = new SpannableString(name);
        spannableString.setSpan(imageSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    /**
     * Renders the name into a chip bitmap: the text size is set to 14sp in pixels before
     * measuring, so the width from Layout.getDesiredWidth matches the drawn text, and the view is
     * then laid out at that width.
     */
    public Drawable LayoutToDrawable(String name) {
        View view = mInflater.inflate(R.layout.at_layout, null);
        TextView viewById = (TextView) view.findViewById(R.id.at_user_content);
        viewById.setText(name);
        int count = viewById.getText().length();
        viewById.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_14sp));
        int width1 = (int) Layout.getDesiredWidth(name, 0, count, viewById.getPaint());
        Bitmap bitmap = convertViewToBitmap(view,
                width1);
        return new BitmapDrawable(bitmap);
    }


    /**
     * Measures with UNSPECIFIED specs to get the view's natural height, lays it out at the
     * caller's width and that height, then reads the drawing cache as the bitmap.
     */
    public static Bitmap convertViewToBitmap(View view, int width) {

        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, width, view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;

    }

    /**
     * Returns an empty string before the EditText exists; chip text appears here as "@[name]".
     */
    public String getEditText() {
        return editText == null ? "" : editText.getText().toString();
    }

    public void setEditText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * Wraps the comma list in brackets, so "5,9" gives "[5,9]" and no picks give "[]".
     */
    public String getmAtUserIds() {
        return "[" + mAtUserIds + "]";
    }

    /**
     * Returns null rather than an empty value when no groups were picked; otherwise a JSON array
     * string.
     */
    public String getAtGroupIds() {
        if (!StringUtils.isNotBlank(mAtGroups)) {
            return null;
        } else {
            return mAtGroups;
        }
    }

    public String getAtOrgIds() {
        if (!StringUtils.isNotBlank(mAtOrgIds)) {
            return null;
        } else {
            return mAtOrgIds;
        }
    }

    public void setmAtSelectType(AtSelectType mAtSelectType) {
        this.mAtSelectType = mAtSelectType;
    }

    public enum AtSelectType {
        SELECT_USer, SELECT_GROUP
    }

    //解析@用户的JSON数组，并追加其中的用户ID
    public void setAtUser(String aterUser) {
        try {
            if (aterUser != null) {
                JSONArray nameString = JSONArray.parseArray(aterUser);
                if (nameString != null) {
                    int length = nameString.size();
                    StringBuffer stringBuffer=new StringBuffer();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = nameString.getJSONObject(i);
                        if (jsonObject != null && jsonObject.containsKey("id")) {
                            stringBuffer.append(jsonObject.getLongValue("id")+",");
                        }
                    }
                    // Drops the trailing comma left by the loop.
                    if (stringBuffer.length() > 0)
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    // With existing ids and nothing collected, the ids stay unchanged; with no
                    // existing ids, the collected list, possibly empty, replaces them.
                    if (StringUtils.isNotBlank(mAtUserIds)) {
                        if (stringBuffer.length() > 0)
                            mAtUserIds = mAtUserIds + "," + stringBuffer.toString();
                    } else {
                        mAtUserIds = stringBuffer.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
