/*
 * Opens the number editor from a new project form's amount row, confirms it with nothing typed,
 * and hands the editor's own result code and data back to the form, which must leave the amount
 * row empty.
 */
package com.jw.iworker.module.publicModule.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.myProject.ui.CreateProjectActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.ContentRelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The number editor, opened from a project form's amount row, gives back what was typed. */
@RunWith(RobolectricTestRunner.class)
public class ComEditNumberActivityTest {

    /**
     * Stub server for the running test, reassigned before each test and stopped after it.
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

    /** Confirmed before a number is typed, the editor closes and the amount row stays empty. */
    @Test
    public void confirmedWithNoNumberTypedTheAmountStaysEmpty() {
        CreateProjectActivity form = Robolectric.buildActivity(CreateProjectActivity.class, new Intent()).setup().visible().get();
        ContentRelativeLayout amount = form.findViewById(R.id.projectAmount_crl);
        amount.performClick();
        // The form opened the editor for a result, and this same Intent is reused in receiveResult
        // so that the form's request code matches.
        Intent toEditor = shadowOf(form).getNextStartedActivityForResult().intent;
        ComEditNumberActivity editor = Robolectric.buildActivity(ComEditNumberActivity.class, toEditor).setup().visible().get();
        editor.findViewById(R.id.right_text_tv).performClick();
        assertTrue(editor.isFinishing());
        // Whatever result code the editor set is passed on unchanged, so the form sees exactly
        // what a real return would give it.
        shadowOf(form).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The row text must be the empty string; a zero or the text "null" would fail.
        assertEquals("", amount.getText());
    }
}
