package com.jw.iworker.module.flow.ui.model;

/**
 * What a leave request sends (see module.flow.dao.LeaveParam), under the name the leave screen uses.
 */
public class LeaveParam extends com.jw.iworker.module.flow.dao.LeaveParam {
}
