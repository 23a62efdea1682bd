/*
 * Binds a smaller card row with only a title TextView and a thumbnail ImageView under a CardView
 * root. bind looks up the title and then the thumbnail, and throws naming the first one not found.
 * inflate creates the layout and forwards it to bind.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvobex.datelinethailand.R;

public final class CardSimpleRowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardMainInnerSimpleTitle;

  @NonNull
  public final ImageView cardThumbnailImg;

  /**
   * This is the same object as the root; bind assigns it by casting rootView, not by searching for
   * an ID.
   */
  @NonNull
  public final CardView cardView;

  private CardSimpleRowItemBinding(@NonNull CardView rootView,
      @NonNull TextView cardMainInnerSimpleTitle, @NonNull ImageView cardThumbnailImg,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardMainInnerSimpleTitle = cardMainInnerSimpleTitle;
    this.cardThumbnailImg = cardThumbnailImg;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSimpleRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSimpleRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so bind receives the card
    // itself rather than parent.
    View root = inflater.inflate(R.layout.card_simple_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSimpleRowItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.card_main_inner_simple_title;
      TextView cardMainInnerSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMainInnerSimpleTitle == null) {
        break missingId;
      }

      id = R.id.card_thumbnail_img;
      ImageView cardThumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnailImg == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a root of the wrong type is detected only once the
      // title and thumbnail have been found.
      CardView cardView = (CardView) rootView;

      return new CardSimpleRowItemBinding((CardView) rootView, cardMainInnerSimpleTitle,
          cardThumbnailImg, cardView);
    }
    // Reached only through a break. For example, if the title is present but the thumbnail is not,
    // id equals R.id.card_thumbnail_img here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
