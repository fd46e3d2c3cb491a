package com.jw.iworker.module.mes.ui.query.baseActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.model.ToolsListModel;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.io.HttpResponseListener;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.exception.HttpResponseException;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.helper.MesJobbillListHelp;
import com.jw.iworker.module.mes.ui.query.helper.MesShowCustomHelper;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MesListSearchTitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MesBaseActivity extends BaseActivity {
    protected boolean isEditBill = false;
    protected View rootView;
    protected ErpCommonEnum.BillType billType;
    /**
     * Created empty in initBottom during setContentView, so it is non-null once the layout is set.
     */
    protected List<ErpGoodsModel> mHasAddErpGoods;
    protected BackResultModel backResultModel;
    protected MesListSearchTitleLayout mMesSearchTilteLayout;
    public EditText mSearchContentTv;
    public ImageView mSearchHntIv;
    public View erpCommitLayout;
    public View erpListCommit;
    private PdaScanCallback pdaScanCallback;

    protected View.OnClickListener onClickListener;
    /**
     * Called from initTitle, which discards the returned value.
     */
    public abstract int titleModel();
    public abstract ErpCommonEnum.BillType initBillType();

    protected void initTitle() {
        // Called only for its side effects; this runs inside setContentView before rootView is
        // attached, so view lookups go through rootView rather than the activity.
        titleModel();
        mMesSearchTilteLayout = (MesListSearchTitleLayout) rootView.findViewById(R.id.mesSearchTilteLayout);
        mSearchHntIv = (ImageView) rootView.findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = (EditText) rootView.findViewById(R.id.mes_search_tv);
    }


    private String object_key;
    private String view_key;
    @Override
    protected void initEvent() {
        // Each key stays null when its extra is absent, and a null view_key is then what the
        // template request receives.
        if (getIntent().hasExtra("object_key")){
            object_key = getIntent().getStringExtra("object_key");
        }
        if (getIntent().hasExtra("root_view_key")){
            view_key = getIntent().getStringExtra("root_view_key");
        }
    }
    @Override
    protected void initData() {
        getToolsTemplate();
    }

    private void getToolsTemplate() {
        // The loading dialog is dismissed in both the success and the failure callback, so it
        // closes on either outcome.
        MaterialDialog loadingTemplate = PromptManager.showMaterialLoadView(this, "加载模板中..");
        ToolsListModel.getInstance().getListTemplateByRootViewKey(view_key, new HttpResponseListener<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean templateBean) {
                PromptManager.dismissDialog(loadingTemplate);
                // Passes both intent keys, the fetched template and the subclass's attribute key
                // list to the custom display helper.
                MesShowCustomHelper.Companion.get().initValidItemViews(object_key,view_key,templateBean,getShowAttributeKey());
            }

            @Override
            public void onFailure(HttpResponseException exception) {
                ToastUtils.showNetErrorToast();
                PromptManager.dismissDialog(loadingTemplate);
            }
        });
    }

    /**
     * Default is an empty list; subclasses override it to choose which attributes are shown.
     */
    protected ArrayList<String> getShowAttributeKey(){
        ArrayList<String> keys = new ArrayList<>();
        return keys;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Order matters: the frame is inflated and the subclass layout is attached to its
        // container (View.inflate with a parent adds the result to it) before initTitle looks up
        // views in rootView. Only after that is the frame set as the content.
        rootView = View.inflate(this, R.layout.mes_site_managa_activity, null);
        FrameLayout rootLayout = (FrameLayout) rootView.findViewById(R.id.container);
        View.inflate(this, layoutResID, rootLayout);
        initTitle();
        initBottom();
        super.setContentView(rootView);
    }

    private void initBottom() {
        mHasAddErpGoods = new ArrayList<>();
    }


    /**
     * 根据code查找到对应的单据
     */
    protected void todoSearch(String string){
        Map<String, Object> param = new HashMap<>();
        // The company id comes from preferences with 0 as the fallback; the search text is
        // trimmed, so a null string here throws NullPointerException.
        param.put("company_id", (Long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        param.put("search_content",string.trim());
        // Hook that lets subclasses add request parameters before sending; empty by default.
        getParamToNewPrice(param);
        NetworkLayerApi.getMesjobbillData(param,
                (JSONObject data) -> {
                    // Success requires a job_list key holding at least one entry; the whole
                    // response object, not just the array, then goes to MesJobbillListHelp.
                    if (data != null && data.containsKey("job_list")) {
                        JSONArray array = data.getJSONArray("job_list");
                        if (array != null && array.size() > 0) {
                            array.getJSONObject(0);
                            MesJobbillListHelp.getjobillListWithDic(data);
                        }else {
                            // A missing or empty job_list counts as not found: a set scan callback
                            // receives a PdaScanException and the user sees a not-found toast.
                            // Both branches behave the same.
                            if (pdaScanCallback!=null){
                                pdaScanCallback.onFail(new PdaScanException("not find jobbill!"));
                            }
                            ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
                        }
                    }else {
                        if (pdaScanCallback!=null){
                            pdaScanCallback.onFail(new PdaScanException("not find jobbill!"));
                        }
                        ToastUtils.showShort(getResources().getString(R.string.msg_not_find_joborrc));
                    }
                }, (VolleyError volleyError) -> {
                    // Network failures show the generic network toast and report a separate net
                    // error to the scan callback when one is set.
                    ToastUtils.showNetErrorToast();
                    if (pdaScanCallback!=null){
                        pdaScanCallback.onFail(new PdaScanException("net error!"));
                    }
                });
    }

    protected void getParamToNewPrice(Map<String, Object> param) {
    }
    /**
     * Keeps only the text before the first "(" when the title has both brackets: "Jobs(12)" with
     * text "0" becomes "Jobs(0)", and a plain "Jobs" also becomes "Jobs(0)".
     */
    protected void setTextCount(String text){
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        String oldTitle = titleTv.getText().toString();
        String newTitle=oldTitle;
        if (oldTitle.contains("(") && oldTitle.contains(")")) {
            String[] split = oldTitle.split("\\(");
            newTitle = split[0];
        }
        setText(newTitle+"("+text+")");
    }
}
