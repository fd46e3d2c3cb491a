/*
 * Copies Realm data into plain ArrayLists. The generic method keeps the same element objects,
 * while the user method rebuilds each UserModel field by field. One shared instance is available
 * through get().
 */
package com.jw.iworker.util;

import com.jw.iworker.db.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 将Realm的一些数据转成List。
 */
public class RealmTransform<T> {
    /**
     * Realm数据转移
     */
    public List<T> realmListTransform(List<T> pTs) {
        // The new list holds the same element references as pTs, in the same order, and pTs itself
        // is left unchanged.
        List<T> lTs = new ArrayList<>();
        for (int i = 0; i < pTs.size(); i++) {
            lTs.add(pTs.get(i));
        }
        return lTs;
    }

    /**
     * 比较特殊的user处理方法
     */
    public List<UserModel> realmListToList(List<UserModel> pUserModels) {
        List<UserModel> lUserModels = new ArrayList<>();
        for (UserModel pUserModel : pUserModels) {
            // Each user is rebuilt as a new UserModel with every field set through its setter, so
            // changing a copy does not change the source object.
            UserModel lUserModel = new UserModel();
            lUserModel.setId(pUserModel.getId());
            lUserModel.setIs_email_bind(pUserModel.getIs_email_bind());
            lUserModel.setPosition(pUserModel.getPosition());
            lUserModel.setCompany_id(pUserModel.getCompany_id());
            lUserModel.setPhone(pUserModel.getPhone());
            lUserModel.setIs_vip(pUserModel.getIs_vip());
            lUserModel.setLocation(pUserModel.getLocation());
            lUserModel.setDepartment(pUserModel.getDepartment());
            lUserModel.setId_card(pUserModel.getId_card());
            lUserModel.setType(pUserModel.getType());
            lUserModel.setMobilephone(pUserModel.getMobilephone());
            lUserModel.setVerified(pUserModel.getVerified());
            lUserModel.setDescription(pUserModel.getDescription());
            lUserModel.setBirthdate(pUserModel.getBirthdate());
            lUserModel.setCreated_at(pUserModel.getCreated_at());
            lUserModel.setGender(pUserModel.getGender());
            lUserModel.setWork_mobile(pUserModel.getWork_mobile());
            lUserModel.setWork_email(pUserModel.getWork_email());
            lUserModel.setState(pUserModel.getState());
            lUserModel.setScreen_name(pUserModel.getScreen_name());
            lUserModel.setName(pUserModel.getName());
            lUserModel.setFullname(pUserModel.getFullname());
            lUserModel.setProfile_image_url(pUserModel.getProfile_image_url());
            lUserModel.setIs_external(pUserModel.getIs_external());
            lUserModel.setEmployee_number(pUserModel.getEmployee_number());
            lUserModel.setIs_mobile_bind(pUserModel.getIs_mobile_bind());
            lUserModel.setCommunity_id(pUserModel.getCommunity_id());
            lUserModel.setOrg_id(pUserModel.getOrg_id());
            lUserModel.setIs_company_admin(pUserModel.getIs_company_admin());
            lUserModel.setLeave(pUserModel.getLeave());
            lUserModel.setCompany(pUserModel.getCompany());
            lUserModels.add(lUserModel);
        }
        // The input list is emptied after copying, so callers must use the returned list.
        pUserModels.clear();
        return lUserModels;
    }

    /**
     * Returns the raw type, so callers get unchecked element types.
     */
    public static RealmTransform get() {
        return Instance.mRealmTransform;
    }

    /**
     * Holder class: the shared instance is created when Instance is first initialized, which
     * happens on the first call to get(), and class initialization runs it only once.
     */
    public static class Instance {
        static RealmTransform mRealmTransform = new RealmTransform();
    }
}
