/*
 * Shows local images in a grid and lets the user pick several, up to a limit, or just one. The
 * picks are returned through the application object, not inside the result Intent. initView wires
 * the title buttons, finds the grid and reads the limit. initEvent uses that grid, so it has to
 * run after initView: it reads the choice mode, creates the selection list and hands it to the
 * adapter, starts an async image load and installs the click handler. Each tap goes through
 * setSelection, which keeps mPositionSelect, the adapter's selected list and the visible check
 * marks in step and then recomputes count.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.adapter.ImageMultAdapter;
import com.jw.iworker.util.LocalImageObtain;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageMultChoiceActivity extends BaseActivity {

    /**
     * Intent extra key for the selection limit; when the extra is missing, initView falls back to
     * 10.
     */
    public static final String MAX_COUNT = "max_count";

    private GridView gridView;

    private ImageMultAdapter imageMultAdapter;

    /**
     * Number of images currently selected, always reset to mPositionSelect.size() at the end of
     * setSelection.
     */
    private int count;

    /**
     * Overwritten in initView by the MAX_COUNT extra. Both the grid click guard and the confirm
     * button compare count against this value.
     */
    private int max_count = 10;
    // 最多选择十张图片

    private MultipleChoiceType mMultipleChoiceType = MultipleChoiceType.MULT;
    // 是否多选

    private int mSingleChoiceLastPosition = -1;
    //单选的时候要选上一个的时候

    private ArrayList<FileItem> mPositionSelect;


    @Override
    protected void initView() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > max_count) {
                    ToastUtils.showShort("只能选择" +  max_count + "张图片");
                    return;
                }
                Intent intent = new Intent();
                // The returned Intent carries no extras; the selected list is handed over through
                // IworkerApplication.setSelectImages.
                IworkerApplication.getInstance().setSelectImages(mPositionSelect);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setText("选择图片");
        gridView = (GridView) findViewById(R.id.image_gridview);

        max_count = getIntent().getIntExtra(MAX_COUNT,10);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The "type" extra must be a serialized MultipleChoiceType; without it the activity stays
        // in MULT mode.
        if (getIntent().hasExtra("type")) {
            mMultipleChoiceType = (MultipleChoiceType) getIntent().getSerializableExtra("type");
        }


        // A fresh, empty selection is created each time initEvent runs. This same list is the one
        // later handed to the application on confirm.
        mPositionSelect = new ArrayList<FileItem>();
        imageMultAdapter = new ImageMultAdapter(ImageMultChoiceActivity.this.getApplicationContext());
        imageMultAdapter.setSelectImageInfos(mPositionSelect);
        gridView.setAdapter(imageMultAdapter);

        // Images arrive asynchronously. A null result leaves the grid empty.
        LocalImageObtain.getInstance(getApplicationContext()).getImage(new LocalImageObtain.ResultInvoke() {
            @Override
            public void invoke(List<FileItem> resultList) {
                if (resultList == null) {
                    return;
                }
                imageMultAdapter.refresh(resultList, true);
            }
        });
        gridView.setOnItemClickListener((parent, view, position, diff) -> {
            if (mMultipleChoiceType == MultipleChoiceType.MULT) {
                // Blocks only new additions once the limit is reached. For example, with max_count
                // 10 and count 10, tapping an unselected image gives 10 > 9 and shows the toast,
                // while tapping a selected one passes so it can be deselected.
                if (!mPositionSelect.contains(imageMultAdapter.getItem(position)) && count > max_count - 1) {
                    ToastUtils.showShort("只能选择" + max_count + "张图片");
                    return;
                }
                setSelection((FileItem) imageMultAdapter.getItem(position), position, true);
            } else {
                setSelection((FileItem) imageMultAdapter.getItem(position), position, false);
            }
        });
    }

    public enum MultipleChoiceType {
        SINGLE, MULT;
    }

    /**
     * Toggles the file in or out of the selection. In single mode, picking a different file first
     * removes the previous check mark and empties mPositionSelect, so at most one file stays
     * selected there.
     */
    private void setSelection(FileItem file, int position, boolean isMult) {
        if (!mPositionSelect.contains(file)) {
            if (!isMult && mSingleChoiceLastPosition != -1) {
                // 清除上一个
                updateView(mSingleChoiceLastPosition, false);
                mPositionSelect.clear();
            }
            mSingleChoiceLastPosition = position;
            // 选中
            mPositionSelect.add(file);
            imageMultAdapter.getSelectedPositionList().add(file);
            updateView(position, true);
        } else {
            // 取消选中
            mPositionSelect.remove(file);
            imageMultAdapter.getSelectedPositionList().remove(file);
            updateView(position, false);
        }

        count = mPositionSelect.size();

    }

    /**
     * Converts an adapter position into a child index of the grid. For example, position 25 with
     * first visible 20 gives child 5. A position that is scrolled off screen yields null and is
     * skipped.
     */
    private void updateView(int position, boolean islight) {
        int visPos = gridView.getFirstVisiblePosition();
        int offset = position - visPos;
        View view = gridView.getChildAt(offset);
        if (view == null) {
            return;
        }
        ImageView okImageView = (ImageView) view.findViewById(R.id.okImageView);
        okImageView.setVisibility(islight ? View.VISIBLE : View.GONE);
    }

    /**
     * Back leaves the same way as the title back button: RESULT_CANCELED with no selection passed
     * on.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ImageMultChoiceActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.image_mult_choice;
    }
}
