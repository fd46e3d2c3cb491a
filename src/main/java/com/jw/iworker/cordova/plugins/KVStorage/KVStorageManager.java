/*
 * Cordova plugin that gives web pages a key-value store in SQLite, scoped to the current company
 * and to the app id from the launching intent. execute maps each action name to a handler. Each
 * handler first creates the KVStorageModel lazily and reads its arguments on the calling thread.
 * It then runs the database work on the Cordova thread pool and sends the success callback from
 * the UI thread. Replies use the base class JSON shape, and query results travel as a JSON array
 * string under "data".
 */
package com.jw.iworker.cordova.plugins.KVStorage;

import android.content.Intent;
import android.text.TextUtils;

import com.jw.iworker.cordova.plugins.BaseCordovaPlugin;
import com.jw.iworker.util.GlobalVariableUtils;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KVStorageManager extends BaseCordovaPlugin {

    /**
     * DatabaseHelper and KVStorageModel read these as the database file and table name.
     */
    public static String CORDOVA_KV_DB_NAME = "cordova_kv.db";
    public static String CORDOVA_KV_DB_TABLE = "kv";
    /**
     * Created on the first action by initDatabase and closed in onDestroy.
     */
    private KVStorageModel kvStorageModel;
    /**
     * Set once in initialize; every row written or matched is filtered by these two values, so
     * each app only reaches its own keys.
     */
    private String appId;
    private long companyId;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The app id comes from the "intent_app_id" extra of the activity's launching intent; if
        // that intent is null, appId stays unset.
        Intent i = cordova.getActivity().getIntent();
        if (i != null){
            appId = i.getStringExtra("intent_app_id");
        }
        // companyId is captured once here, so later changes to the global value do not reach this
        // plugin instance.
        companyId = GlobalVariableUtils.getCompanyId();
    }

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) throws JSONException {
        // Known actions return true so Cordova treats them as handled; their callbacks arrive
        // later from the worker path.
        if ("add".equals(action)){
            this.addAction(args,callbackContext);
            return true;
        }else if ("remove".equals(action)){
            this.removeAction(args,callbackContext);
            return true;
        }else if ("update".equals(action)){
            this.updateAction(args,callbackContext);
            return true;
        }else if ("get".equals(action)){
            this.queryAction(args,callbackContext);
            return true;
        }else if ("getAll".equals(action)){
            this.queryAllAction(args,callbackContext);
            return true;
        }else if ("truncate".equals(action)){
            this.truncateAction(args,callbackContext);
            return true;
        }
        // Any other action name goes to CordovaPlugin's own handling.
        return super.execute(action, args, callbackContext);
    }

    /**
     * Deletes every row for this company and app, leaving other scopes alone, then replies with
     * the SUCCESSED text; args is not read.
     */
    private void truncateAction(CordovaArgs args,final CallbackContext callbackContext){
        this.initDatabase();
        try {
            //读写数据库容易耗时，放到copdova库的线程池中处理
            threadPoolExecute(new Runnable() {
                @Override
                public void run() {
                    // companyId is passed as its decimal string because selection arguments are
                    // strings.
                    kvStorageModel.delete("companyId=? and appId = ?",new String[]{companyId+"",appId});
                    //成功之后回调到js应该在主线程中
                    mainThreadExecute(new Runnable() {
                        @Override
                        public void run() {
                            callbackContext.success(generateCallBackObj(RESPOSE_SUCCESSED_CODE,RESPOSE_SUCCESSED_TEXT));
                        }
                    });
                }
            });
        } catch (Exception e) {
            // This catch covers only the work done before submission; the task itself runs later
            // on a pool thread.
            e.printStackTrace();
            callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,e.getMessage()));
        }
    }
    /**
     * Returns every key of this company and app as one string under "data", e.g. a single stored
     * key gives "[{"id":1,"key":"a","val":"x","modified_time":...}]".
     */
    private void  queryAllAction(CordovaArgs args, final CallbackContext callbackContext){
        this.initDatabase();
        try {
            //读写数据库容易耗时，放到copdova库的线程池中处理
            threadPoolExecute(new Runnable() {
                @Override
                public void run() {
                    List<KVBean> temp = kvStorageModel.query("companyId=? and appId = ?", new String[]{companyId + "", appId});
                    // The conversion runs on the worker thread, so the UI thread only sends the
                    // finished string.
                    final JSONArray callBackResults = converCallBackResults(temp);
                    //成功之后回调到js应该在主线程中
                    mainThreadExecute(new Runnable() {
                        @Override
                        public void run() {
                            callbackContext.success(generateCallBackObj(RESPOSE_SUCCESSED_CODE,callBackResults.toString()));
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,e.getMessage()));
        }
    }

    /**
     * Maps each bean to an object with id, key, val and modified_time, leaving out companyId and
     * appId since they are the caller's own scope; null or empty input yields an empty array,
     * which serialises to "[]".
     */
    private JSONArray converCallBackResults(List<KVBean> temp){
        JSONArray callBackResults = new JSONArray();
        if (temp != null && temp.size() >0){
            for (KVBean kvBean: temp){
                JSONObject json = new JSONObject();
                try {
                    json.put("id",kvBean.getId());
                    json.put("key",kvBean.getKey());
                    json.put("val",kvBean.getVal());
                    json.put("modified_time",kvBean.getModifiedTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackResults.put(json);
            }
        }
        return callBackResults;
    }

    /**
     * Looks up one key. The first argument must be an object with a "key" string, otherwise
     * getJSONObject or getString throws and the catch sends the error reply. The reply is still an
     * array, empty when the key is not stored.
     */
    private void queryAction(CordovaArgs args,final CallbackContext callbackContext)  {
       this.initDatabase();
        //得到入参
        if (args == null)
            return;
        try {
            if (args.getJSONObject(0) != null){
                JSONObject jsonObject = args.getJSONObject(0);
                final String key = jsonObject.getString("key");
                // An empty key is rejected with an error reply before any database work.
                if (!TextUtils.isEmpty(key)){
                    //读写数据库容易耗时，放到copdova库的线程池中处理
                    threadPoolExecute(new Runnable() {
                        @Override
                        public void run() {

                            List<KVBean> temp = kvStorageModel.query("companyId=? and appId = ? and _key = ? ", new String[]{companyId+"",appId,key});
                            final JSONArray callBackResults = converCallBackResults(temp);

                            //成功之后回调到js应该在主线程中
                            mainThreadExecute(new Runnable() {
                                @Override
                                public void run() {
                                    callbackContext.success(generateCallBackObj(RESPOSE_SUCCESSED_CODE,callBackResults.toString()));
                                }
                            });
                        }
                    });

                }else{
                    callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,"key is not be null"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,e.getMessage()));
        }
    }

    /**
     * Rewrites the value of an existing key; there is no insert path, so a key with no row stays
     * absent.
     */
    private void updateAction(CordovaArgs args, final CallbackContext callbackContext){
        this.initDatabase();

        //得到入参
        try {
            if (args != null && args.getJSONObject(0) != null){
                JSONObject jsonObject = args.getJSONObject(0);
                final String key = jsonObject.getString("key");
                // Unlike get and remove, update and add also read "val"; getString throws if it is
                // missing, which ends in the error reply.
                final String val = jsonObject.getString("val");
                if (!TextUtils.isEmpty(key)){
                    // The bean is built before submission. The model stamps a fresh modifiedTime
                    // and rewrites companyId and appId with the same scope values.
                    final KVBean kvBean = generateKVBean(key,val);
                    //读写数据库容易耗时，放到copdova库的线程池中处理
                    threadPoolExecute(new Runnable() {
                        @Override
                        public void run() {
                            kvStorageModel.update(kvBean,"companyId=? and appId = ? and _key = ?",new String[]{companyId+"",appId,key});
                            //成功之后回调到js应该在主线程中
                            mainThreadExecute(new Runnable() {
                                @Override
                                public void run() {
                                    callbackContext.success(generateCallBackObj(RESPOSE_SUCCESSED_CODE,RESPOSE_SUCCESSED_TEXT));
                                }
                            });
                        }
                    });

                }else{
                    callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,"key is not be null"));
                }
            }else{
                // Here a null args gets an explicit error reply.
                callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,"传入参数异常"));
            }
        } catch (Exception e) {
            callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,e.getMessage()));
        }
    }

    /**
     * Deletes the rows of one key in this scope; deleting a key that is not stored still replies
     * with success.
     */
    private void removeAction(CordovaArgs args,final CallbackContext callbackContext){
        this.initDatabase();

        if (args == null)
            return;
        //得到入参
        try {
            if (args.getJSONObject(0) != null){
                JSONObject jsonObject = args.getJSONObject(0);
                final String key = jsonObject.getString("key");
                if (!TextUtils.isEmpty(key)){
                    //读写数据库容易耗时，放到copdova库的线程池中处理
                    threadPoolExecute(new Runnable() {
                        @Override
                        public void run() {
                            kvStorageModel.delete("companyId=? and appId = ? and _key = ?",new String[]{companyId+"",appId,key});

                            //成功之后回调到js应该在主线程中
                            mainThreadExecute(new Runnable() {
                                @Override
                                public void run() {
                                    callbackContext.success(generateCallBackObj(RESPOSE_SUCCESSED_CODE,RESPOSE_SUCCESSED_TEXT));
                                }
                            });
                        }
                    });

                }else{
                    callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,"key is not be null"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,e.getMessage()));
        }

    }

    /**
     * Stores a key as an upsert: rows for the key in this scope are deleted and a new row is
     * inserted, so the key gets a new id on every add.
     */
    private void addAction(CordovaArgs args, final CallbackContext callbackContext) {
        this.initDatabase();
        if (args == null)
            return;
        //得到入参
        try {
            if (args.getJSONObject(0) != null){
                JSONObject jsonObject = args.getJSONObject(0);
                final String key = jsonObject.getString("key");
                final String val = jsonObject.getString("val");
                if (!TextUtils.isEmpty(key)){
                    //读写数据库容易耗时，放到copdova库的线程池中处理
                    threadPoolExecute(new Runnable() {
                        @Override
                        public void run() {

                            // Locking on the plugin stops two concurrent adds of the same key from
                            // both deleting before either inserts, which would leave two rows for
                            // one key; the other actions do not take this lock.
                            synchronized (KVStorageManager.this) {
                            kvStorageModel.delete("companyId=? and appId = ? and _key = ?",new String[]{companyId+"",appId,key});

                            KVBean kvBean = generateKVBean(key,val);
                            // generateKVBean returns null only for an empty key, which was already
                            // rejected above, so the insert path is the one taken.
                            if (kvBean != null){
                                kvStorageModel.insert(kvBean);
                                //成功之后回调到js应该在主线程中
                                mainThreadExecute(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbackContext.success(generateCallBackObj(RESPOSE_SUCCESSED_CODE,RESPOSE_SUCCESSED_TEXT));
                                    }
                                });
                            }
                            }
                        }
                    });

                }else{
                    callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,"key is not be null"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(generateErrorCallBackObj(RESPOSE_ERROR_CODE,e.getMessage()));
        }
    }

    /**
     * Fills a bean with the current scope; a null val is stored as an empty string, and companyId
     * becomes its decimal string, e.g. 42 becomes "42".
     */
    private KVBean generateKVBean(String key,String val){
        if (!TextUtils.isEmpty(key)){
            KVBean kvBean = new KVBean();
            kvBean.setAppId(appId);
            kvBean.setCompanyId(companyId + "");
            kvBean.setKey(key);
            kvBean.setVal(TextUtils.isEmpty(val)?"":val);
            return kvBean;
        }
        return null;
    }

    /**
     * Each handler runs this on the calling thread before handing work to the pool, so the field
     * is set before any worker reads it.
     */
    private void initDatabase(){
        if (kvStorageModel == null){
            kvStorageModel = new KVStorageModel(cordova.getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the helper only if some action ran and created the model.
        if (kvStorageModel != null){
            kvStorageModel.close();
        }
    }
}
