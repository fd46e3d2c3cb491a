package com.jw.iworker.module.ppc.expectedReturn.model;

import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsConvertBean;

/**
 * One conversion relation of a bill (an element of its "convert" list): the related bill type
 * (object_key), the rule that links them, the direction, the number of related bills and, for
 * task flows, the template id. The fields are those of ToolsConvertBean.
 */
public class RelationItemBean extends ToolsConvertBean {
}
