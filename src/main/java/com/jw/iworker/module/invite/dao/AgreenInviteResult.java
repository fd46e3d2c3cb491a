package com.jw.iworker.module.invite.dao;

import com.jw.iworker.entity.BaseEntity;

/**
 * 接受| 拒绝邀请 返回的Model
 */
public class AgreenInviteResult extends BaseEntity {
}
