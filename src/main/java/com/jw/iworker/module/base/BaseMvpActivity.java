/*
 * Activity base that creates its presenter through loadPresenter before the base onCreate runs,
 * lets initData delegate to the presenter, and detaches the view from it on destroy.
 */
package com.jw.iworker.module.base;

import android.content.Intent;
import android.os.Bundle;

import com.jw.iworker.module.base.baseInterface.IView;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IView {

    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any override that runs during that call already sees
        // the presenter.
        mPresenter = loadPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // A null presenter from loadPresenter or setPresenter is allowed here and in onDestroy.
        if (mPresenter!=null) {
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
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null) {
            mPresenter.detachView(this);
        }
    }



    public void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }
}
