/*
 * Shows a vertical list of zones built from two parallel string-array resources (zone titles and
 * zone values) and sends taps on to activity_category. onCreateView loads both arrays and calls
 * refreshView. When the fragment is attached and the network is reported up, refreshView builds
 * one map per zone and gives the list to a new MyAdapter. Tapping a row whose value is empty or
 * "none" opens the category screen directly. Tapping any other row opens showAddBottomSheet, which
 * lists the game tags whose value starts with that zone value; picking one opens the category
 * screen for that tag.
 */
package com.ixvobex.datelinethailand;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cocosw.bottomsheet.BottomSheet;
import com.seafile.seadroid2.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentRegion extends Fragment {
    public static final String ARG_SECTION_TITLE = "section_title";
    public static final String ARG_SECTION_NUMBER = "section_number";

    View rootView;

    private static final String DEBUG_TAG = "InviteMoreCategory";

    String[] mGameTagTitleArray;
    String[] mGameTagValueArray;

    /**
     * Set in onAttach by a cast and used as the context of the bottom sheet; attaching to any
     * other activity type throws ClassCastException.
     */
    private MainTab2015Activity mActivity = null;
    private View mProgressContainer;
    private RecyclerView mListContainer;
    /**
     * One map per zone, in resource order, with keys "line_id" (zone title), "message" (blank) and
     * "game_id" (zone value); a new list is built on every load.
     */
    private ArrayList<HashMap<String, String>> mapArrayList;
    MyAdapter myAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(DEBUG_TAG, "FragmentRegion Attached");
        mActivity = (MainTab2015Activity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_online, container, false);
        mProgressContainer = rootView.findViewById(R.id.progressContainer);
        mListContainer = rootView.findViewById(R.id.carddemo_list_base1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListContainer.setLayoutManager(linearLayoutManager);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_widget);
        // Pull-to-refresh is turned off, so the list is rebuilt only through refresh or
        // refreshView.
        mSwipeRefreshLayout.setEnabled(false);

        // Both arrays are read by the same index, so the i-th title labels the i-th value; a value
        // array shorter than the title array makes load_downloaded_items throw
        // ArrayIndexOutOfBoundsException.
        mGameTagTitleArray = getResources().getStringArray(R.array.pref_zone_titles);
        mGameTagValueArray = getResources().getStringArray(R.array.pref_zone_values);

        // The list is filled before the view is returned, so the first layout already has an
        // adapter.
        refreshView();
        return rootView;
    }

    /**
     * Linear, case-insensitive search of the value array that returns the title at the matching
     * index; for example, values {"a","B"} and titles {"X","Y"} map "b" to "Y". A null or
     * unmatched value gives "".
     */
    private String getGameTagTitleByValue(String tag_value) {
        String rc = "";
        if (tag_value != null) {
            for (int i = 0; i < mGameTagValueArray.length; i++) {
                if (tag_value.equalsIgnoreCase(mGameTagValueArray[i]))
                    return mGameTagTitleArray[i];
            }
        }
        return rc;
    }

    public void refresh() {
        refreshView(true);
    }

    public void refreshView() {
        Log.d(DEBUG_TAG, "Start to refresh view!");
        refreshView(false);
    }

    public void refreshView(boolean preferDownload) {
        // getString and getResources need an attached fragment, so a detached fragment only logs
        // and leaves the list as it is.
        if (isAdded()) {
            // The rows come from local resources, but they are rebuilt only when
            // Utils.isNetworkOn() reports a connection; otherwise a toast is shown and any earlier
            // adapter stays in place.
            if (Utils.isNetworkOn()) {
                load_downloaded_items();
            } else {
                Toast.makeText(rootView.getContext(), getString(R.string.network_down),
                        Toast.LENGTH_LONG).show();
            }
        } else { 
            Log.d(DEBUG_TAG, "not is added()");
        }

    }

    private void load_downloaded_items() {
        mapArrayList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < mGameTagTitleArray.length; i++) {
            String title = mGameTagTitleArray[i];
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("line_id", title);
            map.put("message", "");
            map.put("game_id", mGameTagValueArray[i]);
            mapArrayList.add(map);
        }
        init_list_base_cards();
    }

    private void init_list_base_cards() {
        // Set the adapter
        myAdapter = new MyAdapter(mapArrayList);
        mListContainer.setAdapter(myAdapter);
    }

    /**
     * Does nothing until onCreateView has set rootView. The list becomes INVISIBLE and keeps its
     * layout space, while the progress view becomes GONE and gives up its space.
     */
    public void showLoading(boolean visible) {
        if (rootView != null) {
            if (visible) {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
                        android.R.anim.fade_in));
                mListContainer.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
                        android.R.anim.fade_out));
                mProgressContainer.setVisibility(View.VISIBLE);
                mListContainer.setVisibility(View.INVISIBLE);
            } else {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
                        android.R.anim.fade_out));
                mListContainer.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
                        android.R.anim.fade_in));
                mProgressContainer.setVisibility(View.GONE);
                mListContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * The list passed to the constructor is kept by reference, so changes made to it later
         * appear on the next bind.
         */
        private ArrayList<HashMap<String, String>> mData;

        private MyAdapter(ArrayList<HashMap<String, String>> data) {
            mData = data;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_simple_row_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyAdapter.ViewHolder holder, final int position) {
            final HashMap<String, String> item = mData.get(position);
            if (item != null) {
                String title, tag1, tag2, game_id;
                title = item.get("line_id");
                tag1 = item.get("message");
                game_id = item.get("game_id");
                tag1 = getGameTagTitleByValue(item.get("game_tag_1"));
                tag2 = getGameTagTitleByValue(item.get("game_tag_2"));
                holder.mTextView.setText(title);
                // Every row gets the same icon; only the title text differs between rows.
                holder.mImg.setImageResource(R.drawable.tab_icon_countrys_gray);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView mTextView;
            private ImageView mImg;

            private ViewHolder(View view) {
                super(view);
                // The whole row is the click target, handled by onClick below.
                view.setOnClickListener(this);
                mTextView = view.findViewById(R.id.card_main_inner_simple_title);
                mImg = view.findViewById(R.id.card_thumbnail_img);
            }

            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it matches the row's current place
                // in the adapter.
                final HashMap<String, String> item = mData.get(getAdapterPosition());
                if (item != null) {
                    final String title, game_id;
                    title = item.get("line_id");
                    game_id = item.get("game_id");
                    // Matching is case-insensitive, so "NONE" also opens the category screen
                    // directly and sends "none" as the section number with the zone title. Any
                    // other value opens the tag sheet.
                    if (game_id.equalsIgnoreCase("") || game_id.equalsIgnoreCase("none")) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), activity_category.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(ARG_SECTION_NUMBER, "none");
                        bundle.putString(ARG_SECTION_TITLE, title);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showAddBottomSheet(game_id);
                    }
                }
            }
        }
    }

    public void showAddBottomSheet(String select_game_id) {
        // Sheet title: the zone title whose value equals the selection, ignoring case. The last
        // matching index wins, and the title is "" if nothing matches.
        String add_tag_string = "";
        for (int i = 0; i < mGameTagTitleArray.length; i++) {
            if (select_game_id.equalsIgnoreCase(mGameTagValueArray[i]))
                add_tag_string = mGameTagTitleArray[i];
        }
        String[] tag_titles = getResources().getStringArray(R.array.pref_game_tag_titles);
        String[] tag_values = getResources().getStringArray(R.array.pref_game_tag_values);
        ArrayList<String> cat_array_title = new ArrayList<>();
        ArrayList<String> cat_array_values = new ArrayList<>();

        // startsWith is a case-sensitive prefix test. For example, selecting "z1" keeps the tag
        // values "z1a" and "z10b" but not "Z1c".
        for (int i = 0; i < tag_values.length; i++) {
            if (tag_values[i].startsWith(select_game_id)) {
                cat_array_title.add(tag_titles[i]);
                cat_array_values.add(tag_values[i]);
            }
        }

        // The two lists are filled together, so index i in one matches index i in the other; the
        // listener depends on this.
        BottomSheet.Builder bottomSheetBuilder = new BottomSheet.Builder(mActivity);
        for (int i = 0; i < cat_array_title.size(); i++) {
            // Each sheet item gets its list index as its id, so the `which` passed to the listener
            // is used as an index into both lists.
            bottomSheetBuilder.sheet(i, getResources().getDrawable(R.drawable.tab_icon_countrys_gray), cat_array_title.get(i));
        }
        bottomSheetBuilder.title(add_tag_string);
        bottomSheetBuilder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), activity_category.class);
                Bundle bundle = new Bundle();
                String current_value = cat_array_values.get(which);
                String str_title = cat_array_title.get(which);
                // The full tag value becomes the section number, and its title becomes the section
                // title, for activity_category.
                bundle.putString(ARG_SECTION_NUMBER, current_value);
                bundle.putString(ARG_SECTION_TITLE, str_title);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }).show();
    }

}
