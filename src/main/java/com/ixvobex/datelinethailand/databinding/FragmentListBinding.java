/*
 * Binds a list page whose RelativeLayout root contains a MaxAdView, a RecyclerView, an error
 * TextView and a progress LinearLayout. inflate builds the tree, and bind resolves the four
 * children in order, starting with the ad view. Unlike FragmentOnlineBinding, this layout adds the
 * ad view and has a plain RelativeLayout root instead of a SwipeRefreshLayout.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.mediation.ads.MaxAdView;
import com.ixvobex.datelinethailand.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MaxAdView; a view with this ID of any other class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaxAdView adviewSecond;

  @NonNull
  public final RecyclerView carddemoListBase1;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout progressContainer;

  private FragmentListBinding(@NonNull RelativeLayout rootView, @NonNull MaxAdView adviewSecond,
      @NonNull RecyclerView carddemoListBase1, @NonNull TextView errorMessage,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.adviewSecond = adviewSecond;
    this.carddemoListBase1 = carddemoListBase1;
    this.errorMessage = errorMessage;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then optionally added, so bind always gets the
    // RelativeLayout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The ad view is checked first, so in a layout that lacks both it and the RecyclerView, the
      // message names adview_second.
      id = R.id.adview_second;
      MaxAdView adviewSecond = ViewBindings.findChildViewById(rootView, id);
      if (adviewSecond == null) {
        break missingId;
      }

      id = R.id.carddemo_list_base1;
      RecyclerView carddemoListBase1 = ViewBindings.findChildViewById(rootView, id);
      if (carddemoListBase1 == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // All four lookups succeeded; the last step that can fail is the RelativeLayout cast.
      return new FragmentListBinding((RelativeLayout) rootView, adviewSecond, carddemoListBase1,
          errorMessage, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
