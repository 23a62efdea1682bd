/*
 * Checks InviteMoreConnection's login and gender settings against the local LineIdServer. Results
 * are read through the same file download of the list that the category screen uses. Settings go
 * through the app's default SharedPreferences, which the connection reads and writes.
 */
package com.ixvobex.datelinethailand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.seafile.seadroid2.SeafException;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InviteMoreConnectionTest {
    @Rule
    public final TestSupport.ServerRule serverRule = new TestSupport.ServerRule();
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Counts the entries of the unfiltered list and deletes the downloaded file.
     */
    private static int listSize() throws Exception {
        File file = new InviteMoreConnection().getOnlineListToFile();
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        file.delete();
        return new JSONArray(text).length();
    }

    @Test
    public void theDefaultLoginIsCachedAndAStaleTokenMapsTo401() throws Exception {
        // The first call logs in and stores a token under PREF_TOKEN_ID. The second call leaves
        // that token unchanged, showing it was reused.
        assertEquals(0, listSize());
        String token = prefs.getString(InviteMoreConnection.PREF_TOKEN_ID, "");
        assertNotEquals("", token);
        assertEquals(0, listSize());
        assertEquals(token, prefs.getString(InviteMoreConnection.PREF_TOKEN_ID, ""));

        // A cached token is sent as it is, with no new login: the server refuses one it never issued.
        prefs.edit().putString(InviteMoreConnection.PREF_TOKEN_ID, "stale").commit();
        try {
            new InviteMoreConnection().getOnlineList();
            fail("a stale token was accepted");
        } catch (SeafException e) {
            // The refusal arrives as a SeafException carrying HTTP status 401 and its reason
            // phrase.
            assertEquals(401, e.getCode());
            assertEquals("Unauthorized", e.getMessage());
        }
    }

    @Test
    public void genderIsSentOnlyForAOneLetterOption() throws Exception {
        ActivityCategoryTest.share("ann");
        // The gender is set only after ann is shared, so only bea is shared with "F".
        prefs.edit().putString(InviteMoreConnection.PREF_GENDER, "F").commit();
        ActivityCategoryTest.share("bea");
        prefs.edit().putString(InviteMoreConnection.PREF_CLIENT_OPTION_GENDER, "F").commit();
        // The one-letter option "F" narrows the list to bea alone, while "female" applies no
        // filter, so both entries come back.
        assertEquals(1, listSize());
        prefs.edit().putString(InviteMoreConnection.PREF_CLIENT_OPTION_GENDER, "female").commit();
        assertEquals(2, listSize());
    }
}
