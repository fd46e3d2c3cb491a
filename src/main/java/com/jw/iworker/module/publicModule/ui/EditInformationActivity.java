package com.jw.iworker.module.publicModule.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.model.CostDetailEvenModel;
import com.jw.iworker.util.EditTextInputFilter;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.CreateTaskFlowLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 文本输入框页面
 * 提供可输入内容得文本框
 */
public class EditInformationActivity extends BaseActivity{
    public static final String EDIT_INFORMATION_DEFAULT_TEXT = "value";
    public static final String EDIT_INFORMATION_TITLE = "title";
    /**
     * Intent extra holding the length budget; 0 or absent means no limit, so the counter stays
     * hidden and no watcher is attached.
     */
    public static final String INPUT_TEXT_LENGTH = "input_text_length";
    /**
     * When this boolean extra is true and both the field id and task id extras are non-zero,
     * confirming saves the value to the server through edit instead of returning it directly.
     */
    public static final String NEED_POST_DATA_BEFORE_BACK = "post_data_from_taskFlow_form_type";
    public static final int CUSTOMER_LINKMAN_NAME_REQEST_CODE = 103;
    public static final String NEED_POST_DATA_ID = "post_data_from_taskFlow_form_field_id";
    public static final String TASK_FLOW_ID = "post_data_from_taskFlow_task_id";

	private EditText mContextEt;
    /**
     * Set after the first automatic keyboard popup so that later layout passes do not reopen it.
     */
    private boolean isAutoShowKeyPop;
	/**
	 * Length budget in watcher units, where each CJK character counts 2; only values above 0
	 * enable the limit.
	 */
	private int charNumber ;
    private boolean isNeedPostFormData = false;
    /**
     * Field id and task id that edit sends as id and post_id; 0 means the caller did not supply
     * them.
     */
    private long isNeedPostFormDataId;
    private long isNeedPostFormDataPostId;

    /**
     * Read from the cost_event_bus extra; when true it wins over every other delivery route on
     * confirm.
     */
    private boolean sendEventBus = false;
    private String eventBusTag;
    private TextView mMaxCountTv;
    private TextView mMoneyTv;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    /**
     * Stays MULTI_TEXT unless the Intent carries an InformationInputType under
     * extra.param.type.key.
     */
    private InformationInputType mDefaultInputType = InformationInputType.MULTI_TEXT;

    /**
     * Non-null only when the caller passed one under BaseFormView.RETURN_RESULT_MODEL; the entered
     * value is then posted back inside it.
     */
    private BackResultModel backResultModel;

    /**
     * Input modes travel through the Intent as a Serializable enum; MULTI_TEXT and SINGLE_TEXT get
     * the same input type, and the label string is only kept in the private field.
     */
    public static enum  InformationInputType {
        MULTI_TEXT("多行输入文本"),
        NUMBER_TEXT("数字文本"),
        SINGLE_TEXT("单行输入文本"),
        MONEY_TEXT("金额输入文本"),
        ;
        private String mInputType;

        private InformationInputType(String inputType) {
            mInputType = inputType;
        }
    }

	@Override
    protected void initData() {
		initValue();
	}

	@Override
    protected void initView() {
        mContextEt = (EditText) findViewById(R.id.formation_content_et);
        mMoneyTv = (TextView) findViewById(R.id.formation_money_tv);
        mMaxCountTv = (TextView) findViewById(R.id.alter_text_number_tv);
	}

	@Override
	public void initEvent() {
		// Resets the static touch flag shared with CreateTaskFlowLayout each time this screen
		// wires its events.
		CreateTaskFlowLayout.touch_flag = 0 ;
        // Opens the soft keyboard for the EditText; in MONEY_TEXT mode that view is hidden and the
        // number keyboard is used instead.
        KeyBoardUtils.openKeybord(mContextEt, IworkerApplication.getContext());
		setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
				finish();
			}
		});
		setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
                String value;
                // In money mode the amount lives in the TextView filled by the keyboard callback,
                // not in the hidden EditText.
                if (mDefaultInputType == InformationInputType.MONEY_TEXT) {
                    value = mMoneyTv.getText().toString();
                } else {
                    value = mContextEt.getText().toString();
                }
                // Delivery order is cost EventBus tag, then BackResultModel, then server save,
                // then a plain activity result; only the first matching route runs.
                if (sendEventBus){
                    CostDetailEvenModel evenModel = new CostDetailEvenModel();
                    evenModel.setLayoutTag(eventBusTag);
                    evenModel.setLayoutValue(value);
                    EventBus.getDefault().post(evenModel);
                    finish();
                }else {
                    if (backResultModel != null){
                        backResultModel.setPostValues(value);
                        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                        // Posts the result model wrapped in a ToolsEventBusModel with event code
                        // 2; the return below keeps the later routes from also running.
                        toolsEventBusModel.setEventCode(2);
                        toolsEventBusModel.setEventObject(backResultModel);
                        EventBus.getDefault().post(toolsEventBusModel);
                        finish();
                        return;
                    }
                    // Without both non-zero ids the value falls through to setResult, even if
                    // posting was requested.
                    if (isNeedPostFormData && isNeedPostFormDataPostId != 0 && isNeedPostFormDataId != 0){
                        edit(value);
                    }else {
                        Intent intent = new Intent();
                        // Callers read the entered text back from the extra.param.obj.key extra of
                        // the result Intent.
                        intent.putExtra("extra.param.obj.key", value);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        mMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mNumberKeyBoardHelper is only created in MONEY_TEXT mode, where this TextView is
                // made visible.
                mNumberKeyBoardHelper.showKeyBoardMenu();
            }
        });

        // In money mode, shows the number keyboard once after the first layout pass, even though
        // initValue already asked for it; isAutoShowKeyPop stops repeats on later passes.
        mMoneyTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mDefaultInputType == InformationInputType.MONEY_TEXT && !isAutoShowKeyPop){
                    mNumberKeyBoardHelper.showKeyBoardMenu();
                    isAutoShowKeyPop = true;
                }
            }
        });

    }

    public void initValue() {
		Intent intent = getIntent() ;
        // Extras are read only when a Bundle is present; otherwise the defaults apply: multi-line
        // text, no limit and delivery by activity result.
        if (intent.getExtras() != null){
            if(intent.hasExtra("extra.param.type.key")){
                mDefaultInputType = (InformationInputType)intent.getSerializableExtra("extra.param.type.key");
            }
            // getInt yields 0 when the extra is missing, which disables the limit.
            charNumber = intent.getExtras().getInt(INPUT_TEXT_LENGTH) ;
            String show = intent.getExtras().getString(EDIT_INFORMATION_TITLE);
            if(StringUtils.isNotBlank(show)){
                setText(show);
            }else{
                setText("请输入文本内容");
            }
            String content = intent.getExtras().getString(EDIT_INFORMATION_DEFAULT_TEXT) ;
            if(StringUtils.isNotBlank(content)){
                int length = charNumber;
                // A preset value is first passed through StringUtils.substring with the limit and
                // the GB2312 charset name, then shown; with no limit it is shown whole.
                if(length > 0){
                    content = StringUtils.substring(content,length,"GB2312");
                }
                mContextEt.setText(content);
            }
            isNeedPostFormData = intent.getBooleanExtra(NEED_POST_DATA_BEFORE_BACK, false);
            isNeedPostFormDataId = intent.getLongExtra(NEED_POST_DATA_ID, 0);
            isNeedPostFormDataPostId = intent.getLongExtra(TASK_FLOW_ID, 0);
            sendEventBus = intent.getBooleanExtra("cost_event_bus",false);
            eventBusTag = intent.getStringExtra("cost_event_bus_tag");
        }

        // Must run after charNumber is read, since the counter and watcher only appear for a
        // positive limit.
        setInputTextLength(charNumber);

        switch (mDefaultInputType) {
            case MULTI_TEXT:
            case SINGLE_TEXT:
                mContextEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case NUMBER_TEXT:
                mContextEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            // Money mode hides the EditText, shows the amount TextView, and creates and opens the
            // number keyboard, whose callback fills that TextView.
            case MONEY_TEXT: {
                mContextEt.setVisibility(View.GONE);
                mMoneyTv.setVisibility(View.VISIBLE);
                mNumberKeyBoardHelper = new NumberKeyBoardHelper(EditInformationActivity.this, findViewById(R.id.root),false , 0, numberKeyBoardCallBack);
                mNumberKeyBoardHelper.showKeyBoardMenu();
            }
            break;
        }

        if (intent != null) {
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
	}

    /**
     * Saves content as a single task-flow field, with post_id as the task id and id as the field
     * id. A progress dialog stays up until Volley answers. Success finishes with RESULT_OK and an
     * empty Intent, so the caller does not get the value back. Failure only dismisses the dialog
     * and leaves the screen open.
     */
    private void edit(final String content) {
        Map<String,Object> params = new HashMap<>();
        params.put("post_id",isNeedPostFormDataPostId);
        params.put("id",isNeedPostFormDataId);
        params.put("value",content);
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(this,getString(R.string.is_posting));
		NetworkLayerApi.editTaskFlowSingleField(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
			}
        }, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
			}
		});
    }


    /**
     * Shows the full budget in the counter and attaches the watcher that enforces it; with 0 or
     * less nothing is shown or limited.
     */
    private void setInputTextLength(int charNumber) {
        if(charNumber > 0 ){
            mMaxCountTv.setVisibility(View.VISIBLE);
            mMaxCountTv.setText(String.valueOf(charNumber));
            mContextEt.addTextChangedListener(inputTextLengthWatcher);
            InputFilter[] filters = {new EditTextInputFilter(charNumber)};
        }
    }

    TextWatcher inputTextLengthWatcher = new TextWatcher(){
        private int tempLength;
        String regEx = "[\\u4e00-\\u9fa5]";

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null){
                // Cost is the plain length plus one extra per CJK character; for example, "ab中"
                // gives 3 + 1 = 4.
                int count2 = s.length() +getChineseCount(s.toString());
                tempLength = count2;
            }
        }

        /***
         * 获取字符串中中文的个数；
         */
        private int getChineseCount(String content){
            int count = 0 ;
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);
            while(m.find()){
                // The pattern has no groups, so groupCount() is 0 and this loop adds exactly one
                // per match.
                for (int i = 0; i <= m.groupCount(); i++) {
                    count = count +1;
                }
            }
            return count;
        }

        public void afterTextChanged(Editable s) {
            int selectionStart = mContextEt.getSelectionStart();
            /***
             * 判断字符是否控制到了限定长度；
             */
            if(tempLength > charNumber){
                // Example with limit 3 and text "ab中" (cost 4): getMaxChar keeps "ab", the cost
                // becomes 2 and setText replaces the text. That setText re-enters this watcher,
                // which then finds the cost within the limit.
                CharSequence charq = getMaxChar(s);
                int charCount = charq.length()+ getChineseCount(charq.toString());
                tempLength = charCount;
                mContextEt.setText(charq);
                // Clamps the old caret into the shorter text so that setSelection does not go past
                // its end.
                if(selectionStart > charq.length()){
                    selectionStart = charq.length();
                }else if(selectionStart < 0){
                    selectionStart = 0;
                }
                mContextEt.setSelection(selectionStart);
            }
            if(tempLength >= 0){
                // Remaining budget; it is 0 when the text exactly fills the limit.
                mMaxCountTv.setText(String.valueOf(charNumber-tempLength));
            }
            // Red once the budget is used up, primary colour otherwise, including for empty text.
            if(tempLength > 0 && (charNumber-tempLength) <= 0){
                mMaxCountTv.setTextColor(getBaseContext().getResources().getColor(R.color.red));
            }else{
                mMaxCountTv.setTextColor(getBaseContext().getResources().getColor(R.color.colorPrimary));
            }

        }

        /***
         * 获取当前最大的输入字符的长度；
         */
        private CharSequence getMaxChar(CharSequence charSequence){
            // Holds the running cost despite its name. Characters are copied until the next one
            // would exceed charNumber, so a CJK character needing 2 units with only 1 left is
            // dropped.
            int chineseCount = 0;
            int charCount = charSequence.toString().length();
            Pattern p = Pattern.compile(regEx);
            StringBuffer charbuffer = new StringBuffer();
            for(int i = 0; i < charCount; i++){
                String item = String.valueOf(charSequence.charAt(i));
                Matcher m = p.matcher(item);
                if(m.matches()){
                    chineseCount = chineseCount +2;
                }else{
                    chineseCount = chineseCount +1;
                }
                if(chineseCount > charNumber){
                    break;
                }
                charbuffer.append(item);
            }
            return charbuffer.toString();
        }
    };




    @Override
	protected int getLayoutResId() {
		return R.layout.edit_formation ;
	}

    @Override
    protected int getActivityTag() {
        return R.integer.EditInformationActivity;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard tied to the EditText before the default back handling runs.
        KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Also hides it whenever the activity stops, covering exits other than back.
        KeyBoardUtils.closeKeybord(mContextEt, IworkerApplication.getContext());
        super.onStop();
    }

    /**
     * Receives amount strings from the number keyboard in money mode; complete() does nothing.
     */
    NumberKeyBoardHelper.Callback numberKeyBoardCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void complete() {

        }

        @Override
        public void callback(String value) {
            if (!StringUtils.isBlank(value)){
                // Only values containing the currency sign followed by two spaces are shown, with
                // their first character removed; blank and other values leave the TextView
                // unchanged.
                if (value.contains("¥  ")){
                    mMoneyTv.setText(value.substring(1));
                }
            }
        }
    };

    /**
     * Builds the launch Intent for text editing. A null title or content becomes an empty string,
     * and a textLength of 0 means no limit. The type extra is added only for numbers, so otherwise
     * the screen opens in MULTI_TEXT mode.
     */
    public static Intent setOpenEditTextIntent(Context context, String textTitle, String textContent, int textLength, boolean isNumber){
        Intent intent = new Intent() ;
        intent.setClass(context,EditInformationActivity.class);
        intent.putExtra(EditInformationActivity.EDIT_INFORMATION_TITLE, textTitle == null ? "":textTitle);
        intent.putExtra(EditInformationActivity.EDIT_INFORMATION_DEFAULT_TEXT, textContent == null ? "":textContent);
        intent.putExtra(EditInformationActivity.INPUT_TEXT_LENGTH, textLength);
        if (isNumber){
            intent.putExtra("extra.param.type.key",InformationInputType.NUMBER_TEXT);
        }
        return intent;
    }
}
