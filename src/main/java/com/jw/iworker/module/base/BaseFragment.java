/*
 * Base fragment that inflates the layout from getResourceId and runs initView. Later, once the
 * host activity exists, it binds ButterKnife and runs initEvent and then initData. It sets a
 * crash-report scene tag on creation, reports page start and end to analytics on resume and pause,
 * and registers with the default EventBus from attach to destroy when isUseEventBus returns true.
 * The title-bar helpers look views up through mView, so they work only after onCreateView has
 * inflated it. Several refresh and content hooks are empty defaults for subclasses to override.
 */
package com.jw.iworker.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.baseInterface.IShowMsg;
import com.jw.iworker.module.dynamicState.ui.StatusDetailsActivity;
import com.jw.iworker.util.CrashReportUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements IShowMsg {
    protected View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A resource id of zero or less falls back to the framework default and leaves mView
        // unset.
        if (getResourceId() > 0) {
            if(getActivity() != null) {
                // getFragmentTag returns an integer resource id, which is resolved to its value
                // before it is passed on.
                CrashReportUtil.setUserSceneTag(getActivity(), getResources().getInteger(getFragmentTag()));
            }
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mView = inflater.inflate(getResourceId(), container, false);
            // initView runs before ButterKnife.bind in onActivityCreated, so fields bound by
            // ButterKnife are still unset at this point.
            initView();
            return mView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The isRegistered check stops a second attach from registering twice, which EventBus
        // rejects with an exception.
        if(isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        if(isUseEventBus() && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, mView);
        initEvent();
        initData();
    }


    protected abstract int getResourceId();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    //获取碎片对应AndroidTag值
    protected abstract int getFragmentTag();

    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    public void setRightImageRes(int resid, View.OnClickListener listener) {
        findViewById(R.id.right_iv).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.right_iv)).setImageResource(resid);

        if(listener != null){
            findViewById(R.id.right_iv).setOnClickListener(listener);
        }
    }

    public void setLeftImageRes(int resid, View.OnClickListener listener) {
        findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.left_iv)).setBackgroundResource(resid);

        if(listener != null){
            findViewById(R.id.left_iv).setOnClickListener(listener);
        }
    }

    /**
     * A 12-character length filter is set before the text, so a longer title is cut short when
     * setText applies the filter.
     */
    public void setText(String titleStr) {
        ((TextView) findViewById(R.id.title_tv)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        ((TextView) findViewById(R.id.title_tv)).setText(titleStr);
    }

    public void setRightText(String rightStr, View.OnClickListener listener) {
        findViewById(R.id.right_text_tv).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right_text_tv)).setText(rightStr);

        if(listener != null){
            findViewById(R.id.right_text_tv).setOnClickListener(listener);
        }
    }

    public void refresh() {

    }

    /**
     * Reruns the same initData used at startup.
     */
    public void refreshIntent() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The simple class name identifies the page, so the start call here and the end call in
        // onPause pair up by that name.
        AppAnalyticsUtil.fragmentPageStartAnalytics(getActivity(), this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        AppAnalyticsUtil.fragmentPageEndAnalytics(getActivity(), this.getClass().getSimpleName());
    }

    /**
     * 获取用于上下文
     */
    @Override
    public Activity getContext(){
        // Returns null while the fragment is not attached, just as getActivity does.
        return getActivity();
    }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the caller uses the result.
     * Exceptions from the lookup are printed and then rethrown.
     */
    protected <T extends View> T getViewById(int resourceId) {
        try {
            return (T) findViewById(resourceId);
        } catch(Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void setReplayDeleteBack(StatusDetailsActivity.ReplayDelectFace backFace){
    }

    /**
     * Returning true turns on both the registration in onAttach and the unregistration in
     * onDestroy.
     */
    protected boolean isUseEventBus(){
        return false;
    }

    public void refresh(Object object) {

    }

    public void refreshComments(List<MyComment> comments) {
    }

    public void refreshPraisePeople(boolean isPraised, List<MyUser> userList) {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    public String getFlowToTaskContent() {
        return "";
    }

    public MyFlow getToAfrContent() {
        return null;
    }
}
