/*
 * Maps module type codes to their list and detail Activity classes. It also assembles the project
 * type list from the locally stored base data, led by a synthetic entry with id 0.
 */
package com.jw.iworker.module.ppc;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.ProjectTypeHelper;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.ProjectType;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCBussinessActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCCustomerActivity;
import com.jw.iworker.module.ppc.ui.activity.PPCProjectActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PPCUtils {

    /**
     * Codes 4, 5 and 13 map to PPCCustomerActivity, PPCProjectActivity and PPCBussinessActivity.
     * Null or any other code gives null.
     */
    public static Class getClassForType(Integer type){
        if (type == null){
            return null;
        }
        switch (type){
            case 4:{return  PPCCustomerActivity.class;}
            case 5:{return  PPCProjectActivity.class;}
            case 13:{return  PPCBussinessActivity.class;}
        }
        return null;
    }
    /**
     * Uses the same codes as getClassForType, mapped to the detail activities; other codes and
     * null give null.
     */
    public static Class getDetailClassForType(Integer type){
        if (type == null){
            return null;
        }
        switch (type){
            case 4:{return  NewCustomerDetailActivity.class;}
            case 5:{return  ProjectDetailActivity.class;}
            case 13:{return  BussinessDetailActivity.class;}
        }
        return null;
    }

    public static List<ProjectType> getProjectTypes(Activity context){

        Collection<ProjectType> list = new ArrayList<ProjectType>();


        // Synthetic first entry with id 0 and type PROJECT, built through ProjectTypeHelper in the
        // same form as the stored types.
        JSONObject json = new JSONObject();
        json.put("id",0);
        json.put("name","全部");
        json.put("type","PROJECT");

        ProjectType allCategoriesType = ProjectTypeHelper.projectTypeWithDictionary(json);

        list.add(allCategoriesType);
        // Only the first stored MyBaseAll row is read. With no rows or a null first row, a toast
        // is shown and null is returned instead of a list holding just the synthetic entry.
        List<MyBaseAll> myBaseAlls = DbHandler.findAll(MyBaseAll.class);
        if(CollectionUtils.isEmpty(myBaseAlls)){
            ToastUtils.showShort(context.getResources().getString(R.string.toast_no_base_data));
            return null;
        }
        MyBaseAll myBaseAll = myBaseAlls.get(0);
        if (myBaseAll == null) {
            ToastUtils.showShort(context.getResources().getString(R.string.toast_no_base_data));
            return null;
        }

        list.addAll(myBaseAll.getProject_types());

        // Copying into a new ArrayList gives the List return type and keeps the synthetic entry
        // first.
        return new ArrayList<>(list);
    }
}
