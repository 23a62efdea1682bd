/*
 * Runs the share and block flows end to end against the local LineIdServer. Sharing goes through
 * the fab dialog and the toast is read. Blocking happens from a category row, and both the screen
 * and a fresh download are checked. One test restarts the server with another block password to
 * see the refusal.
 */
package com.ixvobex.datelinethailand;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAndBlockTest {
    @Rule
    public final TestSupport.ServerRule serverRule = new TestSupport.ServerRule();

    /** Shares through the fab's dialog and returns the toast that answers. */
    private static String shareFromFab(String lineId, boolean clearFirst) throws InterruptedException {
        MainTab2015Activity main = Robolectric.buildActivity(MainTab2015Activity.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // new_dir_name is the dialog's LINE ID field.
        EditText lineIdField = dialog.findViewById(R.id.new_dir_name);
        lineIdField.setText(lineId);
        if (clearFirst) {
            // The clear icon empties the field, so OK then sends an empty ID.
            dialog.findViewById(R.id.iv_delete_new_dir_name).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The share runs on a worker thread, so its toast appears only after the looper runs the
        // posted callback.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aSharedIdAppearsUnderNone() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_message_success),
                shareFromFab("carl", false));
        // A fab share has no message and no tags, hence "carl|||".
        assertEquals(List.of("carl|||"), ActivityCategoryTest.rows(ActivityCategoryTest.open(0, -1)));
    }

    @Test
    public void aBlockedWordGivesTheAdultContentMessage() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_message_blocked_adult),
                shareFromFab("carl_" + TestSupport.BLOCKED_WORD, false));
    }

    @Test
    public void aClearedIdIsRefusedByTheServer() throws Exception {
        // The server's reason phrase reaches the toast unchanged.
        assertEquals("Bad Request", shareFromFab("carl", true));
    }

    @Test
    public void blockingARowRemovesItFromTheServerAndTheList() throws Exception {
        ActivityCategoryTest.share("ann");
        ActivityCategoryTest.share("bob");
        activity_category category = ActivityCategoryTest.open(0, -1);
        // findViewById returns the first btnBlock in the list, ann's, so only bob should remain.
        category.findViewById(R.id.btnBlock).performClick();
        TestSupport.waitFor(() -> ActivityCategoryTest.rows(category).size() == 1);
        assertEquals(List.of("bob|hi bob||"), ActivityCategoryTest.rows(category));
        // A second open downloads the list again, showing that the block holds on the server and
        // not just on screen.
        assertEquals(List.of("bob|hi bob||"), ActivityCategoryTest.rows(ActivityCategoryTest.open(0, -1)));
    }

    @Test
    public void aWrongBlockPasswordIsRefused() throws Exception {
        serverRule.server.stop();
        // The server now expects another password than the one the app sends, so the block call is
        // refused with "Forbidden".
        serverRule.server = TestSupport.startServer("another-password");
        ActivityCategoryTest.share("ann");
        activity_category category = ActivityCategoryTest.open(0, -1);
        category.findViewById(R.id.btnBlock).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Forbidden", ShadowToast.getTextOfLatestToast());
        // On a refusal the row stays in the list.
        assertEquals(List.of("ann|hi ann||"), ActivityCategoryTest.rows(category));
    }
}
