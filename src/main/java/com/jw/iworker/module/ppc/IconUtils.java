/*
 * Builds the list of status icons for any model object by probing its properties through
 * reflection. getImageRes asks getData whether each of a fixed set of properties is set, in a
 * fixed order, and appends one drawable id per hit to an int array. getData finds a no-argument
 * method by name and turns its value into a boolean.
 */
package com.jw.iworker.module.ppc;

import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.util.IntegerUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IconUtils {

    /**
     * Icons appear in the order checked: an object with non-empty files and a positive lat yields
     * the attachment icon, then the sign-in icon. Three link properties share one icon, and an
     * object with none of the properties gives an empty array.
     */
    public static int[] getImageRes(Object object){
        List<Integer> integers = new ArrayList<>();
        if (getData(object,"link_customer")){
            integers.add(R.mipmap.icon_jw_status_customer);
        }
        if (getData(object,"files")){
            integers.add(R.mipmap.icon_jw_status_attachment);
        }
        if (getData(object,"pictures")){
            integers.add(R.mipmap.icon_jw_status_picture);
        }
        if (getData(object,"link_project")){
            integers.add(R.mipmap.icon_jw_status_project);
        }
        if (getData(object,"link_flow") || getData(object,"link_feeapply") || getData(object,"link_task")){
            integers.add(R.mipmap.icon_jw_task_flow_interrelat);
        }
        if (getData(object,"is_attend")){
            integers.add(R.mipmap.icon_iworker_attend);
        }
        if (getData(object,"is_media")){
            integers.add(R.mipmap.icon_iworker_sound);
        }
        if (getData(object,"lng") || getData(object,"lat")){
            integers.add(R.mipmap.icon_iworker_sing_in);
        }
        if(getData(object,"remind1") ){
            integers.add(R.mipmap.icon_iworker_remind);
        }
        int[] resData = new int[integers.size()];
        for (int i = 0; i < integers.size(); i++) {
            resData[i] = integers.get(i);
        }
        return resData;
    }


    /**
     * Looks for a public method named getX, isX or the field name itself, where X is the name with
     * its first letter upper-cased. For example, "link_customer" matches getLink_customer,
     * isLink_customer or link_customer. The first match in getMethods order is invoked with no
     * arguments. filedName must be non-empty, because the substring runs before the try.
     */
    public static boolean getData(Object o, String filedName) {
        String str = (filedName.substring(0, 1)).toUpperCase() + filedName.substring(1);
        Object obj = null;
        try {
            String methodName = "get" + str;
            String methodName1 = "is" + str;
            Method[] methods = o.getClass().getMethods();

            for (int i = 0; i < methods.length; ++i) {
                String n = methods[i].getName();
                if (n.equals(methodName) || n.equals(methodName1) || n.equals(filedName)) {
                    obj = methods[i].invoke(o);
                    break;
                }
            }
        } catch (Exception e) {
            // A null object, a matched method that needs arguments, or a getter that throws all
            // count as false.
            return false;
        }

        // No matching method and a null value both give false.
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }else if (obj instanceof Integer){
            // Integers and strings count when IntegerUtils.parse yields more than zero.
            // Collections count when non-empty, and doubles when above zero, so a negative
            // coordinate gives false.
            return IntegerUtils.parse(obj) > 0 ? true : false;
        }else if (obj instanceof String){
            return IntegerUtils.parse(obj) > 0 ? true : false;
        }else if (obj instanceof Collection){
            return ((Collection<?>) obj).size() > 0 ? true : false;
        }else if (obj instanceof Double){
            return (double) obj > 0 ? true : false;
        } else if (obj instanceof MyRemindOption){
            return true;
        }
        // Any other non-null value counts as true, as a MyRemindOption does.
        return true;
    }

}
