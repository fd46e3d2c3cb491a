package com.jw.iworker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls and text messages through the phone's own apps.
 */
public class SmsUtils {

    /** Opens the dialer with the number. */
    public static void showTelephone(Context context, String phone) {
        if (StringUtils.isBlank(phone)) {
            ToastUtils.showShort("没有电话号码");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goToSendSmsPage(Context context, String phones) {
        goToSendSmsPage(context, phones, "");
    }

    /** Opens the messages app for the numbers (comma separated) with the text. */
    public static void goToSendSmsPage(Context context, String phones, String content) {
        String numbers = phones == null ? "" : phones.replace(",", ";");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
        intent.putExtra("sms_body", content == null ? "" : content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
