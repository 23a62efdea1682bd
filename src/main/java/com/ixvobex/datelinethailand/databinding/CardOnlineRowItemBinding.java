/*
 * Binds a card list row: a CardView root holding a thumbnail, a title, a message, a country code,
 * two tag labels, a block button and a LinearLayout. inflate builds the layout and passes it to
 * bind. bind checks the eight children in a fixed order and either returns a fully populated
 * instance or throws, naming the first ID that is absent. The CardView is exposed twice, through
 * getRoot and through cardView, and both refer to the same object.
 */
package com.ixvobex.datelinethailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvobex.datelinethailand.R;

public final class CardOnlineRowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final TextView cardMainInnerCountryCode;

  @NonNull
  public final TextView cardMainInnerGameTag1;

  @NonNull
  public final TextView cardMainInnerGameTag2;

  @NonNull
  public final TextView cardMainInnerSimpleMessage;

  @NonNull
  public final TextView cardMainInnerSimpleTitle;

  @NonNull
  public final ImageView cardThumbnailImg;

  /**
   * Set in bind by casting the root view, not by a lookup, so cardView and getRoot() are the same
   * object in every instance.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout layoutBlock;

  private CardOnlineRowItemBinding(@NonNull CardView rootView, @NonNull Button btnBlock,
      @NonNull TextView cardMainInnerCountryCode, @NonNull TextView cardMainInnerGameTag1,
      @NonNull TextView cardMainInnerGameTag2, @NonNull TextView cardMainInnerSimpleMessage,
      @NonNull TextView cardMainInnerSimpleTitle, @NonNull ImageView cardThumbnailImg,
      @NonNull CardView cardView, @NonNull LinearLayout layoutBlock) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.cardMainInnerCountryCode = cardMainInnerCountryCode;
    this.cardMainInnerGameTag1 = cardMainInnerGameTag1;
    this.cardMainInnerGameTag2 = cardMainInnerGameTag2;
    this.cardMainInnerSimpleMessage = cardMainInnerSimpleMessage;
    this.cardMainInnerSimpleTitle = cardMainInnerSimpleTitle;
    this.cardThumbnailImg = cardThumbnailImg;
    this.cardView = cardView;
    this.layoutBlock = layoutBlock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardOnlineRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing can be attached, so this overload always returns a detached card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardOnlineRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, the card is added
    // to parent with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.card_online_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardOnlineRowItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both btnBlock and layoutBlock are
      // missing, the exception names btnBlock, because the first failing check ends the block.
      id = R.id.btnBlock;
      // findChildViewById is generic, so this assignment casts to Button. A view with this ID but
      // of another type throws ClassCastException instead of being reported as missing.
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.card_main_inner_country_code;
      TextView cardMainInnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (cardMainInnerCountryCode == null) {
        break missingId;
      }

      id = R.id.card_main_inner_game_tag_1;
      TextView cardMainInnerGameTag1 = ViewBindings.findChildViewById(rootView, id);
      if (cardMainInnerGameTag1 == null) {
        break missingId;
      }

      id = R.id.card_main_inner_game_tag_2;
      TextView cardMainInnerGameTag2 = ViewBindings.findChildViewById(rootView, id);
      if (cardMainInnerGameTag2 == null) {
        break missingId;
      }

      id = R.id.card_main_inner_simple_message;
      TextView cardMainInnerSimpleMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardMainInnerSimpleMessage == null) {
        break missingId;
      }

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

      // The root must be a CardView; otherwise ClassCastException is thrown before layoutBlock is
      // looked up.
      CardView cardView = (CardView) rootView;

      id = R.id.layoutBlock;
      LinearLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      return new CardOnlineRowItemBinding((CardView) rootView, btnBlock, cardMainInnerCountryCode,
          cardMainInnerGameTag1, cardMainInnerGameTag2, cardMainInnerSimpleMessage,
          cardMainInnerSimpleTitle, cardThumbnailImg, cardView, layoutBlock);
    }
    // id still holds the last value assigned before the break, which is the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
