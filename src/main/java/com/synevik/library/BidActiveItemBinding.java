/*
 * Holds typed references to the views of the active bid list item layout, so callers read them as
 * fields instead of searching the view tree each time. inflate creates R.layout.item_bid_active,
 * optionally attaches it to a parent, and hands the new root to bind. bind can also be called
 * directly on a view already inflated from that layout. bind looks up each required id in a fixed
 * order, stops at the first one it cannot find and throws, and otherwise passes every view to the
 * private constructor.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrerex.tonadriver.R;

/**
 * Instances come only from bind, which has already checked that every field's view is present, so
 * no field is ever null.
 */
public final class BidActiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addressFromText;

  @NonNull
  public final AppCompatTextView addressToText;

  @NonNull
  public final AppCompatTextView allDistanceWithTimeText;

  @NonNull
  public final AppCompatTextView bidPriceText;

  @NonNull
  public final AppCompatTextView cargoNameText;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final AppCompatImageView dotSecondImage;

  @NonNull
  public final AppCompatImageView dotThirdImage;

  @NonNull
  public final AppCompatImageView imageViewDot1;

  @NonNull
  public final AppCompatTextView loadCreatedAtText;

  /**
   * Refers to the same object as rootView, because bind casts the root view itself instead of
   * looking up a child id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView oldPriceText;

  @NonNull
  public final AppCompatTextView paymentTypeText;

  @NonNull
  public final AppCompatTextView pointFirstText;

  @NonNull
  public final AppCompatTextView pointLastText;

  @NonNull
  public final AppCompatImageView pointOneImage;

  @NonNull
  public final AppCompatImageView pointSecondImage;

  @NonNull
  public final AppCompatImageView pricePerDistanceImage;

  @NonNull
  public final AppCompatTextView pricePerDistanceText;

  @NonNull
  public final AppCompatTextView pricePerDistanceOldText;

  @NonNull
  public final AppCompatTextView orderIdText;

  /**
   * Only stores its arguments; all lookup and checking happen in bind before this is called.
   */
  private BidActiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addressFromText, @NonNull AppCompatTextView addressToText,
      @NonNull AppCompatTextView allDistanceWithTimeText,
      @NonNull AppCompatTextView bidPriceText, @NonNull AppCompatTextView cargoNameText,
      @NonNull ConstraintLayout containerBottom, @NonNull LinearLayout containerLinear,
      @NonNull ConstraintLayout containerTop, @NonNull AppCompatImageView dotSecondImage,
      @NonNull AppCompatImageView dotThirdImage, @NonNull AppCompatImageView imageViewDot1,
      @NonNull AppCompatTextView loadCreatedAtText,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView oldPriceText,
      @NonNull AppCompatTextView paymentTypeText, @NonNull AppCompatTextView pointFirstText,
      @NonNull AppCompatTextView pointLastText, @NonNull AppCompatImageView pointOneImage,
      @NonNull AppCompatImageView pointSecondImage,
      @NonNull AppCompatImageView pricePerDistanceImage,
      @NonNull AppCompatTextView pricePerDistanceText,
      @NonNull AppCompatTextView pricePerDistanceOldText,
      @NonNull AppCompatTextView orderIdText) {
    this.rootView = rootView;
    this.addressFromText = addressFromText;
    this.addressToText = addressToText;
    this.allDistanceWithTimeText = allDistanceWithTimeText;
    this.bidPriceText = bidPriceText;
    this.cargoNameText = cargoNameText;
    this.containerBottom = containerBottom;
    this.containerLinear = containerLinear;
    this.containerTop = containerTop;
    this.dotSecondImage = dotSecondImage;
    this.dotThirdImage = dotThirdImage;
    this.imageViewDot1 = imageViewDot1;
    this.loadCreatedAtText = loadCreatedAtText;
    this.rootContainer = rootContainer;
    this.oldPriceText = oldPriceText;
    this.paymentTypeText = paymentTypeText;
    this.pointFirstText = pointFirstText;
    this.pointLastText = pointLastText;
    this.pointOneImage = pointOneImage;
    this.pointSecondImage = pointSecondImage;
    this.pricePerDistanceImage = pricePerDistanceImage;
    this.pricePerDistanceText = pricePerDistanceText;
    this.pricePerDistanceOldText = pricePerDistanceOldText;
    this.orderIdText = orderIdText;
  }

  /**
   * Returns the same view that was passed to bind or created by inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false still lets the parent supply layout params, while the
   * explicit addView below does the attaching. When attachToParent is true the parent must not be
   * null, or addView throws a NullPointerException.
   */
  @NonNull
  public static BidActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bid_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id in the layout is checked here, so an inflated layout that lacks one makes inflate
    // throw just as bind does.
    return bind(root);
  }

  /**
   * Works on any view inflated from the item layout. Each lookup searches the root's descendants
   * for one id and casts the result to the field's widget type. A view of another type under that
   * id raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static BidActiveItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the error code below it; the block
    // itself ends in a return once all views are found.
    missingId: {
      id = R.id.addressFromACTV;
      AppCompatTextView addressFromText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent under the root. Checks run in declaration order and
      // stop at the first miss: if both addressFromACTV and oldPriceACTV are missing, only
      // addressFromACTV is reported.
      if (addressFromText == null) {
        break missingId;
      }

      id = R.id.addressToACTV;
      AppCompatTextView addressToText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressToText == null) {
        break missingId;
      }

      id = R.id.allDistanceWithTimeACTV;
      AppCompatTextView allDistanceWithTimeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (allDistanceWithTimeText == null) {
        break missingId;
      }

      id = R.id.bidPriceACTV;
      AppCompatTextView bidPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bidPriceText == null) {
        break missingId;
      }

      id = R.id.cargoNameACTV;
      AppCompatTextView cargoNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cargoNameText == null) {
        break missingId;
      }

      id = R.id.containerBottomCL;
      ConstraintLayout containerBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.id.containerLL;
      LinearLayout containerLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLinear == null) {
        break missingId;
      }

      id = R.id.containerTopCL;
      ConstraintLayout containerTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.dotSecondACIV;
      AppCompatImageView dotSecondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dotSecondImage == null) {
        break missingId;
      }

      id = R.id.dotThirdACIV;
      AppCompatImageView dotThirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dotThirdImage == null) {
        break missingId;
      }

      id = R.id.image_view_dot_1;
      AppCompatImageView imageViewDot1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewDot1 == null) {
        break missingId;
      }

      id = R.id.loadCreatedAtACTV;
      AppCompatTextView loadCreatedAtText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loadCreatedAtText == null) {
        break missingId;
      }

      // No lookup here: the root view itself serves as the container. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, but only once the earlier
      // lookups have succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.oldPriceACTV;
      AppCompatTextView oldPriceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.paymentTypeACIV;
      AppCompatTextView paymentTypeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeText == null) {
        break missingId;
      }

      id = R.id.pointFirstACTV;
      AppCompatTextView pointFirstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointFirstText == null) {
        break missingId;
      }

      id = R.id.pointLastACTV;
      AppCompatTextView pointLastText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pointLastText == null) {
        break missingId;
      }

      id = R.id.pointOneACIV;
      AppCompatImageView pointOneImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointOneImage == null) {
        break missingId;
      }

      id = R.id.pointSecondACIV;
      AppCompatImageView pointSecondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointSecondImage == null) {
        break missingId;
      }

      id = R.id.pricePerDistanceACIV;
      AppCompatImageView pricePerDistanceImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerDistanceImage == null) {
        break missingId;
      }

      id = R.id.pricePerDistanceACTV;
      AppCompatTextView pricePerDistanceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerDistanceText == null) {
        break missingId;
      }

      id = R.id.pricePerDistanceOldACTV;
      AppCompatTextView pricePerDistanceOldText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pricePerDistanceOldText == null) {
        break missingId;
      }

      id = R.id.text_view_order_id;
      AppCompatTextView orderIdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and rootContainer are passed as the
      // same object.
      return new BidActiveItemBinding((ConstraintLayout) rootView, addressFromText, addressToText,
          allDistanceWithTimeText, bidPriceText, cargoNameText, containerBottom, containerLinear,
          containerTop, dotSecondImage, dotThirdImage, imageViewDot1, loadCreatedAtText, rootContainer,
          oldPriceText, paymentTypeText, pointFirstText, pointLastText, pointOneImage,
          pointSecondImage, pricePerDistanceImage, pricePerDistanceText, pricePerDistanceOldText,
          orderIdText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so the failure is readable without resolving ids by hand.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException, so callers of bind and inflate
    // need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
