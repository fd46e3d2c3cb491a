/*
 * Builds and shows the app's toasts, progress views, confirmation, list and input dialogs through
 * static helpers, most of them on a MaterialDialog.Builder and one horizontal bar on the platform
 * ProgressDialog. Callers pass a Context and usually a small callback interface; each helper wires
 * the dialog's buttons or list rows to that callback, and most skip a null one. Helpers return the
 * shown dialog when the caller must close it later, and closing goes through dismissDialog, which
 * the loading-view variants reuse. The only shared state is the static downloadDialog. Many
 * overloads just fill in defaults and delegate to one full version.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.OnBatchNumberDialogClickInvoker;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.entity.VersionEntity;
import com.jw.iworker.interfaces.DialogCallBack;
import com.jw.iworker.io.parse.Version;
import com.jw.iworker.module.homepage.engine.downloadFile.DownloadApkTask;
import com.jw.iworker.module.homepage.ui.myselfModule.LoginOutHelper;
import com.jw.iworker.module.ppc.ui.activity.CustomerListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs, loading views and toasts, all built on MaterialDialog.
 */
public class PromptManager {

    /**
     * Button and title labels shared by most dialogs below; changing one relabels every dialog
     * that uses it.
     */
    private static final String TEXT_SURE = "确定";
    private static final String TEXT_CANCEL = "取消";
    private static final String TEXT_TIP = "提示";

    /** The download progress dialog that DownloadReceiver updates. */
    public static ProgressDialog downloadDialog;

    /** A chosen row of a list dialog. */
    public interface OnListItemSelectedInvoke {
        /**
         * which is the zero-based index of the chosen row and text its label, handed over
         * unchanged from the list callback.
         */
        void onListItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Comment actions: onListItemSelected replies, onReplayItemSelected deletes. */
    public interface OnReplayItemSelectedInvoke extends OnListItemSelectedInvoke {
        /**
         * showCommentActionDialog calls this only for its third row, and it adds that row only
         * when the invoke it receives implements this interface.
         */
        void onReplayItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Gets back the same list object given to showCustomMessage together with the chosen index, so
     * the caller reads the picked element itself rather than its shown text.
     */
    public interface PopMenuCallback<T> {
        void onPopMenuItemClick(List<T> list, int position);
    }

    /**
     * Used by showChangeExpenseDetail and showChangeCompany. Only the confirm button reaches it;
     * cancel just closes the dialog.
     */
    public interface PositiveHandle {
        void clickSure();
    }

    /**
     * Receives the two buttons of showSuperLeaveDialog. handlePositive can only fire when a
     * non-blank positive text was given, because otherwise no positive button is set.
     */
    public interface SuperLeaveBack {
        void handlePositive();

        void handleNegative();
    }

    /**
     * showTheCustomDialog binds this to two buttons whose labels the caller supplies.
     */
    public interface TheCustomInterface {
        void onSureClick();

        void onCloseClick();
    }

    /**
     * Same shape as TheCustomInterface, but showAleartLoadDown binds it to the fixed confirm and
     * cancel labels.
     */
    public interface DocumentDownFile {
        void onSureClick();

        void onCloseClick();
    }

    /** The buttons of an input dialog; both get the text typed in. */
    public static class TwoAction {
        /**
         * Empty default bodies let a caller override only the button it cares about.
         */
        public void onPositiveInvoke(CharSequence input) {
        }

        public void onNegativeInvoke(CharSequence input) {
        }
    }

    /**
     * Context from IworkerApplication.getContext, used by the toast overloads that take no
     * Context.
     */
    private static Context appContext() {
        return IworkerApplication.getContext();
    }

    /**
     * False for a null context or an Activity that is already finishing, since a dialog on a
     * finishing activity has no usable window. Any other context passes, including one that is not
     * an Activity. Only showMessageDialog and showUpdateDialog check it.
     */
    private static boolean canShow(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Maps resource id 0 to an empty string instead of looking it up, so callers may pass 0 for an
     * unused text. Any other id must exist, or getString throws.
     */
    private static String text(Context context, int resId) {
        return resId == 0 ? "" : context.getString(resId);
    }

    // ---- toasts ----

    public static void showToast(String msg) {
        // Delegates with the application context, so a toast can be shown where no activity is at
        // hand.
        showToast(appContext(), msg);
    }

    public static void showToast(int resId) {
        showToast(appContext(), resId);
    }

    /**
     * All four toast overloads end here or in the int version, always with LENGTH_SHORT.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toast resolves resId itself rather than going through text(), so 0 is not turned into an
     * empty string here.
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    // ---- closing ----

    public static void dismissDialog(Dialog dialog) {
        // A null or already hidden dialog is left alone. The dismiss itself is wrapped because it
        // can throw, for example when the window it belonged to is already gone, and such a
        // failure is only printed.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does exactly what dismissDialog does: the same null and showing checks, a plain dismiss and
     * no animation.
     */
    public static void animationDismissDialog(MaterialDialog dialog) {
        dismissDialog(dialog);
    }

    /**
     * Closes a dialog returned by showMaterialLoadView through the same checked path as
     * dismissDialog.
     */
    public static void hideMaterialLoadView(MaterialDialog dialog) {
        dismissDialog(dialog);
    }

    // ---- progress ----

    public static MaterialDialog showIndeterminateProgressDialog(Context context, String content) {
        // A spinner without a bar (progress true, max 0) that back and outside taps cannot close,
        // so the caller must keep the returned dialog and dismiss it.
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Cancellable exactly when a listener is given. With null, the user cannot back out and the
     * dialog stays until dismissed; with a listener, a cancel gesture closes it and the listener
     * runs.
     */
    public static MaterialDialog showIndeterminateProgressDialog(Context context, int contentRes, DialogInterface.OnCancelListener cancelListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(contentRes)
                .progress(true, 0)
                .cancelable(cancelListener != null);
        // The listener is attached only when present, which matches the cancelable flag set just
        // above.
        if (cancelListener != null) {
            builder.cancelListener(cancelListener);
        }
        return builder.show();
    }

    /**
     * Plain alias of the two-argument indeterminate dialog.
     */
    public static MaterialDialog showActionProgressDialog(Context context, String content) {
        return showIndeterminateProgressDialog(context, content);
    }

    /**
     * Default loading text, and not cancellable.
     */
    public static MaterialDialog showMaterialLoadView(Context context) {
        return showMaterialLoadView(context, "加载中...");
    }

    public static MaterialDialog showMaterialLoadView(Context context, String content) {
        return showMaterialLoadView(context, content, false);
    }

    /**
     * cancelable governs the back key, while canceledOnTouchOutside(false) keeps taps outside from
     * closing the view. For example, cancelable true lets back close it, but a tap beside it still
     * does not.
     */
    public static MaterialDialog showMaterialLoadView(Context context, String content, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(cancelable)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Titled variant of the loading view; always uncancellable.
     */
    public static MaterialDialog showMaterialLoadView(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    /**
     * Horizontal bar from 0 to 100, so callers report progress as a percentage; setProgress(45),
     * for example, fills 45 of 100. Back presses are ignored, so the cancel button is the only way
     * out. Its listener comes from the caller, and a null listener leaves a button that only
     * closes the dialog.
     */
    public static ProgressDialog showProcessDialog(Context context, String title, DialogInterface.OnClickListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, TEXT_CANCEL, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the static downloadDialog as it was last stored. It is null until something assigns
     * it.
     */
    public static ProgressDialog getDownloadDialogIntence() {
        return downloadDialog;
    }

    // ---- messages ----

    public static void showMessageDialog(Context context, String title, String content) {
        // Returns silently when the context cannot host a window, for example an activity that is
        // already finishing.
        if (!canShow(context)) {
            return;
        }
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(TEXT_SURE)
                .show();
    }

    /**
     * Cancelable, with no callback, so both buttons only close the dialog.
     */
    public static MaterialDialog showMessageWithBtnDialog(Context context, String title, String content) {
        return showMessageWithBtnDialog(context, title, content, true, null);
    }

    public static MaterialDialog showMessageWithBtnDialog(Context context, String title, String content, OnDialogClickInvoke invoke) {
        return showMessageWithBtnDialog(context, title, content, true, invoke);
    }

    /**
     * When StringUtils.isBlank reports the content blank, the title is used as the body instead.
     * For example, a title of "Tip" with content "" shows "Tip" as the body and no heading.
     */
    public static MaterialDialog showMessageWithBtnDialog(Context context, String title, String content, boolean cancelable, final OnDialogClickInvoke invoke) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(StringUtils.isBlank(content) ? title : content)
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .cancelable(cancelable)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // A null invoke is allowed; the buttons then only close the dialog.
                        if (invoke != null) {
                            invoke.onPositiveInvoke();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (invoke != null) {
                            invoke.onNegativeInvoke();
                        }
                    }
                });
        // A heading is set only when both strings are non-blank, so the same text never shows both
        // as heading and as body.
        if (StringUtils.isNotBlank(title) && StringUtils.isNotBlank(content)) {
            builder.title(title);
        }
        return builder.show();
    }

    /**
     * Only a null content makes the title the body with no heading. An empty but non-null content
     * still sets both, which gives a heading over an empty body. The callback goes to the builder
     * unwrapped.
     */
    public static void showSimpleSubmitDialog(Context context, String title, String content, MaterialDialog.ButtonCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .callback(callback);
        if (content == null) {
            builder.content(title);
        } else {
            builder.title(title).content(content);
        }
        builder.show();
    }

    /**
     * Single button whose label and cancelability the caller chooses. The callback is handed
     * straight to the builder, so any reaction is up to the caller.
     */
    public static void showOnlyPositiveDialog(Context context, String title, String content, String positiveText, boolean cancelable, MaterialDialog.ButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .cancelable(cancelable)
                .callback(callback)
                .show();
    }

    /**
     * The argument order is content before title. Both buttons carry caller-chosen labels, and
     * with a null interface they only close the dialog.
     */
    public static void showTheCustomDialog(Context context, String content, String title, String sureText, String closeText, final TheCustomInterface customInterface) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(sureText)
                .negativeText(closeText)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (customInterface != null) {
                            customInterface.onSureClick();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (customInterface != null) {
                            customInterface.onCloseClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Returns the shown dialog so the caller can close it. The buttons reach DocumentDownFile only
     * when one is given.
     */
    public static MaterialDialog showAleartLoadDown(Context context, String title, String content, final DocumentDownFile downFile) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (downFile != null) {
                            downFile.onSureClick();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (downFile != null) {
                            downFile.onCloseClick();
                        }
                    }
                })
                .show();
    }

    /**
     * Not cancellable, so the confirm button is the only way to close it. That confirm always runs
     * callBack when one is present, and back cannot skip that follow-up.
     */
    public static void showSendErrorDialogForBack(Context context, String content, final DialogCallBack callBack) {
        new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(TEXT_SURE)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (callBack != null) {
                            callBack.mDialogCallBack();
                        }
                    }
                })
                .show();
    }

    /**
     * Fixed tip title with confirm and cancel. Cancel has no callback and only closes the dialog.
     */
    public static void showChangeExpenseDetail(Context context, String content, final PositiveHandle handle) {
        new MaterialDialog.Builder(context)
                .title(TEXT_TIP)
                .content(content)
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (handle != null) {
                            handle.clickSure();
                        }
                    }
                })
                .show();
    }

    /**
     * Puts a fixed question text around showChangeExpenseDetail.
     */
    public static void showChangeCompany(Context context, PositiveHandle handle) {
        showChangeExpenseDetail(context, "是否切换到该公司?", handle);
    }

    /**
     * Embeds the company name, passed through StringUtils.checkString, in the question, then
     * reuses the cancelable two-button dialog.
     */
    public static void showIsAcceptInvite(Context context, String companyName, OnDialogClickInvoke invoke) {
        showMessageWithBtnDialog(context, TEXT_TIP, "是否接受" + StringUtils.checkString(companyName) + "的邀请?", invoke);
    }

    /**
     * Builds the body from the JSON: the context field first, then leave_type, leave_day and
     * leave_remain, each on its own line when non-blank. For example, context "A", leave_type "B",
     * a blank leave_day and leave_remain "C" give "A\nB\nC". leaveInfo is read directly, so it
     * must not be null.
     */
    public static void showSuperLeaveDialog(Context context, JSONObject leaveInfo, String positiveText, String negativeText, final SuperLeaveBack back) {
        StringBuilder content = new StringBuilder(StringUtils.checkString(leaveInfo.getString("context")));
        if (StringUtils.isNotBlank(leaveInfo.getString("leave_type"))) {
            content.append("\n").append(leaveInfo.getString("leave_type"));
        }
        if (StringUtils.isNotBlank(leaveInfo.getString("leave_day"))) {
            content.append("\n").append(leaveInfo.getString("leave_day"));
        }
        if (StringUtils.isNotBlank(leaveInfo.getString("leave_remain"))) {
            content.append("\n").append(leaveInfo.getString("leave_remain"));
        }
        // Not cancellable, so the user must press one of the buttons.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(TEXT_TIP)
                .content(content.toString())
                .negativeText(negativeText)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (back != null) {
                            back.handlePositive();
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (back != null) {
                            back.handleNegative();
                        }
                    }
                });
        // Without a non-blank positiveText no positive button is added, which leaves only the
        // negative one.
        if (StringUtils.isNotBlank(positiveText)) {
            builder.positiveText(positiveText);
        }
        builder.show();
    }

    /**
     * autoDismiss(false) keeps the dialog on screen after confirm, and back cannot close it
     * either. The callback alone decides whether it goes away, by dismissing it itself.
     */
    public static void logoutWithTip(Context context, String content, MaterialDialog.ButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .title(TEXT_TIP)
                .content(content)
                .positiveText(TEXT_SURE)
                .cancelable(false)
                .autoDismiss(false)
                .callback(callback)
                .show();
    }

    /**
     * Asks before logging out. Only confirm calls LoginOutHelper.loginoutActive with the activity;
     * cancel does nothing more than close the dialog.
     */
    public static void showExitCount(final FragmentActivity activity) {
        showMessageWithBtnDialog(activity, TEXT_TIP, "确定要退出当前账号吗?", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                LoginOutHelper.loginoutActive(activity);
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    public static void showTelephone(final Context context, final String phone) {
        // A blank number gives a toast instead of a dialog.
        if (StringUtils.isBlank(phone)) {
            showToast(context, "没有电话号码");
            return;
        }
        new MaterialDialog.Builder(context)
                .content(phone)
                .positiveText("拨打")
                .negativeText(TEXT_CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets startActivity work when context is not an Activity, such
                        // as the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    // ---- three buttons ----

    public static void showThreeBtn(Context context, int contentRes, MaterialDialog.ButtonCallback callback) {
        // Positive and negative carry the two answers, and neutral is cancel. The caller's
        // callback tells them apart by onPositive, onNegative and onNeutral.
        new MaterialDialog.Builder(context)
                .content(contentRes)
                .positiveText("同意")
                .negativeText("不同意")
                .neutralText(TEXT_CANCEL)
                .callback(callback)
                .show();
    }

    /**
     * Shows the same dialog as showThreeBtn.
     */
    public static void showTriaiThreeBtn(Context context, int contentRes, MaterialDialog.ButtonCallback callback) {
        showThreeBtn(context, contentRes, callback);
    }

    /**
     * The negative and positive labels come from resource ids, and the neutral button is a fixed
     * cancel; the callback handles all three.
     */
    public static void dialogShow(Context context, String content, int negativeRes, int positiveRes, MaterialDialog.ButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .content(content)
                .negativeText(negativeRes)
                .positiveText(positiveRes)
                .neutralText(TEXT_CANCEL)
                .callback(callback)
                .show();
    }

    // ---- lists ----

    public static void showListNoTitle(Context context, int arrayRes) {
        // No selection callback, so picking a row has no effect beyond the list's own handling.
        showListNoTitle(context, arrayRes, null);
    }

    public static void showListNoTitle(Context context, int arrayRes, OnListItemSelectedInvoke invoke) {
        // Reads the string-array resource and hands it to the array version; an unknown id throws
        // there.
        showListNoTitle(context, context.getResources().getStringArray(arrayRes), invoke);
    }

    public static void showListNoTitle(Context context, String[] items, final OnListItemSelectedInvoke invoke) {
        showListNoTitle(context, items, null, invoke);
    }

    /**
     * A null positiveText means no button under the list. The rows are wired to invoke only
     * through the null-checked callback.
     */
    public static void showListNoTitle(Context context, String[] items, String positiveText, final OnListItemSelectedInvoke invoke) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .items((CharSequence[]) items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (invoke != null) {
                            invoke.onListItemSelected(dialog, itemView, which, text);
                        }
                    }
                });
        if (positiveText != null) {
            builder.positiveText(positiveText);
        }
        builder.show();
    }

    public static <T> void showCustomMessage(Context context, List<T> list) {
        showCustomMessage(context, list, null);
    }

    /**
     * A null list shows nothing. Each element becomes a row through itemText, in list order, so
     * the index the callback receives also indexes the list passed in.
     */
    public static <T> void showCustomMessage(Context context, final List<T> list, final PopMenuCallback<T> callback) {
        if (list == null) {
            return;
        }
        // The labels are built once, before showing. Later changes to the list do not change the
        // rows, but the callback still gets the same list object.
        List<String> items = new ArrayList<>();
        for (T item : list) {
            items.add(itemText(item));
        }
        new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (callback != null) {
                            callback.onPopMenuItemClick(list, which);
                        }
                    }
                })
                .show();
    }

    /**
     * The words an item of a pick list shows: a string as it is, a model by its name (a web page's title menu, a
     * project type) or else by its value (a finance period).
     */
    private static String itemText(Object item) {
        // null becomes the text "null", and any CharSequence is shown as its own string.
        if (item == null || item instanceof CharSequence) {
            return String.valueOf(item);
        }
        // getName is tried before getValue. A getter that is missing, not public, throws, or
        // returns null moves the loop on to the next one. For example, an object whose getName
        // returns null but whose getValue returns "Q1" shows "Q1".
        for (String getter : new String[]{"getName", "getValue"}) {
            try {
                Object text = item.getClass().getMethod(getter).invoke(item);
                if (text != null) {
                    return String.valueOf(text);
                }
            } catch (ReflectiveOperationException e) {
                // the model has no such getter: try the next
            }
        }
        // Neither getter gave text, so the object's own toString is used.
        return String.valueOf(item);
    }

    /**
     * Passes the chosen label on to getTypeBack as a string rather than an index. A null types
     * list shows nothing.
     */
    public static void showCustomMessageBack(Context context, List<String> types, final CustomerListActivity.SelectTypeInterFace back) {
        if (types == null) {
            return;
        }
        new MaterialDialog.Builder(context)
                .items(types)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (back != null) {
                            back.getTypeBack(String.valueOf(text));
                        }
                    }
                })
                .show();
    }

    /**
     * Actions on a comment: reply (onListItemSelected), copy the text, and with an
     * OnReplayItemSelectedInvoke also delete (onReplayItemSelected).
     */
    public static void showCommentActionDialog(final Context context, final OnListItemSelectedInvoke invoke, final String text) {
        // The row order fixes the indices tested below: 0 is reply, 1 is copy, 2 is delete.
        List<String> items = new ArrayList<>();
        items.add("回复");
        items.add("复制");
        // The delete row exists only for an OnReplayItemSelectedInvoke, so index 2 can only be
        // picked then.
        if (invoke instanceof OnReplayItemSelectedInvoke) {
            items.add("删除");
        }
        new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence label) {
                        // A plain OnListItemSelectedInvoke hears only about reply. Copy is handled
                        // here and never reaches the caller.
                        if (which == 0) {
                            if (invoke != null) {
                                invoke.onListItemSelected(dialog, itemView, which, label);
                            }
                        } else if (which == 1) {
                            // Copies the text given to this method, not the row label. If the
                            // clipboard service is missing, both the copy and the toast are
                            // skipped.
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(ClipData.newPlainText("comment", StringUtils.checkString(text)));
                                showToast(context, "已复制");
                            }
                        } else if (invoke instanceof OnReplayItemSelectedInvoke) {
                            ((OnReplayItemSelectedInvoke) invoke).onReplayItemSelected(dialog, itemView, which, label);
                        }
                    }
                })
                .show();
    }

    // ---- input ----

    /** 确定 leaves the dialog open (a wrong entry can be retried); the callers dismiss it themselves. */
    public static MaterialDialog showEditTextDialog(Context context, String title, String prefill, String hint, final TwoAction action) {
        // The InputCallback does nothing. The text is read from the field with inputOf when a
        // button is pressed.
        return new MaterialDialog.Builder(context)
                .title(title)
                .autoDismiss(false)
                .input(hint, prefill, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (action != null) {
                            // Confirm hands the text over but leaves the dialog open, so
                            // onPositiveInvoke must dismiss it once the entry is accepted.
                            action.onPositiveInvoke(inputOf(dialog));
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancel dismisses first and then hands the text over; the field still
                        // holds its text after the dismiss.
                        dialog.dismiss();
                        if (action != null) {
                            action.onNegativeInvoke(inputOf(dialog));
                        }
                    }
                })
                .show();
    }

    public static MaterialDialog showEditTextDialog(Context context, int titleRes, String prefill, String hint, TwoAction action) {
        // A titleRes of 0 gives an empty title through text().
        return showEditTextDialog(context, text(context, titleRes), prefill, hint, action);
    }

    /** An input dialog: title, an optional message (0 for none) and the hint of the field. */
    public static MaterialDialog showEditTextDialog(Context context, int titleRes, int contentRes, int hintRes, final OnSimpleDialogClickInvoke invoke) {
        // autoDismiss stays on here, so confirm closes the dialog and its text reaches
        // onInputOkInvoke through the InputCallback; there is no separate onPositive hook.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(titleRes)
                .input(text(context, hintRes), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (invoke != null) {
                            invoke.onInputOkInvoke(input);
                        }
                    }
                })
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (invoke != null) {
                            invoke.onNegativeInvoke();
                        }
                    }
                });
        // A contentRes of 0 means no message line.
        if (contentRes != 0) {
            builder.content(contentRes);
        }
        return builder.show();
    }

    /**
     * Unlike the TwoAction version of showEditTextDialog, autoDismiss stays on, so both buttons
     * close the dialog and each hands the current text to TwoAction.
     */
    public static void showEditTextDialogWithTwoAction(Context context, int titleRes, boolean cancelable, final TwoAction action) {
        new MaterialDialog.Builder(context)
                .title(titleRes)
                .cancelable(cancelable)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (action != null) {
                            action.onPositiveInvoke(inputOf(dialog));
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (action != null) {
                            action.onNegativeInvoke(inputOf(dialog));
                        }
                    }
                })
                .show();
    }

    /**
     * Returns an empty string when the dialog has no input field, so callers never get null.
     */
    private static CharSequence inputOf(MaterialDialog dialog) {
        EditText editText = dialog.getInputEditText();
        return editText == null ? "" : editText.getText().toString();
    }

    /**
     * A batch number input: "continue" keeps the dialog open for the next number, "sure" ends.
     */
    public static MaterialDialog showAddBatchNumberDialog(Context context, final OnBatchNumberDialogClickInvoker invoker) {
        // autoDismiss(false) is what keeps the dialog open after continue, so confirm and cancel
        // must close it explicitly.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("批次号")
                .input("请输入批次号", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .autoDismiss(false)
                .positiveText(TEXT_SURE)
                .neutralText("继续")
                .negativeText(TEXT_CANCEL)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (invoker != null) {
                            // The text goes out before the dismiss, so onSureInvoke always runs
                            // ahead of onDismissDialog.
                            invoker.onSureInvoke(inputOf(dialog).toString());
                        }
                        dialog.dismiss();
                    }
                })
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (invoker != null) {
                            invoker.onContinueInvoke(inputOf(dialog).toString());
                        }
                        // Clearing the field readies it for the next number; this handler never
                        // dismisses.
                        if (dialog.getInputEditText() != null) {
                            dialog.getInputEditText().setText("");
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancel sends no text, but the dismiss listener still reports
                        // onDismissDialog.
                        dialog.dismiss();
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        // Runs on every close, whether by confirm, cancel or back, so each way out
                        // ends with onDismissDialog.
                        if (invoker != null) {
                            invoker.onDismissDialog();
                        }
                    }
                })
                .show();
        return dialog;
    }

    public static void showUrgeDialog(Context context, OnSimpleDialogClickInvoke invoke) {
        // SMS box shown, e-mail box hidden.
        showUrgeDialog(context, true, false, invoke);
    }

    /**
     * Asks for the reason of an urge; the values handed on are the reason, the SMS flag and the
     * e-mail flag ("1" or "0").
     */
    public static void showUrgeDialog(Context context, boolean showSms, boolean showEmail, final OnSimpleDialogClickInvoke invoke) {
        // The custom view is built in code: a multi-line reason field and two check boxes, each
        // hidden with GONE unless asked for.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText reason = new EditText(context);
        reason.setHint("请输入催办原因");
        reason.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        layout.addView(reason);
        final CheckBox sms = new CheckBox(context);
        sms.setText("短信通知");
        // A hidden box starts unchecked and cannot be ticked, so its flag goes out as "0".
        sms.setVisibility(showSms ? View.VISIBLE : View.GONE);
        layout.addView(sms);
        final CheckBox email = new CheckBox(context);
        email.setText("邮件通知");
        email.setVisibility(showEmail ? View.VISIBLE : View.GONE);
        layout.addView(email);
        new MaterialDialog.Builder(context)
                .title("催办")
                .customView(layout, true)
                .positiveText(TEXT_SURE)
                .negativeText(TEXT_CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (invoke != null) {
                            // The reason may be empty, and each flag is "1" when ticked. For
                            // example, reason "late" with SMS ticked and e-mail hidden gives
                            // ("late", "1", "0").
                            invoke.onPositiveInvoke(reason.getText().toString(),
                                    sms.isChecked() ? "1" : "0", email.isChecked() ? "1" : "0");
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        if (invoke != null) {
                            invoke.onNegativeInvoke();
                        }
                    }
                })
                .show();
    }

    // ---- versions ----

    public static void showUpdateDialog(final Context context, final Version version) {
        // Nothing shows without a version or a context that canShow accepts.
        if (version == null || !canShow(context)) {
            return;
        }
        new MaterialDialog.Builder(context)
                .title("发现新版本")
                .content("最新版本: " + StringUtils.checkString(version.getVersion()))
                .positiveText("下载")
                .negativeText(TEXT_CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Download opens the link through ACTION_VIEW in whatever app handles it.
                        // A blank link makes the button only close the dialog.
                        if (StringUtils.isNotBlank(version.getLink())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getLink()));
                            // NEW_TASK lets the launch work from a context that is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /**
     * positiveRes labels the download button; nothing shows for a null version.
     */
    public static void showNewVersionAppCanDownload(final Context context, final VersionEntity.Version version, int positiveRes) {
        if (version == null) {
            return;
        }
        new MaterialDialog.Builder(context)
                .title("发现新版本")
                .content("最新版本: " + StringUtils.checkString(version.getVersion()))
                .positiveText(positiveRes)
                .negativeText(TEXT_CANCEL)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Confirm starts a DownloadApkTask for this version rather than opening a
                        // link.
                        new DownloadApkTask(context, version).execute();
                    }
                })
                .show();
    }
}
