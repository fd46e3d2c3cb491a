package com.jw.iworker.module.documenCenter.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.upload.FileShareActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Job B13: browse the document centre and open a file for preview; receive a file shared from another app. */
@RunWith(RobolectricTestRunner.class)
public class DocumentCenterActivityTest {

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
    public void foldersAndFilesAreShownAndAFileOpensForPreview() {
        server.answer("document/list.json", "{\"id\":0,\"title\":\"Documents\",\"folders\":[{\"id\":3,\"title\":\"Contracts\",\"perm\":2,\"has_children\":1}],"
                + "\"files\":[{\"title\":\"handbook.pdf\",\"type\":1,\"file_id\":77,\"file_data\":{\"title\":\"handbook.pdf\","
                + "\"filesize\":\"1024\",\"file_original\":\"" + server.getBaseUrl() + "/files/handbook.pdf\"}}]}");
        DocumentCenterActivity activity = Robolectric.buildActivity(DocumentCenterActivity.class).setup().visible().get();
        ListView list = activity.findViewById(R.id.document_List);
        waitFor("the folder and the file", () -> position(list, "Contracts") >= 0 && position(list, "handbook.pdf") >= 0);
        int file = position(list, "handbook.pdf");
        list.performItemClick(list.getAdapter().getView(file, null, list), file, file);
        Intent opened = waitForStartedActivity(activity);
        assertEquals(FileViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("handbook.pdf", IworkerApplication.getInstance().getFilesModel().getFilename());
    }

    @Test
    public void aFileSharedFromAnotherAppGoesToTheDocumentUpload() throws Exception {
        File shared = new File(Environment.getExternalStorageDirectory(), "handbook.pdf");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        ResolveInfo receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(FileShareActivity.class.getName(), receiver.activityInfo.name);
        share.setClassName(receiver.activityInfo.packageName, receiver.activityInfo.name);
        FileShareActivity activity = Robolectric.buildActivity(FileShareActivity.class, share).setup().visible().get();
        activity.findViewById(R.id.file_send_to_document_layout).performClick();
        Intent upload = waitForStartedActivity(activity);
        assertEquals(UploadFileActivity.class.getName(), upload.getComponent().getClassName());
        List<FileItem> files = (List<FileItem>) upload.getSerializableExtra(FileShareActivity.FILE_LIST);
        assertEquals("handbook.pdf", files.get(0).getName());
    }

    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((FileDocumentInfo) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
