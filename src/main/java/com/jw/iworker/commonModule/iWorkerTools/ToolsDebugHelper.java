/*
 * Shows a dialog titled "调试信息" whose body is the raw item config string of a template view item.
 */
package com.jw.iworker.commonModule.iWorkerTools;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.util.PromptManager;

public class ToolsDebugHelper {

    public static void showDebugInfoPopwinds(Context context, TemplateViewItemBean templateViewItemBean) {
        // The cast throws ClassCastException unless the context is a FragmentActivity.
        PromptManager.showMessageDialog((FragmentActivity) context, "调试信息", templateViewItemBean.getItem_config());
    }
}
