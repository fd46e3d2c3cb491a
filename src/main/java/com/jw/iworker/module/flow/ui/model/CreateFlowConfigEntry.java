package com.jw.iworker.module.flow.ui.model;

/**
 * 自定义模板审批数据模版
 */

public class CreateFlowConfigEntry extends EntrysModel {

}
