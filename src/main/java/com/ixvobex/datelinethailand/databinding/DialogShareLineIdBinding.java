/*
 * Binds a dialog layout with a LinearLayout root holding the conentPolicy TextView, a delete
 * ImageView, an EditText and a TextInputLayout. It looks up the new_dir_name ID that
 * DialogNewDirBinding also binds, but each class inflates its own layout and searches only under
 * its own root. bind checks the four children in order and throws for the first one that is
 * absent.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvobex.datelinethailand.R;

public final class DialogShareLineIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conentPolicy;

  @NonNull
  public final ImageView ivDeleteNewDirName;

  /**
   * Shares its resource ID with DialogNewDirBinding.newDirName; each lookup is limited to this
   * binding's root, so the two do not interfere.
   */
  @NonNull
  public final EditText newDirName;

  @NonNull
  public final TextInputLayout newDirNameHint;

  private DialogShareLineIdBinding(@NonNull LinearLayout rootView, @NonNull TextView conentPolicy,
      @NonNull ImageView ivDeleteNewDirName, @NonNull EditText newDirName,
      @NonNull TextInputLayout newDirNameHint) {
    this.rootView = rootView;
    this.conentPolicy = conentPolicy;
    this.ivDeleteNewDirName = ivDeleteNewDirName;
    this.newDirName = newDirName;
    this.newDirNameHint = newDirNameHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLineIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLineIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the LinearLayout as the returned view. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_line_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLineIdBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.conentPolicy;
      TextView conentPolicy = ViewBindings.findChildViewById(rootView, id);
      if (conentPolicy == null) {
        break missingId;
      }

      id = R.id.iv_delete_new_dir_name;
      ImageView ivDeleteNewDirName = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteNewDirName == null) {
        break missingId;
      }

      id = R.id.new_dir_name;
      EditText newDirName = ViewBindings.findChildViewById(rootView, id);
      if (newDirName == null) {
        break missingId;
      }

      // Looked up last, so if this view and any earlier one are both missing, the message names
      // the earlier one. A view found here must be a TextInputLayout, or the assignment throws
      // ClassCastException.
      id = R.id.new_dir_name_hint;
      TextInputLayout newDirNameHint = ViewBindings.findChildViewById(rootView, id);
      if (newDirNameHint == null) {
        break missingId;
      }

      // The root cast runs only after all four children have been found.
      return new DialogShareLineIdBinding((LinearLayout) rootView, conentPolicy,
          ivDeleteNewDirName, newDirName, newDirNameHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
