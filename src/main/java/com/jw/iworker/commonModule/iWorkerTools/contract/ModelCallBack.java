/*
 * Generic callback: success delivers an S, failure delivers an E.
 */
package com.jw.iworker.commonModule.iWorkerTools.contract;

public interface ModelCallBack<S, E> {
    public void onSuccess(S data);
    public void onError(E data);
}
