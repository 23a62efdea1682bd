/*
 * Shows the settings screen by inflating fragment_setting and doing nothing more; it extends the
 * platform android.app.Fragment, not the AndroidX class.
 */
package com.ixvobex.datelinethailand;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentSetting extends Fragment {
    public static final String ARG_SECTION_NUMBER = "section_number";

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        return rootView;
    }

}
