/*
 * Saves a user and three notifications through DbHandler, then reads them back: the user by id,
 * and the notifications by group. Each notification's sender JSON holds only id 7, so the name
 * read through getSender must come from the user added first. Of the three notifications, two are
 * in group 1; the query must return those two with the higher id first and leave out the one in
 * group 2.
 */
package com.jw.iworker.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.db.Helper.NotificationHelper;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyNotification;
import com.jw.iworker.db.model.New.MyUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer saves and reads back through the Realm stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DbHandlerTest {

    @Test
    public void savesAndReadsBackUserAndFilteredSortedNotifications() {
        // The user is built from a JSON dictionary. org_id is compared as 3L because it is read
        // back as a long.
        MyUser user = UserHelper.userWithDictionary(JSON.parseObject(
                "{\"id\":7,\"name\":\"Li Lei\",\"org_id\":3,\"state\":1,\"is_external\":false}"));
        DbHandler.add(user);
        MyUser stored = UserManager.findById(7);
        assertNotNull(stored);
        assertEquals("Li Lei", stored.getName());
        assertEquals(3L, stored.getOrg_id());

        List<MyNotification> notifications = new ArrayList<>();
        notifications.add(notification(11, 1, "first"));
        notifications.add(notification(12, 2, "other group"));
        notifications.add(notification(13, 1, "second"));
        // Ids 11 and 13 are in group 1 and id 12 is in group 2, so the query below should find
        // exactly two.
        DbHandler.addAll(notifications);

        // The result order the asserts expect is id 13 ("second") before id 11 ("first"), so
        // higher ids come first.
        List<MyNotification> groupOne = DbHandler.findTopElementsByEqualFields(MyNotification.class, "id", "group_id", 1, 10);
        assertEquals(2, groupOne.size());
        assertEquals("second", groupOne.get(0).getTitle());
        assertEquals("first", groupOne.get(1).getTitle());
        assertEquals("Li Lei", groupOne.get(0).getSender().getName());
    }

    private static MyNotification notification(int id, int group, String title) {
        // The sender is given only as id 7, the user saved above.
        return NotificationHelper.notificationWithDictionary(JSON.parseObject("{\"id\":" + id + ",\"group_id\":" + group
                + ",\"title\":\"" + title + "\",\"sender\":{\"id\":7}}"));
    }
}
