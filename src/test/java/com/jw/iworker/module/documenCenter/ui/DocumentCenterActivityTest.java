/*
 * Drives the document centre from start to finish under Robolectric. Each test writes a file to
 * the emulated external storage, clicks through the screens and checks what the server recorded
 * for document/upload.json. Screens do not open each other here. The helpers take the Intent a
 * screen started (through waitForStartedActivity or the activity's shadow), build the next
 * activity from it and hand results back with receiveResult. uploadFromCentre and uploadFrom share
 * the upload path, and position finds a document row by title. The nested DownloadsApp provider
 * answers queries so that a content Uri can resolve to a file path.
 */
package com.jw.iworker.module.documenCenter.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jw.iworker.AppTestSupport;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Upload a file from the document centre, find it listed, open it for preview, download and open it; upload a file from the
 * document centre, then receive a file shared from another app and upload only that one.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCenterActivityTest {

    /**
     * Created by AppTestSupport.loggedIn() before each test and stopped after it, so each test
     * reads its own recorded requests; the counts of 1 and then 2 and the get(0) lookups depend on
     * this.
     */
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
    public void anUploadedFileIsListedAndOpensForPreview() throws Exception {
        // Storage must report mounted before the file is written under
        // getExternalStorageDirectory, so the file picker opened in uploadFromCentre can list it
        // by name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File handbook = new File(Environment.getExternalStorageDirectory(), "handbook.pdf");
        handbook.getParentFile().mkdirs();
        Files.write(handbook.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        DocumentCenterActivity activity = Robolectric.buildActivity(DocumentCenterActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.document_List);
        // Waits for the first load, shown by the 公司文档 row, so the next wait is for the uploaded
        // row rather than for a list that is still loading.
        waitFor("the company's documents", () -> position(list, "公司文档") >= 0);
        uploadFromCentre(activity, "handbook.pdf");
        waitFor("the uploaded file", () -> position(list, "handbook.pdf") >= 0);
        // The index is looked up again after the wait because the list has reloaded; it is passed
        // to performItemClick as both position and id.
        int file = position(list, "handbook.pdf");
        list.performItemClick(list.getAdapter().getView(file, null, list), file, file);
        Intent opened = waitForStartedActivity(activity);
        assertEquals(FileViewActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer's file name is checked on the application's files model, which the click is
        // expected to have filled.
        assertEquals("handbook.pdf", IworkerApplication.getInstance().getFilesModel().getFilename());

        // it is downloaded there, then opened: the phone is handed the file as uploaded
        FileViewActivity view = Robolectric.buildActivity(FileViewActivity.class, opened).setup().visible().get();
        // The first click starts the download; the button's label changing to 打开文件 marks the
        // download as finished.
        view.findViewById(R.id.btn_download).performClick();
        waitFor("the file downloaded", () -> AppTestSupport.showsText(view.findViewById(R.id.btn_download), "打开文件"));
        // A second click on the same button, now 打开文件, starts an ACTION_VIEW Intent. Its data path
        // is read back and must hold the exact bytes written at the start.
        view.findViewById(R.id.btn_download).performClick();
        Intent toOpen = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toOpen.getAction());
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(new File(toOpen.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileSharedFromAnotherAppIsUploadedAloneAfterAnUploadFromTheDocumentCentre() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File minutes = new File(Environment.getExternalStorageDirectory(), "minutes.txt");
        minutes.getParentFile().mkdirs();
        Files.write(minutes.toPath(), "minutes".getBytes(StandardCharsets.UTF_8));
        DocumentCenterActivity centre = Robolectric.buildActivity(DocumentCenterActivity.class).setup().visible().get();
        // Goes through the full centre flow (menu, picker, result, upload screen, send) and
        // returns the upload screen so the test can wait for it to close.
        UploadFileActivity upload = uploadFromCentre(centre, "minutes.txt");
        // the upload answered and handled by the upload screen (it closes), not only received, before the next file is shared
        waitFor("the document centre's upload", upload::isFinishing);
        // Exactly one upload so far; sharing below must add a second request for handbook.pdf
        // rather than send minutes.txt again.
        assertEquals(1, server.received("document/upload.json").size());

        File shared = new File(Environment.getExternalStorageDirectory(), "handbook.pdf");
        Files.write(shared.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        // Resolving through the package manager checks that the manifest routes a PDF ACTION_SEND
        // to FileShareActivity; the class is then set explicitly so the built activity receives
        // this same Intent.
        ResolveInfo receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(FileShareActivity.class.getName(), receiver.activityInfo.name);
        share.setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class, share).setup().visible().get();
        activity.findViewById(R.id.file_send_to_document_layout).performClick();
        UploadFileActivity sharedUpload = uploadFrom(waitForStartedActivity(activity));
        waitFor("the shared file's upload", sharedUpload::isFinishing);
        assertEquals(2, server.received("document/upload.json").size());
        // Index 1 is the second recorded request; containsValue searches every form value for the
        // file name.
        assertTrue(server.received("document/upload.json").get(1).containsValue("handbook.pdf"));
        assertFalse(server.received("document/upload.json").get(1).containsValue("minutes.txt"));
    }

    /** A PDF shared from the Downloads app, whose document id is not a number (msf:31), is uploaded. */
    @Test
    public void aFileSharedFromTheDownloadsAppIsUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shared = new File(Environment.getExternalStorageDirectory(), "Download/offer.pdf");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        // Registers a resolve entry for DocumentsContract.PROVIDER_INTERFACE under the Downloads
        // authority, so a lookup of documents providers by that action finds this authority.
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = DownloadsApp.AUTHORITY;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        // Installs DownloadsApp under the same authority, so queries on the shared document Uri
        // reach its query method.
        Robolectric.setupContentProvider(DownloadsApp.class, DownloadsApp.AUTHORITY);

        // The Intent names FileShareActivity directly instead of resolving it, and its stream is a
        // content Uri carrying the non-numeric document id rather than a file path.
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, DocumentsContract.buildDocumentUri(DownloadsApp.AUTHORITY, "msf:31"))
                .setClass(RuntimeEnvironment.getApplication(), FileShareActivity.class);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class, share).setup().visible().get();
        activity.findViewById(R.id.file_send_to_document_layout).performClick();
        UploadFileActivity upload = uploadFrom(waitForStartedActivity(activity));
        waitFor("the shared file's upload", upload::isFinishing);
        // get(0) is this test's first and only upload, because each test starts with a new server.
        assertTrue(server.received("document/upload.json").get(0).containsValue("offer.pdf"));
    }

    /** The Downloads app's documents provider: it names Download/offer.pdf as the file of a document. */
    public static class DownloadsApp extends ContentProvider {
        /**
         * Same authority string as the one passed to buildDocumentUri, setupContentProvider and
         * the resolve entry; all three must match for the Uri to reach this provider.
         */
        static final String AUTHORITY = "com.android.providers.downloads.documents";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Ignores the Uri, projection, selection and sort order and returns one row with a
            // single _data column holding the absolute path of Download/offer.pdf, so any path
            // lookup by that column gets this file.
            MatrixCursor file = new MatrixCursor(new String[]{"_data"});
            file.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), "Download/offer.pdf").getPath()});
            return file;
        }

        @Override
        public String getType(Uri uri) {
            // Reports application/pdf for every Uri, matching the share's declared type.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The user uploads the file of that name from the phone's storage through the document centre's 上传文件. */
    private static UploadFileActivity uploadFromCentre(DocumentCenterActivity centre, String name) {
        // right_iv opens a MaterialDialog menu; getLatestDialog picks that dialog because it was
        // the last one shown.
        centre.findViewById(R.id.right_iv).performClick();
        ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every entry whose text equals 上传文件, without stopping at the first; if none
        // matches, nothing is clicked and no picker is started.
        for (int i = 0; i < menu.getCount(); i++) {
            if ("上传文件".equals(String.valueOf(menu.getItemAtPosition(i)))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        Intent pick = waitForStartedActivity(centre);
        SelectDocActivity picker = Robolectric.buildActivity(SelectDocActivity.class, pick).setup().visible().get();
        ListView files = picker.findViewById(R.id.select_doc_lv);
        // Files are matched on FileItem.getName(), so the name must be the bare file name written
        // to storage, not a path.
        for (int i = 0; i < files.getCount(); i++) {
            if (name.equals(((FileItem) files.getItemAtPosition(i)).getName())) {
                files.performItemClick(files.getAdapter().getView(i, null, files), i, i);
            }
        }
        picker.findViewById(R.id.right_text_tv).performClick();
        // Passes the picker's result code and Intent back to the centre as an activity result;
        // this is what leads the centre to start the upload screen.
        shadowOf(centre).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return uploadFrom(waitForStartedActivity(centre));
    }

    /** Opens the upload screen and taps send; gives the upload screen. */
    private static UploadFileActivity uploadFrom(Intent upload) {
        // Fails at once if the started Intent targets another screen rather than building the
        // wrong activity.
        assertEquals(UploadFileActivity.class.getName(), upload.getComponent().getClassName());
        UploadFileActivity screen = Robolectric.buildActivity(UploadFileActivity.class, upload).setup().visible().get();
        // right_text_tv is the send action; the upload runs after this, so callers wait for
        // isFinishing.
        screen.findViewById(R.id.right_text_tv).performClick();
        return screen;
    }

    /**
     * Scans every adapter item, not only visible rows, and returns the first index whose
     * FileDocumentInfo title equals the title, or -1 if none does; every item must be a
     * FileDocumentInfo or the cast throws.
     */
    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((FileDocumentInfo) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
