/*
 * A bound service that, on each bind, starts a department download through OrgEngine and gives it
 * mHandler to deliver results. The handler stamps every received department with the company id
 * from preferences and adds it to the database. MyBinder hands the service instance to clients in
 * the same process.
 */
package com.jw.iworker.module.addressList.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.DepartmentModel;
import com.jw.iworker.module.addressList.engine.OrgEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalService extends Service{

	public long userid;
    private OrgEngine mOrgEngine;
    @Override
    public IBinder onBind(Intent intent) {
        // A new engine and download are started on every call to onBind.
        mOrgEngine = new OrgEngine(getBaseContext());
        mOrgEngine.loadDepartment(new OrgEngine.CallOrgDataBack() {
            @Override
            public void callBackOrgData(List<DepartmentModel> mDepartmentModels) {
                List<DepartmentModel> mDepartmentModel = new ArrayList<DepartmentModel>();
                if (CollectionUtils.isNotEmpty(mDepartmentModels) && mDepartmentModel != null) {
                    mDepartmentModel.clear();
                    mDepartmentModel.addAll(mDepartmentModels);
                }
            }
        }, mHandler);
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        /**
         * Returns the outer service so local clients can call its methods directly.
         */
        public OrganizationalService getService1() {
            return OrganizationalService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The handler is created without an explicit Looper, so it binds to the thread that constructs
     * the service.
     */
    private  Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast without a check, so whatever OrgEngine posts here must be a non-null
            // List<DepartmentModel>.
            List<DepartmentModel> departmentModels=(List<DepartmentModel>)msg.obj;
            for (DepartmentModel departmentModel:departmentModels){
                departmentModel.setCompany_id(PreferencesUtils.getCompanyID(getApplicationContext()));
                DbHandler.add(departmentModel);
            }
        }
    };
}
