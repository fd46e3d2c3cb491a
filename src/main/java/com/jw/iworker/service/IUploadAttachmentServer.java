/*
 * Keeps a queue of attachment uploads and runs them in a background IntentService. The queue is a
 * sticky EventBus event of type ArrayList. startServer merges new models into that list under a
 * class-level lock, posts it again and starts the service. onHandleIntent takes the list out under
 * the same lock and uploads the models one by one. Each upload result is posted as an
 * IUpLoadStateModel event from the main handler.
 */
package com.jw.iworker.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.PostFileServiceRequest;
import com.jw.iworker.io.base.Response;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class IUploadAttachmentServer extends IntentService {
    /**
     * Boolean extra key. onHandleIntent uploads only when this extra is true, and startServer
     * always sets it.
     */
    private static final String UP_LOAD_TAG = "up_load_tag";


    public IUploadAttachmentServer() {
        super("IUploadAttachmentServer");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            boolean isUpLoad = intent.getBooleanExtra(UP_LOAD_TAG, false);
            if (isUpLoad) {
                List<IUpLoadModel> list;
                // Takes and clears the whole queued list under the same lock startServer holds, so
                // each model lands either in this batch or in a new sticky list for a later
                // intent. If an earlier intent already drained the queue, removeStickyEvent
                // returns null here.
                synchronized (IUploadAttachmentServer.class) {
                    list = EventBus.getDefault().removeStickyEvent(ArrayList.class);
                }
                detailUpLoad(list);
            }

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Wraps a single model in a list. A null model starts nothing.
     */
    public static void startServer(Context context, IUpLoadModel model) {
        if (model == null) {
            return;
        }

        ArrayList<IUpLoadModel> list = new ArrayList<>();
        list.add(model);

        startServer(context, list);

    }

    public static void startServer(Context context, List<IUpLoadModel> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            try {
                Intent intent = new Intent(context, IUploadAttachmentServer.class);
                // Appends to any list still waiting as a sticky event instead of replacing it. For
                // example, two queued models plus three new ones are posted again as one list of
                // five, in that order.
                synchronized (IUploadAttachmentServer.class) {
                    ArrayList<IUpLoadModel> pending = new ArrayList<>();
                    List<IUpLoadModel> queued = EventBus.getDefault().getStickyEvent(ArrayList.class);
                    if (queued != null) {
                        pending.addAll(queued);
                    }
                    pending.addAll(list);
                    EventBusUtils.postSticky(pending);
                }
                intent.putExtra(UP_LOAD_TAG, true);
                context.startService(intent);
            } catch (Exception e) {
                // Any failure while queuing or starting the service is logged and reported to the
                // user with a long toast.
                e.printStackTrace();
                ToastUtils.showLong("单次选择的图片过多，处理异常，请重试");
            }

        }

    }

    public static void stopServer(Context context) {
        Intent intent = new Intent(context, IUploadAttachmentServer.class);
        context.stopService(intent);


    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Builds a new parameter map for each model. On each pass it reads the company id (default 0)
     * and the file server URL (default empty string) from preferences, then uploads the models in
     * list order.
     */
    private synchronized void detailUpLoad(List<IUpLoadModel> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            for (IUpLoadModel entity : list) {
                long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
                HashMap<String, Object> params = new HashMap<>();
                params.put("company_id", company_id);
                params.put("without_thumbnait", 1);
                String url = (String) PreferencesUtils.getPreferenceValue("key_file_server_url", "");
                doUpLoadAttachment(url, params, entity);
            }
        }

    }

    private void doUpLoadAttachment(String serverAddress, final HashMap<String, Object> params, IUpLoadModel model) {
        try {
        // get() blocks this worker thread until doInBackground returns, so uploads run one at a
        // time. Exceptions from the task or from get() are only logged.
        new AsyncTask<String, Void, Response>() {
            @Override
            protected Response doInBackground(String... serverAddress) {
                return PostFileServiceRequest.PostFileServiceRequest(serverAddress[0], params, model);
            }

            @Override
            protected void onPostExecute(final Response response) {
                super.onPostExecute(response);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null response posts no event. When asJSONObject returns null, state 3
                        // with progress 100 is posted and nothing else is set.
                        if (response != null) {
                            IUpLoadStateModel entity = new IUpLoadStateModel();
                            final String filePath = getPath(model);
                            try {
                                JSONObject jsonObject = response.asJSONObject();
                                if (jsonObject == null) {
                                    entity.setState(3);
                                    entity.setPrs(100);
                                    EventBus.getDefault().post(entity);
                                } else if (jsonObject.has("status")
                                        && jsonObject.getString("status")
                                        .equals("ok")) {

                                    // Only a status of "ok" gives state 2. That event carries the
                                    // local path, the model's attachment tag and the server's key
                                    // when present.
                                    entity.setState(2);
                                    entity.setPrs(100);
                                    entity.setPath(filePath);
                                    entity.setTag(model.getAttachmentTag());
                                    if (jsonObject.has("key")) {
                                        entity.setKey(jsonObject.getString("key"));
                                    }
                                    EventBus.getDefault().post(entity);

                                } else {

                                    // Any other status posts state 3 only if the model asks for a
                                    // callback. The server's message, if any, is shown as a toast
                                    // either way.
                                    if (model.isCallback()) {
                                        entity.setState(3);
                                        entity.setPrs(100);
                                        EventBus.getDefault().post(entity);
                                    }

                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort(jsonObject.getString("message"));
                                    }

                                }
                            } catch (Exception e) {
                                // A JSON read error is logged, and no further event is posted for
                                // this model.
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        }.execute(serverAddress).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the local path of the model's FileItem, or an empty string when the model or its
     * FileItem is null.
     */
    private String getPath(IUpLoadModel model) {
        if (model == null) {
            return "";
        }

        FileItem item = model.getFileItem();

        if (item == null) {
            return "";
        }
        return item.getmFilePath();
    }

}
