/*
 * Checks the launcher screen without a server: the region rows and tab title, the intents a row
 * click starts, the offline case and the settings back stack. Rows are read from FragmentRegion's
 * RecyclerView after setup() and clicked directly. Robolectric's shadow captures started
 * activities instead of launching them.
 */
package com.ixvobex.datelinethailand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTab2015ActivityTest {

    private static MainTab2015Activity start() {
        return Robolectric.buildActivity(MainTab2015Activity.class).setup().get();
    }

    private static RecyclerView regionList(MainTab2015Activity activity) {
        return activity.findViewById(R.id.carddemo_list_base1);
    }

    private static String rowTitle(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.card_main_inner_simple_title))
                .getText().toString();
    }

    @Test
    public void regionRowsComeFromTheZoneArrays() {
        MainTab2015Activity activity = start();
        // The row count and each row's title must match pref_zone_titles, in order.
        String[] titles = activity.getResources().getStringArray(R.array.pref_zone_titles);
        RecyclerView list = regionList(activity);
        assertEquals(titles.length, list.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], rowTitle(list, i));
        }
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // A single tab, titled from tab_region as the one-page adapter gives it.
        assertEquals(activity.getString(R.string.tab_region), tabs.getTabAt(0).getText());
    }

    @Test
    public void aNoneRowOpensTheCategoryWithNone() {
        MainTab2015Activity activity = start();
        // Row 0 starts activity_category at once, with "none" as the section and the row's own
        // title.
        regionList(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity_category.class.getName(), intent.getComponent().getClassName());
        assertEquals("none", intent.getStringExtra(FragmentRegion.ARG_SECTION_NUMBER));
        assertEquals(rowTitle(regionList(activity), 0), intent.getStringExtra(FragmentRegion.ARG_SECTION_TITLE));
    }

    @Test
    public void aZoneRowShowsItsSubTagsAndOpensThePickedOne() {
        MainTab2015Activity activity = start();
        regionList(activity).getChildAt(1).performClick();
        // Row 1 opens a BottomSheet instead; idling the looper lets it show before it is fetched.
        ShadowLooper.idleMainLooper();
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        String[] titles = new String[sheet.getMenu().size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = sheet.getMenu().getItem(i).getTitle().toString();
        }
        // The sheet's menu lists that zone's sub-tags by title, in order.
        assertArrayEquals(new String[] {"Silom", "Sukhumvit"}, titles);

        GridView grid = TestSupport.find(sheet.getWindow().getDecorView(), GridView.class);
        // performItemClick on the sheet's GridView at position 1 acts as a tap on Sukhumvit. Its
        // value and title become the two extras.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity_category.class.getName(), intent.getComponent().getClassName());
        assertEquals("bkk_sukhumvit", intent.getStringExtra(FragmentRegion.ARG_SECTION_NUMBER));
        assertEquals("Sukhumvit", intent.getStringExtra(FragmentRegion.ARG_SECTION_TITLE));
    }

    @Test
    public void offlineShowsTheNetworkDownToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is created.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainTab2015Activity activity = start();
        assertEquals(activity.getString(R.string.network_down), ShadowToast.getTextOfLatestToast());
        // Offline, the region list is left without an adapter.
        assertNull(regionList(activity).getAdapter());
    }

    @Test
    public void theSettingsItemShowsTheSettingsScreenUntilBack() {
        MainTab2015Activity activity = start();
        // clickMenuItem returns what onOptionsItemSelected returned, true for the Settings item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        // The fragment transaction is committed asynchronously, so the looper is idled before the
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentSetting);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back removes the settings fragment and leaves the activity running.
        assertNull(activity.getFragmentManager().findFragmentById(android.R.id.content));
        assertFalse(activity.isFinishing());
    }
}
