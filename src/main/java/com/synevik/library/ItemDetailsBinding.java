/*
 * Binds an item-details layout to typed view fields. bind looks up each required child view by
 * resource ID in a fixed order and records each ID before its lookup, so the first view that is
 * not found can be named in the error. The root view is cast and stored twice, as rootView and as
 * container. The constructor only copies references, and getRoot returns the root.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrerex.tonadriver.R;
import com.obrerex.tonadriver.core.ui.ButtonTruckLoader;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemDetailsBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView additionalText;

  public final AppCompatTextView addressText;

  public final RecyclerView attributesList;

  /**
   * Same object as rootView: bind casts the bound view itself instead of looking up a child.
   */
  public final ConstraintLayout container;

  public final View divider;

  public final AppCompatTextView distanceText;

  public final AppCompatTextView infoText;

  public final AppCompatTextView nameText;

  public final ButtonTruckLoader navigateButton;

  public final AppCompatTextView phoneText;

  public final MaterialRatingBar ratingBar;

  public final AppCompatTextView reviewsText;

  public final AppCompatTextView websiteText;

  private ItemDetailsBinding(ConstraintLayout rootView,
      AppCompatTextView additionalText, AppCompatTextView addressText,
      RecyclerView attributesList, ConstraintLayout container,
      View divider, AppCompatTextView distanceText,
      AppCompatTextView infoText, AppCompatTextView nameText,
      ButtonTruckLoader navigateButton, AppCompatTextView phoneText,
      MaterialRatingBar ratingBar, AppCompatTextView reviewsText,
      AppCompatTextView websiteText) {
    this.rootView = rootView;
    this.additionalText = additionalText;
    this.addressText = addressText;
    this.attributesList = attributesList;
    this.container = container;
    this.divider = divider;
    this.distanceText = distanceText;
    this.infoText = infoText;
    this.nameText = nameText;
    this.navigateButton = navigateButton;
    this.phoneText = phoneText;
    this.ratingBar = ratingBar;
    this.reviewsText = reviewsText;
    this.websiteText = websiteText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDetailsBinding bind(View view) {
    // Holds the ID looked up most recently, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The return is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.additionalACTV;
      AppCompatTextView additionalText = ViewBindings.findChildViewById(view, id);
      if (additionalText == null) {
        break missingId;
      }

      id = R.id.addressACTV;
      AppCompatTextView addressText = ViewBindings.findChildViewById(view, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.attributesRV;
      RecyclerView attributesList = ViewBindings.findChildViewById(view, id);
      if (attributesList == null) {
        break missingId;
      }

      // The root is the container, so no lookup is needed. If the view is not a ConstraintLayout,
      // this cast throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) view;

      id = R.id.dashV;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.distanceACTV;
      AppCompatTextView distanceText = ViewBindings.findChildViewById(view, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.infoACTV;
      AppCompatTextView infoText = ViewBindings.findChildViewById(view, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.nameACTV;
      AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.navigateBTL;
      ButtonTruckLoader navigateButton = ViewBindings.findChildViewById(view, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.phoneACTV;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(view, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.ratingMRB;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(view, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewsACTV;
      AppCompatTextView reviewsText = ViewBindings.findChildViewById(view, id);
      if (reviewsText == null) {
        break missingId;
      }

      id = R.id.websiteACTV;
      AppCompatTextView websiteText = ViewBindings.findChildViewById(view, id);
      if (websiteText == null) {
        break missingId;
      }

      return new ItemDetailsBinding((ConstraintLayout) view, additionalText, addressText,
          attributesList, container, divider, distanceText, infoText, nameText, navigateButton,
          phoneText, ratingBar, reviewsText, websiteText);
    }
    // Turns the recorded ID into its resource name for the message. For example, if nameACTV is
    // absent, id still holds R.id.nameACTV here.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning means callers get either a fully bound object or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
