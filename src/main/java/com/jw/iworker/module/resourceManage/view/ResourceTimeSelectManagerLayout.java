/*
 * Hosts either the single-resource or the multi-resource time selector and chooses between them by
 * list size. Each child layout is created lazily once, handed the stored listener at creation (the
 * multi layout also gets the config then), and reused afterwards; setData resets both before
 * choosing. A config set here reaches the single layout on every setData, but the multi layout
 * only when it is first created.
 */
package com.jw.iworker.module.resourceManage.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jw.iworker.module.resourceManage.bean.ResourceDetailBean;
import com.jw.iworker.module.resourceManage.listener.OnDragTimeSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 管理器，负责调度单个、多个资源选择布局
 * 依据传入数据的size，进行对应配置
 *
 */

public class ResourceTimeSelectManagerLayout extends FrameLayout {

    private SingleResourceTimeSelectLayout singleResourceLayout;
    private MutilResourceTimeSelectLayout mutilResourceLayout;

    private ResourceTimeSelectWidgetConfig config;

    private OnDragTimeSelectedListener listener;

    public ResourceTimeSelectManagerLayout(Context context) {
        super(context);
        init();
    }

    public ResourceTimeSelectManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResourceTimeSelectManagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
    }

    public void setConfig(ResourceTimeSelectWidgetConfig config) {
        // Only stored; nothing is rebuilt until the next setData.
        this.config = config;
    }

    /**
     * Only a layout that already exists gets the new listener. If both exist, both
     * get it. Layouts created later pick up the stored listener.
     */
    public void setOnDragTimeSelectedListener(OnDragTimeSelectedListener l){
        listener = l;

        if(singleResourceLayout!=null){
            singleResourceLayout.setOnDragTimeSelectedListener(l);
        }
        if(mutilResourceLayout!=null){
            mutilResourceLayout.setOnDragTimeSelectedListener(l);
        }
    }


    /**
     * A null bean is ignored entirely, leaving the current content and scroll positions untouched.
     */
    public void setData(ResourceDetailBean resourceDetailBean){
        if(resourceDetailBean!=null){
            List<ResourceDetailBean> dataList = new ArrayList<>();
            dataList.add(resourceDetailBean);
            setData(dataList);
        }
    }

    public void setData(List<ResourceDetailBean> dataList) {
        // Falls back to a default config so child layouts always receive a non-null one; the multi
        // layout depends on this, because its setData notifies adapters that only its setConfig
        // builds.
        if (config == null) {
            config = new ResourceTimeSelectWidgetConfig();
        }

        // Both layouts are reset even for a null list; in that case removeAllViews is skipped, so
        // the reset layout stays attached.
        widgetReset();

        if (dataList != null) {

            //清空之前的layout
            removeAllViews();

            // One item uses the single layout; an empty list leaves the host with no child.
            if (dataList.size() == 1) {
                if (singleResourceLayout == null) {
                    singleResourceLayout = new SingleResourceTimeSelectLayout(getContext());
                    singleResourceLayout.setOnDragTimeSelectedListener(listener);
                }
                addView(singleResourceLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                singleResourceLayout.setConfigAndData(config, dataList.get(0));
            } else {
                if(dataList.size()>1){
                    if(mutilResourceLayout==null){
                        mutilResourceLayout = new MutilResourceTimeSelectLayout(getContext());
                        mutilResourceLayout.setOnDragTimeSelectedListener(listener);
                        mutilResourceLayout.setConfig(config);
                    }
                    addView(mutilResourceLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    mutilResourceLayout.setData(dataList);
                }
            }

        }
    }

    private void widgetReset() {
        if (singleResourceLayout != null) {
            singleResourceLayout.reset();
        }

        if(mutilResourceLayout!=null){
            mutilResourceLayout.reset();
        }
    }

    /**
     * The flag is not stored, so a layout created after this call starts with its own default.
     */
    public void setWidgetIsAllowAction(boolean is) {
        if(singleResourceLayout!=null){
            singleResourceLayout.setActionStatus(is);
        }
        if(mutilResourceLayout!=null){
            mutilResourceLayout.setActionStatus(is);
        }
    }

}
