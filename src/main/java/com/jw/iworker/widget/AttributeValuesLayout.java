/*
 * Shows a title and a value read from XML attributes in an inflated attribute_value_layout, with a
 * configurable background and an optional right padding. Setters change the two labels later.
 * jumpCustomerListActivity makes a tap open the customer list with a management type and the
 * current title.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.ppc.ui.activity.CustomerListActivity;

public class AttributeValuesLayout extends LinearLayout {


    private TextView mAttributeValueTv;
    private TextView mAttributeTitleTv;
    private String mAttributeValue = "";
    private String mAttributeTitle = "";
    private int mBackGroudColor;
    private boolean mHasRightMargin = false;

    public AttributeValuesLayout(Context context) {
        this(context, null);

    }

    public AttributeValuesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AttributeValuesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initAttr(context, attrs, defStyleAttr);

    }

    /**
     * inflate with this as parent attaches the layout and returns this view, so the background and
     * padding set through rootView apply to this layout itself.
     */
    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.attribute_value_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttributeValuesLayout, defStyleAttr, 0);
        mAttributeValue = typedArray.getString(R.styleable.AttributeValuesLayout_attribute_value);
        mAttributeTitle = typedArray.getString(R.styleable.AttributeValuesLayout_attribute_title);
        // Falls back to colorPrimary when the XML gives no background colour.
        mBackGroudColor = typedArray.getColor(R.styleable.AttributeValuesLayout_layout_background_color,context.getResources().getColor(R.color.colorPrimary));
        mHasRightMargin = typedArray.getBoolean(R.styleable.AttributeValuesLayout_has_right_margin, false);
        mAttributeValueTv = (TextView) rootView.findViewById(R.id.attibute_value_tv);
        mAttributeValueTv.setText(mAttributeValue);
        mAttributeTitleTv = (TextView) rootView.findViewById(R.id.attibute_title_tv);
        mAttributeTitleTv.setText(mAttributeTitle);
        rootView.setBackgroundColor(mBackGroudColor);
        if (mHasRightMargin) {
            // The right padding is 1 raw pixel, not dp.
            rootView.setPadding(0, 0, 1, 0);
        }

        // Releases the attribute array once all values have been copied out.
        typedArray.recycle();
    }

    public String getAttributeTitle() {
        return mAttributeTitleTv.getText().toString().trim();
    }

    /**
     * Replaces any earlier click listener; the title is read when the tap happens, so a later
     * setAttributeTitle is reflected in the extra.
     */
    public void jumpCustomerListActivity(final CustomerListActivity.Menagement_type type) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
               intent.setClass(getContext(), CustomerListActivity.class);
                intent.putExtra("customer_management_type",type);
                intent.putExtra("customer_management_name",getAttributeTitle());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Updates only the label; the mAttributeValue field keeps its XML value.
     */
    public void setAttributeValue(String attributeValue) {
        mAttributeValueTv.setText(attributeValue);
    }

    public void setAttributeTitle(String attributeTitle) {
        mAttributeTitleTv.setText(attributeTitle);
    }

}
