package com.jw.iworker.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jw.iworker.util.CrashReportUtil;

/**
 * Base of the newer fragments: the subclass supplies the layout via getResourceId and receives the
 * inflated view in initView; initEvent and initData run once the activity is created.
 */
public abstract class BaseAllFragment extends Fragment {
    protected View mView;
    /**
     * True while the fragment's view exists (from onCreateView to onDestroyView).
     */
    protected boolean isViewInitialized;
    /**
     * True while the fragment is the page shown to the user (last setUserVisibleHint).
     */
    protected boolean isVisibleToUser = true;
    private boolean isLazyLoad;
    private boolean isDataLoaded;

    /**
     * Defers initData until the fragment is first shown to the user (a pager page made visible),
     * instead of running it when the activity is created.
     */
    public void enableLazyLoad() {
        isLazyLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getResourceId() > 0) {
            if (getActivity() != null && getFragmentTag() != 0) {
                // getFragmentTag returns an integer resource id, resolved to its value here.
                CrashReportUtil.setUserSceneTag(getActivity(), getResources().getInteger(getFragmentTag()));
            }
            mView = inflater.inflate(getResourceId(), container, false);
            initView(mView);
            isViewInitialized = true;
            return mView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
        if (!isLazyLoad || getUserVisibleHint()) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isLazyLoad && !isDataLoaded && isViewInitialized) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitialized = false;
        isDataLoaded = false;
    }

    protected abstract int getResourceId();

    protected abstract void initView(View view);

    protected void initEvent() {
    }

    protected abstract void initData();

    //获取碎片对应AndroidTag值
    protected abstract int getFragmentTag();

    /** Reloads the list from its first page; the list fragments of a work bench override it. */
    public void activeDropDown() {
    }

    /** Searches only the fragment's inflated view. */
    public View findViewById(int id) {
        return mView.findViewById(id);
    }
}
