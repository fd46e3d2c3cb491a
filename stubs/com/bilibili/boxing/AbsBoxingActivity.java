// Stand-in for boxing 1.0.x (com.bilibili.boxing), the media picker, which no served artifact provides.
package com.bilibili.boxing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity hosting the picker: in onCreate it asks the subclass for the picker fragment, hands
 * it the config given to Boxing.of, and gets the result back in onBoxingFinish.
 */
public abstract class AbsBoxingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbsBoxingViewFragment view = onCreateBoxingView(new ArrayList<BaseMedia>());
        BoxingConfig config = Boxing.getConfig();
        view.setPickerConfig(config != null ? config : new BoxingConfig(BoxingConfig.Mode.MULTI_IMG));
        view.setOnFinishListener(new AbsBoxingViewFragment.OnFinishListener() {
            @Override
            public void onBoxingFinish(Intent intent, List<BaseMedia> medias) {
                AbsBoxingActivity.this.onBoxingFinish(intent, medias);
            }
        });
    }

    public abstract AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias);

    public abstract void onBoxingFinish(Intent intent, List<BaseMedia> medias);
}
