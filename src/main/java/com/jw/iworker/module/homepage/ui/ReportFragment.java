/*
 * Shows reports in a hybrid web view. The title bar hides its left menu and shows a sort-settings
 * button that opens ReportSortEditActivity for a result. When a result comes back with code 244,
 * the web content is refreshed.
 */
package com.jw.iworker.module.homepage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.hybrid.HybridWebviewFragment;
import com.jw.iworker.module.homepage.ui.report.ReportSortEditActivity;

public class ReportFragment extends HybridWebviewFragment {
    /**
     * The result code the sort editor returns to ask for a reload of the report page.
     */
    public static final int REFRESH_RESULT_CODE = 244;
    /**
     * Created once when the class loads. newInstance returns a new object on each call.
     */
    private static ReportFragment ourInstance = new ReportFragment();

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.ReportFragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mWbTitlebar.getLeftMenuContainer().setVisibility(View.INVISIBLE);
        ImageView rightIv = (ImageView) mWbTitlebar.findViewById(R.id.widget_webview_right_iv);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_report_sort_set);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), ReportSortEditActivity.class), 193);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not request code 193. Any activity started from this
        // fragment that finishes with 244 triggers a refresh, and super is still called first for
        // every result.
        if (resultCode == REFRESH_RESULT_CODE) {
            refresh();
        }
    }
}
