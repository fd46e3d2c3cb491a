package com.jw.iworker.module.mes.ui.query.baseActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.device.pda.callback.PdaScanCallback;
import com.jw.iworker.device.pda.exception.PdaScanException;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.model.ErpGoodsModel;
import com.jw.iworker.module.mes.ui.query.helper.MesCapacityWcListHelp;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MesWorkCenterSearchTilteLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MesWorkCenterBaseActivity
 */

public abstract class MesWorkCenterBaseActivity extends BaseActivity {


    /**
     * Frame root from setContentView; it is null until then, so initTitle depends on running after
     * the inflate.
     */
    protected View rootView;
    protected MesWorkCenterSearchTilteLayout mesWorkCenterSearchTilteLayout;
    /**
     * Becomes an empty list in initBottom, called from setContentView.
     */
    protected List<ErpGoodsModel> mHasAddErpGoods;
    //搜索的提示
    public ImageView mSearchHntIv;
    //搜索的内容
    public EditText mSearchContentTv;
    //底部布局
    public View erpCommitLayout, erpListCommit;

    protected ErpCommonEnum.BillType billType;
    protected View.OnClickListener onClickListener;

    protected boolean isEditBill = false;

    protected BackResultModel backResultModel;

    @Override
    protected void initData() {

    }

    public abstract int titleModel();

    /**
     * Invokes titleModel, then resolves the header layout and search widgets from rootView by id;
     * rootView must be inflated before this runs.
     */
    protected void initTitle() {

        titleModel();
        mesWorkCenterSearchTilteLayout = (MesWorkCenterSearchTilteLayout) rootView.findViewById(R.id.mesDeviceSearchTilteLayout);

        mSearchHntIv = (ImageView) rootView.findViewById(R.id.mes_serch_image_hint_iv);
        mSearchContentTv = (EditText) rootView.findViewById(R.id.mes_device_search_content_tv);


    }
    /**
     * Lets subclasses call setContentView(layout) normally while their layout is placed inside the
     * work-center frame.
     */
    @Override
    public void setContentView(int layoutResID) {
        //注册内容布局
        FrameLayout container;

        rootView = View.inflate(this, R.layout.mes_workcenter_filter_layout, null);
        container = (FrameLayout) rootView.findViewById(R.id.container);
        // Inflating with container as parent adds the subclass screen into the frame at once.
        View.inflate(this, layoutResID, container);


        initTitle();
        initBottom();
        // Only after the child is attached and the fields are bound is the frame set as the
        // activity's content.
        super.setContentView(rootView);
    }
    private void initBottom() {
        mHasAddErpGoods = new ArrayList<>();

    }

    /**
     * searchContent must be non-null, since it is trimmed; the trimmed text is what the server
     * receives.
     */
    protected void todoSearch(String searchContent) {
        Map<String,Object> params = new HashMap<>();
        // Company id is taken from preferences, or 0 when nothing is stored.
        params.put("company_id", ((Long) PreferencesUtils.getPreferenceValue("iworker.company_id",0l)).longValue() );
        params.put("search_content", searchContent.trim());

        NetworkLayerApi.getMesCapacityWcData(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //取值成功
                if (response != null &&  response.containsKey("data_list")) {
                    JSONArray  arry = response.getJSONArray("data_list");
                    // Treated as found only for a present, non-empty data_list; the complete
                    // response is passed to the helper.
                    if(arry!=null && arry.size()>0)
                    {
                        arry.getJSONObject(0);
                        MesCapacityWcListHelp.getCapacityWcListWithDic(response);
                        return;
                    }

                }
                // Reached when the response is null, lacks data_list or has an empty list; the
                // callback fails first, then the not-found toast shows.
                if(pdaScanCallback!=null){
                    pdaScanCallback.onFail(new PdaScanException("not find mes_card!"));
                }
                ToastUtils.showShort(getResources().getString(R.string.msg_not_find_mes_workcenter));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the generic error toast appears and the scan callback, if
                // present, is failed.
                ToastUtils.showNetErrorToast();
                if(pdaScanCallback!=null){
                    pdaScanCallback.onFail(new PdaScanException("net error!"));
                }
            }
        });
    }
    private PdaScanCallback pdaScanCallback;

    /**
     * Subclasses return their bill type here; this class does not call it.
     */
    public abstract ErpCommonEnum.BillType initBillType();
}
