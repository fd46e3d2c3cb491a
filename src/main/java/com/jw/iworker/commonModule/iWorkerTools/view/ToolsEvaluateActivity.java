/*
 * Shows a list of evaluation entries passed in by the launching intent, lets the user edit each
 * entry's evaluation text and bonus amount, and posts every entry back when 提交 is tapped. Each
 * row's EditText writes into its bean through a per-holder TxtWatcher that is attached only while
 * the field has focus. A bonus-row tap records the target bean and row in shared fields, then
 * opens a numeric keypad whose callback updates the row text at once and the bean's bonus on
 * complete(). Submission turns mListData into a JSON array and sends it with the company id and
 * dataId; success returns RESULT_OK and finishes, failure only dismisses the progress dialog and
 * shows a network toast.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEvaluateBean;
import com.jw.iworker.help.NumberKeyBoardHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价详情页界面
 *
 */
public class ToolsEvaluateActivity extends BaseListActivity<ToolsEvaluateBean> {
    /**
     * Extra holding a serializable List<ToolsEvaluateBean> that seeds the list; DATA_ID and
     * POST_ID carry longs that are sent back on submit.
     */
    public static final String VALUE_TAG = "value_tag";
    public static final String DATA_ID = "data_id";
    public static final String POST_ID = "post_id";
   
    /**
     * Target of the keypad: set on each bonus-row tap and also reassigned by
     * TxtWatcher.afterTextChanged, and complete() writes the bonus into whichever bean this holds
     * at that moment.
     */
    private ToolsEvaluateBean currentEvaluateBean;
    private ContentRelativeLayout currentAmountLayout;
    private NumberKeyBoardHelper mNumberKeyBoardHelper;

    /**
     * Keypad value waiting to be committed; null means complete() has nothing to apply.
     */
    private String sendValue = null;
    
    /**
     * Both stay 0 when the matching extra is absent, and both are still sent with every
     * submission.
     */
    private long dataId = 0;
    private long postId =0;

    @Override
    protected void initView() {
        super.initView();
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEvaluateData();
            }
        });
        // The list comes only from the intent, so paging and pull-to-refresh are off and onRefresh
        // is left empty.
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<ToolsEvaluateBean>();
        Intent intent = getIntent();
        if (intent.hasExtra(DATA_ID)){
        	dataId = intent.getLongExtra(DATA_ID, 0);
        }
       
        if (intent.hasExtra(POST_ID)){
        	postId = intent.getLongExtra(POST_ID, 0);
        }
        
        if (intent.hasExtra(VALUE_TAG)) {
            List<ToolsEvaluateBean> data = (List<ToolsEvaluateBean>) intent.getSerializableExtra(VALUE_TAG);
            // The beans are added as they came out of the intent, so later edits mutate these same
            // objects, which postEvaluateData then reads.
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        View view = View.inflate(getBaseContext(), R.layout.evaluate_item_layout, null);
        return new EvaluateViewHolder(view);
    }

    @Override
    public void onRefresh(int currentPage) {

    }

    @Override
    protected String getMiddleTitleText() {
        return "评价";
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }


    class EvaluateViewHolder extends BaseViewHolder{
        private ContentRelativeLayout nameLayout;
        private ContentRelativeLayout typeLayout;
        private ContentRelativeLayout bonusLayout;
        private TextView eHintTv;
        private EditText eEditTv;
        private TxtWatcher txtWatcher;


        public EvaluateViewHolder(View view) {
            super(view);
            nameLayout = (ContentRelativeLayout) view.findViewById(R.id.name_layout);
            nameLayout.setShowArrow(false);
            typeLayout = (ContentRelativeLayout) view.findViewById(R.id.type_layout);
            typeLayout.setShowArrow(false);
            bonusLayout = (ContentRelativeLayout) view.findViewById(R.id.bonus_layout);
            eHintTv = (TextView) view.findViewById(R.id.evaluate_hint_tv);
            eEditTv = (EditText) view.findViewById(R.id.evaluate_value_et);
            // One watcher per holder, reused across rebinds instead of creating a listener per
            // bind.
            txtWatcher = new TxtWatcher();

        }

        @Override
        protected void onItemClick(View v, final int position) {

        }

        @Override
        protected void onBindViewHolder(final int position) {
            // Guards against a bind for a position past the end of the list.
            if (CollectionUtils.isNotEmpty(mListData) &&  mListData.size() > position){
                final ToolsEvaluateBean evaluateBean = mListData.get(position);
                nameLayout.setRightTextViewText(evaluateBean.getUser_name());
                typeLayout.setRightTextViewText(evaluateBean.getNode());
                bonusLayout.setRightTextViewText(ErpUtils.getThousands(evaluateBean.getBonus(),2));
                // Reads mListData at click time and stores both the bean and the tapped row,
                // because the keypad callback has no other way to know which row it is editing.
                bonusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentEvaluateBean = mListData.get(position);
                        currentAmountLayout = (ContentRelativeLayout)v;
                        bonusLayoutClick((ContentRelativeLayout)v);
                    }
                });
                // Each holder has one watcher; rebinding points it at the new position instead of
                // adding another listener. It is pointed there before setText, which fires it
                // while the field still has focus.
                txtWatcher.buildWatcher(position);
                eEditTv.setText(evaluateBean.getEvaluation());
                // Adding the watcher only on focus keeps setText calls on unfocused recycled rows
                // from writing into a bean; removing it on blur stops edits leaking to another
                // position.
                eEditTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            EditText editText = (EditText) v;
                            editText.addTextChangedListener(txtWatcher);
                        }else {
                            EditText editText = (EditText) v;
                            editText.removeTextChangedListener(txtWatcher);
                        }
                    }
                });
            }
        }
    }
    /**
     * Copies the field's text into the bean at mPosition after every change; the other two
     * callbacks do nothing.
     */
    public class TxtWatcher implements TextWatcher {
        private int mPosition;
        public void buildWatcher(int position){
            this.mPosition = position;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            currentEvaluateBean = mListData.get(mPosition);
            currentEvaluateBean.setEvaluation(s.toString());

        }
    }
    
    private void bonusLayoutClick(ContentRelativeLayout contentRelativeLayout){
        // Hides the soft keyboard first so it does not cover the number keypad.
        KeyBoardUtils.closeNewKeybord(contentRelativeLayout, getBaseContext());
        // A new helper is built on every tap, wired to numberKeyBoardCallBack.
        mNumberKeyBoardHelper = new NumberKeyBoardHelper(this, getWindow().getDecorView(), true, 0, 2, numberKeyBoardCallBack);
        mNumberKeyBoardHelper.setMinusBtnShow(false);
        mNumberKeyBoardHelper.showKeyBoardMenu();
    }
//发起评价的请求
    private void postEvaluateData(){
    	// The dialog is dismissed in both the success and error listeners.
    	final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
    	JSONArray evaluation_array = new JSONArray();
    	// One JSON object per bean; postId is repeated in every object rather than sent once.
    	for(ToolsEvaluateBean bean : mListData){
    		JSONObject object = new JSONObject();
    		object.put("node", bean.getNode());
    		object.put("user_name", bean.getUser_name());
    		object.put("user_id", bean.getUser_id());
    		object.put("evaluation", bean.getEvaluation());
    		object.put("bonus", bean.getBonus());
    		object.put("postid", postId);
    		evaluation_array.add(object);
    		
    	}
    	Map<String , Object> map = new HashMap<String, Object>();
    	// Company id comes from preferences, 0L if it was never stored.
    	map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
    	map.put("data_id", dataId);
    	
    	// The array goes as a JSON string under evaluation_msg, not as a nested array.
    	map.put("evaluation_msg", evaluation_array.toJSONString());
      NetworkLayerApi.saveEvaluateDetail(map, new Response.Listener<JSONObject>() {
		
		@Override
		public void onResponse(JSONObject response) {
			PromptManager.dismissDialog(materialDialog);
			setResult(RESULT_OK);
			activity.finish();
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
     * callback() only updates what the row shows; complete() is what writes the bonus into the
     * bean.
     */
    NumberKeyBoardHelper.Callback numberKeyBoardCallBack = new NumberKeyBoardHelper.Callback() {
        @Override
        public void callback(String value) {
            if (!StringUtils.isBlank(value)){
                // substring(1) drops just the first character, so "¥  12.5" becomes "  12.5";
                // Double.parseDouble trims the surrounding whitespace, so complete() still stores
                // 12.5.
                if (value.contains("¥  ")){//金额带有¥前缀
                    sendValue = value.substring(1);//去掉首个字符
                }else {
                    sendValue = value;
                }
                currentAmountLayout.setRightTextViewText(sendValue);
            }
        }

        @Override
        public void complete() {
            // Skips when no row was tapped or no value has arrived since the last commit.
            if (currentEvaluateBean != null && sendValue != null){
                try {
                    // Only runs when a keypad value arrived since the last reset. A parse failure
                    // keeps the old bonus and skips the reset below.
                    currentEvaluateBean.setBonus(Double.parseDouble(sendValue));
                    sendValue = null;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
    }
    };

}
