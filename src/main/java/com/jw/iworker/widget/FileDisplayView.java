/*
 * Shows a vertical list of attached files as clickable single-line text rows. Tapping a row stores
 * that file's record on the application object and opens FileViewActivity. setStatusFile is the
 * usual entry point: it hides the view when CollectionUtils.isNotEmpty rejects the list. Otherwise
 * it removes the old rows and splits the PostFile list into parallel url and name arrays for
 * addFile. addFile rebuilds a PostFile per index and builds each row through createTextView.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FileDisplayView extends LinearLayout {

    private Context context;

    /**
     * The rows created by the latest addFile call, in array order. It is replaced on every call
     * and emptied on detach, while the rows themselves stay in the layout.
     */
    private List<TextView> fileViews;

    public FileDisplayView(Context context) {
        super(context);
        init(context);
    }

    public FileDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FileDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, and VERTICAL orientation stacks one row per file.
     */
    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Pairs the two arrays by index and loops over the url array's length, so filenames must hold
     * at least as many entries. Existing children are kept; setStatusFile calls removeAllViews
     * first. Each row is tagged with its index.
     */
    public void addFile(String[] file_original_urlS, String[] filenames) {
        if (file_original_urlS == null) {
            return;
        }
        // An empty name array ends the call even when urls are present.
        if (filenames.length == 0) {
            return;
        }
        // A fresh list per call, so rows from an earlier call are no longer tracked here.
        fileViews = new ArrayList<>();
        for (int i = 0; i < file_original_urlS.length; i++) {
            PostFile mFileInfo = new PostFile();
            mFileInfo.setFilename(filenames[i]);
            mFileInfo.setFile_original(file_original_urlS[i]);
            TextView text = createTextView(filenames[i], mFileInfo);
            fileViews.add(text);
            if (text != null) {
                text.setTag(i);
                addView(text);
            }
        }

    }

    /**
     * Builds one full-width row: primary-colour 12sp text, a leading icon, and a single line cut
     * with an ellipsis at the end.
     */
    private TextView createTextView(String filename, final PostFile mFileInfo) {
        TextView textView = new TextView(context);
        textView.setEnabled(true);
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Drawable drawable = getResources().getDrawable(R.mipmap.a0x);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // its intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin));
        textView.setCompoundDrawables(drawable,null ,null ,null);
        textView.setPadding(
                context.getResources().getDimensionPixelOffset(R.dimen.activity_8dp),
                context.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin),
                context.getResources().getDimensionPixelOffset(R.dimen.activity_8dp),
                context.getResources().getDimensionPixelOffset(R.dimen.subtitle_margin)
        );
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setText(filename);
        // The tapped file travels through IworkerApplication.setFilesModel rather than an Intent
        // extra. It is set just before startActivity, so the last tapped row's record is the one
        // stored.
        textView.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FileViewActivity.class);
                IworkerApplication.getInstance().setFilesModel(mFileInfo);
                context.startActivity(intent);
            }
        });
        return textView;
    }

    /**
     * Only the tracking list is cleared; the child rows are not removed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (fileViews != null) {
            fileViews.clear();
        }
    }

    public static void setStatusFile(FileDisplayView mFileDisplayView, List<PostFile> files) {
        if (CollectionUtils.isNotEmpty(files)) {
            mFileDisplayView.setVisibility(VISIBLE);
            mFileDisplayView.removeAllViews();
            // Both arrays are sized from the same list, which keeps addFile's index pairing in
            // step.
            String[] file_original_urls = new String[files.size()];
            String[] filenames = new String[files.size()];
            for (int i = 0; i < files.size(); i++) {
                file_original_urls[i] = files.get(i).getFile_original();
                filenames[i] = files.get(i).getFilename();
            }
            mFileDisplayView.addFile(file_original_urls, filenames);
        }else{
            mFileDisplayView.setVisibility(GONE);
        }
    }
}
