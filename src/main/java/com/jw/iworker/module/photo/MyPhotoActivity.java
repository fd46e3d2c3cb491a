/*
 * Reuses or creates the picker fragment when Boxing asks for its view, then on finish passes
 * Boxing's intent back unchanged as the activity result.
 */
package com.jw.iworker.module.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingViewFragment;
import com.jw.iworker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片页面：承载 Boxing 的图片选择碎片，选择（和裁剪）完成后把结果返回给调用页面，
 * 调用方用 Boxing.getResult(data) 读取。
 */
public class MyPhotoActivity extends AbsBoxingActivity {
    private BoxingViewFragment mPickerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain photo_content_layout, the container the picker fragment is
        // placed into.
        setContentView(R.layout.activity_my_photo);
    }

    @NonNull
    @Override
    public AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias) {
        // Looking the fragment up by tag first reuses one the fragment manager restored after
        // recreation, such as a rotation, instead of stacking a second picker.
        mPickerFragment = (BoxingViewFragment) getSupportFragmentManager().findFragmentByTag(BoxingViewFragment.TAG);
        if (mPickerFragment == null) {
            // Only a newly created fragment is given the medias list passed in.
            mPickerFragment = (BoxingViewFragment) BoxingViewFragment.newInstance().setSelectedBundle(medias);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.photo_content_layout, mPickerFragment, BoxingViewFragment.TAG).commit();
        }
        return mPickerFragment;
    }

    @Override
    public void onBoxingFinish(Intent intent, @Nullable List<BaseMedia> medias) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
