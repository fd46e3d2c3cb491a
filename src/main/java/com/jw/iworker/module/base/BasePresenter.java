/*
 * Base presenter that keeps the view and model given at construction, each under two field names,
 * plus a weak reference to the view. getIView reads through that weak reference. After detachView
 * clears the reference, getIView rebuilds it from the strong view field. So callers can still get
 * the view after detaching.
 */
package com.jw.iworker.module.base;

import com.jw.iworker.module.base.baseInterface.IPresenter;
import com.jw.iworker.module.base.baseInterface.IView;

import java.lang.ref.WeakReference;

/**
 * <p>
 * des:抽象的Presenter的基类
 * </p>
 */

public abstract class BasePresenter<V extends IView, M> implements IPresenter {

    protected V view;
    protected M model;
    /**
     * The same view and model under the short names many presenters use.
     */
    protected V V;
    protected M M;
    /**
     * Raw WeakReference, read only by getIView and replaced by attachView.
     */
    private WeakReference actWeakReference;

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
        this.V = view;
        this.M = model;
        attachView(view);
    }

    @Override
    public void attachView(IView iView) {
        // Only the weak reference is replaced. The view and V fields keep the constructor's view.
        actWeakReference = new WeakReference<>(iView);
    }

    @Override
    public void detachView(IView iView) {
        if (null != actWeakReference) {
            actWeakReference.clear();
            actWeakReference = null;
        }
    }

    @Override
    public V getIView() {
        if (null == actWeakReference) {
            // Rebuilds the reference from the view field after detachView has nulled it.
            actWeakReference = new WeakReference<V>(view);
        }
        // Unchecked cast, because the reference is raw and attachView accepts any IView.
        return (V) actWeakReference.get();
    }

    public M getIModel(){
        return model;
    }
}
