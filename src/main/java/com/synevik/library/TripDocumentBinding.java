/*
 * Gives typed access to the views of the trip detail document item: title, status and error texts,
 * a barcode input with a scan image, a spinner with its image, a sign image, a save button and two
 * Group helpers. inflate builds R.layout.item_trip_detail_document and passes its root to bind.
 * bind looks up each required id in a fixed order and throws on the first one missing; otherwise
 * it hands every view to the private constructor.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obrerex.tonadriver.R;
import com.obrerex.tonadriver.core.ui.ButtonTruckLoader;

/**
 * Only bind creates instances, and only after every view has been found, so the public fields are
 * never null.
 */
public final class TripDocumentBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it, and contentLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View backgroundView;

  /**
   * A constraint Group references other views by id; it is stored here as a view of its own, like
   * any other field.
   */
  @NonNull
  public final Group barcodeGroup;

  @NonNull
  public final AppCompatImageView barcodeScanImage;

  @NonNull
  public final TextInputEditText barcodeInput;

  @NonNull
  public final TextInputLayout barcodeInputLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final ButtonTruckLoader saveButton;

  @NonNull
  public final AppCompatImageView signImage;

  @NonNull
  public final AppCompatImageView spinnerImage;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final Group spinnerGroup;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View verticalView;

  /**
   * Stores the views in argument order; bind is its only caller.
   */
  private TripDocumentBinding(@NonNull ConstraintLayout rootLayout, @NonNull View backgroundView,
      @NonNull Group barcodeGroup, @NonNull AppCompatImageView barcodeScanImage,
      @NonNull TextInputEditText barcodeInput, @NonNull TextInputLayout barcodeInputLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView errorText,
      @NonNull ButtonTruckLoader saveButton, @NonNull AppCompatImageView signImage,
      @NonNull AppCompatImageView spinnerImage, @NonNull AppCompatSpinner spinner,
      @NonNull Group spinnerGroup, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView titleText, @NonNull View verticalView) {
    this.rootLayout = rootLayout;
    this.backgroundView = backgroundView;
    this.barcodeGroup = barcodeGroup;
    this.barcodeScanImage = barcodeScanImage;
    this.barcodeInput = barcodeInput;
    this.barcodeInputLayout = barcodeInputLayout;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.saveButton = saveButton;
    this.signImage = signImage;
    this.spinnerImage = spinnerImage;
    this.spinner = spinner;
    this.spinnerGroup = spinnerGroup;
    this.statusText = statusText;
    this.titleText = titleText;
    this.verticalView = verticalView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * attachToRoot is false on inflate, so the parent only provides layout params. The addView call
   * below attaches the view when asked, and in that case the parent must not be null.
   */
  @NonNull
  public static TripDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trip_detail_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same checks as any bound view, so a layout missing an id fails
    // here too.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and its descendants must hold every id below with the
   * expected widget type. A wrong type raises ClassCastException; a missing id raises the
   * NullPointerException at the end.
   */
  @NonNull
  public static TripDocumentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, which the error path turns into a resource name.
    int id;
    // Each failed lookup breaks to the code after this block; success returns from inside it.
    missingId: {
      id = R.id.backgroundView;
      // backgroundView and verticalView are plain Views taken without a cast, so any view class
      // under those ids passes.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.barcodeGroup;
      Group barcodeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (barcodeGroup == null) {
        break missingId;
      }

      id = R.id.barcodeScanACIV;
      AppCompatImageView barcodeScanImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanImage == null) {
        break missingId;
      }

      id = R.id.barcodeTIET;
      TextInputEditText barcodeInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (barcodeInput == null) {
        break missingId;
      }

      id = R.id.barcodeTIL;
      TextInputLayout barcodeInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeInputLayout == null) {
        break missingId;
      }

      // Cast after five successful lookups: a root that is not a ConstraintLayout raises
      // ClassCastException only once backgroundView through barcodeTIL have all been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Order matters for the report: if errorACTV and titleACTV are both missing, the exception
      // names errorACTV.
      id = R.id.errorACTV;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.saveBTL;
      ButtonTruckLoader saveButton = (ButtonTruckLoader) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.signACIV;
      AppCompatImageView signImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (signImage == null) {
        break missingId;
      }

      id = R.id.spinnerACIV;
      AppCompatImageView spinnerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      id = R.id.spinnerACS;
      AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerGroup;
      Group spinnerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (spinnerGroup == null) {
        break missingId;
      }

      id = R.id.statusACTV;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.titleACTV;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.verticalView;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      return new TripDocumentBinding((ConstraintLayout) rootView, backgroundView, barcodeGroup,
          barcodeScanImage, barcodeInput, barcodeInputLayout, contentLayout, errorText, saveButton,
          signImage, spinnerImage, spinner, spinnerGroup, statusText, titleText, verticalView);
    }
    // getResourceName gives the id's full package:type/entry name for the NullPointerException
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
