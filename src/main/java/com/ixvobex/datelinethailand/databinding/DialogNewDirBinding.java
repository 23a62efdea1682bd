/*
 * Binds a dialog layout whose LinearLayout root must contain one EditText, new_dir_name. If that
 * view is absent, bind throws a NullPointerException naming its ID, so callers can read newDirName
 * without a null check.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvobex.datelinethailand.R;

public final class DialogNewDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newDirName;

  private DialogNewDirBinding(@NonNull LinearLayout rootView, @NonNull EditText newDirName) {
    this.rootView = rootView;
    this.newDirName = newDirName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has no parent, so the caller can attach it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewDirBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.new_dir_name;
      EditText newDirName = ViewBindings.findChildViewById(rootView, id);
      if (newDirName == null) {
        break missingId;
      }

      // The root is cast, not checked: if the root is not a LinearLayout, this throws
      // ClassCastException even though the EditText was found.
      return new DialogNewDirBinding((LinearLayout) rootView, newDirName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
