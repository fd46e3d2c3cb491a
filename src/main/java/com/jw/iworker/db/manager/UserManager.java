/*
 * Holds user type, state and admin-level codes, plus static helpers for users: choosing a display
 * name, storing the signed-in user in the database and preferences, loading a user by id,
 * labelling stopped or inactive users, and splitting user lists into external and company members.
 */
package com.jw.iworker.db.manager;

import android.content.Context;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
	/**
	 * 判断用 是否是外部
	 */
	public static final int TYPE_OUTSIDE = 1;
	public static final int TYPE_INSIDE = 0;
	/**
	 * 判断是不是我的
	 */
	public static final int TYPE_IS_MY = 1;
	/**
	 * These state values are checked against MyUser.getState() in getUserStateString.
	 */
	public static final int USER_STATE_UNVERIFY_INVITED =0;
	public static final int USER_STATE_UNVERIFY_UNINVITED =2;
	public static final int USER_STATE_VERIFY =1;
	public static final int USER_STATE_STOP =-1;// 停用
	public static final int USER_STATE_DELETE = -3;//已删除
	/**
	 * 级别
	 */
	public static final int USER_MAIN_MANAGRE =2;//企业管理员
	public static final int USER_MINOR_MANAGER =1;//子管理员

	/**
	 * Uses screen_name first and falls back to name; a null user, or one with both names blank,
	 * gives an empty string, never null.
	 */
	public static String getName(MyUser user) {
		if (user == null || (StringUtils.isBlank(user.getScreen_name()) && StringUtils.isBlank(user.getName()))) {
			return "";
		}
		String customUserName = "";
		if (!StringUtils.isBlank(user.getScreen_name())) {
			customUserName = user.getScreen_name();
		}else{
			customUserName = user.getName();

		}
		return customUserName;
	}

	/**
	 * Same as the MyUser overload: screen_name, else name, else "".
	 */
	public static String getName(UserModel user) {
		if (user == null || (StringUtils.isBlank(user.getScreen_name()) && StringUtils.isBlank(user.getName()))) {
			return "";
		}
		return !StringUtils.isBlank(user.getScreen_name()) ? user.getScreen_name() : user.getName();
	}

	/**
	 * Stores the signed-in user (e.g. after switching company) and the user values kept in the
	 * preferences, the same way log-in does.
	 */
	public static void saveUserInformation(UserModel model) {
		// A null model changes nothing; otherwise the model is added through DbHandler before the
		// id, org id, name and admin flag are written to preferences.
		if (model == null) {
			return;
		}
		DbHandler.add(model);
		Context context = IworkerApplication.getContext();
		PreferencesUtils.setUserID(context, model.getId());
		PreferencesUtils.setUserOrgId(context, model.getOrg_id());
		PreferencesUtils.setUserName(context, model.getName());
		PreferencesUtils.setIsCompanyAdmin(context, model.getIs_company_admin());
		// Paid only when the user's is_vip is "1" and the company is a VIP company.
		PreferencesUtils.setIsFreeUser(context, !("1".equals(model.getIs_vip()) && model.getCompany() != null && model.getCompany().is_vip()));
	}

	/**
	 * 根据id查找
	 *
	 * @param id
	 * @return
	 */
	public static MyUser findById(long id) {
		return (MyUser) DbHandler.findById(MyUser.class, id);
	}

	/**
	 * 获取用户 状态 停用 未激活 正常
	 *
	 * @param user
	 * @return
	 */
	public static String getUserStateString(MyUser user) {
		// Stopped users (-1) get 已停用, both unverified states (0 and 2) get 未激活, and verified or
		// deleted users get an empty string; a null user throws.
		int userState = user.getState();
		String userStateString = "";
		if (userState == USER_STATE_STOP) {
			userStateString = "(已停用)";
		} else if (user.getState() == USER_STATE_UNVERIFY_INVITED ||user.getState() == USER_STATE_UNVERIFY_UNINVITED ) {
			userStateString = "(未激活)";
		}
		return userStateString;
	}

	/**
	 * Keeps the users whose is_external flag is set, in input order; a null or empty input gives a
	 * new empty list. getCompanyUserForSource keeps exactly the rest, so the two methods split a
	 * list between them.
	 */
	public static List<MyUser> getOutSiseForSource(List<MyUser> userInfos) {
		List<MyUser> result = new ArrayList<>();
		if(CollectionUtils.isNotEmpty(userInfos)){
			for (MyUser user : userInfos) {
				if (user.getIs_external()) {
					result.add(user);
				}
			}
		}
		return result;
	}

	public static List<MyUser> getCompanyUserForSource(List<MyUser> userInfos) {
		List<MyUser> result = new ArrayList<>();
		if(CollectionUtils.isNotEmpty(userInfos)){
			for (MyUser user : userInfos) {
				if (!user.getIs_external()) {
					result.add(user);
				}
			}
		}
		return result;
	}
}
