package com.jw.iworker.module.dynamicState.ui;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.stubserver.AppServerStandIn;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job B10: share a status with a work group and find it in the work circle. */
@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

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
    public void sharedStatusIsPostedToTheGroupAndListed() {
        StatusActivity circle = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        circle.findViewById(R.id.right_iv).performClick();
        Intent toCreate = shadowOf(circle).getNextStartedActivity();
        assertEquals(CreateNewMessageActivity.class.getName(), toCreate.getComponent().getClassName());

        CreateNewMessageActivity create = Robolectric.buildActivity(CreateNewMessageActivity.class, toCreate).setup().visible().get();
        AppTestSupport.firstShown(create.findViewById(R.id.layout_tool_num), EditText.class).setText("Quarter closed");
        create.findViewById(R.id.send_to).performClick();
        Intent toGroup = shadowOf(create).getNextStartedActivity();
        shadowOf(create).receiveResult(toGroup, Activity.RESULT_OK, new Intent().putExtra("id", "12").putExtra("name", "Sales"));
        create.findViewById(R.id.right_text_tv).performClick();
        waitFor("the status to be posted", create::isFinishing);
        Map<String, String> posted = server.received("statuses/create.json").get(0);
        assertEquals("Quarter closed", posted.get("status"));
        assertEquals("12", posted.get("group_id"));
        // The server lists a post under the title it makes of the status text (MyPostHelper reads
        // "title", not "status"); the stand-in keeps only the posted fields. Rows cut titles
        // longer than 16 characters, so the text is short.
        server.records("statuses").get(0).put("title", posted.get("status"));

        StatusActivity again = Robolectric.buildActivity(StatusActivity.class).setup().visible().get();
        waitFor("the status in the work circle", () -> AppTestSupport.rowShowing(again.getWindow().getDecorView(), "Quarter closed") != null
                || AppTestSupport.showsTextContaining(AppTestSupport.firstList(again), "Quarter closed"));
    }
}
