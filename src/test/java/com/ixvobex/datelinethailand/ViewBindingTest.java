/*
 * Inflates each generated view binding once under a Material Components theme and checks one bound
 * view of each. A layout change that breaks a binding then fails here rather than on a screen.
 */
package com.ixvobex.datelinethailand;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import android.view.ContextThemeWrapper;

import com.ixvobex.datelinethailand.databinding.ActivityMainTab2015Binding;
import com.ixvobex.datelinethailand.databinding.CardOnlineRowItemBinding;
import com.ixvobex.datelinethailand.databinding.CardSimpleRowItemBinding;
import com.ixvobex.datelinethailand.databinding.DialogNewDirBinding;
import com.ixvobex.datelinethailand.databinding.DialogShareLineIdBinding;
import com.ixvobex.datelinethailand.databinding.EuConsentBinding;
import com.ixvobex.datelinethailand.databinding.FragmentDefaultBinding;
import com.ixvobex.datelinethailand.databinding.FragmentListBinding;
import com.ixvobex.datelinethailand.databinding.FragmentOnlineBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

    /** Each binding throws when its layout lacks a bound view or gives it, or the root, another type. */
    @Test
    public void everyBindingInflatesItsLayout() {
        // The ContextThemeWrapper supplies a Material Components theme, which Material widgets
        // such as the tab layout need when inflated.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_DarkActionBar));
        // Each assertion checks one field of its binding; the other bound views are covered by
        // inflate returning at all.
        assertNotNull(ActivityMainTab2015Binding.inflate(inflater).tabs);
        assertNotNull(CardOnlineRowItemBinding.inflate(inflater).btnBlock);
        assertNotNull(CardSimpleRowItemBinding.inflate(inflater).cardThumbnailImg);
        assertNotNull(DialogNewDirBinding.inflate(inflater).newDirName);
        assertNotNull(DialogShareLineIdBinding.inflate(inflater).newDirNameHint);
        assertNotNull(EuConsentBinding.inflate(inflater).llEuConsent);
        assertNotNull(FragmentDefaultBinding.inflate(inflater).sectionLabel);
        assertNotNull(FragmentListBinding.inflate(inflater).adviewSecond);
        assertNotNull(FragmentOnlineBinding.inflate(inflater).swipeRefreshWidget);
    }
}
