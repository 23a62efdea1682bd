/*
 * Binds a consent screen held in a ScrollView, giving access to three buttons (yes, no and remove
 * ads), a LinearLayout container and a learn-more TextView. inflate builds the ScrollView tree,
 * and bind resolves the five children in declaration order, throwing for the first one that is
 * absent. The ScrollView has no public field of its own and is reachable only through getRoot.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvobex.datelinethailand.R;

public final class EuConsentBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is private. Because it is typed as ScrollView, callers of
   * getRoot need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEuConsentNo;

  @NonNull
  public final Button btnEuConsentRemoveAds;

  @NonNull
  public final Button btnEuConsentYes;

  @NonNull
  public final LinearLayout llEuConsent;

  @NonNull
  public final TextView tvEuLearnMore;

  private EuConsentBinding(@NonNull ScrollView rootView, @NonNull Button btnEuConsentNo,
      @NonNull Button btnEuConsentRemoveAds, @NonNull Button btnEuConsentYes,
      @NonNull LinearLayout llEuConsent, @NonNull TextView tvEuLearnMore) {
    this.rootView = rootView;
    this.btnEuConsentNo = btnEuConsentNo;
    this.btnEuConsentRemoveAds = btnEuConsentRemoveAds;
    this.btnEuConsentYes = btnEuConsentYes;
    this.llEuConsent = llEuConsent;
    this.tvEuLearnMore = tvEuLearnMore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EuConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EuConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ScrollView; parent only shapes its layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.eu_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EuConsentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The buttons are looked up before the container and the text, so a missing button is always
      // reported ahead of a missing ll_eu_consent or tv_eu_learn_more.
      id = R.id.btn_eu_consent_no;
      Button btnEuConsentNo = ViewBindings.findChildViewById(rootView, id);
      if (btnEuConsentNo == null) {
        break missingId;
      }

      id = R.id.btn_eu_consent_remove_ads;
      Button btnEuConsentRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnEuConsentRemoveAds == null) {
        break missingId;
      }

      id = R.id.btn_eu_consent_yes;
      Button btnEuConsentYes = ViewBindings.findChildViewById(rootView, id);
      if (btnEuConsentYes == null) {
        break missingId;
      }

      id = R.id.ll_eu_consent;
      LinearLayout llEuConsent = ViewBindings.findChildViewById(rootView, id);
      if (llEuConsent == null) {
        break missingId;
      }

      id = R.id.tv_eu_learn_more;
      TextView tvEuLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEuLearnMore == null) {
        break missingId;
      }

      // Reaching this line means all five lookups returned non-null; the only remaining failure is
      // the ScrollView cast.
      return new EuConsentBinding((ScrollView) rootView, btnEuConsentNo, btnEuConsentRemoveAds,
          btnEuConsentYes, llEuConsent, tvEuLearnMore);
    }
    // getResourceName yields the full "package:id/name" form, such as
    // "com.ixvobex.datelinethailand:id/tv_eu_learn_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
