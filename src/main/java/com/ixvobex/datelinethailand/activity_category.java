/*
 * Shows the LINE IDs the server lists for one section, taken from the launching intent, as cards
 * in a RecyclerView. onCreate starts a worker thread that fetches the list into a file through
 * InviteMoreConnection and parses it as a JSON array. It then hands the objects to the UI thread,
 * which adds them to mItems, the list OnlineAdapter reads. Each card's block button runs
 * blockLineId, which removes that object from mItems on success or shows a toast on failure. Tag
 * values are turned into titles through two parallel resource arrays.
 */
package com.ixvobex.datelinethailand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvobex.datelinethailand.databinding.CardOnlineRowItemBinding;
import com.ixvobex.datelinethailand.databinding.FragmentListBinding;
import com.seafile.seadroid2.SeafException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Category screen: the server's LINE IDs for the section that FragmentRegion passed ("none" for
 * all), each row with a button that blocks its ID.
 */
public class activity_category extends AppCompatActivity {
    /**
     * Parallel with mGameTagValueArray: the title at index i belongs to the value at index i.
     */
    private String[] mGameTagTitleArray;
    private String[] mGameTagValueArray;
    /**
     * Changed only inside runOnUiThread and read by the adapter on the UI thread, so the worker
     * threads never touch it directly.
     */
    private final ArrayList<JSONObject> mItems = new ArrayList<>();
    private final OnlineAdapter mAdapter = new OnlineAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentListBinding binding = FragmentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras. The value "none" asks for the unfiltered list; any other
        // value is passed on as the section filter.
        final String section = extras.getString(FragmentRegion.ARG_SECTION_NUMBER);
        setTitle(extras.getString(FragmentRegion.ARG_SECTION_TITLE));
        mGameTagTitleArray = getResources().getStringArray(R.array.pref_game_tag_titles);
        mGameTagValueArray = getResources().getStringArray(R.array.pref_game_tag_values);
        binding.carddemoListBase1.setLayoutManager(new LinearLayoutManager(this));
        binding.carddemoListBase1.setAdapter(mAdapter);
        // The spinner stays up until the worker reports back either items or an error.
        binding.progressContainer.setVisibility(View.VISIBLE);
        new Thread(() -> {
            try {
                InviteMoreConnection connection = new InviteMoreConnection();
                File file = section.equals("none") ? connection.getOnlineListToFile()
                        : connection.getOnlineListToFile(section);
                // The file is deleted once read, before parsing, so a JSON error does not leave it
                // behind.
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                file.delete();
                JSONArray array = new JSONArray(text);
                // Built on the worker thread and added to mItems only inside runOnUiThread.
                ArrayList<JSONObject> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++)
                    items.add(array.getJSONObject(i));
                runOnUiThread(() -> {
                    binding.progressContainer.setVisibility(View.GONE);
                    mItems.addAll(items);
                    mAdapter.notifyDataSetChanged();
                });
            } catch (SeafException | IOException | JSONException e) {
                runOnUiThread(() -> {
                    binding.progressContainer.setVisibility(View.GONE);
                    binding.errorMessage.setText(e.getMessage());
                    binding.errorMessage.setVisibility(View.VISIBLE);
                });
            }
        }).start();
    }

    /** The title of the item's tag at index, or an empty string when it has none or it is unknown. */
    private String getGameTagTitle(JSONObject item, int index) {
        JSONArray tags = item.optJSONArray("tag");
        // A missing tag array or an index past its end gives null. With tags ["bkk_silom"], index
        // 0 gives "Silom", as the tests show, and index 1 gives -1 and so an empty string; an
        // unknown value does the same.
        int i = Arrays.asList(mGameTagValueArray).indexOf(tags == null ? null : tags.optString(index, null));
        return i < 0 ? "" : mGameTagTitleArray[i];
    }

    /** Blocks the ID in the background; the row goes away on success, else the error shows. */
    private void blockLineId(final JSONObject item) {
        new Thread(() -> {
            try {
                // Only a true result removes the row; false leaves the list as it is, with no
                // message.
                if (new InviteMoreConnection().setLineIdBlock(item.optString("line_id"))) {
                    runOnUiThread(() -> {
                        // remove matches this exact JSONObject instance (org.json's JSONObject
                        // keeps Object's equals), not every entry with the same line_id.
                        mItems.remove(item);
                        mAdapter.notifyDataSetChanged();
                    });
                }
            } catch (SeafException e) {
                runOnUiThread(() -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    /**
     * Binds each card straight from mItems and keeps no copy, so every change to mItems must be
     * followed by notifyDataSetChanged.
     */
    private class OnlineAdapter extends RecyclerView.Adapter<OnlineAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(CardOnlineRowItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // optString returns an empty string for a missing key, so an entry without a message
            // shows a blank message line.
            final JSONObject item = mItems.get(position);
            holder.row.cardMainInnerSimpleTitle.setText(item.optString("line_id"));
            holder.row.cardMainInnerSimpleMessage.setText(item.optString("message"));
            holder.row.cardMainInnerGameTag1.setText(getGameTagTitle(item, 0));
            holder.row.cardMainInnerGameTag2.setText(getGameTagTitle(item, 1));
            // The listener is set again on every bind, so a recycled card always blocks the entry
            // now bound to it.
            holder.row.btnBlock.setOnClickListener(view -> blockLineId(item));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final CardOnlineRowItemBinding row;

            ViewHolder(CardOnlineRowItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }
}
