/*
 * Inflates the shared empty-page layout and fills in its image and texts to build a placeholder
 * view for an empty list. One variant shows a main title and a subtitle. The other also inflates a
 * stub that holds a create link and attaches the click listener to it. A drawable id of zero or
 * less keeps the layout's own image.
 */
package com.jw.iworker.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;

public class ListStatusLayoutUtils {
    public static View getNodataViewForMainSubTitleStyle(Context mContext, int drawbleRes, String mainTitle, String subTitle) {
        View nodataView = View.inflate(mContext, R.layout.list_status_custome_empty_page, null);
        ImageView iv = (ImageView) nodataView.findViewById(R.id.empty_img);
        TextView tv = (TextView) nodataView.findViewById(R.id.empty_text);
        TextView sTv = (TextView) nodataView.findViewById(R.id.empty_sub_text);
        if (drawbleRes > 0) {
            iv.setImageResource(drawbleRes);
        }
        if (!TextUtils.isEmpty(mainTitle)) {
            tv.setText(mainTitle);
        } else {
            // An empty main title hides its text view, while an empty subtitle only clears its
            // text, so the subtitle view stays visible.
            tv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            sTv.setText(subTitle);
        } else {
            sTv.setText("");
        }

        return nodataView;

    }
    public static View getNodataViewForCreateLinkStyle(Context mContext, int drawbleRes, String mainTitle, View.OnClickListener mListener) {
        View nodataView = View.inflate(mContext, R.layout.list_status_custome_empty_page, null);
        ImageView iv = (ImageView) nodataView.findViewById(R.id.empty_img);
        TextView tv = (TextView) nodataView.findViewById(R.id.empty_text);
        ViewStub stub = (ViewStub)nodataView.findViewById(R.id.vs_empty_create_page);
        // The stub is inflated before the lookups below, because the create link container exists
        // in the view hierarchy only after inflation.
        stub.inflate();
        View view = nodataView.findViewById(R.id.create_page_tip_container);
        View tvCreate = view.findViewById(R.id.tv_create_link);
        // Only a null listener hides the create area.
        if (mListener != null) {
            stub.setVisibility(View.VISIBLE);
            tvCreate.setOnClickListener(mListener);
        } else {
            stub.setVisibility(View.GONE);
        }
        if (drawbleRes > 0) {
            iv.setImageResource(drawbleRes);
        }
        if (!TextUtils.isEmpty(mainTitle)) {
            tv.setText(mainTitle);
        } else {
            tv.setVisibility(View.GONE);
        }
        return nodataView;

    }
}
