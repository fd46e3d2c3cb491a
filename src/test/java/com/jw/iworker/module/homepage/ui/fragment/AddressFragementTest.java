package com.jw.iworker.module.homepage.ui.fragment;

import static com.jw.iworker.AppTestSupport.waitFor;
import static com.jw.iworker.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.AppTestSupport;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.module.addressList.ui.OrganizationActivity;
import com.jw.iworker.module.addressList.ui.OutsiderMemberActivity;
import com.jw.iworker.module.homepage.ui.HomePageActivity;
import com.jw.iworker.module.imchat.ImChatActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.stubserver.AppServerStandIn;
import com.jw.iworker.widget.OrgSwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The company directory lists the company's colleagues and opens a colleague's profile, from which a
 * message to the colleague opens their chat; the external members list under their letter, and one without a portrait
 * shows the default one when a search moves them into another's row; the organisation
 * screen lists the tree the first-run load kept, and a tap on a department opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFragementTest {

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
    public void colleaguesLoadedOnFirstEntryAreListedAndOpenTheirProfile() throws Exception {
        // The colleague is seeded as active (state 1), internal and in company 1 before the home
        // screen opens, so the directory's first load can list them.
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1);
        // The seeded user is the only record in users, so get(0) is them; the cast needs the
        // server to hold ids as Long.
        long colleagueId = (long) server.records("users").get(0).get("id");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // home_address_list_tv switches the home screen to the directory tab.
        home.findViewById(R.id.home_address_list_tv).performClick();
        waitFor("the colleague in the directory", () -> AppTestSupport.rowOf(home.findViewById(R.id.recylerView), "Zhao Min") != null);
        AppTestSupport.rowOf(home.findViewById(R.id.recylerView), "Zhao Min").performClick();
        Intent profile = waitForStartedActivity(home);
        assertEquals(UserViewActivity.class.getName(), profile.getComponent().getClassName());
        // The 0 default makes a missing user_id extra fail rather than match.
        assertEquals(colleagueId, profile.getLongExtra("user_id", 0));

        UserViewActivity colleague = Robolectric.buildActivity(UserViewActivity.class, profile).setup().visible().get();
        // send_chat makes the app ask the server for a chat group; the asserts below check both
        // the request and the chat screen that opens.
        colleague.findViewById(R.id.send_chat).performClick();
        Intent chat = waitForStartedActivity(colleague);
        assertEquals(ImChatActivity.class.getName(), chat.getComponent().getClassName());
        // user_ids is sent as a bracketed list that holds only the colleague's id, for example [5]
        // for id 5.
        assertEquals("[" + colleagueId + "]", server.received("chat_group/create.json").get(0).get("user_ids"));
        // The chat opens on the link_id the server gave the group it kept.
        assertEquals(server.records("chat_group").get(0).get("link_id"), chat.getStringExtra("link_id"));
        assertEquals("Zhao Min", chat.getStringExtra("link_name"));

        // the external members open from the directory's header and list under their letter
        server.answer("external/list.json", "[{\"id\":9,\"name\":\"Wu Gang\",\"first_char\":\"wugang\",\"state\":1,\"is_external\":true,\"company_id\":1}]");
        // Row 0 of the directory is its header, which holds rl_outside for the external members
        // and rl_top for the organisation.
        AppTestSupport.row(home.findViewById(R.id.recylerView), 0).findViewById(R.id.rl_outside).performClick();
        Intent outside = waitForStartedActivity(home);
        assertEquals(OutsiderMemberActivity.class.getName(), outside.getComponent().getClassName());
        OutsiderMemberActivity members = Robolectric.buildActivity(OutsiderMemberActivity.class, outside).setup().visible().get();
        ListView list = members.findViewById(R.id.company_outsidemembers_lv);
        // One entry means the answered list, with its single member, has reached the adapter.
        waitFor("the external member", () -> list.getAdapter().getCount() == 1);
        // The list is measured and laid out at 1080 by 1920 by hand so that it creates child rows;
        // an unlaid list has no rows to find text in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(AppTestSupport.showsText(list, "Wu Gang"));
        // W is the letter heading the member is filed under, from the first_char value wugang.
        assertTrue(AppTestSupport.showsText(list, "W"));
    }

    @Test
    public void aSearchedExternalMemberWithoutAPortraitShowsTheDefaultOne() {
        // Li Lei has a portrait, Wu Gang none; a search for w shows Wu Gang in the row that showed Li Lei
        server.answer("external/list.json", "[{\"id\":8,\"name\":\"Li Lei\",\"first_char\":\"lilei\",\"state\":1,\"is_external\":true,"
                + "\"company_id\":1,\"profile_image_url\":\"" + server.getBaseUrl() + "/standin/files/chat.png\"},"
                + "{\"id\":9,\"name\":\"Wu Gang\",\"first_char\":\"wugang\",\"state\":1,\"is_external\":true,\"company_id\":1}]");
        // The screen is built directly with an empty intent, without going through the directory.
        OutsiderMemberActivity members = Robolectric.buildActivity(OutsiderMemberActivity.class, new Intent()).setup().visible().get();
        ListView list = members.findViewById(R.id.company_outsidemembers_lv);
        // Both answered members must be in the adapter before the search.
        waitFor("the external members", () -> list.getAdapter().getCount() == 2);
        waitFor("Li Lei's portrait", () -> portrait(list, "Li Lei") == -1);
        ((EditText) members.findViewById(R.id.search_et)).setText("w");
        // The search for w keeps only Wu Gang; lay lays the list out again so that the rows show
        // the filtered result.
        waitFor("Wu Gang alone", () -> list.getAdapter().getCount() == 1 && AppTestSupport.showsText(lay(list), "Wu Gang"));
        // Waiting for R.mipmap.icon_jw_portrait fails if the row still holds Li Lei's loaded
        // picture.
        waitFor("Wu Gang's default portrait", () -> portrait(list, "Wu Gang") == R.mipmap.icon_jw_portrait);
    }

    /** The resource the named member's portrait shows (-1 for a loaded picture). */
    private static int portrait(ListView list, String name) {
        // Laying the list out first makes the child rows match the adapter's current data.
        lay(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.showsText(list.getChildAt(i), name)) {
                Drawable drawable = ((ImageView) list.getChildAt(i).findViewById(R.id.user_logo_imageview)).getDrawable();
                // A missing drawable gives 0, which matches neither -1 nor a resource id, so the
                // waits keep polling.
                return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
            }
        }
        // It also returns 0 when no shown row holds the name.
        return 0;
    }

    /**
     * Measures and lays the list out at 1080 by 1920 and returns it, so it can be used inside a
     * condition, as in the search wait.
     */
    private static ListView lay(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void organisationScreenListsTheTreeKeptByTheFirstRunLoad() throws Exception {
        // the colleague works in the company's sales department (销售部, id 2)
        AppTestSupport.seed(server, "users/create.json", "name", "Zhao Min", "state", 1, "is_external", false, "company_id", 1, "org_id", 2);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        // The home screen's first-run load must have kept department 2 in the local database
        // before the organisation screen can list it.
        waitFor("the organisation tree kept", () -> DbHandler.findById(MyOrganization.class, 2L) != null);
        home.findViewById(R.id.home_address_list_tv).performClick();
        // Both the RecyclerView and its adapter are checked for null, because the directory tab
        // may not have built them yet.
        waitFor("the directory", () -> home.findViewById(R.id.recylerView) != null
                && ((RecyclerView) home.findViewById(R.id.recylerView)).getAdapter() != null);
        // rl_top in the header row opens the organisation screen.
        AppTestSupport.row(home.findViewById(R.id.recylerView), 0).findViewById(R.id.rl_top).performClick();
        Intent organisation = waitForStartedActivity(home);
        assertEquals(OrganizationActivity.class.getName(), organisation.getComponent().getClassName());

        OrganizationActivity screen = Robolectric.buildActivity(OrganizationActivity.class, organisation).setup().visible().get();
        // The tree's RecyclerView sits inside OrgSwipeRefreshLayout and is taken from it.
        RecyclerView tree = ((OrgSwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).getRecyclerView();
        waitFor("the department", () -> AppTestSupport.rowOf(tree, "销售部") != null);

        // a finger's tap on the department (nothing lies over the list) opens it on its colleague
        View decor = screen.getWindow().getDecorView();
        // The whole window is laid out so that getLocationInWindow gives real coordinates for the
        // row.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        int[] at = new int[2];
        // The row text 销售部  (1) carries the department's count, which is 1 for the one seeded
        // colleague.
        AppTestSupport.rowShowing(tree, "销售部  (1)").getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, at 100 px right of and 10 px below the row's corner, go
        // through the decor view, so any view covering the row would take the tap instead of the
        // list.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 10, 0));
        // Opening the department shows its colleague in the same tree.
        waitFor("the department's colleague", () -> AppTestSupport.rowOf(tree, "Zhao Min") != null);
    }
}
