/*
 * Shows a full-screen dialog that offers an update, with a version label, a message and enter and
 * ignore buttons, and later switches to a progress bar while the update downloads. Callers set the
 * version, message and whether ignore is offered before the first show, since onCreate copies them
 * into the views only then. Button taps and a finished download are reported through
 * BtnClickListener, and setProgress hides the buttons, so the caller drives the move from choosing
 * to downloading.
 */
package com.jw.iworker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class MyUpdateDialog extends Dialog {
    //底部两个按钮
    private Button btn_enter;
    private Button btn_ignore;
    //版本 更新内容 更新按钮状态
    private TextView tv_version;
    private TextView tv_msg;
    /**
     * Controls only whether the ignore button is visible; in either case back presses and outside
     * touches cannot cancel the dialog.
     */
    private Boolean isCanCancle = true;
    //显示更新进度
    private HorizontalProgressBarWithNumber mProgressBar;
    private LinearLayout layout_btn;
    private String versionCode;
    private String updateMsg;
    private BtnClickListener btnClickListener;

    public MyUpdateDialog(Context context) {
        super(context);
    }

    /**
     * Dialog runs this once, during the first show, so the views are bound and initData reads the
     * setter values only then; setter calls made after that do not reach the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        tv_version = (TextView) findViewById(R.id.tv_new_version);
        tv_msg = (TextView) findViewById(R.id.tv_message);
        btn_enter = (Button) findViewById(R.id.enter);
        btn_ignore = (Button) findViewById(R.id.ignore);
        layout_btn = (LinearLayout) findViewById(R.id.layout_btn);
        mProgressBar = (HorizontalProgressBarWithNumber) findViewById(R.id.progress);
    }

    private void initData() {
        // A null or empty version leaves the layout's own text; otherwise it gets a V prefix, so
        // "3" shows as "V3".
        if (!TextUtils.isEmpty(versionCode))
            tv_version.setText("V" + versionCode);
        if (!TextUtils.isEmpty(updateMsg))
            tv_msg.setText(updateMsg);
        if (isCanCancle)
            btn_ignore.setVisibility(View.VISIBLE);
        else btn_ignore.setVisibility(View.GONE);
    }

    public void setVersion(String version) {
        this.versionCode = version;
    }

    public void setUpdateMsg(String msg) {
        this.updateMsg = msg;
    }

    public void isCanCancle(Boolean isCanCancle) {
        this.isCanCancle = isCanCancle;
    }

    public interface BtnClickListener {
        public void onEnterClick();

        public void onIgnoreClick();

        public void onDownloadFinished();
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    private void initEvent() {
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null)
                    btnClickListener.onEnterClick();
            }
        });
        btn_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null)
                    btnClickListener.onIgnoreClick();
            }
        });
    }


    /**
     * Moves the dialog into its download state, with the buttons hidden and the bar shown at num.
     * Any call with num at 100 or more reports onDownloadFinished, so several such calls report it
     * several times.
     */
    public void setProgress(int num) {
        layout_btn.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(num);
        if (btnClickListener != null && num >= 100)
            btnClickListener.onDownloadFinished();
    }

    /**
     * super.show comes first because on the first show it runs onCreate, which binds mProgressBar
     * and layout_btn used below. Each show resets to the button state at progress 0, then
     * stretches the window to fill the screen with no decor padding and a transparent background.
     */
    @Override
    public void show() {
        super.show();
        mProgressBar.setProgress(0);
        layout_btn.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
