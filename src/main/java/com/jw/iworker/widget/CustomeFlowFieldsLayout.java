/*
 * Renders a list of flow fields as a vertical stack of small grey "name:value" text rows, one
 * TextView appended per field. A field linked to a customer or project that it may view, and whose
 * kind the stored preferences allow, becomes a clickable row with a highlighted value that opens
 * MyProjectDetailActivity. Every other field becomes a plain row. Each created row is also kept in
 * textViews until the view is detached.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.flow.dao.Fields;
import com.jw.iworker.module.myProject.ui.MyProjectDetailActivity;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomeFlowFieldsLayout extends LinearLayout {

	private Context mContext;
	private List<TextView> textViews;
	
	LayoutParams layoutParams;
	
	public CustomeFlowFieldsLayout(Context context) {
		this(context, null);
	}

	public CustomeFlowFieldsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomeFlowFieldsLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
		mContext = context;
		textViews = new ArrayList<>();
	}
	
	/**
	 * Each call appends rows after any already present, and a null list adds nothing. The customer
	 * check runs before the project check, so a field with both a viewable customer and a viewable
	 * project shows as a customer row (type 4) whenever the customer preference is on. The field
	 * value is used only for plain rows.
	 */
	public void addFileds(List<Fields> fieldses){
		if(fieldses != null) {
			for (int i = 0; i < fieldses.size(); i++) {
				if(fieldses.get(i).getCustomer() != null && fieldses.get(i).getCustomer().isCan_view() && PreferencesUtils.getCanVisibleCustomer()){
					addView(createPCTextView(fieldses.get(i).getField_name(),fieldses.get(i).getCustomer().getCustomer_name(),4,fieldses.get(i).getCustomer().getId()));
				} else if(fieldses.get(i).getProject() != null && fieldses.get(i).getProject().isCan_view() && PreferencesUtils.getCanVisibleProject()){
					addView(createPCTextView(fieldses.get(i).getField_name(),fieldses.get(i).getProject().getProject_name(),5,fieldses.get(i).getProject().getId()));
				} else if(PreferencesUtils.getCanVisibleBusiness()){
					addView(createTextView(fieldses.get(i).getField_name(),fieldses.get(i).getField_value()));
				} else{
					addView(createTextView(fieldses.get(i).getField_name(),fieldses.get(i).getField_value()));
				}
			}
		}
	}
	
	/**
	 * A null value is shown as 无, so name "A" with value null reads "A:无". The text is set as
	 * plain text, not parsed as HTML.
	 */
	private TextView createTextView(String key,String value){
		TextView mTypeTextView = new TextView(mContext);
		mTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTypeTextView.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin), 0, 0);
		mTypeTextView.setTextColor(mContext.getResources().getColor(R.color.status_type_text_color));
		mTypeTextView.setText(key+":"+(value == null?"无":value));
		textViews.add(mTypeTextView);
		return mTypeTextView;
	}
	
	/**
	 * type is forwarded as the extra.param.type.key extra (4 for customer rows, 5 for project rows
	 * built by addFileds), and postId as extra.param.obj.key. String.valueOf turns a null key into
	 * the text "null" rather than failing.
	 */
	private TextView createPCTextView(String key, String value, final int type, final long postId) {
		TextView mTypeTextView = new TextView(mContext);
		mTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTypeTextView.setPadding(0, mContext.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin), 0, 0);
		mTypeTextView.setTextColor(mContext.getResources().getColor(R.color.status_type_text_color));
		// The value is wrapped in a font tag and parsed as HTML; key and value are escaped first,
		// so markup characters in them are shown as typed.
		mTypeTextView.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(key))+":"+(value == null ? "无" : "<font color=#4a90e2>" + TextUtils.htmlEncode(value) + "</font>")));

		mTypeTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For any type other than 4 or 5 the listener is still attached but starts
				// nothing.
				if(type == 4){
					Intent intent = new Intent(mContext, MyProjectDetailActivity.class);
					intent.putExtra("extra.param.type.key", 4);
					intent.putExtra("extra.param.obj.key", postId);
					mContext.startActivity(intent);
				} else if(type == 5){
					Intent intent = new Intent(mContext, MyProjectDetailActivity.class);
					intent.putExtra("extra.param.type.key", 5);
					intent.putExtra("extra.param.obj.key", postId);
					mContext.startActivity(intent);
				}
			}
		});

		textViews.add(mTypeTextView);
		return mTypeTextView;
	}

	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the tracking list is emptied; the rows stay as children of this layout.
		textViews.clear();
	}
}
