/*
 * Builds the launcher screen from a view binding: a one-page pager holding FragmentRegion and
 * linked to the tab strip, a fab that opens a dialog for a LINE ID, and an options menu whose
 * Settings item puts FragmentSetting over the content. The dialog's OK button hands the typed text
 * to shareLineId. shareLineId posts it from a worker thread through InviteMoreConnection and
 * returns to the UI thread for a toast. Settings goes onto the framework fragment manager, not the
 * support one, so onBackPressed pops that stack before the activity's own Back handling.
 */
package com.ixvobex.datelinethailand;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvobex.datelinethailand.databinding.ActivityMainTab2015Binding;
import com.ixvobex.datelinethailand.databinding.DialogShareLineIdBinding;
import com.seafile.seadroid2.SeafException;

/**
 * The launcher screen: a tab of regions (FragmentRegion), the fab that shares the user's LINE ID,
 * and a Settings item that shows FragmentSetting over the tabs until Back.
 */
public class MainTab2015Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainTab2015Binding binding = ActivityMainTab2015Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. getCount
        // returns 1, so the pager holds a single FragmentRegion, whatever position it asks for.
        binding.container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return new FragmentRegion();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.tab_region);
            }
        });
        // setupWithViewPager builds one tab per pager page and takes each tab's text from
        // getPageTitle, here tab_region.
        binding.tabs.setupWithViewPager(binding.container);
        binding.fab.setOnClickListener(view -> showShareLineIdDialog());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_tab2015, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Replacing android.R.id.content draws the settings fragment over the whole activity
            // content. addToBackStack lets onBackPressed undo the transaction instead of finishing
            // the activity.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FragmentSetting())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back first closes the settings screen, which lives on the framework's fragment back stack. */
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when the framework stack is empty, and only then
        // does Back fall through to AppCompatActivity's handling.
        if (!getFragmentManager().popBackStackImmediate())
            super.onBackPressed();
    }

    private void showShareLineIdDialog() {
        final DialogShareLineIdBinding dialogBinding =
                DialogShareLineIdBinding.inflate(getLayoutInflater());
        dialogBinding.conentPolicy.setText(R.string.share_content_policy);
        // The clear icon only empties the field; the dialog stays open.
        dialogBinding.ivDeleteNewDirName.setOnClickListener(view -> dialogBinding.newDirName.setText(""));
        new AlertDialog.Builder(this)
                .setTitle(R.string.share_line_id_title)
                .setView(dialogBinding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        shareLineId(dialogBinding.newDirName.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Sends the ID in the background, then shows success or the server's refusal.
     */
    private void shareLineId(final String lineId) {
        // The network call runs off the main thread, and every toast goes back through
        // runOnUiThread.
        new Thread(() -> {
            try {
                // Only the LINE ID is filled in: the two other strings are empty and the tag array
                // has no entries. A false return shows nothing.
                if (new InviteMoreConnection().addNewLineId(lineId, "", "", new String[0]))
                    runOnUiThread(() -> Toast.makeText(this, R.string.share_message_success,
                            Toast.LENGTH_LONG).show());
            } catch (SeafException e) {
                // The toast shows the exception's message as it is, for example "Bad Request" when
                // the ID was empty.
                runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }
}
