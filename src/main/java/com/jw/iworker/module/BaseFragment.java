/*
 * Provides a base fragment that inflates the layout a subclass names, then, once the hosting
 * activity is created, runs the subclass hooks initView, initEvent and initData in that order.
 * Every view lookup goes through the inflated root, so the title, right-hand button and
 * refresh-state helpers only work on layouts that contain the ids they use. The error, loading and
 * no-data layouts are toggled so that at most one of them is visible at a time. The setText helper
 * caps the title at 12 characters through a length filter. The refresh and data hooks are empty
 * defaults for subclasses to override.
 */
package com.jw.iworker.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.flow.dao.FlowDetailsInfo;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * Root of the inflated layout. It is set only when getResourceId returns a positive id, and
     * every lookup in this class reads it.
     */
    protected View mView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A non-positive id skips inflation and leaves mView unset, so subclasses without a layout
        // must not call the view helpers.
        if (getResourceId() > 0) {
            mView = inflater.inflate(getResourceId(), container, false);
            return mView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up before listeners are attached, and data loading runs last so that it
        // can fill views that already exist.
        initView();
        initEvent();
        initData();
    }

    protected abstract int getResourceId();//获取资源id

    protected abstract void initView();//初始化view

    protected abstract void initEvent();//初始化事件

    protected abstract void initData();//初始化数据

    /**
     * Searches only inside mView, not the activity, so onCreateView must have inflated a layout
     * first.
     */
    public View findViewById(int resId) {
        return mView.findViewById(resId);
    }

    public void refresh(Object object) {

    }


    /**
     * setRightImageRes 设置右上角图片及其点击事件
     *
     * @param resId
     * @param onClickListener
     */
    public void setRightImageRes(int resId, View.OnClickListener onClickListener) {
        findViewById(R.id.right_iv).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.right_iv)).setImageResource(resId);
        // A null listener keeps whatever click handler the image already had.
        if (null != onClickListener) {
            findViewById(R.id.right_iv).setOnClickListener(onClickListener);
        }
    }

    /**
     * setText  设置标题
     *
     * @param text
     */
    public void setText(String text) {
        ((TextView) findViewById(R.id.title_tv)).setFilters(new InputFilter[] { new InputFilter.LengthFilter(12)});
        ((TextView) findViewById(R.id.title_tv)).setText(text);
    }

    /**
     * setRightText 设置右上角文本按钮
     *
     * @param rightText
     * @param onClickListener
     */
    public void setRightText(String rightText, View.OnClickListener onClickListener) {
        findViewById(R.id.right_text_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right_text_tv)).setText(rightText);
        if (null != onClickListener) {
            findViewById(R.id.right_text_tv).setOnClickListener(onClickListener);
        }
    }

    /**
     * refreshComments 刷新评论
     *
     * @param comment
     */
    public void refreshComments(List<CommentModel> comment) {

    }


    public void refreshPraisePeople(boolean status, List<UserModel> pUserModels) {

    }

    public String getFlowToTaskContent(){
        return "";
    }

    public FlowDetailsInfo getToAfrContent(){
        return null;
    }


    /**
     * Reloads by running the subclass's initData again, without touching views or listeners.
     */
    public void refreshIntent() {
        initData();
    }

    public void showRefreshError() {
        // Hides the loading and no-data layouts first so that only the error layout shows. Tapping
        // it calls refresh, which does nothing unless a subclass overrides it.
        invisibleRefreshView();
        findViewById(R.id.refreshErrorLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.refreshErrorLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    public void refresh() {

    }

    public void invisibleRefreshView() {
        findViewById(R.id.refreshErrorLayout).setVisibility(View.GONE);
        findViewById(R.id.refreshLoadingLayout).setVisibility(View.GONE);
        findViewById(R.id.refreshNodataLayout).setVisibility(View.GONE);
    }

    public void showRefreshLoading() {
        invisibleRefreshView();
        findViewById(R.id.refreshLoadingLayout).setVisibility(View.VISIBLE);
    }

    public void showRefreshNodata() {
        invisibleRefreshView();
        findViewById(R.id.refreshNodataLayout).setVisibility(View.VISIBLE);
    }

    public RecyclerView showRecycleView(RecyclerView.Adapter mAdapter){
        // Uses a vertical linear layout on the activity context, and the layout must contain a
        // RecyclerView with this id.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.contentRectclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

}
