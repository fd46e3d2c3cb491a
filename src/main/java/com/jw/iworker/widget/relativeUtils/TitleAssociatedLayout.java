/*
 * Adds clickable rows to the inherited content area that link a record to its related project,
 * customer, business opportunity and related workflows. Each of the first three methods skips a
 * null argument and shows the name under a fixed label, using empty text when the name is null. On
 * click it opens the matching detail screen, passing an "apptype_key" code and the record id. The
 * can_view flag both enables the row and shows its arrow. Related workflows come from a string
 * parsed by FlowTypeHelper, one row per parsed entry.
 */
package com.jw.iworker.widget.relativeUtils;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.module.flow.ui.helper.FlowTypeHelper;
import com.jw.iworker.module.flow.ui.secondary.RelationWorkflowResultActivity;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.List;

public class TitleAssociatedLayout extends TitleLinearLayout {

	public TitleAssociatedLayout(Context context) {
		super(context);
	}
	public TitleAssociatedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TitleAssociatedLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	public void addProject(final MyProject project){
		if (project != null) {
			String proName = "";
			if (project.getProject_name() != null) {
				proName = project.getProject_name();
			}
			ContentRelativeLayout contentRelativeLayout
					= ViewUtils.createContentRelativeLayout(contentLinLayout, "关联项目", proName, true);
			contentRelativeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), ProjectDetailActivity.class);
					// Code 5 marks a project here, as in HeaderItemLayout's project links;
					// customers use 4 and businesses 13.
					intent.putExtra("apptype_key", 5);
					intent.putExtra("id", project.getId());
					getContext().startActivity(intent);
				}
			});
			// With can_view false the row is disabled, so the listener set above does not fire and
			// no arrow hints at a link.
			contentRelativeLayout.setEnabled(project.isCan_view());
			contentRelativeLayout.setShowArrow(project.isCan_view());
		}
	}
	public void addCustomer(final MyCustomer customer){
		if (customer != null) {
			String cusName = "";
			if (customer.getCustomer_name() != null) {
				cusName = customer.getCustomer_name();
			}
			ContentRelativeLayout contentRelativeLayout = ViewUtils.createContentRelativeLayout(contentLinLayout, "关联客户", cusName, true);
			contentRelativeLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), NewCustomerDetailActivity.class);
					intent.putExtra("apptype_key", 4);
					intent.putExtra("id", customer.getId());
					getContext().startActivity(intent);
				}
			});
			// Same rule as for projects: the customer's can_view flag decides whether the row is
			// tappable and shows an arrow.
			contentRelativeLayout.setEnabled(customer.isCan_view());
			contentRelativeLayout.setShowArrow(customer.isCan_view());
		}
	}
	public void addBusiness(final MyBusiness business){
		if (business != null) {
			String busName = "";
			if (business.getBusiness_name() != null) {
				busName = business.getBusiness_name();
			}
			ContentRelativeLayout contentRelativeLayout = ViewUtils.createContentRelativeLayout(contentLinLayout, "关联商机", busName, true);
			contentRelativeLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), BussinessDetailActivity.class);
					intent.putExtra("apptype_key", 13);
					intent.putExtra("id", business.getId());
					getContext().startActivity(intent);
				}
			});
			contentRelativeLayout.setEnabled(business.isCan_view());
			contentRelativeLayout.setShowArrow(business.isCan_view());
		}
	}
	/**
	 * Each parsed entry shows its name as the row title and its number as the content; getNum() +
	 * "" turns the number into text. On click, the result screen gets the entry's flow type plus
	 * the app type and id of the given flow. Those are read at click time, so flow must not be
	 * null by then. A blank string adds no rows.
	 */
	public void addRelationWorkflow(final MyFlow flow,String relation_workflow){
		if(StringUtils.isBlank(relation_workflow))return;
		List<FlowTypeHelper.FlowSelectModel> tem = FlowTypeHelper.parse(relation_workflow);
		for (final FlowTypeHelper.FlowSelectModel selectModel : tem) {
			final String name = selectModel.getName();
			final String num = selectModel.getNum() + "";
			ContentRelativeLayout contentRelativeLayout = ViewUtils.createContentRelativeLayout(contentLinLayout, name, num, true);
			contentRelativeLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), RelationWorkflowResultActivity.class);
					intent.putExtra("flow_type",selectModel.getFlow_type());
					intent.putExtra("app_type",flow.getApptype());
					intent.putExtra("post_id",flow.getId());
					intent.putExtra("title_name",name);
					getContext().startActivity(intent);
				}
			});
		}
	}
	/**
	 * Null-safe entry point that reads the related workflow string from the flow itself.
	 */
	public void addRelationWorkflow(MyFlow flow) {
		if(flow == null)return;
		addRelationWorkflow(flow,flow.getRelation_workflow());
	}
}
