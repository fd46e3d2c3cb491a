/*
 * Serializable linkage rule that groups a list of condition models, a layout tag model and result
 * elements, with a list on the left and a single element on the right. It only stores references.
 * The getters return the same list objects that were set, so changes a caller makes to a returned
 * list show up in the model.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import java.io.Serializable;
import java.util.List;

public class LinkageControlModel implements Serializable {
    //判断条件
    private List<LinkageControlConditionModel> controlConditionModels;

    /**
     * One layout tag model per rule. It stays null until set, so readers have to handle its
     * absence.
     */
    private TemplateLayoutTagModel templateLayoutTagModel;

    /**
     * The left side can hold any number of elements, while the right side is a single reference
     * that may be null, so one rule can pair several left elements with one right element.
     */
    private List<LinkageControlElementModel> resultLeft;
    private LinkageControlElementModel resultRight;

    public List<LinkageControlConditionModel> getControlConditionModels() {
        return controlConditionModels;
    }

    public void setControlConditionModels(List<LinkageControlConditionModel> controlConditionModels) {
        this.controlConditionModels = controlConditionModels;
    }

    public List<LinkageControlElementModel> getResultLeft() {
        return resultLeft;
    }

    public void setResultLeft(List<LinkageControlElementModel> resultLeft) {
        this.resultLeft = resultLeft;
    }

    public LinkageControlElementModel getResultRight() {
        return resultRight;
    }

    public void setResultRight(LinkageControlElementModel resultRight) {
        this.resultRight = resultRight;
    }

    public TemplateLayoutTagModel getTemplateLayoutTagModel() {
        return templateLayoutTagModel;
    }

    public void setTemplateLayoutTagModel(TemplateLayoutTagModel templateLayoutTagModel) {
        this.templateLayoutTagModel = templateLayoutTagModel;
    }
}
