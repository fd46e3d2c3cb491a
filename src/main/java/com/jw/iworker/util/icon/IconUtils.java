/*
 * Derives a row of status icon resource ids for any model object by probing named properties
 * through reflection. getImageRes checks a fixed list of property names in order and appends one
 * icon for each hit, so icon order follows check order. getData does the probing and turns each
 * value into a yes or a no.
 */
package com.jw.iworker.util.icon;

import com.jw.iworker.R;
import com.jw.iworker.db.model.RemindModel;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IconUtils {
    public static int[] getImageRes(Object object) {
        List<Integer> listData = new ArrayList<>();
        if(getData(object,"link_customer")){
            listData.add(R.mipmap.icon_jw_status_customer);
        }

        if(getData(object,"files")){
            listData.add(R.mipmap.icon_jw_status_attachment);
        }

        if(getData(object,"pictures")){
            listData.add(R.mipmap.icon_jw_status_picture);
        }

        if(getData(object,"link_project")) {
            listData.add(R.mipmap.icon_jw_status_project);
        }


        // Any one of the three link properties adds this shared icon, and it is added only once.
        if(getData(object,"link_flow") || getData(object,"link_feeapply") || getData(object,"link_task")) {
            listData.add(R.mipmap.icon_jw_task_flow_interrelat);
        }
        
        if(getData(object,"is_attend")) {
            listData.add(R.mipmap.icon_iworker_attend);
        }

        if(getData(object,"is_media")) {
            listData.add(R.mipmap.icon_iworker_sound);
        }

        // Either coordinate alone is enough to add this icon.
        if(getData(object,"lng") || getData(object,"lat")) {
            listData.add(R.mipmap.icon_iworker_sing_in);
        }


        if(getData(object,"remind1")) {
            listData.add(R.mipmap.icon_iworker_remind);
        }

        int[] imageRes = new int[listData.size()];
        for(int i  = 0;i<listData.size();i++){
            imageRes[i] = listData.get(i);
        }
        return  imageRes;
    }

    /**
     * Reads filedName through a public get or is accessor and returns whether the value counts as
     * present. Example: link_customer is tried as getLink_customer, then as isLink_customer.
     */
    public static boolean getData(Object object,String filedName){
        boolean isAvailable = true;
        Object data = null;
        // An empty filedName throws StringIndexOutOfBoundsException here, outside the try blocks.
        String lowCaseFlie = filedName.substring(0,1).toUpperCase().concat(filedName.substring(1));
        Method method =null;
        try{
           method = object.getClass().getMethod("get".concat(lowCaseFlie));
           data = method.invoke(object);
        }catch (Exception e){
            try {
                method = object.getClass().getMethod("is".concat(lowCaseFlie));
                data = method.invoke(object);
            } catch (Exception e1) {
                Logger.d("没有该方法：%s",filedName);
            }
        }
        // Null gives false; integers and strings must parse through IntegerUtils.parse to above
        // zero, collections must be non-empty, doubles must be positive, and any other non-null
        // type such as Long keeps the default true.
        if(data == null){
            Logger.d("返回值为null，方法名称是：%s",filedName);
            isAvailable = false;
        }else  if(data instanceof Boolean){
            isAvailable = (Boolean) data;
        } else if(data instanceof Integer){
            isAvailable = IntegerUtils.parse(data) > 0;
        }else if(data instanceof String){
            isAvailable = IntegerUtils.parse(data) > 0;
        }else if(data instanceof Collection){
            isAvailable = ((Collection) data).size() > 0;
        } else if(data instanceof Double){
              isAvailable =(Double) data > 0;
        }else if(data instanceof RemindModel){
            isAvailable = true;
        }
        return  isAvailable;
    }
}
