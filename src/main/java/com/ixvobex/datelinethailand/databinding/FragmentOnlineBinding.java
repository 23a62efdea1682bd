/*
 * Binds a list page whose SwipeRefreshLayout root contains a RecyclerView, an error TextView and a
 * progress LinearLayout. bind resolves the three children in order and then reuses the root as
 * swipeRefreshWidget, so the refresh control and getRoot are the same object. It looks up the same
 * three list, error and progress IDs as FragmentListBinding, each within its own tree.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvobex.datelinethailand.R;

public final class FragmentOnlineBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView carddemoListBase1;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout progressContainer;

  /**
   * Not found by ID: bind assigns the cast root view, so this is always the same instance as
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshWidget;

  private FragmentOnlineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView carddemoListBase1, @NonNull TextView errorMessage,
      @NonNull LinearLayout progressContainer, @NonNull SwipeRefreshLayout swipeRefreshWidget) {
    this.rootView = rootView;
    this.carddemoListBase1 = carddemoListBase1;
    this.errorMessage = errorMessage;
    this.progressContainer = progressContainer;
    this.swipeRefreshWidget = swipeRefreshWidget;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached SwipeRefreshLayout, since no parent is supplied to attach it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the SwipeRefreshLayout itself
    // rather than parent; addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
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

      // Cast after the three lookups, so a root of another type throws ClassCastException even
      // though all the children were found.
      SwipeRefreshLayout swipeRefreshWidget = (SwipeRefreshLayout) rootView;

      return new FragmentOnlineBinding((SwipeRefreshLayout) rootView, carddemoListBase1, errorMessage,
          progressContainer, swipeRefreshWidget);
    }
    // For example, with the RecyclerView present but error_message absent, id is
    // R.id.error_message here and progressContainer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
