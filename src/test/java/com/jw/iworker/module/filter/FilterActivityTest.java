/*
 * Robolectric test of the filter screen opened from the member list. The stub server is started
 * fresh before each test and stopped after it, and it answers the filter-info request with one
 * single-choice group. The list's filter icon starts the filter screen, and both options are
 * tapped in its popup before confirming. The test then checks that the group shows only the option
 * tapped last.
 */
package com.jw.iworker.module.filter;

import static com.jw.iworker.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.module.member.ui.activity.MemberListActivity;
import com.jw.iworker.stubserver.AppServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list's filter screen shows the server's filter groups and takes the user's choices in them. */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private AppServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** In a single-choice category group (category_radio_select) a second option picked replaces the first. */
    @Test
    public void aSingleChoiceCategoryKeepsOnlyTheOptionPickedLast() {
        // The group's data is itself a JSON string inside the JSON answer, so its quotes are
        // escaped twice. It holds one category, 等级, with the options 金卡 (id 1) and 银卡 (id 2).
        server.answer("client/get_list_filter_info.json", "{\"groups\":[{\"title\":\"会员等级\",\"group_key\":\"level\","
                + "\"type\":\"category_radio_select\",\"is_required\":0,\"data\":\"{\\\"categories\\\":[{\\\"category_name\\\":\\\"等级\\\","
                + "\\\"options\\\":[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"金卡\\\"},{\\\"id\\\":\\\"2\\\",\\\"name\\\":\\\"银卡\\\"}]}]}\"}]}");
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, new Intent()).setup().visible().get();
        list.findViewById(R.id.right_filter_iv).performClick();
        // Robolectric does not launch started activities, so the intent the list started is taken
        // and the filter screen is built from it by hand.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, AppTestSupport.waitForStartedActivity(list)).setup().visible().get();
        View shown = filter.getWindow().getDecorView();
        waitFor("the filter's 会员等级", () -> AppTestSupport.showsText(shown, "会员等级"));
        assertTrue(AppTestSupport.clickShowing(shown, "会员等级"));
        View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppTestSupport.clickShowing(options, "金卡"));
        assertTrue(AppTestSupport.clickShowing(options, "银卡"));
        options.findViewById(R.id.right_text_tv).performClick();
        assertTrue(AppTestSupport.showsText(shown, "银卡"));
        // Checking by containment also fails if 金卡 survives inside a longer joined text, such as
        // both option names shown together.
        assertFalse(AppTestSupport.showsTextContaining(shown, "金卡"));
    }
}
