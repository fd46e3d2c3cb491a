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
            return mView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initEvent();
        initData();
    }

    protected abstract int getResourceId();

    protected abstract void initView(View view);

    protected void initEvent() {
    }

    protected abstract void initData();

    //获取碎片对应AndroidTag值
    protected abstract int getFragmentTag();

    /** Searches only the fragment's inflated view. */
    public View findViewById(int id) {
        return mView.findViewById(id);
    }
}
