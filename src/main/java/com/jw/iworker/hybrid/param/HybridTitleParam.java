/*
 * Parameter object describing a title bar: one left menu model, a list of title models and a list
 * of right menu models, plus the inherited callback. The setters store the given references as
 * they are, so the lists stay shared with the caller.
 */
package com.jw.iworker.hybrid.param;

import com.jw.iworker.hybrid.view.TitleMenuModel;

import java.util.List;

public class HybridTitleParam extends BaseHybridParam {
    private TitleMenuModel leftMenu;

    private List<TitleMenuModel> title;
    private List<TitleMenuModel> rightMenus;

    public TitleMenuModel getLeftMenu() {
        return leftMenu;
    }

    public void setLeftMenu(TitleMenuModel leftMenu) {
        this.leftMenu = leftMenu;
    }

    public List<TitleMenuModel> getTitle() {
        return title;
    }

    public void setTitle(List<TitleMenuModel> title) {
        this.title = title;
    }

    public List<TitleMenuModel> getRightMenus() {
        return rightMenus;
    }

    public void setRightMenus(List<TitleMenuModel> rightMenus) {
        this.rightMenus = rightMenus;
    }
}
