/*
 * Lets a user score a post: for each grade passed in the intent it appends a description, a
 * tappable 10-point score row, a comment box capped at 500 characters and a remaining-character
 * counter to the content layout. Tapping a score row opens a numeric keyboard helper, shifting the
 * scroll view by its top margin so the row stays clear of the keyboard and title, and the helper's
 * callback writes the typed value back into that row. Comment boxes and counters sit in two
 * parallel lists, and one shared text watcher updates the counter of the box that last fired a
 * focus change. On submit the values are read back from the content layout by child position and
 * sent either as one JSON batch of per-user grades or as a single work-plan score, finishing with
 * RESULT_OK on a non-null response.
 */
package com.jw.iworker.module.task.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.bean.MyTaskGrade;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论
 * 日志 和任务细评分
 */
public class ScoreActivity extends BaseActivity {



    /**
     * Holds the generated rows; submit reads values back by child index, so rows must be appended
     * in the four-view order and nothing inserted between them.
     */
    LinearLayout content;
    private ScrollView scrollview;
    private LogRelativeLayout title;

    private ScoreType mScoreType = ScoreType.TASK;
    public enum  ScoreType{
        WORKPLAN,
        TASK
    }


    @Override
    protected void initView() {
        content=(LinearLayout)findViewById(R.id.content_ll);
        scrollview=(ScrollView) findViewById(R.id.scrollview1);
        title=(LogRelativeLayout) findViewById(R.id.title);
    }
    @Override
    protected void initEvent() {

        // Overwrites the TASK default with the intent's "type" extra, so a missing extra leaves it
        // null, which shows the work-plan title and makes submit send nothing.
        mScoreType = (ScoreType) getIntent().getSerializableExtra("type");

        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setText(mScoreType == ScoreType.TASK ? R.string.is_TaskScore : R.string.is_workplanScore);
        setRightText(R.string.is_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Parsed for both types, so a non-numeric first score throws into the catch
                    // toast even for a task submit; for a work plan only this first score and the
                    // comment below it are sent.
                    double point = Double.parseDouble(((ContentRelativeLayout) content.getChildAt(1)).getText());
                    String evaluation_content = ((EditText)content.getChildAt(2)).getText().toString();
                    if(mScoreType == ScoreType.TASK){
                        // Builds {post_id, data:[{user_id, point, content}, ...]} with one entry
                        // per grade, keeping point as the row's text rather than the parsed
                        // number.
                        JSONObject obj = new JSONObject();
                        obj.put("post_id",postId);
                        JSONArray array = new JSONArray();
                        JSONObject item = null;
                        // each grade occupies four children: desc, score, comment, counter
                        for (int i = 0; i <  mScoreModelList.size(); i++) {
                            item = new JSONObject();
                            item.put("user_id", mScoreModelList.get(i).getUser().getId() + "");
                            item.put("point", ((ContentRelativeLayout) content.getChildAt(1 + 4 * i)).getText());
                            item.put("content", ((EditText) content.getChildAt(2 + 4 * i)).getText().toString());
                            array.put(item);
                        }
                        obj.put("data",array);
                        evaluateTask(obj.toString());
                    }else if(mScoreType == ScoreType.WORKPLAN){
                        evaluateWorkPlan(postId, point, evaluation_content);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("评分失败，请稍后重试");
                }

            }
        });

          // Defaults to 0 when the intent carries no postId.
          postId = getIntent().getLongExtra("postId", 0);

        mScoreModelList = (List<MyTaskGrade>)getIntent().getSerializableExtra("extra.param.obj.key");

        if(mScoreModelList != null){
            // Manual index equal to the current model's position, used for the task hint and
            // incremented only after the focus listener is attached.
            int i = 0;
            for(MyTaskGrade model : mScoreModelList){
                ViewUtils.getTextView(content, model.getDesc());
                // A blank point is shown as 0.0, which the click handler below treats as an empty
                // value.
                ViewUtils.createContentRelativeLayout(content, "评分（10分制）", StringUtils.isNotBlank( model.getPoint())?   model.getPoint():"0.0", true).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mCurrOnClick = (ContentRelativeLayout) v;
                        mCurrOnClick.measure(0, 0);
                        score_height = mCurrOnClick.getMeasuredHeight();
                        int[] location = new int[2];
                        mCurrOnClick.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                        // Example: screen height 1920, keyboard 600, row 100 and row top at 1500;
                        // 1500 exceeds 1920-600-100 = 1220, so topMargin becomes
                        // -(1500-1920+600+100) = -280 and the row lifts to 1220, just above the
                        // keyboard.
                        if (location[1] > sScreenHeight - keyboardHeight - score_height) {
                            // Records the shift so the keyboard's complete callback knows to reset
                            // the margin.
                            move = true;
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollview.getLayoutParams();
                            lp.topMargin = -(location[1] - sScreenHeight + keyboardHeight+score_height);
                            scrollview.requestLayout();
                        }
                        // A row whose top is above the title's bottom, e.g. top 50 with title 150
                        // and row 100, is pushed down by 150-50+100 = 200.
                        if (location[1] < title_height) {
                            move = true;
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollview.getLayoutParams();
                            lp.topMargin = title_height - location[1] + score_height;
                            scrollview.requestLayout();
                        }
                        String content = mCurrOnClick.getText();
                        mCurrOnClick.setRightTextViewText(content);
                        // The 0.0 placeholder starts the keyboard from an empty value instead of
                        // from the placeholder text.
                        if (content.equals("0.0")) {
                            mNumberKeyBoardHelper.setValue("");
                        }else {
                            mNumberKeyBoardHelper.setValue(content);
                        }
                        mNumberKeyBoardHelper.showKeyBoardMenu();
                        // Hides the soft input so only the number keyboard is showing.
                        KeyBoardUtils.hideInputManager(ScoreActivity.this);

                    }
                });

                if(mScoreType == ScoreType.TASK){
                    hint = "请输入对" + mScoreModelList.get(i).getDesc() + "在该任务表现的评价";
                }else{
                   hint = "请输入对该日志的评价";
                }
                EditText contentLl = new EditText(this);
                contentLl.setHint(hint);
                // Prefills with the grade's desc only when it has a point, then moves the cursor
                // to the end of that text.
                String textStr =  StringUtils.isNotBlank( model.getPoint())?   model.getDesc():"";
                contentLl.setText(textStr);
                int end = textStr.length();
                contentLl.setSelection(end);
                contentLl.setHintTextColor(getResources().getColor(R.color.gray));
                contentLl.setTextColor(getResources().getColor(R.color.black));
                contentLl.setBackgroundResource(R.drawable.more_about_one_select);
                contentLl.setGravity(Gravity.TOP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, 300);
                layoutParams.setMargins(10, 10, 10, 0);
                contentLl.setLayoutParams(layoutParams);
                contentLl.setPadding(9,9,9,9);
                // The length filter caps input at TEXT_LENGTH, so the counter bottoms out at 0.
                contentLl.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
                contentLl.setTextSize(15);
                // Attached after setText, so the prefill does not trigger it; the counter's
                // starting value is set directly when it is created below.
                contentLl.addTextChangedListener(mTextWatcher);
                content.addView(contentLl);
                // mEditText and mTextView are filled in the same order, so index i in one matches
                // index i in the other; the focus listener relies on this.
                mEditText.add(contentLl);

                contentLl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Runs on both gaining and losing focus, so current and currentTextView
                        // point at whichever box fired last; the losing box's counter is hidden
                        // and the gaining box's counter shown.
                        currentEditText = (EditText) v;
                        for (int i=0;i<mEditText.size();i++){
                            if (mEditText.get(i) == currentEditText){
                                current = i;
                                currentTextView = mTextView.get(i);
                                break;
                            }
                        }

                        if (hasFocus){
                            currentTextView.setVisibility(View.VISIBLE);
                        }else{
                            currentTextView.setVisibility(View.INVISIBLE);
                        }

                    }
                });

                i++;

                TextView tTextView = new TextView(this);
                tTextView.setVisibility(View.INVISIBLE);
                tTextView.setText(String.valueOf(TEXT_LENGTH - textStr.length()));
                tTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tTextView.measure(0, 0);
                int  width = tTextView.getMeasuredWidth();
                // Left margin pushes the counter to the right edge: with screen width 1080 and a
                // measured width of 60, it starts at 1080-60-10 = 1010.
                layoutParams2.setMargins(sScreenWidth - width - 10, 0, 0,30);
                tTextView.setLayoutParams(layoutParams2);
                content.addView(tTextView);
                mTextView.add(tTextView);

            }

        }else{
            ToastUtils.showShort("数据错误，请稍后重试");
        }


    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score;
    }
    @Override
    protected void initData() {

        // keyboardHeight and title_height measured here feed the shift checks in the score row
        // click handler.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, content, isEdit, 2, numberKeyBoardCallBack);
        keyboardHeight = mNumberKeyBoardHelper.getWindowHeight();


        // measure(0, 0) uses unspecified specs, giving the title's wanted height even before
        // layout.
        title.measure(0, 0);
        title_height = title.getMeasuredHeight();
    }
    /**
     * Sends the batch JSON as the "json" parameter; no progress dialog is shown on this path, and
     * only a non-null response counts as success.
     */
    private void evaluateTask(String json) {
        Map<String, Object> params = new HashMap<>();
        params.put("json", json);
        NetworkLayerApi.evaluateTask(params, new Response.Listener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(com.alibaba.fastjson.JSONObject response) {
                if(response!=null){
                    ToastUtils.showShort(getString(R.string.is_evaluate_success));
                    setResult(RESULT_OK);
                    ScoreActivity.this.finish();
                }else{
                    ToastUtils.showShort(getString(R.string.is_evaluate_fail));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     *评论工作日志
     */
    private void evaluateWorkPlan(long id, double point, final String content) {
       // The dialog is dismissed first in both callbacks, so it is closed whether the request
       // succeeds or fails.
       final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", id);
        params.put("point", point);
        params.put("content", content);
        NetworkLayerApi.evaluateWorkPlan(params, new Response.Listener<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(com.alibaba.fastjson.JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if(response!=null){
                    ToastUtils.showShort(getString(R.string.is_evaluate_success));
                    setResult(RESULT_OK);
                    ScoreActivity.this.finish();
                }else{
                    ToastUtils.showShort(getString(R.string.is_evaluate_fail));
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
     * Score row last tapped; the keyboard callback writes into it, so it must be set before the
     * keyboard opens.
     */
    private ContentRelativeLayout mCurrOnClick;
    private int keyboardHeight;//键盘高度
    /**
     * Height of the tapped score row, remeasured on every tap.
     */
    private int score_height;

    /**
     * Measured height of the title bar; rows above this are pushed down when tapped.
     */
    private int title_height;
    List<MyTaskGrade> mScoreModelList;

    long postId;

    boolean isEdit=false;
    /**
     * True while the scroll view carries a shift from a score row tap.
     */
    private boolean move=false;
    private List<EditText> mEditText=new ArrayList<>();
    private List<TextView> mTextView=new ArrayList<>();
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    private String hint;
    /**
     * Index of the focused comment box in mEditText, -1 until any box fires a focus change; the
     * watcher skips updates while it is -1.
     */
    private int current=-1;
    private EditText currentEditText;
    private TextView currentTextView;
    private static final int TEXT_LENGTH=500;
    NumberKeyBoardHelper.Callback numberKeyBoardCallBack=new NumberKeyBoardHelper.Callback() {
        
        @Override
        public void callback(String content) {
            // Blank values are ignored, leaving the row's previous text in place.
            if(StringUtils.isBlank(content)){
                return;
            }
            mCurrOnClick.setRightTextViewText(content);
        }

        @Override
        public void complete() {
            // Undoes either shift from the click handler by resetting topMargin to 0, only when
            // one was applied.
            if(move){
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollview.getLayoutParams();
                lp.topMargin = 0;
                scrollview.requestLayout();
                move=false;
            }
        }
    };


    private TextWatcher mTextWatcher=new TextWatcher() {
        // Last text seen by onTextChanged, read in afterTextChanged to count remaining characters.
        private CharSequence temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp=s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Updates the counter of the box that last fired a focus change, taking the edit to
            // come from it; e.g. 480 characters show 20, and 500 show 0 in red.
            if (current != -1) {
                currentTextView.setText(String.valueOf(TEXT_LENGTH - temp.length()));
                if (TEXT_LENGTH -temp.length() <= 0) {
                    currentTextView.setTextColor(getResources().getColor(R.color.red));
                }else{
                    currentTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    };

    @Override
    protected int getActivityTag() {
        // Returns an integer resource id as this activity's tag.
        return R.integer.ScoreActivity;
    }
}
