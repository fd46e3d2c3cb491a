/*
 * Collects a numeric value entirely through NumberKeyBoardHelper, which writes into a TextView
 * while the EditText stays hidden. initValue reads the title, preset value, edit type, optional
 * decimal count and delivery route from the Intent, then builds the keyboard helper. initEvent
 * wires the title bar, reopens the keyboard on tap and opens it once after the first layout.
 * Confirming delivers the TextView's text by the cost EventBus event, a ToolsEventBusModel
 * carrying the BackResultModel, a server save of one task-flow field, or an activity result, in
 * that order of precedence; it reuses the form-post extra keys of EditInformationActivity.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.model.CostDetailEvenModel;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogLinearLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 录入文本内容页面，文本或者数字
 * 等等
 *
 */
public class EditMoneyNumberActivity extends BaseActivity{

	/**
	 * Int codes for the edit type. mEditType is read from extra.param.type.key, and getInt returns
	 * 0 when that extra is absent, which matches EDIT_TEYP_MONEY.
	 */
	public static final int EDIT_TEYP_MONEY = 0 ;
	public static final int EDIT_TEYP_DAY = 1 ;
	/**
	 * The presence of this int extra, not its value, turns on decimal control; its value is passed
	 * to the keyboard helper as isDouble.
	 */
	public static final String CHAR_NUMBER_KEY = "textNumber";
    /**
     * Boolean extra handed to setMinusBtnShow; it defaults to true when absent.
     */
    public static final String EDIT_MINUS_BTN_UNENABLE = "edit_minus_btn_show";

	private int mEditType ;
    /**
     * True when a non-blank preset value was supplied; passed to the keyboard helper.
     */
    private boolean isEdit ;
    private String titleName = "请填写";
    private String mContent = "";
    private boolean isControlDecimalCount = false;
    private int isDouble = 0;
    private boolean isNeedPostFormData = false;
    private long isNeedPostFormDataId;
    private long isNeedPostFormDataPostId;

    private TextView mTitletv, mLeftTv, mRightTv;
    private ImageView mLeftIv, mRightIv;
    private EditText mContextEt;
    private TextView mMoneyTv;

    private boolean sendEventBus = false;
    private String eventBusTag;

    private LogLinearLayout mRelativeWrapperLayout;
    private boolean isAutoShowKeyPop;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;
    private BackResultModel backResultModel;

    @Override
    protected void initView() {
        mTitletv = (TextView) findViewById(R.id.title_tv);
        mLeftIv = (ImageView) findViewById(R.id.left_iv);
        mRightIv = (ImageView) findViewById(R.id.right_iv);

        mLeftTv = (TextView) findViewById(R.id.left_text_tv);
        mLeftTv.setVisibility(View.VISIBLE);

        mRightTv = (TextView) findViewById(R.id.right_text_tv);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setBackgroundResource(R.drawable.new_select);
        mLeftIv.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
        mRightTv.setVisibility(View.VISIBLE);

        mContextEt = (EditText) findViewById(R.id.formation_content_et);
        mContextEt.setFocusable(true);

        mMoneyTv = (TextView) findViewById(R.id.formation_money_tv);
        mRelativeWrapperLayout = (LogLinearLayout) findViewById(R.id.warpper_layout);
    }

    @Override
    protected void initData() {
        initValue();
    }

    @Override
    public void initEvent() {
        setText("设置数据");

        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value always comes from the TextView that the keyboard callback fills.
                String content = mMoneyTv.getText().toString();
                if (sendEventBus){
                    CostDetailEvenModel evenModel = new CostDetailEvenModel();
                    evenModel.setLayoutTag(eventBusTag);
                    evenModel.setLayoutValue(content);
                    EventBus.getDefault().post(evenModel);
                    finish();
                }else {
                    // Chained with else-if so only one route runs; without both non-zero ids, a
                    // requested server save falls back to setResult.
                    if (backResultModel != null){
                        backResultModel.setPostValues(content);
                        ToolsEventBusModel toolsEventBusModel = new ToolsEventBusModel();
                        toolsEventBusModel.setEventCode(2);
                        toolsEventBusModel.setEventObject(backResultModel);
                        EventBus.getDefault().post(toolsEventBusModel);
                        finish();
                    }else if (isNeedPostFormData && isNeedPostFormDataPostId != 0 && isNeedPostFormDataId != 0){
                        edit(content, isNeedPostFormDataPostId, isNeedPostFormDataId);
                    }else {
                        Intent intent = new Intent(); //在返回的intent中设置输入值
                        intent.putExtra("extra.param.obj.key", content);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        mMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the keyboard helper built in initValue when the amount is tapped.
                mNumberKeyBoardHelper.showKeyBoardMenu();
            }
        });

        mRelativeWrapperLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Opens the keyboard once after the wrapper layout is first laid out; the flag
                // stops repeats on later layout passes.
                if (!isAutoShowKeyPop) {
                    mNumberKeyBoardHelper.showKeyBoardMenu();
                    isAutoShowKeyPop = true;
                }
            }
        });
    }


    /**
     * Saves content as one task-flow field, sending id as post_id and fieldId as id. Success
     * returns RESULT_OK with no value extra; failure only dismisses the progress dialog and keeps
     * the screen open.
     */
    private void edit(final String content,long id,long fieldId) {
        Map<String,Object> params = new HashMap<>();
        params.put("post_id",id);
        params.put("id",fieldId);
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

    public void initValue() {
		Intent intent = getIntent() ;
		// Extras are read only when a Bundle exists; titleName and mContent then take whatever
		// those extras hold, possibly null.
		if(intent.getExtras() != null){
			titleName = intent.getExtras().getString("extra.param.back.name.key") ;
			mContent = intent.getExtras().getString("extra.param.obj.key");
			mEditType = intent.getExtras().getInt("extra.param.type.key") ;
			if(intent.getExtras().containsKey(CHAR_NUMBER_KEY)){
				isDouble = intent.getExtras().getInt(CHAR_NUMBER_KEY);
				isControlDecimalCount = true;
			}
			if(StringUtils.isNotBlank(mContent)){
				isEdit = true;
			}

            isNeedPostFormData = intent.getBooleanExtra(EditInformationActivity.NEED_POST_DATA_BEFORE_BACK, false);
            isNeedPostFormDataId = intent.getLongExtra(EditInformationActivity.NEED_POST_DATA_ID, 0);
            isNeedPostFormDataPostId = intent.getLongExtra(EditInformationActivity.TASK_FLOW_ID, 0);

            sendEventBus = intent.getBooleanExtra("cost_event_bus", false);
            eventBusTag = intent.getStringExtra("cost_event_bus_tag");
		}

        // Only the TextView is used here; the EditText from the layout is always hidden.
        mContextEt.setVisibility(View.GONE);
        mMoneyTv.setVisibility(View.VISIBLE);

        // With a decimal count the six-argument constructor receives isDouble; otherwise the
        // helper is built without it.
        if(isControlDecimalCount){
            mNumberKeyBoardHelper = new NumberKeyBoardHelper(EditMoneyNumberActivity.this, mRelativeWrapperLayout,isEdit, mEditType, isDouble, numberKeyBoardCallBack);
        }else{
            mNumberKeyBoardHelper = new NumberKeyBoardHelper(EditMoneyNumberActivity.this, mRelativeWrapperLayout,isEdit, mEditType, numberKeyBoardCallBack);
        }
        // The extra is read again with its own default of true, whether or not a Bundle was
        // present above.
        mNumberKeyBoardHelper.setMinusBtnShow(getIntent().getBooleanExtra(EDIT_MINUS_BTN_UNENABLE, true));

		if(StringUtils.isNotBlank(titleName)){
			mTitletv.setText(titleName);
		}

        // A preset value is shown and also seeded into the helper with setValue, so keyboard edits
        // continue from it.
        if(StringUtils.isNotBlank(mContent)) {
            mMoneyTv.setText(mContent);
            isEdit = true;
            mNumberKeyBoardHelper.setValue(mContent);
        }

        if (intent != null){
            backResultModel = (BackResultModel) intent.getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
	}

    @Override
    protected int getActivityTag() {
        return R.integer.EditMoneyNumberActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_com_edit_layout ;
    }

    NumberKeyBoardHelper.Callback numberKeyBoardCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void complete() {

        }

        @Override
        public void callback(String value) {
            // Blank values are ignored, keeping the last shown amount; a value containing the
            // currency sign followed by two spaces loses its first character, and any other value
            // is shown as given.
            if (!StringUtils.isBlank(value)){
                if (value.contains("¥  ")){
                    mMoneyTv.setText(value.substring(1));
                }else {
                    mMoneyTv.setText(value);
                }
            }
        }
    };
}
