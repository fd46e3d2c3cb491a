/*
 * Reads one stored business opportunity by id and passes it to the hosting activity's refresh; it
 * does nothing when no record is found. The engine's activity must be a MyProjectDetailActivity,
 * or the cast fails at runtime.
 */
package com.jw.iworker.module.mybusinessOpportunity.engine;

import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.ppc.ui.MyProjectDetailActivity;

public class MyBussinessDetailEngine extends BaseEngine {


    public MyBussinessDetailEngine(BaseActivity activity) {
        super(activity);
    }


    /**
     * 从数据库读取商机数据
     */
    public void loadBussinessDataFromDatabase(long id) {
        BussinessModel projectModel = (BussinessModel) DbHandler.findById(BussinessModel.class, id);
        if (projectModel != null) {
            ((MyProjectDetailActivity) activity).refresh(projectModel);
        }
    }

}
