/*
 * Binds a map list item whose root view is itself a CardView to its icon, text and divider views.
 * The root is cast to CardView before any lookup, and cardView and root end up as the same object.
 * The three children are found in a fixed order, and the first missing one causes a
 * NullPointerException that names its resource.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.obrerex.tonadriver.R;

public final class MapItemBinding implements ViewBinding {
  private final CardView root;

  public final CardView cardView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView textView;

  public final View dividerView;

  private MapItemBinding(CardView root, CardView cardView,
      AppCompatImageView iconView, AppCompatTextView textView,
      View dividerView) {
    this.root = root;
    this.cardView = cardView;
    this.iconView = iconView;
    this.textView = textView;
    this.dividerView = dividerView;
  }

  public static MapItemBinding bind(View rootView) {
    // The cast happens first, so a root that is not a CardView throws ClassCastException even when
    // all child views exist.
    CardView cardView = (CardView) rootView;
    int id;
    missingId: {
      id = R.id.image_view_map_item_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_view_map_item_text;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type with this ID is accepted.
      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, so cardView and root refer to the same
      // instance.
      return new MapItemBinding((CardView) rootView, cardView, iconView, textView, dividerView);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CardView getRoot() {
    return root;
  }
}
