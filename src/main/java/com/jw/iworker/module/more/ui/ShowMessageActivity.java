/*
 * Displays a titled page of text chosen by a type passed in the intent. jumpShowMessageActivity
 * packs the title and type as extras, and initData reads them back. The only type handled is
 * "location": the text first shows the last known location, then is refreshed when GdLocationUtils
 * delivers a new fix.
 */
package com.jw.iworker.module.more.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.location.ui.serviceLocation.GdLocationUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

public class ShowMessageActivity extends BaseActivity {
    /**
     * Extra keys shared by jumpShowMessageActivity and initData.
     */
    public static String MESSAGE_TYPE = "message_type";
    public static String TITLE = "title";

    private TextView messageText;

    @Override
    protected int getActivityTag() {
        return R.integer.ShowMessageActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.show_message_activity;
    }

    @Override
    protected void initView() {
        messageText = (TextView) findViewById(R.id.message_text);
        // Adds 4 pixels plus 1.2 times the normal line height between lines.
        messageText.setLineSpacing(4f, 1.2f);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        setText(getIntent().getStringExtra(TITLE));
        setLeftDefault();
        final String type = getIntent().getStringExtra(MESSAGE_TYPE);
        // A blank or unknown type leaves the text view empty, with only the title shown.
        if (StringUtils.isNotBlank(type)) {
            switch (type) {
                case "location":
                    String message = GdLocationUtils.getLocationInfo(GdLocationUtils.getLastLocation());
                    messageText.setText(message);
                    new GdLocationUtils(activity).getListModel(new CallBack<AMapLocation>() {
                        @Override
                        public void callBack(AMapLocation model) {
                            // Reads getLastLocation again rather than using the model passed to
                            // the callback.
                            messageText.setText(GdLocationUtils.getLocationInfo(GdLocationUtils.getLastLocation()));
                        }
                    });
                    break;
            }
        }
    }

    public static void jumpShowMessageActivity(Context context, String title, String type) {
        Intent intent = new Intent(context, ShowMessageActivity.class);
        intent.putExtra(MESSAGE_TYPE, type);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
}
