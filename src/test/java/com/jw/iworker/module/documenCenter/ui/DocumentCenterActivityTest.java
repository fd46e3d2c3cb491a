package com.jw.iworker.module.documenCenter.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B13: browse the document centre and open a file for preview. */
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

    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((FileDocumentInfo) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        return -1;
    }
}
