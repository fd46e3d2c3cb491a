/*
 * Supplier list screen. A search header on top feeds its text into the request as a keyword on the
 * "name" filter, and both Enter and the search icon close the keyboard and reload from page 1.
 * Each item shows the supplier name, a fixed "供应商" label and status_name, all read from the item's
 * initial_data JSON. Under these go link_man and link_phone lines for the fields the template
 * lists.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.supplier;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsListBaseBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.Map;

/**
 *自定义列表控制
 * 供应商
 */

public class SupplierToolsListActivity extends ToolsListActivity{


    /**
     * Created in addFixedHeadView and read in getRequestParams, so the header must be built before
     * any request is made.
     */
    private EditText searchEditText;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.tools_mobile_list_item_layout,null);
        return new ToolsBaseViewHolder(view);
    }



    @Override
    protected View addFixedHeadView() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.tools_header_search_layout, null);
        searchEditText = (EditText) view.findViewById(R.id.search_edit_view);
        searchEditText.setHint("搜索供应商全称");

        // An OnKeyListener gets both the down and the up event of every key. Each key press
        // is filtered so only the down event of Enter closes the keyboard and refreshes. Returning false still lets the key reach
        // the EditText.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchEditText.clearFocus();
                    KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
                    // Enter and the search icon follow the same steps: drop focus, hide the
                    // keyboard, refresh from page 1.
                    onRefresh(1);
                }
                return false;
            }
        });
        // 搜索事件
        ImageView searchImageView = (ImageView) view.findViewById(R.id.imageView3);
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.clearFocus();
                KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());
                onRefresh(1);
            }
        });
        return view;
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> requestParams = super.getRequestParams();
        // A blank search adds neither filter nor keyword, so the request is the base one and lists
        // every supplier. The keyword is put as the field's text object, not a String.
        if (StringUtils.isNotBlank(searchEditText.getText().toString())) {
            requestParams.put("filter", "name");
            requestParams.put("keyword", searchEditText.getText());
        }
        return requestParams;
    }

    @Override
    protected ToolsMobileFixedModel handleShowListModel(ToolsListBaseBean toolsListBaseBean) {
        if (toolsListBaseBean == null) {
            return null;
        }
        ToolsMobileFixedModel showModel = new ToolsMobileFixedModel();
        showModel.setUrlVisible(true);
        JSONObject initData = JSONObject.parseObject(toolsListBaseBean.getInitial_data());
        // Missing or unparsable-to-null initial_data becomes an empty object, so the item still
        // shows the link flag and the "供应商" label, with no name or status.
        if (initData == null) initData = new JSONObject();
        if (initData.containsKey(ShowField.NAME.getField())) {
            showModel.setCenterTopStr(initData.getString(ShowField.NAME.getField()));
        }
        showModel.setRightTopStr("供应商");
        if (initData.containsKey(ShowField.STATUS_NAME.getField())) {
            showModel.setRightBottomStr(initData.getString(ShowField.STATUS_NAME.getField()));
        }

        return showModel;
    }



    @Override
    protected void getShowText(ToolsListBaseBean toolsListBaseBean, LinearLayout tempinnerView) {
        JSONObject initialData = JSONObject.parseObject(toolsListBaseBean.getInitial_data());
        // Nothing is added when there are no configured fields or when initial_data is empty.
        if (validItemViews == null || !CollectionUtils.isNotEmpty(initialData)) {
            return;
        }
        // Lines follow the order of validItemViews. Only link_man and link_phone fields that have
        // a key in initial_data add a line, and every other field is skipped.
        for (TemplateViewItemBean formWidgetModel : validItemViews) {
            String db_field_name = formWidgetModel.getDb_field_name();
            if (!StringUtils.isNotBlank(db_field_name)) {
                continue;
            }
            if (db_field_name.equals(ShowField.LINK_MAN.getField()) && initialData.containsKey(db_field_name)) {
                String initialDataValue = initialData.getString(db_field_name);
                View tempTv = getContentTV("联系人", initialDataValue);
                tempinnerView.addView(tempTv);
            }else if (db_field_name.equals(ShowField.LINK_PHONE.getField()) && initialData.containsKey(db_field_name)) {
                String initialDataValue = initialData.getString(db_field_name);
                View tempTv = getContentTV("联系人电话", initialDataValue);
                tempinnerView.addView(tempTv);
            }
        }
    }


    /**
     * Keys read from each item's initial_data to fill the list row.
     */
    public enum ShowField {
        NAME("name"),  //供应商全称
        STATUS_NAME("status_name"), //供应商状态
        LINK_MAN("link_man"), //联系人
        LINK_PHONE("link_phone"); //电话

        private String field;
        ShowField(String field) {
            this.field = field;
        }
        public String getField() {
            return field;
        }
        public void setField(String field) {
            this.field = field;
        }
    }
}
