/*
 * Builds an id-and-name list of the current user and the members of related departments, using
 * only the local user and department tables. getUsers sets org_id, which isManager reads, and
 * gathers department ids into longs through getUpperDepartment and, for managers and deputies,
 * getDepartment. It then turns each gathered department into its members. The IworkerList fields
 * hold each value once, and because they are fields, a second getUsers on the same instance adds
 * to what the first gathered.
 */
package com.jw.iworker.module.workplanmodule.engine;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 获取部门人员
 */
public class SelectDepartmentUsers {

    DbHandler<UserModel> userModelDbHandler = new DbHandler<>(UserModel.class);
    DbHandler<DepartmentModel> departmentModelDbHandler = new DbHandler<>(DepartmentModel.class);

    long org_id;

    /**
     * Equality and hashCode use only id, so a list keeps one entry per user even when names
     * differ, and two entries with null ids count as equal.
     */
    public class SingleIDAndName {

        private Long id;

        private String name;

        public SingleIDAndName(Long id, String name) {
            this.id = id;
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            SingleIDAndName that = (SingleIDAndName) o;
            return !(id != null ? !id.equals(that.id) : that.id != null);

        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

    /**
     * Department ids whose members are added to the result.
     */
    IworkerList<Long> longs = new IworkerList<>();

    /**
     * Raw comma-separated deputy id strings from child departments, deduplicated as whole strings.
     */
    IworkerList<String> otherManager = new IworkerList<>();

    IworkerList<Long> manager = new IworkerList<>();

    public IworkerList<SingleIDAndName> getUsers() {

        IworkerList<SingleIDAndName> list = new IworkerList<>();

        //一:获取org_id
        long userid = PreferencesUtils.getUserID(IworkerApplication.getContext());

        UserModel userModel = userModelDbHandler.findById(userid);

        // org_id must be set before isManager runs, because isManager reads this field rather than
        // a parameter.
        org_id = userModel.getOrg_id();

        //二:判断本部门是否共享日程,若共享,查看上级部门
        getUpperDepartment(org_id);

        //三:查看是否是主管,判断主管的级别
        int jobid = isManager(userid);

        // The current user always goes in first, so a final size of 1 means nobody else was found.
        list.add(new SingleIDAndName(userid, PreferencesUtils.getUserName(IworkerApplication.getInstance().getApplicationContext())));

        //四:根据是否是主管以及是何种主管
        switch (jobid) {
            case 0:
                //普通员工
                break;
            // A manager gets every department below org_id, plus each deputy listed in those child
            // departments, looked up by id.
            case 1:
                //主管
                getDepartment(org_id);

                //五:副主管可能有多个,需要解析原始数据
                for (String str : otherManager) {
                    StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
                    while (stringTokenizer.hasMoreElements()) {
                        UserModel model = userModelDbHandler.findById(Long.parseLong(stringTokenizer.nextElement().toString()));
                        list.add(new SingleIDAndName(model.getId(), model.getName()));
                    }
                }
                break;
            case 2:
                //副主管
                getDepartment(org_id);
                break;
        }

        //六:根据部门id,获得部门下的对应员工
        for (int i = 0; i < longs.size(); i++) {

            // Members are found by matching org_id; IworkerList drops anyone already added,
            // including the current user.
            List<UserModel> userModels = userModelDbHandler.findResultByNameValue("org_id", longs.get(i));

            for (UserModel m : userModels) {
                list.add(new SingleIDAndName(m.getId(), m.getName()));
            }
        }

        // Returns null rather than a list holding only the current user.
        if (list.size() == 1) {
            list = null;
        }


        return list;
    }

    /**
     * 判断员工在部门中的角色
     */
    public int isManager(Long userid) {

        // Returns 1 when the user is the department's manager, 2 when the user is listed as a
        // deputy, and 0 otherwise.
        DepartmentModel model = departmentModelDbHandler.findById(org_id);

        StringTokenizer stringTokenizer = new StringTokenizer(model.getOtherManager(), ",");

        List<Long> other = new ArrayList<>();

        while (stringTokenizer.hasMoreElements()) {
            other.add(Long.parseLong(stringTokenizer.nextElement().toString()));
        }

        if (model.getManager_id() == userid) {
            //主管
            return 1;
        } else if (other.contains(userid)) {
            //副管
            return 2;
        } else {
            //普通员工
            return 0;
        }
    }

    /**
     * 根据部门id:org_id来获得部门的数据，或者所有部门的id等数据。
     */
    public void getDepartment(Long org_id) {

        DepartmentModel model = departmentModelDbHandler.findById(org_id);

        // Adds the department ids below org_id depth-first. A child whose id is 0 or equals the
        // current id is not descended into, so getDepartment(1) on a root 1 that lists itself as a
        // child does not recurse on 1.
        longs.add(org_id);

        List<DepartmentModel> list = departmentModelDbHandler.findResultByNameValue("parent", org_id);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                //找出当前部门下的副管
                otherManager.add(list.get(i).getOtherManager());


                manager.add(list.get(i).getManager_id());


                //递归查看子部门
                if (list.get(i).getId() != 0 && list.get(i).getId() != org_id.longValue()) {
                    getDepartment(list.get(i).getId());
                }
            }
        }


        Logger.d("部门的数据是:%s", longs.toString());
    }

    /**
     * 查看上级部门
     */
    public void getUpperDepartment(Long org_id) {

        DepartmentModel model = departmentModelDbHandler.findById(org_id);

        //本部门共享日程时,加入并继续查看上级部门
        if (model.getShare_schedule()) {
            longs.add(org_id);
            if (org_id != 0 && model.getParent() != org_id.longValue()) {
                getUpperDepartment(model.getParent());
            }
        }
    }
}
