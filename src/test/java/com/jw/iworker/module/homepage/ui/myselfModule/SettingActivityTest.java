/*
 * Robolectric tests that drive the settings screen, the Mine tab on the home page, and the
 * feedback, account-unregister and signature screens by clicking their views, then check what the
 * server received or kept and what the screens show. Each test uses the server that
 * AppTestSupport.loggedIn returns in setUp, and tearDown stops it. Robolectric does not launch
 * screens that a click starts, so each test reads the started intent from the caller's shadow and
 * builds the next activity from it. Results go back to the caller through receiveResult. waitFor
 * takes a description and a condition, and the tests use it wherever a result depends on a server
 * reply or a later layout.
 */
package com.jw.iworker.module.homepage.ui.myselfModule;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.homepage.ui.fragment.MineSelfFragment;
import com.jw.iworker.module.login.ui.LoginActivity;
import com.jw.iworker.module.more.ui.ChangePasswordActivity;
import com.jw.iworker.module.more.ui.FeedBackActivity;
import com.jw.iworker.module.more.ui.PictureSetActivity;
import com.jw.iworker.module.more.ui.SignatureSetActivity;
import com.jw.iworker.module.more.ui.SignatureWriteActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * From the settings, change the account's password (the new one logs in) and the picture quality; the Mine tab's
 * header edits the profile, which the tab then reads, and its rows check for updates and recommend the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set for each test by setUp. Tests read the requests sent to an endpoint with received(...)
     * as string maps, and the rows kept in a table with records(...) as object maps.
     */
    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        // The login at the end of passwordIsChangedFromTheSettings relies on the ACCOUNT and
        // PASSWORD constants that this logged-in state is built with.
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped after every test.
        server.stop();
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        // setup() takes the activity through create, start and resume, so its click listeners are
        // attached before performClick.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.iworker_password_layout).performClick();
        // getNextStartedActivity returns the intent the click started and removes it from the
        // queue. Nothing is launched, so the change screen is built from this intent by hand.
        Intent toChange = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), toChange.getComponent().getClassName());

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, toChange).setup().get();
        ((EditText) change.findViewById(R.id.etOripassword)).setText(AppTestSupport.PASSWORD);
        ((EditText) change.findViewById(R.id.etNewPassword)).setText("better12");
        ((EditText) change.findViewById(R.id.etVerifyPassword)).setText("better12");
        // The right_text_tv view submits the three fields. The test waits for the screen to finish
        // before it reads what the server received.
        change.findViewById(R.id.right_text_tv).performClick();
        waitFor("the password screen to close", change::isFinishing);
        // get(0) is the first modify_password request. The new password must arrive twice, as
        // new_password and as check_password.
        Map<String, String> sent = server.received("account/modify_password.json").get(0);
        assertEquals(AppTestSupport.PASSWORD, sent.get("old_password"));
        assertEquals("better12", sent.get("new_password"));
        assertEquals("better12", sent.get("check_password"));

        // the new password logs the account in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(AppTestSupport.ACCOUNT);
        ((EditText) login.findViewById(R.id.password)).setText("better12");
        // check_box is clicked before btn_login. The pass condition is only that the login starts
        // some screen other than LoginActivity.
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // waitForStartedActivity waits for the login screen's next started intent. assertNotEquals
        // accepts any target except the login screen itself.
        assertNotEquals(LoginActivity.class.getName(), AppTestSupport.waitForStartedActivity(login).getComponent().getClassName());
    }

    @Test
    public void pictureQualityIsChosenFromItsRow() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.pictureLay).performClick();
        Intent toPictures = shadowOf(settings).getNextStartedActivity();
        assertEquals(PictureSetActivity.class.getName(), toPictures.getComponent().getClassName());

        // visible() attaches the window, so showsText can search the decor view for the text on
        // screen.
        PictureSetActivity pictures = Robolectric.buildActivity(PictureSetActivity.class, toPictures).setup().visible().get();
        // 中 must already show before any row is clicked.
        assertTrue(AppTestSupport.showsText(pictures.getWindow().getDecorView(), "中"));
        // No waitFor follows this click, so showing picImg, finishing the screen and storing the
        // choice must all happen during the click itself.
        pictures.findViewById(R.id.picMediumLay).performClick();
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.picImg).getVisibility());
        assertTrue(pictures.isFinishing());
        // The empty default means an unset picture_type fails the comparison instead of throwing.
        assertEquals(PictureSetActivity.PIC_LEAVE_M, PreferencesUtils.getPreferenceValue("picture_type", ""));
    }

    @Test
    public void theMineTabEditsTheProfileChecksForUpdatesAndRecommendsTheApp() {
        // The controller is kept as well as the activity, so the test can pause and resume home
        // around the profile edit.
        ActivityController<HomePageActivity> homeScreen = Robolectric.buildActivity(HomePageActivity.class).setup().visible();
        HomePageActivity home = homeScreen.get();
        home.findViewById(R.id.home_mine_tv).performClick();
        // The Mine fragment's view and rows appear later than the click. mineRows returns null
        // until the fragment has a view, so the wait needs both the list and its 检测更新 row.
        waitFor("the mine page", () -> mineRows(home) != null && AppTestSupport.rowOf(mineRows(home), "检测更新") != null);
        RecyclerView rows = mineRows(home);

        // the header opens the profile; the saved name, position and phone are what the tab and the profile read back
        assertTrue(AppTestSupport.clickShowing(rows, AppTestSupport.ACCOUNT));
        // The header tap started EditUserInfoActivity. Its intent is used again below to open the
        // profile a second time.
        Intent toEdit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditUserInfoActivity.class.getName(), toEdit.getComponent().getClassName());
        // Home is paused while the profile screen is in front, so the resume() below runs home's
        // resume path, and that is where the tab must show the new name.
        homeScreen.pause();
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, toEdit).setup().visible().get();
        ((EditText) edit.findViewById(R.id.et_username)).setText("Demo Chen");
        ((EditText) edit.findViewById(R.id.edit_user_position_edittext)).setText("Purchasing lead");
        ((EditText) edit.findViewById(R.id.edit_user_phone_edittext)).setText("13655501234");
        // right_text_tv saves the three edited fields, and the screen finishing marks the save as
        // done.
        edit.findViewById(R.id.right_text_tv).performClick();
        waitFor("the profile to be saved", edit::isFinishing);
        homeScreen.resume();
        // rows was looked up before the edit, so this passes only if that same RecyclerView now
        // shows the new name.
        waitFor("the new name on the mine tab", () -> AppTestSupport.showsText(rows, "Demo Chen"));
        // A second profile screen built from the same intent must read back the saved phone and
        // position, not reuse the first screen's fields.
        EditUserInfoActivity again = Robolectric.buildActivity(EditUserInfoActivity.class, toEdit).setup().visible().get();
        assertEquals("13655501234", ((EditText) again.findViewById(R.id.edit_user_phone_edittext)).getText().toString());
        assertEquals("Purchasing lead", ((EditText) again.findViewById(R.id.edit_user_position_edittext)).getText().toString());

        AppTestSupport.rowOf(rows, "检测更新").performClick();
        // The dialog is captured right after the click, so the wait below follows this progress
        // dialog closing and not a later dialog.
        android.app.Dialog checking = ShadowDialog.getLatestDialog();
        // the update check answered and handled by the tab (its progress dialog closed), not only received
        waitFor("the update check", () -> !server.received("client/version.json").isEmpty() && !checking.isShowing());
        AppTestSupport.rowOf(rows, "推荐给朋友").performClick();
        // The recommend row must bring up a showing dialog, and home must still be running
        // afterwards.
        waitFor("the ways to recommend", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void feedbackTypedIntoItsBoxIsSent() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().visible().get();
        View screen = feedback.getWindow().getDecorView();
        // one box and one 添加附件 row: the ones the screen reads
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        assertEquals(1, AppTestSupport.shownCount(screen, LoadFileAndImageView.class));
        // The counts above guarantee exactly one visible EditText, so firstShown returns the
        // feedback box.
        AppTestSupport.firstShown(screen, EditText.class).setText("扫码后列表没有刷新");
        feedback.findViewById(R.id.right_text_tv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The confirmation is a MaterialDialog, and its POSITIVE button sends the feedback. The
        // screen finishing marks the send as done.
        waitFor("the feedback to be sent", feedback::isFinishing);
        // Exactly one row in the server's suggestion table means one submit produced one record.
        List<Map<String, Object>> kept = server.records("suggestion");
        assertEquals(1, kept.size());
        // The first argument prints the stored content if the check fails. Only the tail after the
        // #: separator is checked, so any prefix passes.
        assertTrue(String.valueOf(kept.get(0).get("content")), String.valueOf(kept.get(0).get("content")).endsWith("#:扫码后列表没有刷新"));
    }

    /**
     * The 480x800 dp mdpi screen fixes the height that the 30-line reason overflows, which pushes
     * 添加附件 and the picked file below the fold.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void theUnregisterReasonIsSentWithTheFilePickedThere() throws Exception {
        // External storage is marked mounted and proof.txt is written into it before any screen
        // opens, so the picker built later can list the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File proof = new File(Environment.getExternalStorageDirectory(), "proof.txt");
        // mkdirs makes sure the storage directory exists before Files.write. Its boolean result is
        // not checked.
        proof.getParentFile().mkdirs();
        Files.write(proof.toPath(), "account demo".getBytes(StandardCharsets.UTF_8));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.account_unregister_layout).performClick();
        Intent toUnregister = shadowOf(settings).getNextStartedActivity();
        AccountUnregisterActivity unregister = Robolectric.buildActivity(AccountUnregisterActivity.class, toUnregister).setup().visible().get();
        View screen = unregister.getWindow().getDecorView();
        assertEquals(1, AppTestSupport.shownCount(screen, EditText.class));
        assertEquals(1, AppTestSupport.shownCount(screen, LoadFileAndImageView.class));
        // a reason longer than the screen pushes 添加附件 below it
        String reason = String.join("\n", Collections.nCopies(30, "不再使用"));
        // Thirty copies of 不再使用 joined by newlines give 30 lines with 29 breaks. firstShown is
        // safe because the count above allows only one box.
        AppTestSupport.firstShown(screen, EditText.class).setText(reason);

        // 添加附件 opens its menu; 选择文件 picks a file from the phone's storage
        assertTrue(AppTestSupport.clickShowing(screen, "添加附件"));
        // The menu is the latest dialog's ListView. The three items must be in this order because
        // the test clicks them by position.
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(Arrays.asList("拍照", "从相册选择", "选择文件"),
                Arrays.asList(String.valueOf(menu.getItemAtPosition(0)), String.valueOf(menu.getItemAtPosition(1)), String.valueOf(menu.getItemAtPosition(2))));
        // Position 2 is 选择文件. performItemClick with the adapter's view for that row fires the
        // list's item listener, which starts the file picker.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent pick = AppTestSupport.waitForStartedActivity(unregister);
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        // Every row named proof.txt gets clicked, not only the first. The rows of select_doc_lv
        // are FileItem objects.
        for (int i = 0; i < files.getCount(); i++) {
            if ("proof.txt".equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        // right_text_tv confirms the selection. The picker's result code and result intent are
        // read from its shadow on the next line.
        picker.findViewById(R.id.right_text_tv).performClick();
        // The picker's result is handed to the unregister screen for the intent it started, as
        // Android would do when the picker returned.
        shadowOf(unregister).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppTestSupport.showsText(screen, "proof.txt"));
        // the form scrolls down to the picked file: its cell shows whole on the screen
        ScrollView form = AppTestSupport.firstShown(screen, ScrollView.class);
        // file_name_tv inside the loadfile view is the cell that shows the picked file.
        View picked = unregister.findViewById(R.id.loadfile).findViewById(R.id.file_name_tv);
        Rect onScreen = new Rect();
        // getGlobalVisibleRect fills onScreen with the visible part of the cell, and equal heights
        // mean no part is cut off. scrollY > 0 requires the form itself to have moved.
        waitFor("the picked file scrolled into view", () -> form.getScrollY() > 0
                && picked.getGlobalVisibleRect(onScreen) && onScreen.height() == picked.getHeight());

        // Submitting also asks for confirmation, and the positive dialog button sends the request.
        unregister.findViewById(R.id.right_text_tv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the reason to be sent", unregister::isFinishing);
        // get(0) assumes this test's server holds no earlier suggestion. The content must end with
        // #: followed by the whole 30-line reason.
        Map<String, Object> kept = server.records("suggestion").get(0);
        assertTrue(String.valueOf(kept.get("content")).endsWith("#:" + reason));
        // containsValue checks every field of the record, so the test does not depend on which
        // field holds the file name. The record is printed if the check fails.
        assertTrue(kept.toString(), kept.containsValue("proof.txt"));
    }

    /** 签名设置 offers the ways of agreeing to an approval; the one saved, with the 电子签章 drawn there, reads back. */
    @Test
    public void theSignatureChosenAndDrawnIsKept() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.signature_setting_layout).performClick();
        Intent toSignature = shadowOf(settings).getNextStartedActivity();
        SignatureSetActivity signature = Robolectric.buildActivity(SignatureSetActivity.class, toSignature).setup().visible().get();
        View screen = signature.getWindow().getDecorView();
        // The ways of signing load after the screen opens, so the test waits for 电子签章 before
        // checking the other two.
        waitFor("the ways of signing", () -> AppTestSupport.showsText(screen, "电子签章"));
        assertTrue(AppTestSupport.showsText(screen, "无需签名") && AppTestSupport.showsText(screen, "手写签名"));
        assertTrue(AppTestSupport.clickShowing(screen, "电子签章"));
        // Once 电子签章 is chosen and no picture is set yet, the screen shows the 点击上方设置签章 prompt.
        assertTrue(AppTestSupport.showsText(screen, "点击上方设置签章"));

        // the 电子签章 is drawn by hand and uploaded
        signature.findViewById(R.id.electronic_signature_bg).performClick();
        // Tapping electronic_signature_bg opens a dialog. Its 手写签名 item must start
        // SignatureWriteActivity.
        assertTrue(AppTestSupport.clickShowing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手写签名"));
        Intent toWrite = AppTestSupport.waitForStartedActivity(signature);
        assertEquals(SignatureWriteActivity.class.getName(), toWrite.getComponent().getClassName());
        // A blank 60x30 ARGB_8888 bitmap saved as PNG at quality 100 serves as the drawn
        // signature. Only its path is passed back, under SignatureWriteActivity.FILE_PATH.
        File drawn = File.createTempFile("signature", ".png");
        try (FileOutputStream out = new FileOutputStream(drawn)) {
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(signature).receiveResult(toWrite, Activity.RESULT_OK, new Intent().putExtra(SignatureWriteActivity.FILE_PATH, drawn.getPath()));
        // This holds once the update_signature request has reached the server and the prompt is no
        // longer shown.
        waitFor("the uploaded 电子签章", () -> !server.received("account/update_signature.json").isEmpty()
                && !AppTestSupport.showsText(screen, "点击上方设置签章"));
        // right_text_tv saves the chosen way of signing, and the wait checks that
        // save_audit_agree_setting was called.
        signature.findViewById(R.id.right_text_tv).performClick();
        waitFor("the choice saved", () -> !server.received("client/save_audit_agree_setting.json").isEmpty());

        // opened again, the screen shows the kept choice with its picture
        SignatureSetActivity again = Robolectric.buildActivity(SignatureSetActivity.class).setup().visible().get();
        // This screen is built without an intent, so it must load the kept choice by itself. The
        // bottom layout showing without the prompt means 电子签章 with its picture.
        waitFor("the kept 电子签章", () -> again.findViewById(R.id.signature_bottom_layout).isShown());
        assertFalse(AppTestSupport.showsText(again.getWindow().getDecorView(), "点击上方设置签章"));
    }

    /** A photo taken with the phone's camera from 意见反馈's 添加附件 (拍照) shows on the form as a picture. */
    @Test
    public void aPhotoTakenForTheFeedbackShowsOnItsForm() throws Exception {
        // Storage is marked mounted before the form opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A ResolveInfo registered for ACTION_IMAGE_CAPTURE lets the package manager resolve the
        // camera intent, so the form can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().visible().get();
        View screen = feedback.getWindow().getDecorView();

        assertTrue(AppTestSupport.clickShowing(screen, "添加附件"));
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("拍照", String.valueOf(menu.getItemAtPosition(0)));
        // Position 0 is checked to be 拍照 before it is clicked.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Intent shoot = AppTestSupport.waitForStartedActivity(feedback);
        // the camera writes its photo to the file the form named
        Uri photo = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 64x48 JPEG at the EXTRA_OUTPUT path itself. RESULT_OK then arrives
        // with no data intent, because the photo is already in the file the form named.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(feedback).receiveResult(shoot, Activity.RESULT_OK, null);
        // This waits until the form's GridView exists, holds exactly one cell, and that cell has a
        // nonzero height after layout.
        waitFor("the photo on the form", () -> AppTestSupport.firstShown(screen, GridView.class) != null
                && AppTestSupport.firstShown(screen, GridView.class).getChildCount() == 1
                && AppTestSupport.firstShown(screen, GridView.class).getChildAt(0).getHeight() > 0);
    }

    /** Of two files picked for 意见反馈, the one removed (删除) leaves the form and the other stays. */
    @Test
    public void aFileRemovedFromTheFeedbackLeavesItsForm() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage directory is created, and two small files are written where the picker
        // looks.
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        Files.write(new File(storage, "first.txt").toPath(), "one".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(storage, "second.txt").toPath(), "two".getBytes(StandardCharsets.UTF_8));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().visible().get();
        View screen = feedback.getWindow().getDecorView();

        assertTrue(AppTestSupport.clickShowing(screen, "添加附件"));
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent pick = AppTestSupport.waitForStartedActivity(feedback);
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        for (int i = 0; i < files.getCount(); i++) {
            String name = ((FileItem) files.getItemAtPosition(i)).getName();
            // Both names are clicked, so one pick returns two files.
            if ("first.txt".equals(name) || "second.txt".equals(name)) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(feedback).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Both file names must be shown on the form before one is removed.
        assertTrue(AppTestSupport.showsText(screen, "first.txt") && AppTestSupport.showsText(screen, "second.txt"));

        // Tapping the shown first.txt opens a list of actions. Position 1 must be 删除 and is
        // clicked by that position.
        assertTrue(AppTestSupport.clickShowing(screen, "first.txt"));
        ListView actions = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除", String.valueOf(actions.getItemAtPosition(1)));
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        // No wait is needed: the removal shows during the click, and second.txt must stay.
        assertFalse(AppTestSupport.showsText(screen, "first.txt"));
        assertTrue(AppTestSupport.showsText(screen, "second.txt"));
    }

    /**
     * Walks home's fragments and returns the recyclerview of the Mine fragment. It returns null
     * while that fragment is missing or has no view yet, so waitFor can keep checking.
     */
    private static RecyclerView mineRows(HomePageActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineSelfFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }
}
