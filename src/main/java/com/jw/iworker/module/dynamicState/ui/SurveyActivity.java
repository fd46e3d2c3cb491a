/*
 * Shows the survey attached to the post held by the application and lets the user answer and
 * submit it, one question per ViewPager page. initEvent reads that post and wires the back button,
 * the submit button and the page titles; initData then uses it to build one page per question,
 * choosing a free-text box, a radio group or checkboxes, prefilling from the post's saved records
 * and disabling input once the post is voted or ended. Widget listeners write into surveyAnswers,
 * a map from question id to SurveyAnswer shared by every page. Submit first asks each answer
 * whether it is complete, then sends the post id and every answer's params in one request.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MySurvey;
import com.jw.iworker.db.model.New.MySurveyQuest;
import com.jw.iworker.db.model.New.MySurveyQuestionOptionAnswer;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.dynamicState.ui.bean.SurveyAnswer;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages are built once in initData and kept for the activity's lifetime, so text typed or options
 * picked stay in their widgets while the user swipes between questions.
 */
public class SurveyActivity extends BaseActivity {

    /**
     * Receives each checkbox made for multi-choice pages; onDetachedFromWindow empties it.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Holds only the group of the most recently built single-choice page, because each
     * createSingleChoice call replaces it.
     */
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    RadioButton radioButton;
    private CheckBox checkBox;
    private MyPost mMyPost;
    private static int RESOUT_CODE = -1;
    /**
     * One inflated page per question, in su_title order; the adapter reads this same list
     * instance.
     */
    private List<View> mViewPageView;
    private SurveyPageAdapter surveyPageAdapter;
    /**
     * initData creates one entry per question before that question's widgets exist, so listeners
     * can call get() on it directly. If two questions share an id, the later entry replaces the
     * earlier one and both pages write to it.
     */
    private HashMap<Long, SurveyAnswer> surveyAnswers = new HashMap<>();


    @Override
    protected void initView() {

        // Looked up first, because initEvent attaches a page listener to it and initData sets its
        // adapter.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initEvent() {

        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The post comes from the application object. When it is null the screen only gets a
        // title, and initData returns before building any page.
        mMyPost = IworkerApplication.getInstance().getMyPost();
        if(mMyPost == null){
            setText(getString(R.string.is_survey));
        }else{
            // The submit button is added only while the post is neither voted nor ended; otherwise
            // the pages are read-only.
            if(canAnswer()){
                setRightText(R.string.is_submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // tag turns false once a submission is sent and is set back if it fails,
                        // so taps on submit are ignored while a request is pending or after success.
                        if(!tag){
                            return;
                        }
                        if(canSurvey()){
                            survery();
                            tag = false;
                        }else{
                            ToastUtils.showShort("请继续答题");
                        }
                    }
                });
            }
            setText("问题 1");
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                    // Titles count from one: page index 2 shows question number 3.
                    setText("问题"+(i+1));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    protected void initData() {

        // The list is created before the null check so the field is never null, though no adapter
        // is set when there is no post.
        mViewPageView = new ArrayList<>();
        if(mMyPost == null){
            return;
        }
        if(mMyPost.getSu_title() != null){
            for(int i = 0;i<mMyPost.getSu_title().size();i++){
                MySurvey mySurvey = mMyPost.getSu_title().get(i);
                // The answer entry is registered before any widget is built, because the widget
                // listeners look it up by question id.
                SurveyAnswer surveyAnswer = new SurveyAnswer();
                surveyAnswer.setQuestionId(mySurvey.getId());
                surveyAnswers.put(mySurvey.getId(),surveyAnswer);
                // The page is inflated with no parent; the pager attaches it later in
                // instantiateItem.
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.survey_item_layout,null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.survey_select_layout);
                // class_type 2 means a free-text question. The loop keeps the first saved record
                // whose title_id equals this question's id; if none matches, k stays -1, st stays
                // null and the text box starts empty.
                if(mySurvey.getClass_type() == 2){
                    MySurveyQuest st = null;
                    int k = -1;
                    RealmList<MySurveyQuest> list = mMyPost.getSu_records();
                    for(int h = 0;h<list.size();h++){
                        if(mySurvey.getId() == list.get(h).getTitle_id()){
                            k = h;
                            break;
                        }
                    }
                    if(k != -1){
                        st = mMyPost.getSu_records().get(k);
                    }
                    createClassType2(linearLayout,mySurvey,st,canAnswer());
                }else{
                    // Every other class_type is padded by the horizontal margin on both sides,
                    // then built by type: 1 gives single choice, 2 gives multiple choice. Any
                    // other type leaves a page with only the padding, which is still added to the
                    // pager.
                    linearLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0,
                            getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0);
                    if(mySurvey.getType() == 1){
                        MySurveyQuest st = null;
                        int k = -1;
                        RealmList<MySurveyQuest> list = mMyPost.getSu_records();
                        for(int h = 0;h<list.size();h++){
                            if(mySurvey.getId() == list.get(h).getTitle_id()){
                                k = h;
                                break;
                            }
                        }
                        if(k != -1){
                            st = mMyPost.getSu_records().get(k);
                        }
                        createSingleChoice(linearLayout, mySurvey, st,canAnswer());
                    }else if(mySurvey.getType() == 2){
                        // A multi-choice question can have several saved records, one per chosen
                        // option, so all records with a matching title_id are collected, not just
                        // the first.
                        RealmList<MySurveyQuest> su_records = mMyPost.getSu_records();
                        RealmList<MySurveyQuest> list = new RealmList();
                        for(int k = 0;k<su_records.size();k++){
                            if(mySurvey.getId() == su_records.get(k).getTitle_id()){
                                list.add(su_records.get(k));
                            }
                        }
                        // An empty match list becomes null, which createMultChoice treats as no
                        // saved answer and leaves every box unchecked.
                        if(list.size()<=0){
                            list = null;
                        }
                        createMultChoice(linearLayout, mySurvey, list,canAnswer());
                    }
                }
                mViewPageView.add(view);
            }
        }
        // The adapter receives the application context and the same page list filled above.
        surveyPageAdapter = new SurveyPageAdapter(getApplicationContext(), mViewPageView);
        viewPager.setAdapter(surveyPageAdapter);
        // The swipe hint toast appears only when there is at least one question.
        if(mMyPost.getSu_title() != null && mMyPost.getSu_title().size()>0){
            ToastUtils.showShort("向左滑动可继续答题");
        }
    }

    /**
     * Returns true unless some non-null answer reports it is not ready. An empty map also gives
     * true, so a survey with no questions can be submitted.
     */
    private boolean canSurvey(){
        boolean canSurvey = true;
        if(surveyAnswers != null && surveyAnswers.size()>0){
            for(SurveyAnswer answer:surveyAnswers.values()){
                if(answer != null && !answer.isOkToSurvey()){
                    canSurvey = false;
                }
            }
        }
        return canSurvey;
    }

    /**
     * Starts true so the first tap on submit is accepted; the submit handler and the error
     * listener toggle it.
     */
    private boolean tag = true;
    /**
     * Shows an indeterminate progress dialog, then sends prepareParams() through the network
     * layer. Both the success and the error listener close the dialog.
     */
    private void survery(){
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(SurveyActivity.this,"正在发送");
        NetworkLayerApi.survery(prepareParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                // On success the right-hand text becomes a label with a null listener, and tag
                // stays false, so no second submission can start.
                setRightText("已提交", null);
                PromptManager.dismissDialog(mMaterialDialog);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and tag is set back, so submit can be tried again.
                PromptManager.dismissDialog(mMaterialDialog);
                tag = true;
            }
        });
    }

    /**
     * Starts with post_id and merges each answer's params into the same map. putAll overwrites
     * equal keys, so a key repeated across answers keeps the value from whichever answer HashMap
     * iteration reaches last, and an answer param named post_id would replace the post id.
     */
    private Map<String,Object> prepareParams(){
        Map<String,Object> params = new HashMap<>();
        params.put("post_id",mMyPost.getId());
        for(SurveyAnswer answer:surveyAnswers.values()){
            params.putAll(answer.getParams());
        }
        return params;
    }

    /**
     * Serves pre-built views instead of creating pages on demand. instantiateItem returns the view
     * itself as the page key, which is why isViewFromObject compares by identity.
     */
    class SurveyPageAdapter extends PagerAdapter{

        private Context mContext;
        private List<View> mListView;

        SurveyPageAdapter(Context mContext, List<View> mListView){
            this.mContext = mContext;
            this.mListView = mListView;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListView.get(position));
            return mListView.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mListView and is attached again when the page
            // returns, keeping its input state.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mListView.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Reads mMyPost without a null check, so callers invoke it only after confirming the post
     * exists, as initEvent and initData do.
     */
    private boolean canAnswer(){
        if(mMyPost.is_vote()){
            return false;
        }else if(mMyPost.is_end()){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Inflates the free-text template, sets the title and any saved content, then listens for
     * edits. The saved text is set before the watcher is attached, so it is not copied into the
     * answer unless the user edits it.
     */
    private void createClassType2(LinearLayout linearLayout, final MySurvey mySurvey,final MySurveyQuest mySurveyQuest,boolean canAnswer){
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.survey_classt2_layout,null);
        TextView title = (TextView) view.findViewById(R.id.title);
        EditText editText = (EditText) view.findViewById(R.id.answer);
        title.setText(mySurvey.getTitle());
        if(mySurveyQuest != null){
            editText.setText(mySurveyQuest.getContent());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke stores the whole current text, marks the answer as content, and
                // adds the id of the question's first option, so the question needs at least one
                // option or get(0) throws.
                surveyAnswers.get(mySurvey.getId()).setText(s.toString());
                surveyAnswers.get(mySurvey.getId()).setType("content");
                surveyAnswers.get(mySurvey.getId()).addOptionId(mySurvey.getList().get(0).getId());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // In read-only mode the saved text stays visible but cannot be changed.
        editText.setEnabled(canAnswer);
        linearLayout.addView(view);
    }
    /**
     * Adds a label, the question title and an answer label, then one radio button per option,
     * then, in read-only mode, a box holding the saved content, and last, when the final option
     * takes written content, a hidden free-text box. That ordering keeps the free-text box as the
     * layout's last child, which the listener relies on.
     */
    private void createSingleChoice(final LinearLayout linearLayout, final MySurvey mySurvey,final MySurveyQuest st,boolean canAnswer){
        linearLayout.addView(createTextView(getResources().getString(R.string.is_question),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0, 14));
        linearLayout.addView(createTextView(mySurvey.getTitle(),
                getResources().getDimensionPixelOffset(R.dimen.subtitle_margin), getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin),20));
        linearLayout.addView(createTextView(getResources().getString(R.string.is_answer),
                getResources().getDimensionPixelOffset(R.dimen.subtitle_margin), 0, 14));
        radioGroup = createRadioGroup();
        int tag = -1;
        for(int i = 0;i<mySurvey.getList().size();i++){
            final MySurveyQuestionOptionAnswer mySurveyQuestionOptionAnswer = mySurvey.getList().get(i);
            radioButton = createRadioButton(mySurvey.getList().get(i).getTitle());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = 20;
            radioButton.setLayoutParams(params);
            // A button's id equals its option's index, so the checked id passed to the listener
            // and the child index used below both map straight to positions in the option list.
            radioButton.setId(i);
            // tag takes the id of the option matching the saved record, for example 2 when the
            // saved options_id equals the third option's id.
            if(st != null){
                if(st.getOptions_id() == mySurveyQuestionOptionAnswer.getId()){
                    tag = radioButton.getId();
                }
            }
            radioButton.setEnabled(canAnswer);
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A new pick replaces the previous one: option ids and text are cleared before the
                // picked option's id is added.
                surveyAnswers.get(mySurvey.getId()).getOptionIds().clear();
                surveyAnswers.get(mySurvey.getId()).setText(null);
                surveyAnswers.get(mySurvey.getId()).addOptionId(mySurvey.getList().get(i).getId());
                // Option type 0 marks an option that takes written content, so the answer gets
                // type content; any other type clears it.
                if (mySurvey.getList().get(i).getType() == 0) {
                    surveyAnswers.get(mySurvey.getId()).setType("content");
                }else{
                    surveyAnswers.get(mySurvey.getId()).setType(null);
                }

                // 判断是否为最后一个选择
                if ( mySurvey.getList().get(mySurvey.getList().size()-1).getType() == 0 ) {
                    // Picking the last option shows the free-text box and copies its current text
                    // into the answer, since the text watcher only records later edits; any other
                    // pick hides the box but keeps its text.
                    if(i == mySurvey.getList().size()-1){
                        View lastChild = linearLayout.getChildAt(linearLayout.getChildCount()-1);
                        lastChild.setVisibility(View.VISIBLE);
                        surveyAnswers.get(mySurvey.getId()).setText(((EditText) lastChild).getText().toString());
                    }else
                        linearLayout.getChildAt(linearLayout.getChildCount()-1).setVisibility(View.GONE);
                }
            }
        });
        radioGroup.setEnabled(canAnswer);
        linearLayout.addView(radioGroup);
        // With no saved record an empty string is passed, which still adds an empty disabled box.
        if(!canAnswer){
            if(st == null){
                addTextToContent(linearLayout,mySurvey,"",1);
            }else{
                addTextToContent(linearLayout,mySurvey,st.getContent(),1);
            }
        }
        // Only a last option of type 0 gets a free-text box; it starts hidden and each edit
        // overwrites the answer's text.
        if (mySurvey.getList().get(mySurvey.getList().size()-1).getType() == 0) {

            EditText editText = createEditText(false);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    surveyAnswers.get(mySurvey.getId()).setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            linearLayout.addView(editText);
        }
        // The saved choice is checked only after the listener is attached, so the listener runs
        // for it and seeds the answer and the free-text box. With options A, B, C and C saved,
        // check(2) calls the listener with i equal to 2, and child 2 of the group is colored red.
        if(tag != -1){
            radioGroup.check(tag);
            ((TextView) radioGroup.getChildAt(tag)).setTextColor(Color.RED);
        }
    }

    /**
     * Builds the same three labels as single choice, then one checkbox per option, and last, when
     * the final option takes written content, a hidden free-text box that stays the layout's last
     * child.
     */
    private void createMultChoice(final LinearLayout linearLayout, final MySurvey mySurvey,final RealmList<MySurveyQuest> list,boolean canAnswer){
        linearLayout.addView(createTextView(getResources().getString(R.string.is_question),
                getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0, 14));
        linearLayout.addView(createTextView(mySurvey.getTitle(),
                getResources().getDimensionPixelOffset(R.dimen.subtitle_margin), getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin),20));
        linearLayout.addView(createTextView(getResources().getString(R.string.is_answer),
                getResources().getDimensionPixelOffset(R.dimen.subtitle_margin), 0, 14));
        int length = mySurvey.getList().size();
        for(int i = 0;i<length;i++){
            final MySurveyQuestionOptionAnswer mySurveyQuestionOptionAnswer = mySurvey.getList().get(i);
            // Saved options are checked and colored red before the change listener is attached, so
            // they show as chosen but are not put into the answer's option ids.
            checkBox = new CheckBox(getApplicationContext());
            checkBox.setTextColor(getResources().getColor(R.color.black));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.topMargin = 20;
            checkBox.setLayoutParams(params);
            checkBox.setButtonDrawable(R.drawable.vote_check_box_bg);
            checkBox.setText("  " + mySurvey.getList().get(i).getTitle());
            // As with radio buttons, each checkbox id is its option index, which the listener uses
            // to find the option.
            checkBox.setId(i);
            // only the last option shows its saved answer text
            int tag = -1;
            if(list != null){
                for(int h = 0;h<list.size();h++){
                    if(mySurveyQuestionOptionAnswer.getId() == list.get(h).getOptions_id()){
                        checkBox.setChecked(true);
                        checkBox.setTextColor(Color.RED);
                        // For example, with four options and saved records for options 0 and 3,
                        // boxes 0 and 3 are checked and tag holds the index in list of option 3's
                        // record.
                        if(i == length-1){
                            tag = h;
                        }
                        break;
                    }else{
                        checkBox.setChecked(false);
                    }
                }
            }else{
                checkBox.setChecked(false);
            }
            checkBox.setEnabled(canAnswer);
            // Each change adds or removes that option's id, then recomputes the answer type over
            // all options, because unchecking one option that takes written content must not clear
            // the type while another is still checked.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // 多选
                    if (isChecked) {
                        surveyAnswers.get(mySurvey.getId()).addOptionId(mySurvey.getList().get(buttonView.getId()).getId());
                    }else{
                        surveyAnswers.get(mySurvey.getId()).getOptionIds().remove(mySurvey.getList().get(buttonView.getId()).getId());
                    }
                    // The answer takes content type while any chosen option takes written content.
                    boolean hasContent = false;
                    for (MySurveyQuestionOptionAnswer option : mySurvey.getList()) {
                        if (option.getType() == 0 && surveyAnswers.get(mySurvey.getId()).getOptionIds().contains(option.getId())) {
                            hasContent = true;
                        }
                    }
                    if (hasContent) {
                        surveyAnswers.get(mySurvey.getId()).setType("content");
                    }else{
                        surveyAnswers.get(mySurvey.getId()).setType(null);
                    }
                    // 判断是否为最后一个选择
                    if( buttonView.getId() == mySurvey.getList().size()-1 &&
                            mySurvey.getList().get(mySurvey.getList().size()-1).getType() == 0 ){
                        // Only the last option toggles the free-text box, showing it when checked
                        // and hiding it when unchecked; its text stays in the answer either way.
                        linearLayout.getChildAt(linearLayout.getChildCount()-1).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }



                }
            });
            linearLayout.addView(checkBox);
            checkBoxes.add(checkBox);

            // The saved text for the last option is inserted right after its checkbox, before the
            // free-text box added after the loop.
            if(tag != -1){
                addTextToContent(linearLayout,mySurvey,list.get(tag).getContent(),2);
            }
        }
        // The free-text box is created hidden, and each edit stores the full text in the answer.
        if (mySurvey.getList().get(mySurvey.getList().size()-1).getType() == 0) {
            EditText editText = createEditText(true);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    surveyAnswers.get(mySurvey.getId()).setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            linearLayout.addView(editText);
        }
    }

    /**
     * Adds a disabled, unfocusable, red, visible box showing str, unless str equals the literal
     * "无". Types 1 and 2 behave the same; any other type adds nothing. str must not be null, since
     * equals is called on it.
     */
    private void addTextToContent(LinearLayout linearLayout,MySurvey mySurvey,String str,int options_type){
        EditText editText = null;
        if(options_type == 2){
            if(!str.equals("无")){
                editText = createEditText(true);
                editText.setClickable(false);
                editText.setEnabled(false);
                editText.setFocusable(false);
                editText.setVisibility(View.VISIBLE);
                editText.setTextColor(Color.RED);
                editText.setText(str);
                linearLayout.addView(editText);
            }

        }else if(options_type == 1){
            if(!str.equals("无")){
                editText = createEditText(true);
                editText.setClickable(false);
                editText.setEnabled(false);
                editText.setFocusable(false);
                editText.setVisibility(View.VISIBLE);
                editText.setTextColor(Color.RED);
                editText.setText(str);
                linearLayout.addView(editText);
            }
        }
    }

    /**
     * Every box starts hidden with GONE, so callers show it themselves. Padding is 8 pixels and
     * text size 16 sp.
     */
    private EditText createEditText(boolean flag){
        EditText editText = new EditText(getApplicationContext());
        editText.setPadding(8, 8, 8, 8);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(getResources().getColor(R.color.black2_333333));
        editText.setHintTextColor(getResources().getColor(R.color.grey3_999999));
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.iworker_edit_text_grey_bg));
        editText.setVisibility(View.GONE);
        editText.setHint("这是最后一题的回答区域");

        return editText;
    }

    /**
     * setTopDp and setBottomDp are applied as pixel padding; callers pass values from
     * getDimensionPixelOffset, which are already pixels.
     */
    private TextView createTextView(String string,int setTopDp,int setBottomDp,int textSize){
        TextView textView = new TextView(getApplicationContext());
        textView.setText(string);
        textView.setPadding(0, setTopDp, 0, setBottomDp);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    /**
     * A vertical group stacks one option per row.
     */
    private RadioGroup createRadioGroup(){
        RadioGroup radioGroup = new RadioGroup(getApplicationContext());
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        return radioGroup;
    }

    /**
     * The label is prefixed with two spaces and uses the vote_radio_button_bg drawable as its
     * button.
     */
    private RadioButton createRadioButton(String text){
        RadioButton radioButton = new RadioButton(getApplicationContext());
        radioButton.setButtonDrawable(R.drawable.vote_radio_button_bg);
        radioButton.setText("  " + text);
        radioButton.setTextColor(getResources().getColor(R.color.black));
        return radioButton;
    }

    /**
     * Empties the checkbox list when detached; the checkboxes themselves remain in their pages.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        checkBoxes.clear();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SurveyActivity;
    }

    /**
     * initView looks up R.id.viewpager in this layout.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.survery_layout;
    }
}
