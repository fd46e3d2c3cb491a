/*
 * A header card for one goods item, filled from an ErpNewGoodsModel by setEntryModel. The card
 * shows the picture, the name, the property values, the item code and the bar code. object_Key
 * must be set before setEntryModel runs, because it chooses the text put in front of the code. The
 * card hides itself when given no model.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpGoodsDetailHelper;
import com.jw.iworker.module.erpGoodsOrder.model.ErpNewGoodsModel;
import com.jw.iworker.util.ErpTitleComapnyTypeUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class GoodsDetailHeaderView extends FrameLayout{

    private ImageView icon;
    private ImageView rightIV;
    private LogTextView name;
    private LogTextView details;
    private LogTextView code;
    private LogTextView barCode;
    /**
     * Passed to ErpTitleComapnyTypeUtils to build the label in front of the sku_no line; it is
     * only read in setEntryModel.
     */
    private String object_Key;

    public void setObject_Key(String object_Key){
        this.object_Key=object_Key;
    }

    public GoodsDetailHeaderView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.picker_list_header_layout,this);
        icon=getViewById(R.id.goods_icon);
        rightIV = getViewById(R.id.right_image_view);
        name=getViewById(R.id.goods_name);
        details=getViewById(R.id.goods_details);
        code=getViewById(R.id.goods_code);
        barCode=getViewById(R.id.goods_bar_code);
    }

    /**
     * Makes the icon an 84dp square, converted to pixels, and replaces the size the layout gave
     * it.
     */
    public void setIconBig(){
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width=ViewUtils.dip2px(84);
        layoutParams.height=ViewUtils.dip2px(84);
        icon.setLayoutParams(layoutParams);
    }
    public ImageView getRightIV() {
        return rightIV;
    }

    /**
     * Pass null to hide the whole header. Otherwise the name falls back to sku_name when
     * parentname is blank, and the picture falls back to the default image in GlideUtils.load.
     */
    public void setEntryModel(ErpNewGoodsModel entryModel) {
        if(entryModel==null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String sku_pic = entryModel.getSku_pic();
        GlideUtils.load(sku_pic, R.mipmap.erp_default_graph,icon);
        String parentname = entryModel.getParentname();
        name.setText(StringUtils.isBlank(parentname)?entryModel.getSku_name():parentname);
        String sb = ErpGoodsDetailHelper.getPropertyValueString(entryModel.getProperty_value());
        details.setText(sb);
        String sku_no = entryModel.getSku_no();
        // This method only ever shows the code and bar code rows. Whether they start hidden comes
        // from the layout, and a later model with a blank value leaves the earlier row as it was.
        if(StringUtils.isNotBlank(sku_no)){
            code.setText(ErpTitleComapnyTypeUtils.getStrByObjectKey(object_Key)+"编码："+sku_no);
            code.setVisibility(VISIBLE);
        }
        // String.valueOf turns the sku_code value into text before the blank check.
        String s = String.valueOf(entryModel.getSku_code());
        if(StringUtils.isNotBlank(s)){
            barCode.setText("条形码："+s);
            barCode.setVisibility(VISIBLE);
        }
    }

    protected <T extends View> T getViewById(int id) {
        try {
            return (T) findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
