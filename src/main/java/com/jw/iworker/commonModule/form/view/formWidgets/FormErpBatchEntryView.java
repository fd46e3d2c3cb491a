/*
 * Provides a batch-collection widget for ERP forms. It shows the model's name and, when not blank,
 * its default value, and on click posts an EventBus event with code 7. The event carries the item
 * key, lookup root view key, input type, name and full char, and some subscriber acts on it. The
 * widget keeps no value: setViewData and backAction do nothing and getResultValues returns null.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.commonModule.form.model.CommonEventModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * erp系统中使用,批量采集
 *
 */
public class FormErpBatchEntryView extends NormalFromView<String> implements View.OnClickListener {



	public FormErpBatchEntryView(Context context) {
		super(context);
	}

	public FormErpBatchEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FormErpBatchEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void backAction(String resultIntent) {

	}

	@Override
	protected String getResultValues() {
		return null;
	}

	@Override
	public boolean validForm() {
		return false;
	}

	@Override
	public void setViewData(String value) {

	}

	@Override
	protected void initWidgetView(TemplateViewItemBean model) {
		if (getBaseStyleContentLayout() != null) {
			getBaseStyleContentLayout().setTitle(model.getName());
			String item_val=model.getDefault_value();
			if(StringUtils.isNotBlank(item_val)){
				getBaseStyleContentLayout().setValue(item_val);
			}
			// The click listener is set on the widget itself, and only when the content layout
			// exists.
			setOnClickListener(this);
		}
		// The widget is made visible even when no content layout exists.
		setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		//预点击事件插件
		if (this.preClickPlugin != null && this.preClickPlugin.onClickAndIsIntercept(this)){
			return;
		}
		TemplateViewItemBean viewItemBean = getFormWidgetModel();
		CommonEventModel eventModel = new CommonEventModel();
		eventModel.setKey(viewItemBean.getItem_key());
		eventModel.setEntryString(viewItemBean.getLookup_root_view_key());
		eventModel.setSendInputType(viewItemBean.getInput_type());
		eventModel.setName(viewItemBean.getName());
		eventModel.setFullChar(viewItemBean.getFull_char());

		ToolsEventBusModel event=new ToolsEventBusModel();
		// Subscribers tell this event apart by code 7, so the code has to match theirs.
		event.setEventCode(7);
		event.setEventObject(eventModel);
		EventBus.getDefault().post(event);
	}
}
