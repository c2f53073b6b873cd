/*
 * Round-trips a UserInfo row through the DbHelper singleton. A missing id reads as null, the
 * insert returns 7, the user_id given, and the update reports one changed row. Reading the row
 * back shows the new nick name, with email and thumb_count unchanged.
 */
package com.lanbera.neuro.data.db;

import com.lanbera.neuro.data.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void userRowIsWrittenUpdatedAndReadBackThroughRoom() {
        DbHelper db = DbHelper.getInstance();
        assertNull(db.getUserInfoById(7));

        UserInfo user = new UserInfo();
        user.user_id = 7;
        user.nick_name = "robot fan";
        user.email = "fan@example.com";
        user.thumb_count = 3;
        assertEquals(7L, (long) db.insertUserInfo(user));

        user.nick_name = "robot maker";
        assertEquals(1, db.updateUserInfo(user));

        UserInfo stored = db.getUserInfoById(7);
        assertEquals("robot maker", stored.nick_name);
        assertEquals("fan@example.com", stored.email);
        assertEquals(3, stored.thumb_count);
    }
}
