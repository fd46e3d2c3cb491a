/*
 * Adds a phone contact-book entry to a form whose only job is to open the address book screen.
 * initWidgetView titles the row and makes it clickable, and setData adds a blue circle head icon
 * with a spacing converted from 8dp. A click hands an AddressBookActivity intent to
 * postReturnResultModelToPage. The widget keeps no value, so backAction and setViewData do nothing
 * and getResultValues returns null.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.module.ppc.ui.activity.AddressBookActivity;
import com.jw.iworker.util.ViewUtils;

/**
 * 手机通讯录
 */

public class FormMobileAddressBookView extends NormalFromView<String> implements View.OnClickListener {
    public FormMobileAddressBookView(Context context) {
        super(context);
    }

    public FormMobileAddressBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormMobileAddressBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean itemBean) {
        // Without the base content layout the row gets neither a title nor a click listener, so it
        // never opens the address book.
        if (getBaseStyleContentLayout() != null) {
            getBaseStyleContentLayout().setTitle(itemBean.getName());
            getBaseStyleContentLayout().setOnClickListener(this);
        }
    }

    @Override
    public void setData(TemplateViewItemBean templateViewItemBean) {
        super.setData(templateViewItemBean);
        Drawable drawable;
        // The getDrawable overload that takes a theme exists only from Lollipop on; older versions
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_blue_circle_head_img, null);
        } else {
            drawable = getContext().getResources().getDrawable(R.mipmap.ic_blue_circle_head_img);
        }
        getBaseStyleContentLayout().setLeftTitleIcon(drawable, ViewUtils.dip2px(8.0f));
    }

    @Override
    protected void backAction(String someVal) {

    }

    @Override
    protected String getResultValues() {
        return null;
    }

    @Override
    public void setViewData(String viewData) {

    }

    @Override
    public boolean validForm() {
        return false;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(getContext(), AddressBookActivity.class);
        postReturnResultModelToPage(intent);
    }
}
