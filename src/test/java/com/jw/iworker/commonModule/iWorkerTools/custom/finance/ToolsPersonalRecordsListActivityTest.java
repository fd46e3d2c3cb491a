package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The employees' personal records (view_type 32 bill_personal_records) list the records, with no add button; a record
 * opens its detail (under 返回) on the person, whose 基本信息 shows the record's fields (no date where the record has none).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsPersonalRecordsListActivityTest {

    private static final String OBJECT_KEY = "bill_personal_records";

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsThePersonalRecordsWithoutAnAddButton() {
        // The record is saved straight to the server with only user_name and position and no date
        // field, which the final check depends on.
        AppTestSupport.saveRecord(OBJECT_KEY, "user_name", "Zhang Wei", "position", "Engineer");

        NewApplicationModel application = new NewApplicationModel();
        application.setName("personal records");
        application.setObject_key(OBJECT_KEY);
        application.setView_type(32);
        Intent intent = NewApplicationHelper.getApplicationIntent(RuntimeEnvironment.getApplication(), application);
        // Pins that this key with view_type 32 routes to the personal records list rather than a
        // generic tools list.
        assertEquals(ToolsPersonalRecordsListActivity.class.getName(), intent.getComponent().getClassName());
        ToolsPersonalRecordsListActivity activity = Robolectric.buildActivity(ToolsPersonalRecordsListActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Both fields must show before the test goes on, since the rows load after setup.
        waitFor("the record", () -> AppTestSupport.rowShowing(root, "Zhang Wei") != null && AppTestSupport.rowShowing(root, "Engineer") != null);
        activity.findViewById(R.id.right_iv).performClick();
        // The header's right icon starts no screen: with no add button there is nothing to open,
        // so the next started activity is null.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a record opens its detail, under a 返回 button, on the person; its 基本信息 opens the record's fields
        AppTestSupport.rowShowing(root, "Zhang Wei").performClick();
        com.jw.iworker.module.personal.activity.PersonalRecordsDetailActivity detail = Robolectric.buildActivity(
                com.jw.iworker.module.personal.activity.PersonalRecordsDetailActivity.class, AppTestSupport.waitForStartedActivity(activity)).setup().visible().get();
        View person = detail.getWindow().getDecorView();
        waitFor("the person and the record's sections", () -> AppTestSupport.showsText(person, "Zhang Wei") && AppTestSupport.showsText(person, "基本信息"));
        // The back button is checked by the drawable resource the left header image was created
        // from, btn_word_back_nor.
        assertEquals(R.drawable.btn_word_back_nor, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.left_header_iv)).getDrawable()).getCreatedFromResId());
        AppTestSupport.clickShowing(person, "基本信息");
        android.app.Activity info = Robolectric.buildActivity(com.jw.iworker.module.personal.activity.PersonalInformationActivity.class,
                AppTestSupport.waitForStartedActivity(detail)).setup().visible().get();
        View fields = info.getWindow().getDecorView();
        waitFor("the record's fields", () -> AppTestSupport.showsText(fields, "Zhang Wei") && AppTestSupport.showsText(fields, "Engineer"));
        // its 入职日期, which the record has none of, reads no date (not today's)
        assertTrue(AppTestSupport.showsText(fields, "入职日期"));
        // showsTextContaining matches inside longer text, so today's date in the yyyy年M月d日 pattern
        // must appear nowhere on the screen; the date is taken at the moment of the check.
        assertFalse(AppTestSupport.showsTextContaining(fields, new java.text.SimpleDateFormat("yyyy年M月d日").format(new java.util.Date())));
    }
}
