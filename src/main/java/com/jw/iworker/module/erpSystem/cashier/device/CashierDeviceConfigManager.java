/*
 * Keeps cashier device settings in two private stores: whole Serializable objects as files under
 * the app's "device_config" directory, and single primitive values in the "iworker_device_config"
 * SharedPreferences file. Objects go through ObjectSaveUtils and are read back with
 * getConfigObject, while scalars go through putConfigValue and getConfigValue. The CONFIG_FOR_*
 * names serve as keys or file names in either store, and both stores resolve their location from
 * the application context, so no caller has to hold a long-lived Context.
 */
package com.jw.iworker.module.erpSystem.cashier.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ObjectSaveUtils;

import java.io.File;
import java.io.Serializable;

public class CashierDeviceConfigManager {

    //正在使用中的打印机配置
    public static final String CONFIG_FOR_PRINTER= "config_for_printer";

    /**
     * Key for the scale (steelyard) configuration, used the same way as CONFIG_FOR_PRINTER.
     */
    public static final String CONFIG_FOR_STEELYARD = "config_for_steelyard";

    private static final String PREFERENCE_NAME_DEVICE_CONCIFG = "iworker_device_config";

    /**
     * Resolved once at class load; the trailing separator lets a file name be appended directly,
     * as cleareConfigObject does.
     */
    private static final String CONFIG_SAVE_PATH = IworkerApplication.getContext().getDir("device_config",Context.MODE_PRIVATE)+File.separator;


    /**
     * Writes the object under the given name; the return value is null in every case.
     */
    public static <T extends Serializable> T saveConfigObject(Context context,String name,T obj){
        File file = new File(CONFIG_SAVE_PATH);
        // The directory is created before a save if it does not exist yet.
        if (!file.exists()){
            file.mkdirs();
        }
        ObjectSaveUtils.saveObject(context,CONFIG_SAVE_PATH,name,obj);
        return null;
    }
    public static <T extends Serializable> T cleareConfigObject(Context context,String name){
        // Removes only the named object file; other objects saved here are kept.
        FileUtils.deleteFile(new File(CONFIG_SAVE_PATH + name));
        return null;
    }

    /**
     * The unchecked cast means a wrong T only fails at the caller's assignment, not here.
     */
    public static <T extends Serializable> T getConfigObject(Context context,String name){
        return (T) ObjectSaveUtils.getObject(context,CONFIG_SAVE_PATH,name);
    }


    public static Object getConfigValue(String key,Object defValue){
        // The type of defValue chooses the getter, so an Integer default reads with getInt; a
        // stored value of another type makes SharedPreferences throw ClassCastException.
        SharedPreferences sharedPreferences = IworkerApplication.getContext().getSharedPreferences(PREFERENCE_NAME_DEVICE_CONCIFG,Context.MODE_PRIVATE);
        if (defValue instanceof String){
            return sharedPreferences.getString(key,(String)defValue);
        }else if (defValue instanceof Integer){
            return sharedPreferences.getInt(key,(Integer) defValue);
        }else if (defValue instanceof Boolean){
            return sharedPreferences.getBoolean(key,(Boolean) defValue);
        }else if (defValue instanceof Float){
            return sharedPreferences.getFloat(key,(Float)defValue);
        }else if (defValue instanceof Long){
            return sharedPreferences.getLong(key,(Long) defValue);
        }
        // A null default or an unsupported type such as Double returns an empty String, not the
        // default.
        return "";
    }

    public static void putConfigValue(String key,Object value){
        SharedPreferences.Editor  editor = IworkerApplication.getContext().getSharedPreferences(PREFERENCE_NAME_DEVICE_CONCIFG,Context.MODE_PRIVATE).edit();

        if (value instanceof String){
            editor.putString( key,(String) value);
        }else if (value instanceof Integer){
            editor.putInt(key,(Integer) value);
        }else if (value instanceof Boolean){
            editor.putBoolean(key,(Boolean) value);
        }else if (value instanceof Float){
            editor.putFloat(key,(Float) value);
        }else if (value instanceof Long){
            editor.putLong(key,(Long) value);
        }else if (value!=null){
            editor.putString(key,value.toString());
        }
        // apply commits asynchronously, so the new value is visible in memory at once but may
        // reach disk later.
        editor.apply();
    }

}
