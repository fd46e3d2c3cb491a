/*
 * A full-screen popup shows one attendance entry's time, date, photo and remark. It serves a fresh
 * clock-in built from a local photo path, or viewing and editing a stored AttendanceRecordModel.
 * The layout is inflated once in the constructor, and the submit, retake and backdrop taps are
 * forwarded to the onClick listener. Each show overload refills the same views and sets state
 * before calling showAtLocation. The submit callback therefore gets the record, the remark and the
 * mode. During clock-in the record is whatever the last record-based show stored, or null if none
 * ran.
 */
package com.jw.iworker.module.location.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.location.model.AttendanceRecordModel;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.upLoad.UpLoadImage;

public class AttendanceWithPictureWindow extends PopupWindow {
    private Context context;
    private ScrollView scrollView;
    private TextView timeText;
    private TextView dateText;
    private UpLoadImage pictureImg;
    private EditText remarkEdit;
    private TextView submitText;
    private TextView retakeText;
    private TextView remarkTitleText;
    private AttendanceRecordModel recordModel;
    private FrameLayout pictureLayout;
    private FrameLayout rootLayout;
    /**
     * Holds ATTENDANCE, CHECK or EDIT, set by whichever show overload ran last. It starts at 0,
     * which is ATTENDANCE, and is passed to onSubmitClick and read by the photo tap handler.
     */
    private int state;
    //标记弹出窗口的类型，默认为考勤签到时进入
    public static final int ATTENDANCE = 0;
    //查看考勤详情
    public static final int CHECK = 1;
    //编辑考勤详情
    public static final int EDIT = 2;

    public AttendanceWithPictureWindow(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        setContentView(initContentView());

        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // Matching the parent in both directions makes the popup cover the screen. Taps beside the
        // card land on rootLayout and go to onRootClick.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(colorDrawable);
    }

    private View initContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.attendance_with_picture_window_layout, null);
        scrollView = view.findViewById(R.id.scroll_view);
        timeText = view.findViewById(R.id.time_text);
        dateText = view.findViewById(R.id.date_text);
        pictureImg = view.findViewById(R.id.picture_img);
        remarkEdit = view.findViewById(R.id.remark_edit);
        submitText = view.findViewById(R.id.submit_text);
        retakeText = view.findViewById(R.id.retake_text);
        remarkTitleText = view.findViewById(R.id.remark_title_text);
        pictureLayout = view.findViewById(R.id.picture_layout);
        rootLayout = view.findViewById(R.id.root_layout);

        // Nothing here dismisses the window, so closing after submit, retake or a backdrop tap is
        // up to the listener.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    if (onClick.onSubmitClick(recordModel, getRemark(), state)) {
                    }
                }
            }
        });

        retakeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    if (onClick.onRetakeClick()) {
                    }
                }
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    if (onClick.onRootClick()) {
                    }
                }
            }
        });
        return view;
    }

    /**
     * 签到，编辑，查看考勤信息，显示对话框
     */
    public void show(View v, AttendanceRecordModel recordModel, int type) {
        // A null record returns before anything is filled in, so the window is not shown at all.
        if (recordModel == null) {
            return;
        }

        this.recordModel = recordModel;
        //检查
        if (type == AttendanceWithPictureWindow.CHECK) {
            state = CHECK;

            submitText.setText("关闭");
            setTime();
            adjustImg();
            setRemark();
        }

        //编辑
        if (type == AttendanceWithPictureWindow.EDIT) {
            state = EDIT;

            submitText.setText("确定");
            setTime();
            adjustImg();
            setRemark();

            // Only the EDIT path attaches this photo tap handler, and it stays attached when the
            // window is reused. The state check inside makes it do nothing after a later clock-in
            // show.
            pictureImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取出picture
                    AttendanceRecordModel.Picture picture = state == ATTENDANCE ? null : AttendanceWithPictureWindow.this.recordModel.getPicture();
                    if (picture == null) {
                        return;
                    }
                    //获取大图的地址
                    String url = picture.getOriginalPic();
                    showLargePicture(url);
                }
            });
        }
        // A type other than CHECK or EDIT skips both blocks, yet the window still opens with
        // whatever the views held before.
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    private void setTime() {
        long time = recordModel.getDate();
        // getDate is in seconds and DateUtils takes milliseconds, so 90 becomes 90000.
        String timeStr = DateUtils.format(time * 1000, "HH:mm");
        String dateStr = DateUtils.format(time * 1000, "yyyy/MM/dd");
        timeText.setText(timeStr);
        dateText.setText(dateStr);
    }

    private void adjustImg() {
        AttendanceRecordModel.Picture picture = recordModel.getPicture();
        // A missing picture or a blank thumbnail URL hides the whole picture frame. The bitmap is
        // also cleared so an image from an earlier record does not reappear.
        if (picture == null || StringUtils.isBlank(picture.getPicture())) {
            pictureImg.setImageBitmap(null);
            pictureLayout.setVisibility(View.GONE);
        } else {
            String url = picture.getPicture();
            pictureLayout.setVisibility(View.VISIBLE);

            // Loading through the application context ties the Glide request to the application's
            // lifetime rather than to an activity.
            Glide.with(IworkerApplication.getContext()).load(url).centerCrop().into(pictureImg);
        }
    }

    private void setRemark() {
        String remarks = recordModel.getRemarks();
        if (StringUtils.isNotBlank(remarks)) {
            remarkEdit.setText(remarks);
        } else {
            // A null or blank remark still clears the field so text from the previous record is
            // not kept. Retake is hidden because it only applies to a new clock-in.
            remarkEdit.setText("");
        }
        retakeText.setVisibility(View.GONE);
    }

    /**
     * 弹出式对话框：打卡处理
     *
     * @param picPath 本地图片路径
     */
    public void show(View view, String picPath) {
        // Progress is reset to 0 before any later setPicturePresent calls report upload progress
        // on the photo.
        pictureLayout.setVisibility(View.VISIBLE);
        setPicturePresent(0);

        //根据需要调整备注标题和提交按钮的位置
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dip2px converts dp to pixels. These margins stay on the views after this call, because
        // the record-based show path never resets them.
        layoutParams1.setMargins(ViewUtils.dip2px(12), ViewUtils.dip2px(33), 0, 0);
        remarkTitleText.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(40));
        layoutParams2.setMargins(ViewUtils.dip2px(16), ViewUtils.dip2px(57), ViewUtils.dip2px(16), ViewUtils.dip2px(28));
        submitText.setLayoutParams(layoutParams2);

        long currentTimeTemp = System.currentTimeMillis();
        // Integer division drops the milliseconds, so 12345678 becomes 12345000. Only the
        // displayed clock uses this value.
        long currentTime = currentTimeTemp / 1000 * 1000;
        String timeStr = DateUtils.format(currentTime, "HH:mm");
        String dateStr = DateUtils.format(currentTime, "yyyy/MM/dd");
        timeText.setText(timeStr);
        dateText.setText(dateStr);
        if (StringUtils.isBlank(picPath)) {
            pictureImg.setImageBitmap(null);
        }  else {
            // The photo is decoded by ImageUtils with a target of 160 by 100 dp, the same size
            // used for a retaken photo.
            Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(picPath, ViewUtils.dip2px(160), ViewUtils.dip2px(100));
            pictureImg.setImageBitmap(bitmap);
        }
        state = ATTENDANCE;

        submitText.setText("确定");
        retakeText.setVisibility(View.VISIBLE);
        // The remark is cleared so text typed for an earlier record is not submitted with this
        // clock-in.
        remarkEdit.setText("");
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public String getRemark() {
        if (remarkEdit != null) {
            // Returns the text exactly as typed, untrimmed, and an empty string when nothing was
            // entered.
            String remark = remarkEdit.getText().toString();
            return remark;
        }
        return null;
    }

    /**
     * 重拍照片重新载入
     *
     * @param url 本地图片路径
     */
    public void setRetakePicture(String url) {
        // A blank path leaves the current photo in place.
        if (StringUtils.isNotBlank(url)) {
            Bitmap bitmap = ImageUtils.decodeSampledBitmapFromResource(url, ViewUtils.dip2px(160), ViewUtils.dip2px(100));
            pictureImg.setImageBitmap(bitmap);
        }
    }

    /**
     * 查看图片大图
     */
    private void showLargePicture(String url) {
        if (context == null) {
            return;
        }
        // ImageShowActivity receives a one-element array under "url" and starts at index 0 under
        // "position".
        String[] imageUrls = new String[]{url};
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("url", imageUrls);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }

    /**
     * Stays null until setOnClick is called, which is why every tap handler checks it first.
     */
    private onClick onClick;

    public void setOnClick(onClick onClick) {
        this.onClick = onClick;
    }

    public interface onClick {
        /**
         * The state argument is what tells clock-in, view and edit submissions apart.
         */
        public boolean onSubmitClick(AttendanceRecordModel model, String remark, int state);

        public boolean onRetakeClick();

        public boolean onRootClick();
    }

    public void setPicturePresent(double present) {
        if (pictureImg != null) {
            // The cast truncates, so 42.9 shows as 42.
            pictureImg.setProgress((int) present);
        }
    }
}
