/*
 * View binding for the layout item_trip_detail_top_review_send_success. inflate builds the view
 * tree and passes it to bind, which finds four required children by resource ID and wraps them,
 * with the root, in one object. Callers then read the public view fields or getRoot.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrerex.tonadriver.R;

public final class ItemTripDetailTopReviewSendSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView descriptionText;

  public final AppCompatImageView imageView;

  public final AppCompatTextView openText;

  public final AppCompatTextView titleText;

  private ItemTripDetailTopReviewSendSuccessBinding(ConstraintLayout rootView,
      AppCompatTextView descriptionText, AppCompatImageView imageView,
      AppCompatTextView openText, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.openText = openText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTripDetailTopReviewSendSuccessBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a child is absent, the break leaves
    // id naming the first missing view, and the code after the block turns that ID into a resource
    // name for the error message.
    missingId: {
      id = R.id.descriptionACTV;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageACIV;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.openACTV;
      AppCompatTextView openText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.titleACTV;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the root view passed in is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemTripDetailTopReviewSendSuccessBinding((ConstraintLayout) rootView, descriptionText, imageView, openText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemTripDetailTopReviewSendSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, means bind gets the new
    // view itself rather than the parent that an attaching inflate returns. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_trip_detail_top_review_send_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
