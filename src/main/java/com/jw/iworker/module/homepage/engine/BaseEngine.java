/*
 * Base class for the engines: it keeps the owning BaseActivity and a NetService built for it, and
 * offers overloads of jumpToOtherActivity that start screens. The overloads differ in which extras
 * they put on the Intent and in the request code they pass to startActivityForResult. Results come
 * back to the held activity's onActivityResult. Most overloads store their Intent in the shared
 * intent field. jumpToMainActivity starts the target and then finishes the current activity.
 */
package com.jw.iworker.module.homepage.engine;

import android.app.Activity;
import android.content.Intent;

import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.requestInterface.INetService;

/**
 * Engine基类，提供页面跳转
 *
 */
public abstract class BaseEngine<T extends BaseEngine<T>> {

    /**
     * All jump methods start screens from this activity and register their results with it.
     */
    protected BaseActivity activity;
    protected INetService iNetService;
    /**
     * Reassigned by every overload except the first int overload, which builds its own local
     * Intent. The field holds only the most recent Intent.
     */
    private Intent intent;

    /**
     * The NetService is built here so that subclasses can send requests through iNetService
     * without making their own.
     */
    public BaseEngine(BaseActivity activity) {
        this.activity = activity;
        iNetService = new NetService(activity);
    }

    /**
     * Leaves activity and iNetService null. The jump methods dereference activity, so an engine
     * built this way must not call them.
     */
    public BaseEngine() {
    }

    /**
     * 跳转到其他页面，并带有参数
     *
     * @param pJumpType 跳转状态
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, int pJumpType) {
        // The int overload and the long overload put the same key. The receiver must read it with
        // the matching getIntExtra or getLongExtra, or it gets its default value.
        Intent intent = new Intent(this.activity, activity);
        intent.putExtra("extra.param.type.key", pJumpType);
        this.activity.startActivityForResult(intent, 161);
    }

    /**
     * 跳转到其他页面，并带有参数
     *
     * @param pJumpType 跳转状态
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, long pJumpType) {
        // A long pJumpType is stored as a long extra and is not narrowed to int.
        intent = new Intent(this.activity, activity);
        intent.putExtra("extra.param.type.key", pJumpType);
        this.activity.startActivityForResult(intent, 161);
    }

    /**
     * 跳转到客户定位页面，并带有参数
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, boolean pType) {
        // Puts the boolean flag along with fixed right-button and title texts, and uses request
        // code 200 instead of 161 so the result can be told apart.
        intent = new Intent(this.activity, activity);
        intent.putExtra("type", pType);
        intent.putExtra("right_name", "确定");
        intent.putExtra("title_name", "客户定位");
        this.activity.startActivityForResult(intent, 200);
    }

    /**
     * Sends a jump type and an object id under the type and obj keys.
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, int pJumpType, long pId) {
        intent = new Intent(this.activity, activity);
        intent.putExtra("extra.param.type.key", pJumpType);
        intent.putExtra("extra.param.obj.key", pId);
        this.activity.startActivityForResult(intent, 161);
    }

    /**
     * 跳转到其他页面，并带有参数
     *
     * @param pJumpType 跳转状态
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, long pJumpType, long pId) {
        intent = new Intent(this.activity, activity);
        intent.putExtra("extra.param.type.key", pJumpType);
        intent.putExtra("extra.param.obj.key", pId);
        this.activity.startActivityForResult(intent, 161);
    }

    /**
     * @param pCuntent     标题
     * @param pDefaultNway 默认值
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, String pCuntent, String pDefaultNway) {
        // The title and default value go in twice, under the plain keys and under the extra.param
        // keys. Result code 1031 separates these results from those of the 161 overloads.
        intent = new Intent(this.activity, activity);
        intent.putExtra("title", pCuntent);
        intent.putExtra("value", pDefaultNway);
        // The number and text editors read the title and value under the extra.param keys.
        intent.putExtra("extra.param.back.name.key", pCuntent);
        intent.putExtra("extra.param.obj.key", pDefaultNway);
        this.activity.startActivityForResult(intent, 1031);
    }

    /**
     * 跳转到金额编辑页面
     *
     * @param pDefaultHandName 标题
     * @param pDefaultNway     默认值
     * @param pNumber          小数位数
     */
    public void jumpToOtherActivity(String pDefaultHandName, String pDefaultNway, int pNumber) {
        // Always opens EditMoneyNumberActivity. textNumber passes the number of decimal places the
        // editor should allow.
        intent = new Intent(activity, EditMoneyNumberActivity.class);
        intent.putExtra("extra.param.back.name.key", pDefaultHandName);
        intent.putExtra("extra.param.obj.key", pDefaultNway);
        intent.putExtra("textNumber", pNumber);
        activity.startActivityForResult(intent, 161);
    }

    /**
     * 跳转到其他页面，不带参数
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity) {
        // Uses startActivity, so no result returns to the caller.
        intent = new Intent(this.activity, activity);
        this.activity.startActivity(intent);
    }

    /**
     * Sends a customer id and name under the apptype keys, which the other overloads do not use.
     */
    public void jumpToOtherActivity(Class<? extends Activity> activity, long pCustomId, String pLinkConstomerName) {
        intent = new Intent(this.activity, activity);
        intent.putExtra("apptype_postid", pCustomId);
        intent.putExtra("apptype_name", pLinkConstomerName);
        this.activity.startActivityForResult(intent, 161);
    }

    /**
     * finish() after startActivity removes the current activity, so Back from the target does not
     * return to it.
     */
    public void jumpToMainActivity(Class<? extends Activity> activity) {
        intent = new Intent();
        intent.setClass(this.activity, activity);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
