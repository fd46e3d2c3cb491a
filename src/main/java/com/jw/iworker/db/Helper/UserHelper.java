/*
 * Turns server JSON maps into detached MyUser objects and answers user lookups driven by stored
 * preferences. userWithDictionary starts from a copy of the stored row when the id already exists,
 * so keys missing from the JSON keep their stored values, and then applies only the keys that are
 * present. Nothing is written to Realm there; addUserAllToRealm is the separate step that saves a
 * list. The other methods read the logged-in user id and the external id list from preferences, or
 * turn comma-separated id strings into lists of users.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserHelper extends DbHelper {
    /**
     * Same as the two-argument form, but takes its Realm from DbHelper.getRealm() instead of from
     * the caller.
     */
    public static MyUser userWithDictionary(JSONObject dictionary) {
        Realm realm = DbHelper.getRealm();
        MyUser user = UserHelper.getMyUser(realm, dictionary);
        return user;
    }

    public static MyUser userWithDictionary(Realm realm, JSONObject dictionary) {
        MyUser user = UserHelper.getMyUser(realm, dictionary);
        return user;
    }


    private static MyUser getMyUser(Realm realm, JSONObject dictionary) {
        // Returns null when the realm is null or the map is null or empty.
        if (null == realm || dictionary == null || dictionary.isEmpty()) return null;
        // A map without "id" gives 0 here, so it is looked up and built as user 0.
        long userId = dictionary.getLongValue("id");
        MyUser findUser = (MyUser) findById(realm, MyUser.class, userId);
        MyUser user;
        if (null == findUser) {
            user = new MyUser();
            user.setId(userId);
        } else {
            // A managed Realm object can only be changed inside a write transaction, so a detached
            // copy is taken. Edits below stay off disk until the user is saved, for example
            // through addUserAllToRealm.
            user = realm.copyFromRealm(findUser);
        }
        updateUserWithDict(user, dictionary);
        return user;
    }

    public static void addUserAllToRealm(Realm realm, List<MyUser> mAllUserData) {
        // Does nothing for a null realm or an empty list. copyToRealmOrUpdate inserts new users
        // and overwrites stored ones with the same primary key, all in one transaction.
        if (null != realm && CollectionUtils.isNotEmpty(mAllUserData))
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(mAllUserData);
                }
            });
    }

    /**
     * Sets a field only when its key is present. An absent key leaves the field untouched, but a
     * key sent with a null value does overwrite it, and getBooleanValue turns such a null flag
     * into false.
     */
    private static void updateUserWithDict(MyUser user, JSONObject dictionary) {
        if (dictionary.containsKey("name"))
            user.setName(dictionary.getString("name"));
        if (dictionary.containsKey("position"))
            user.setPosition(dictionary.getString("position"));
        if (dictionary.containsKey("state"))
            user.setState(dictionary.getInteger("state"));
        if (dictionary.containsKey("profile_image_url"))
            user.setProfile_image_url(dictionary.getString("profile_image_url"));
        if (dictionary.containsKey("init_image_url"))
            user.setInit_image_url(dictionary.getString("init_image_url"));
        if (dictionary.containsKey("email"))
            user.setEmail(dictionary.getString("email"));
        if (dictionary.containsKey("phone"))
            user.setPhone(dictionary.getString("phone"));

        if (dictionary.containsKey("work_mobile"))
            user.setWork_mobile(dictionary.getString("work_mobile"));
        if (dictionary.containsKey("work_email"))
            user.setWork_email(dictionary.getString("work_email"));
        if (dictionary.containsKey("mobilephone"))
            user.setMobilephone(dictionary.getString("mobilephone"));
        if (dictionary.containsKey("location"))
            user.setLocation(dictionary.getString("location"));
        if (dictionary.containsKey("employee_number"))
            user.setEmployee_number(dictionary.getString("employee_number"));
        if (dictionary.containsKey("gender"))
            user.setGender(dictionary.getString("gender"));
        if (dictionary.containsKey("id_card"))
            user.setId_card(dictionary.getString("id_card"));
        if (dictionary.containsKey("birthdate"))
            user.setBirthdate(dictionary.getString("birthdate"));
        if (dictionary.containsKey("description"))
            user.setDescription(dictionary.getString("description"));
        if (dictionary.containsKey("is_company_admin"))
            user.setIs_company_admin(dictionary.getBooleanValue("is_company_admin"));
        if (dictionary.containsKey("is_external"))
            user.setIs_external(dictionary.getBooleanValue("is_external"));
        if (dictionary.containsKey("is_paid"))
            user.setIs_paid(dictionary.getBooleanValue("is_paid"));

        if (dictionary.containsKey("org_id"))
            user.setOrg_id(dictionary.getLongValue("org_id"));
        if (dictionary.containsKey("company")) {
            JSONObject company = dictionary.getJSONObject("company");
            if (null != company)
                user.setCompany(CompanyHelper.companyWithDictionary(company));
        }
        // firstLetter is first derived from the name that UserManager.getName returns. A
        // first_char key, when present, then takes over below.
        String userName = UserManager.getName(user);
        if (StringUtils.isNotBlank(userName)) {
            user.setFirstLetter(StringUtils.getChinesModel(userName).getFirstLetter());
        }
        if (dictionary.containsKey("first_char")) {
            user.setFirst_char(dictionary.getString("first_char"));
            // For example, first_char "Z" with name "张三" yields "z". Name "3rd team" yields "3"
            // instead, because a leading digit in name wins over first_char.
            if (StringUtils.isNotBlank(dictionary.getString("first_char"))) {
                user.setFirstLetter(String.valueOf(dictionary.getString("first_char").charAt(0)).toLowerCase(Locale.getDefault()));
                String name = dictionary.getString("name");
                if (name != null && name.length() > 0 && Character.isDigit(name.charAt(0))) {
                    user.setFirstLetter(String.valueOf(name.charAt(0)));
                }
            } else {
                // A blank first_char falls back to getChinesModel on the raw "name" value from the
                // map, which can differ from the name used above.
                user.setFirstLetter(StringUtils.getChinesModel(dictionary.getString("name")).getFirstLetter());
            }
        }
        if (dictionary.containsKey("full_char"))
            user.setFull_char(dictionary.getString("full_char"));
        if (dictionary.containsKey("fullname"))
            user.setFullname(dictionary.getString("fullname"));
        if (dictionary.containsKey("reportor"))
            user.setReportor(dictionary.getString("reportor"));
        if (dictionary.containsKey("ext_viewer"))
            user.setExt_viewer(dictionary.getString("ext_viewer"));
        if (dictionary.containsKey("view_key"))
            user.setView_key(dictionary.getString("view_key"));
        if (dictionary.containsKey("object_key"))
            user.setObject_key(dictionary.getString("object_key"));
        if (dictionary.containsKey("data_id"))
            user.setData_id(dictionary.getLongValue("data_id"));
        if (dictionary.containsKey("hr_employee_type"))
            user.setHr_employee_type(dictionary.getString("hr_employee_type"));
        if (dictionary.containsKey("department"))
            user.setDepartment(dictionary.getString("department"));
        if (dictionary.containsKey("ext_linker")) {
            JSONObject object = dictionary.getJSONObject("ext_linker");
            // Only the id and name of the nested ext_linker object are kept, flattened onto the
            // user.
            if (null != object) {
                if (object.containsKey("id"))
                    user.setExt_linker_id(object.getLongValue("id"));
                if (object.containsKey("name"))
                    user.setExt_linker_name(object.getString("name"));
            }
        }


    }

    /**
     * findAllAsync returns at once with results that are filled in later. Callers must wait for
     * them to load, or use a change listener, before reading them.
     */
    public static RealmResults findAsyncResultByNamesValue(Class clazz, String key, int value) {
        return DbHandler.getRealm().where(clazz).equalTo(key, value).findAllAsync();
    }

    /**
     * 读取外部用户列表；若其中包含当前登录用户则直接返回已收集的部分
     */
    public static List<MyUser> throughOutSideGetData() {

        List<MyUser> users = new ArrayList<>();

        String outside_userids = (String) PreferencesUtils.getPreferenceValue("outside_user_ids_modle_json_key", "");
        List<String> userIds = new ArrayList<>();
        // The preference holds either one id or a comma-separated list; a blank value gives an
        // empty result.
        if (StringUtils.isNotBlank(outside_userids)) {
            if (outside_userids.contains(",")) {
                userIds = StringUtils.converStringToList(outside_userids);
            } else {
                userIds.add(outside_userids);
            }

            try {
                // The login id defaults to 0 when no preference is stored.
                long userId = (Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                for (int i = 0; i < userIds.size(); i++) {
                    // A non-numeric entry throws here. The catch below then ends the loop, and the
                    // users collected so far are still returned.
                    long id = Long.parseLong(userIds.get(i));

                    // With ids "5,7,9" and login id 7, only user 5 can be in the result, and 9 is
                    // never read.
                    if (userId == id) {

                        return users;
                    }
                    MyUser user = (MyUser) DbHandler.findById(MyUser.class, id);
                    if (user != null) {
                        // Users not in the local database, or with a negative state, are left out.
                        if (user.getState() >= 0)
                            users.add(user);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return users;
    }

    public static String getLoginUserName() {
        try {
            // Returns an empty string when no user has the stored login id or the lookup throws. A
            // user who is found but has no name returns null.
            MyUser user = (MyUser) DbHandler.findById(MyUser.class, ((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L)).longValue());
            if (user != null) {
                return user.getName();
            }
        } catch (Exception e) {

        }
        return "";
    }

    public static String getExt_viewer(long userId) {
        StringBuffer buffer = new StringBuffer();

        MyUser user = (MyUser) DbHandler.findById(MyUser.class, userId);
        if (user != null) {
            // ext_viewer is stored as JSON array text. Each entry whose id differs from userId is
            // appended with a trailing comma, and the ext_linker id ends the string: ids 3 and 8,
            // with userId 8 and linker 12, give "3,12".
            JSONArray jsonArray = JSON.parseArray(user.getExt_viewer());
            if (jsonArray != null && jsonArray.size() > 0) {
                for (JSONObject object : (Iterable<JSONObject>) (Iterable) jsonArray) {
                    if (object.containsKey("id")) {
                        long id = object.getLongValue("id");
                        if (id != userId)
                            buffer.append(id + ",");
                    }
                }
            }
            buffer.append(String.valueOf(user.getExt_linker_id()));
        } else {
            // For an unknown user the result is just the given id.
            buffer.append(String.valueOf(userId));
        }
        return buffer.toString();
    }

    public static List<MyUser> parseFromString(String userIds, String userNames) {

        List<MyUser> myUsers = new ArrayList<>();


        // Both strings must be non-blank and split into the same number of parts; otherwise the
        // result is empty.
        if (StringUtils.isBlank(userIds) || StringUtils.isBlank(userNames)) return myUsers;

        String[] ids = userIds.split(",");
        String[] names = userNames.split(",");


        if (ids.length == 0 || names.length == 0) return myUsers;
        if (ids.length != names.length) return myUsers;
        for (int i = 0; i < ids.length; i++) {
            String idStr = ids[i];
            String nameStr = names[i];
            long id = 0;
            try {
                id = Long.valueOf(idStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // One unparsable or zero id discards every user already collected, so "4,x" gives an
            // empty list.
            if (id == 0) {
                myUsers.clear();
                return myUsers;
            }


            try {
                MyUser myUser = (MyUser) DbHandler.findById(MyUser.class, id);
                // Ids with no stored user are skipped without clearing the list. Each stored user
                // is returned as a detached copy.
                if (myUser != null) {
                    MyUser user = DbHandler.getRealm().copyFromRealm(myUser);
                    myUsers.add(user);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();

            }
        }


        return myUsers;
    }
}
