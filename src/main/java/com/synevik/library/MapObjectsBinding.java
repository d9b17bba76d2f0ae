/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout. The static
 * bind method looks up each required child by its resource ID and stops at the first one not
 * found, throwing a NullPointerException that names it. Otherwise it passes every view to the
 * private constructor, which stores them in public final fields. getRoot returns the
 * ConstraintLayout the lookups started from.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrerex.tonadriver.R;

public final class MapObjectsBinding implements ViewBinding {
  /**
   * The view passed to bind; the same object is also stored in contentLayout.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backToMapButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView filterCountText;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView whereToGoInput;

  @NonNull
  public final ConstraintLayout whereToGoContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * Parameters follow the order bind passes them, not the field order; rootView and rootContainer
   * arrive as the same object.
   */
  private MapObjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView autocompleteWhereToGo,
      @NonNull ConstraintLayout constraintWhereToGo,
      @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatImageView imageViewBackToMap,
      @NonNull AppCompatImageView imageViewCloseScreen,
      @NonNull AppCompatImageView imageViewFilterButton, @NonNull RecyclerView recyclerRV,
      @NonNull AppCompatTextView textViewFilterCount, @NonNull AppCompatTextView titleACTV,
      @NonNull View view1) {
    this.rootView = rootView;
    this.backToMapButton = imageViewBackToMap;
    this.closeButton = imageViewCloseScreen;
    this.filterButton = imageViewFilterButton;
    this.resultsList = recyclerRV;
    this.filterCountText = textViewFilterCount;
    this.contentLayout = rootContainer;
    this.titleText = titleACTV;
    this.whereToGoInput = autocompleteWhereToGo;
    this.whereToGoContainer = constraintWhereToGo;
    this.dividerView = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapObjectsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed.
    int id;
    missingId: {
      id = R.id.autocomplete_where_to_go;
      // ViewBindings.findChildViewById searches the root's children and their descendants but
      // skips the root itself, so a required ID found only on the root counts as missing.
      AppCompatAutoCompleteTextView autocompleteWhereToGo = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteWhereToGo == null) {
        break missingId;
      }

      id = R.id.constraint_where_to_go;
      ConstraintLayout constraintWhereToGo = ViewBindings.findChildViewById(rootView, id);
      if (constraintWhereToGo == null) {
        break missingId;
      }

      // The root container is the root view itself, cast rather than looked up; a root that isn't
      // a ConstraintLayout throws ClassCastException here, after the first two lookups succeed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.image_view_back_to_map;
      AppCompatImageView imageViewBackToMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackToMap == null) {
        break missingId;
      }

      id = R.id.image_view_close_screen;
      AppCompatImageView imageViewCloseScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseScreen == null) {
        break missingId;
      }

      id = R.id.image_view_filter_button;
      AppCompatImageView imageViewFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilterButton == null) {
        break missingId;
      }

      id = R.id.recyclerRV;
      RecyclerView recyclerRV = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRV == null) {
        break missingId;
      }

      id = R.id.text_view_filter_count;
      AppCompatTextView textViewFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterCount == null) {
        break missingId;
      }

      id = R.id.titleACTV;
      AppCompatTextView titleACTV = ViewBindings.findChildViewById(rootView, id);
      if (titleACTV == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new MapObjectsBinding((ConstraintLayout) rootView, autocompleteWhereToGo, constraintWhereToGo, rootContainer, imageViewBackToMap, imageViewCloseScreen, imageViewFilterButton, recyclerRV, textViewFilterCount, titleACTV, view1);
    }
    // Lookups run in a fixed order, so the message names only the first missing ID;
    // getResourceName gives it in package:type/entry form and throws Resources.NotFoundException
    // if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
