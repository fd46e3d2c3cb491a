package com.jw.iworker.entity;

/**
 * The groups, departments and projects to choose from: module.publicModule.ui.bean.SelectGroupData
 * under the name SelectGroupEntity carries.
 */
public class SelectGroupData extends com.jw.iworker.module.publicModule.ui.bean.SelectGroupData {
}
