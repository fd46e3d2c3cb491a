// Stand-in for boxing-impl 1.0.x (com.bilibili.boxing_impl), the picker's default screen, which no served artifact provides.
package com.bilibili.boxing_impl.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's images (after a camera tile when the config asks for one). In single mode a
 * tap picks the image; in multi mode taps mark up to the most images allowed and the confirm
 * button below ends picking.
 */
public class BoxingViewFragment extends AbsBoxingViewFragment {
    public static final String TAG = "com.bilibili.boxing_impl.ui.BoxingViewFragment";
    private static final int SPAN_COUNT = 3;
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_MEDIA = 2;

    private final List<BaseMedia> mMedias = new ArrayList<>();
    private MediaAdapter mAdapter;
    private TextView mConfirmButton;

    public static BoxingViewFragment newInstance() {
        return new BoxingViewFragment();
    }

    private boolean isMultiMode() {
        return getBoxingConfig() != null && getBoxingConfig().getMode() == BoxingConfig.Mode.MULTI_IMG;
    }

    /**
     * This stub builds its screen in code, as a bare three-column grid plus a confirm row in multi
     * mode only; the boxing-impl fragment inflates its own layout resource, which also holds a
     * preview button beside the confirm button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        mAdapter = new MediaAdapter();
        recyclerView.setAdapter(mAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (isMultiMode()) {
            mConfirmButton = new TextView(inflater.getContext());
            mConfirmButton.setGravity(Gravity.CENTER);
            mConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = dp(12);
            mConfirmButton.setPadding(padding, padding, padding, padding);
            mConfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mSelectedMedias.isEmpty()) {
                        onFinish(new ArrayList<>(mSelectedMedias));
                    }
                }
            });
            root.addView(mConfirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            updateConfirmButton();
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMedias();
    }

    @Override
    protected void showMedia(List<BaseMedia> medias) {
        mMedias.clear();
        mMedias.addAll(medias);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void updateConfirmButton() {
        if (mConfirmButton != null) {
            mConfirmButton.setText("确定(" + mSelectedMedias.size() + "/" + getBoxingConfig().getMaxCount() + ")");
            mConfirmButton.setEnabled(!mSelectedMedias.isEmpty());
        }
    }

    private int indexOfSelected(BaseMedia media) {
        for (int i = 0; i < mSelectedMedias.size(); i++) {
            if (mSelectedMedias.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void onMediaClick(BaseMedia media, int position) {
        if (!isMultiMode()) {
            List<BaseMedia> picked = new ArrayList<>();
            picked.add(media);
            onFinish(picked);
            return;
        }
        int index = indexOfSelected(media);
        if (index >= 0) {
            mSelectedMedias.remove(index);
        } else if (mSelectedMedias.size() < getBoxingConfig().getMaxCount()) {
            mSelectedMedias.add(media);
        }
        mAdapter.notifyItemChanged(position);
        updateConfirmButton();
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int cameraOffset() {
            return getBoxingConfig() != null && getBoxingConfig().isNeedCamera() ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < cameraOffset() ? TYPE_CAMERA : TYPE_MEDIA;
        }

        @Override
        public int getItemCount() {
            return cameraOffset() + mMedias.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / SPAN_COUNT : dp(120);
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            int gap = dp(1);
            cell.setPadding(gap, gap, gap, gap);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(viewType == TYPE_CAMERA ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(parent.getContext());
            check.setTextColor(Color.WHITE);
            check.setGravity(Gravity.CENTER);
            check.setBackgroundColor(0xFF2196F3);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END);
            checkParams.setMargins(dp(4), dp(4), dp(4), dp(4));
            cell.addView(check, checkParams);
            check.setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            if (getItemViewType(position) == TYPE_CAMERA) {
                image.setBackgroundColor(0xFF333333);
                image.setImageResource(getBoxingConfig().getCameraRes());
                check.setVisibility(View.GONE);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera();
                    }
                });
                return;
            }
            final BaseMedia media = mMedias.get(position - cameraOffset());
            image.setBackgroundColor(Color.TRANSPARENT);
            if (getBoxingConfig().getMediaPlaceHolderRes() != 0) {
                image.setImageResource(getBoxingConfig().getMediaPlaceHolderRes());
            }
            int size = cell.getLayoutParams().height;
            BoxingMediaLoader.getInstance().displayThumbnail(image, media.getPath(), size, size);
            int selected = indexOfSelected(media);
            check.setVisibility(isMultiMode() && selected >= 0 ? View.VISIBLE : View.GONE);
            check.setText(String.valueOf(selected + 1));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMediaClick(media, holder.getAdapterPosition());
                }
            });
        }
    }
}
