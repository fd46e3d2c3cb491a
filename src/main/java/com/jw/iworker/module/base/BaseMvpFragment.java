/*
 * Fragment side of the app's MVP pattern. It implements IView by forwarding getIntent and finish
 * to the hosting activity and toasts to ToastUtils, and it holds the presenter that loadPresenter
 * returns.
 */
package com.jw.iworker.module.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jw.iworker.module.base.baseInterface.IView;
import com.jw.iworker.util.ToastUtils;

/**
 * A BaseFragment with a presenter, like BaseMvpActivity: the presenter is made before the view,
 * loads the data in initData and is detached when the fragment is destroyed.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements IView {

    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the presenter already exists during the base class's
        // own creation steps. loadPresenter may return null, and both initData and onDestroy allow
        // for that.
        mPresenter = loadPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.initData();
        }
    }

    protected abstract P loadPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView(this);
        }
    }

    @Override
    public Intent getIntent() {
        // When the fragment is detached, this returns a fresh empty Intent rather than null, so
        // any extras read from it are simply absent.
        return getActivity() != null ? getActivity().getIntent() : new Intent();
    }

    @Override
    public void finish() {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void toastLong(String msg) {
        ToastUtils.showLong(msg);
    }
}
