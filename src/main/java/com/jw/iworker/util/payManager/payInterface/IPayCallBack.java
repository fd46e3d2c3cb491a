/*
 * A result callback carrying either one success value or one error value.
 */
package com.jw.iworker.util.payManager.payInterface;

public interface IPayCallBack<S, E> {
    void onSuccess(S resp);

    void onError(E error);
}
