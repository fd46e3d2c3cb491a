/*
 * Base for hybrid actions. Subclasses implement onAction as the entry point for one parsed
 * request. The helpers find and call methods declared on the runtime subclass by reflection, so
 * private handlers can be reached by name.
 */
package com.jw.iworker.hybrid.action.common;

import android.text.TextUtils;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 该类主要作用为Hybrid动作代理类
 * 子类具体实现时以 onAction 为入口方法，然后按需在其内部条件判断，调子类的方法
 */

public abstract class BaseHybridAction {
    public abstract void onAction(WebView webView, String action, String param, String jsmethod) ;

    /**
     * 按名称(忽略大小写)查找本类声明的方法
     * @param methodName
     * @return the method self metion {@link Method}
     */
    protected Method getMethodObjForSelf(String methodName) {
        // Only methods declared directly on the runtime class are searched, not inherited ones.
        // Matching ignores case, so "SIGN" finds sign. If several overloads share a name,
        // whichever comes first in the reflection array wins.
        if (TextUtils.isEmpty(methodName)) return null;
        Method[] methods = this.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().toLowerCase().equals(methodName.toLowerCase())) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    protected Method getMethodObjForSelf(String methodName ,Class...parameterTypes) {
        Method method = null;
        try {
            // An exact signature is required; a missing method is logged and null is returned.
            method = this.getClass().getDeclaredMethod(methodName,parameterTypes);
            if (method != null){
                method.setAccessible(true);
                return method;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void reflectExecuteMethod(String methodName, Object... objects) throws InvocationTargetException, IllegalAccessException {
        Method method = getMethodObjForSelf(methodName);
        if (method != null) {
            // Arguments are passed in order. Exceptions from the handler propagate as
            // InvocationTargetException, and an unknown name does nothing.
            method.invoke(this, objects);
        }
    }


}
