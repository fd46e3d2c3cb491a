/*
 * Handles MiPush SDK callbacks. Pass-through content becomes a PushMessage shown through
 * NotificationProcess, and arrived notifications set the app badge from their "badge" extra. A
 * tapped notification opens the company list when it names a company other than the saved one, and
 * the home page otherwise. Command results are cached in instance fields, and a successful
 * registration reports the device channel to the server with "set".
 */
package com.jw.iworker.receiver;

import android.content.Context;
import android.content.Intent;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commonModule.badge.BadgeHelper;
import com.jw.iworker.commons.NotificationProcess;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.myselfModule.MyCompanyListActivity;
import com.jw.iworker.module.publicModule.ui.bean.PushMessage;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PushServiceUtil;
import com.jw.iworker.util.StringUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 自定义的小米推送接收器
 * 1. 继承PushMessageReceiver并且按照说明，覆盖其中的方法。
 * 2. 在AndroidManifest.xml中添加Receiver。
 */
public class XiaoMiPushServiceReceiver extends PushMessageReceiver {
    /**
     * Instance fields hold only what this receiver object has seen; they are not persisted.
     */
    private String mRegId;//小米Id
    private String mMessage;//推送消息
    private String mTopic;
    private String mAlias;//别名
    private long mResultCode = -1;//消息返回码
    private String mUserAccount;//用户账号
    private String mStartTime;//任务启动的时间
    private String mEndTime;//任务接收截止时间
    private String mCommand;//消息命令
    private String mReason;//消息结果说明




    /**
     * 透传消息到达前台,消息内容转发至到前台
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The raw content is kept in mMessage and then parsed; parse or notification errors are
        // caught and printed.
        mMessage = message.getContent();
        try {
            NotificationProcess.startPush(PushMessage.build(mMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String company_id=message.getExtra().get("company_id");
        // The saved company id defaults to 0L and is compared as a string; for example, saved 12
        // with push "15" opens the company list, while push "12" or a blank id opens the home
        // page.
        long tempSetCompanyId= (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Intent intent=new Intent();
        if(!String.valueOf(tempSetCompanyId).equals(company_id)&& !StringUtils.isBlank(company_id)){
            intent.setClass(context,MyCompanyListActivity.class);
        }else {
            intent.setClass(context,HomePageActivity.class);
        }
        // Needed because the activity is started from a receiver context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //根据推送附带的badge设置角标
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // A missing or non-numeric badge makes parseInt throw NumberFormatException, which is
        // caught, so the current badge count is kept.
        String badge = message.getExtra().get("badge");
        try {
            //设置应用的角标
            BadgeHelper.applyCount(context, Integer.parseInt(badge));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command=message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read in a null-safe way; a missing list or missing position gives null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 =((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
                // Each command updates its cached field only when the result code is 0; a failed
                // command keeps the earlier value.
                if (message.getResultCode() == 0L) {

                    mRegId = cmdArg1;
                }
        } else if ("set-alias".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mAlias = cmdArg1;
                }
        } else if ("unset-alias".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mAlias = cmdArg1;
                }
        } else if ("subscribe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mTopic = cmdArg1;
                }
        } else if ("unsubscibe-topic".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mTopic = cmdArg1;
                }
        } else if ("accept-time".equals(command)) {
                if (message.getResultCode() == 0L) {
                    // The accept-time command carries two arguments: the start time and the end
                    // time.
                    mStartTime = cmdArg1;
                    mEndTime = cmdArg2;
                }
        }

    }

    /**
     * 注册服务返回的注册码
     * @param context
     * @param message
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
                if (message.getResultCode() == 0L) {
                    mRegId = cmdArg1;
                    // The channel is reported after every successful registration; unlike the
                    // token handler in the HMS receiver, this is not gated on isBindServer.
                    PushServiceUtil.sendDeviceChannelInfo(IworkerApplication.getContext(),"set");
                }
        }
    }
}
