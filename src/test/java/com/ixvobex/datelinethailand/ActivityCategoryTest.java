/*
 * Drives activity_category against the LineIdServer that ServerRule starts for each test. Entries
 * are added through InviteMoreConnection, and the screen is reached by clicking a region row on a
 * real MainTab2015Activity, plus a sheet item for a zone. Rows are read back as pipe-joined
 * strings. share, open and rows are static, so other test classes reuse them.
 */
package com.ixvobex.datelinethailand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seafile.seadroid2.SeafException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityCategoryTest {
    @Rule
    public final TestSupport.ServerRule serverRule = new TestSupport.ServerRule();

    static void share(String lineId, String... tags) throws SeafException {
        // The message is "hi " plus the ID, which is what the expected row strings rely on.
        assertTrue(new InviteMoreConnection().addNewLineId(lineId, "", "hi " + lineId, tags));
    }

    /** Opens the category screen as a person would: a region row, then the sheet's item if given. */
    static activity_category open(int row, int sheetItem) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the region list has
        // children to click.
        MainTab2015Activity main = Robolectric.buildActivity(MainTab2015Activity.class).setup().get();
        ((RecyclerView) main.findViewById(R.id.carddemo_list_base1)).getChildAt(row).performClick();
        if (sheetItem >= 0) {
            // The sheet appears through the main looper, so the looper is idled before the latest
            // dialog is looked up.
            ShadowLooper.idleMainLooper();
            GridView grid = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    GridView.class);
            grid.performItemClick(grid.getChildAt(sheetItem), sheetItem, grid.getItemIdAtPosition(sheetItem));
        }
        // Robolectric records the started intent but does not launch it, so the category activity
        // is built from that intent here.
        activity_category category = Robolectric.buildActivity(activity_category.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View progress = category.findViewById(R.id.progressContainer);
        // Waits until the background load hides the spinner, whether it ended in rows or in an
        // error.
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        return category;
    }

    /** Each shown row as "LINE ID|message|tag 1|tag 2". */
    static List<String> rows(activity_category category) {
        RecyclerView list = category.findViewById(R.id.carddemo_list_base1);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so the result covers the rows the RecyclerView has laid
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.card_main_inner_simple_title) + "|" + text(row, R.id.card_main_inner_simple_message)
                    + "|" + text(row, R.id.card_main_inner_game_tag_1) + "|" + text(row, R.id.card_main_inner_game_tag_2));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSubTagShowsJustTheEntriesHoldingIt() throws Exception {
        share("ann", "bkk_silom", "north_chiangmai", "south_krabi");
        share("bob", "bkk_sukhumvit");
        // Row 1 and sheet item 0 open the Silom section. ann holds bkk_silom and bob does not, and
        // ann's third tag has no column on the card.
        activity_category category = open(1, 0);
        assertEquals("Silom", category.getTitle().toString());
        assertEquals(List.of("ann|hi ann|Silom|Chiang Mai"), rows(category));
    }

    @Test
    public void noneShowsAllEntries() throws Exception {
        share("ann", "bkk_silom");
        share("bob");
        // Row 0 opens "none", so both entries come back; bob has no tags, so both tag columns are
        // empty.
        assertEquals(List.of("ann|hi ann|Silom|", "bob|hi bob||"), rows(open(0, -1)));
    }

    @Test
    public void aStoppedServerShowsTheNetworkError() throws Exception {
        // With the server stopped, the load fails, and the error view shows
        // SeafException.networkException's message.
        serverRule.server.stop();
        TextView error = open(0, -1).findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(SeafException.networkException.getMessage(), error.getText().toString());
    }
}
