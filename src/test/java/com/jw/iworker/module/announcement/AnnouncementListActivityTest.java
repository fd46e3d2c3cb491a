/*
 * Exercises the announcement list, the create and edit form and the announcement detail against
 * the server that loggedIn starts for each test and tearDown stops. The first test seeds a user
 * and one announcement, then follows its row to FlowDetailsActivity carrying the announcement id.
 * The second starts from home's 公告通知 row: it stages a new announcement with one file, edits it to
 * add another and publish, then checks the detail and the home row. The third stages two lines of
 * text and inspects the content the server received. pickFile and tapUntilTaken drive the form:
 * the first walks the attachment menu, the file picker and the upload service, and the second
 * keeps tapping a button until the form stops refusing.
 */
package com.jw.iworker.module.announcement;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.EditText;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Company announcements are listed and one is opened to read; on a company without any, home's 公告通知 row
 * leads to the list, where the admin stages the first one, with a file, which is listed, lists its file on its detail and
 * offers 编辑 there; edited to add a second file and published, its detail lists both and no longer offers 编辑, and it is
 * shown on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.loggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void announcementIsListedAndOpensForReading() throws Exception {
        // a colleague's announcement, sent from the web
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        // The first users record is the colleague just seeded; its id is inlined into the
        // announcement's user JSON.
        Object colleague = server.records("users").get(0).get("id");
        // Seconds since the epoch, used for both created_at and lastreply.
        long now = System.currentTimeMillis() / 1000;
        AppTestSupport.seed(server, "announcement/create.json", "text", "Office closed Friday", "apptype", 6,
                "source", "web", "created_at", now, "lastreply", now, "user", "{\"id\":" + colleague + ",\"name\":\"Zhao Min\"}");
        // The cast takes the seeded announcement's id as a long; it must equal the postid extra
        // checked below.
        long id = (long) server.records("announcement").get(0).get("id");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().visible().get();
        waitFor("the announcement row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Office closed Friday") != null);
        waitFor("the company admin's create button", () -> activity.findViewById(R.id.right_iv).isShown());
        AppTestSupport.rowOf(AppTestSupport.firstList(activity), "Office closed Friday").performClick();
        // Returns the intent the list started from the row tap; its component and its postid must
        // match the seeded announcement.
        Intent opened = waitForStartedActivity(activity);
        assertEquals(FlowDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // getLongExtra falls back to 0 when postid is absent, so a missing extra fails this
        // assert.
        assertEquals(id, opened.getLongExtra("postid", 0));
        FlowDetailsActivity detail = Robolectric.buildActivity(FlowDetailsActivity.class, opened).setup().visible().get();
        waitFor("the announcement text on its detail", () -> AppTestSupport.showsTextContaining(detail.getWindow().getDecorView(), "Office closed Friday"));
    }

    @Test
    public void aNewCompanysNoticeRowLeadsToWritingItsFirstAnnouncement() throws Exception {
        // a company without any announcement: home still lists 公告通知, with nothing unread
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // Rows are taken from the recyclerview inside home_page_content, not from any other list
        // on home.
        RecyclerView rows = home.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the notice row", () -> AppTestSupport.rowOf(rows, "公告通知") != null);
        View notice = AppTestSupport.rowOf(rows, "公告通知");
        // A hidden count_tv means the row shows no unread number.
        assertFalse(notice.findViewById(R.id.count_tv).isShown());
        // The click goes to the row's content view rather than to the row itself.
        notice.findViewById(R.id.content).performClick();
        Intent toList = waitForStartedActivity(home);
        assertEquals(AnnouncementListActivity.class.getName(), toList.getComponent().getClassName());
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class, toList).setup().visible().get();
        waitFor("the company admin's create button", () -> activity.findViewById(R.id.right_iv).isShown());

        // the admin stages (暂存) the first announcement, to a department (a new company announces without review); it is listed
        activity.findViewById(R.id.right_iv).performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // consumed once.
        Intent toCreate = shadowOf(activity).getNextStartedActivity();
        CreateAnnouncementActivity create = Robolectric.buildActivity(CreateAnnouncementActivity.class, toCreate).setup().visible().get();
        ((EditText) create.findViewById(R.id.announcement_title_et)).setText("Stocktake on Monday");
        ((EditText) create.findViewById(R.id.announcement_content_et)).setText("All stores close at noon");
        create.findViewById(R.id.send_range_layout).performClick();
        Intent toRange = shadowOf(create).getNextStartedActivity();
        // The send-range result is built by hand. Key 1 maps to departments by id, here department
        // 2 named 销售部, and the map is returned under extra.param.obj.key with RESULT_OK.
        LinkedHashMap<Long, String> sales = new LinkedHashMap<>();
        sales.put(2L, "销售部");
        HashMap<Integer, LinkedHashMap<Long, String>> range = new HashMap<>();
        range.put(1, sales);
        shadowOf(create).receiveResult(toRange, Activity.RESULT_OK, new Intent().putExtra("extra.param.obj.key", range));
        // with a file (添加附件 → 选择文件)
        pickFile(create, "canteen-menu.txt");
        // sent once: tapped again while the form has not its review setting or the file is still uploading
        tapUntilTaken(create, R.id.right_staging_tv);
        // The form finishing marks the staging as done. Exactly one post_announcement request must
        // have arrived, so the retried taps sent it only once.
        waitFor("the announcement staged", create::isFinishing);
        assertEquals(1, server.received("announcement/post_announcement.json").size());
        // A fresh list activity is built so it loads again and shows the staged announcement.
        AnnouncementListActivity again = Robolectric.buildActivity(AnnouncementListActivity.class).setup().visible().get();
        waitFor("the new announcement row", () -> AppTestSupport.rowOf(AppTestSupport.firstList(again), "Stocktake on Monday") != null);

        // its detail lists the file
        AppTestSupport.rowOf(AppTestSupport.firstList(again), "Stocktake on Monday").performClick();
        Intent toDetail = waitForStartedActivity(again);
        FlowDetailsActivity detail = Robolectric.buildActivity(FlowDetailsActivity.class, toDetail).setup().visible().get();
        waitFor("the file on the announcement's detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "canteen-menu.txt"));

        // staged, its 编辑 adds a second file and publishes it (提交): the detail lists both, and offers no 编辑 any more
        waitFor("the detail's 编辑", () -> AppTestSupport.clickShowing(detail.getWindow().getDecorView(), "编辑"));
        // 編辑's tap starts the form for a result; the same intent later carries the form's result
        // back to the detail.
        Intent toEdit = shadowOf(detail).getNextStartedActivityForResult().intent;
        CreateAnnouncementActivity edit = Robolectric.buildActivity(CreateAnnouncementActivity.class, toEdit).setup().visible().get();
        pickFile(edit, "duty-rota.txt");
        // right_text_tv publishes (提交) here, where right_staging_tv was used to stage.
        tapUntilTaken(edit, R.id.right_text_tv);
        waitFor("the announcement edited", edit::isFinishing);
        // The form's result is delivered to the detail by hand as RESULT_OK, after which the
        // detail must list both files.
        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, new Intent());
        waitFor("both files on the detail", () -> AppTestSupport.showsText(detail.getWindow().getDecorView(), "canteen-menu.txt")
                && AppTestSupport.showsText(detail.getWindow().getDecorView(), "duty-rota.txt"));
        // A second detail built from the same intent loads the published announcement anew. It
        // must show 回复 and the second file, and no longer 编辑.
        FlowDetailsActivity published = Robolectric.buildActivity(FlowDetailsActivity.class, toDetail).setup().visible().get();
        waitFor("the published announcement's detail and actions", () -> AppTestSupport.showsText(published.getWindow().getDecorView(), "duty-rota.txt")
                && AppTestSupport.showsText(published.getWindow().getDecorView(), "回复"));
        assertFalse(AppTestSupport.showsText(published.getWindow().getDecorView(), "编辑"));

        // home's notice row now shows it
        HomePageActivity back = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        RecyclerView backRows = back.findViewById(R.id.home_page_content).findViewById(R.id.recyclerview);
        waitFor("the announcement on the notice row", () -> AppTestSupport.rowOf(backRows, "公告通知") != null
                && AppTestSupport.showsText(AppTestSupport.rowOf(backRows, "公告通知"), "Stocktake on Monday"));
    }

    /** On the form's 添加附件 the user takes 选择文件 and picks the phone's file of that name. */
    private static void pickFile(Activity form, String name) throws Exception {
        // External storage is marked mounted before the file is written into its directory, so the
        // picker can list it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // mkdirs makes sure the external storage directory exists before the write.
        file.getParentFile().mkdirs();
        // Only the file's name is matched later; its contents do not matter.
        Files.write(file.toPath(), "Monday: noodles".getBytes(StandardCharsets.UTF_8));
        assertTrue(AppTestSupport.clickShowing(form.getWindow().getDecorView(), "添加附件"));
        // The attachment choices open as the latest dialog, a MaterialDialog whose list is clicked
        // directly.
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 2 is the item this helper takes as 选择文件; a view for it is built from the
        // adapter so performItemClick has one.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        // The form starts the document picker for a result; this intent routes the picker's result
        // back below.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        // Every row whose FileItem name equals the wanted name is clicked.
        for (int i = 0; i < files.getCount(); i++) {
            if (name.equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        // right_text_tv confirms the choice, and the picker's result code and intent are then
        // handed to the form.
        picker.findViewById(R.id.right_text_tv).performClick();
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the upload service the form starts sends it to the file server
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!IUploadAttachmentServer.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The upload service is created and its intent handled right away, so the file reaches the
        // server before the helper returns.
        Robolectric.buildIntentService(IUploadAttachmentServer.class, upload).create().handleIntent();
    }

    /** The user taps the form's button, and again while the form says 未加载审批模板 or 还有附件正在上传 (it is still loading). */
    private static void tapUntilTaken(Activity form, int button) {
        // Each poll taps the button, runs the main looper and reads the latest toast. No toast, or
        // any other text, counts as the tap taken. 未加载审批模板, or text starting with 还有附件正在上传, means
        // tap again.
        waitFor("the form taking the tap", () -> {
            // Clearing toasts first keeps a toast from an earlier poll from being read as this
            // tap's.
            ShadowToast.reset();
            form.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String said = ShadowToast.getTextOfLatestToast();
            return said == null || !(said.equals("未加载审批模板") || said.startsWith("还有附件正在上传"));
        });
    }

    @Test
    public void anAnnouncementOfTwoLinesIsSentWithOneBreakBetweenThem() {
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().visible().get();
        waitFor("the company admin's create button", () -> activity.findViewById(R.id.right_iv).isShown());
        activity.findViewById(R.id.right_iv).performClick();
        CreateAnnouncementActivity create = Robolectric.buildActivity(CreateAnnouncementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        ((EditText) create.findViewById(R.id.announcement_title_et)).setText("Opening hours");
        ((EditText) create.findViewById(R.id.announcement_content_et)).setText("Shops open at nine\nOffices open at ten");
        create.findViewById(R.id.send_range_layout).performClick();
        Intent toRange = shadowOf(create).getNextStartedActivity();
        LinkedHashMap<Long, String> sales = new LinkedHashMap<>();
        sales.put(2L, "销售部");
        HashMap<Integer, LinkedHashMap<Long, String>> range = new HashMap<>();
        range.put(1, sales);
        // The same send range as in the second test: department 2, 销售部, under key 1.
        shadowOf(create).receiveResult(toRange, Activity.RESULT_OK, new Intent().putExtra("extra.param.obj.key", range));
        tapUntilTaken(create, R.id.right_staging_tv);
        waitFor("the announcement staged", create::isFinishing);
        // The content field of the first post_announcement request the server received.
        String content = server.received("announcement/post_announcement.json").get(0).get("content");
        // The newline between the two lines must arrive as one <br>. The next assert rules out a
        // doubled break such as \n becoming <br><br>.
        assertTrue(content, content.contains("Shops open at nine<br>Offices open at ten"));
        assertFalse(content, content.contains("<br><br>"));
    }
}
