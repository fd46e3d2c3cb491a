/*
 * Base for tools detail screens that stays registered with EventBus for its whole lifetime and
 * routes tools events to a ToolsEventBusManagementCenter. onCreate registers, builds the center
 * through an overridable factory, runs the base creation, and then gives the center the subclass's
 * template layout map and the view key. onDestroy unregisters, and detail-refresh events simply
 * call refresh().
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.os.Bundle;

import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateLayoutTagModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsDetailRefrshModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.util.EventBusUtils;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工具根基类
 */
public abstract class ToolsBaseActivity extends BaseDetailActivity {
    /**
     * Subclasses set this to false to stop tools events from reaching the center.
     */
    protected boolean is_need_event = true;
    protected ToolsEventBusManagementCenter toolsEventBusManagementCenter;
    /**
     * Entry tag, 0 by default; only the value 1 matters to the event filter.
     */
    private int isEntry = 0;
    protected String viewKey;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToolsEventBusModel entity) {
        // Drops events with code 1 that carry entry tag 1 when this screen's own tag is not 1. All
        // other events reach the center unless it is null or is_need_event is false.
        if (entity.getEntryTag() == 1
                && this.getEntryTag() != 1
                && entity.getEventCode() == 1) {
            return;
        }
        if (toolsEventBusManagementCenter != null && is_need_event) {
            toolsEventBusManagementCenter.handleToolsEvent(entity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToolsDetailRefrshModel entity) {
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration and the center come before super.onCreate, so the center already exists
        // during base creation. The layout map is only read after super.onCreate has returned.
        EventBusUtils.register(this);
        toolsEventBusManagementCenter = createToolsEventBusManagementCenter();
        super.onCreate(savedInstanceState);
        initEventManagerCenter();
    }

    /**
     * Overridable factory for subclasses that need their own event center.
     */
    protected ToolsEventBusManagementCenter createToolsEventBusManagementCenter() {
        return new ToolsEventBusManagementCenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    public abstract Map<TemplateLayoutTagModel, TemplateLayout> getTemplateLayoutMap ();

    public void initEventManagerCenter() {
        toolsEventBusManagementCenter.setTemplateLayoutMap(getTemplateLayoutMap());
        toolsEventBusManagementCenter.setViewKey(viewKey);
    }

    protected void setEntryTag(int isEntry) {
        this.isEntry = isEntry;
    }

    public int getEntryTag() {
        return isEntry;
    }

    public ToolsEventBusManagementCenter getToolsEventBusManagementCenter() {
        return toolsEventBusManagementCenter;
    }
}
