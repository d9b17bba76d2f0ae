/*
 * Binds the map screen layout. bind looks up each required view below the inflated root by its id,
 * fails with the resource name of the first absent one, then hands every view to the private
 * constructor, which only stores references in public final fields. The root itself must be a
 * CoordinatorLayout; it is stored twice, as rootLayout and coordinatorLayout, and getRoot returns
 * the latter. The view with id includedBottomSheetCL is wrapped in its own BottomSheetBinding
 * rather than exposed as a raw view.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import com.obrerex.tonadriver.databinding.BottomSheetBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;
import com.obrerex.tonadriver.R;
import com.obrerex.tonadriver.core.ui.ShadowView;

public final class MapScreenBinding implements ViewBinding {

  /**
   * Same object as coordinatorLayout: bind passes the cast root for both constructor parameters.
   */
  private final CoordinatorLayout rootLayout;

  public final @NonNull AppCompatAutoCompleteTextView autoCompleteWhereToGo;

  public final @NonNull ConstraintLayout constraintWhereToGo;

  public final @NonNull CoordinatorLayout coordinatorLayout;

  public final @NonNull FloatingActionButton editMarkerFab;

  public final @NonNull ExtendedFloatingActionButton addObjectFab;

  public final @NonNull ExtendedFloatingActionButton filterFab;

  public final @NonNull FloatingActionButton focusOnLocationFab;

  public final @NonNull AppCompatImageView openDrawerImage;

  public final @NonNull AppCompatImageView twoActionButtonImage;

  /**
   * Holds a nested binding, not a view; the included layout's own views are reached through that
   * binding's fields.
   */
  public final @NonNull BottomSheetBinding includedBottomSheet;

  public final @NonNull MapView mapView;

  public final @NonNull RecyclerView mapObjectsRecyclerView;

  public final @NonNull ShadowView shadowView;

  public final @NonNull AppCompatTextView clearFiltersText;

  public final @NonNull AppCompatTextView filterCountText;

  public final @NonNull View overlayView;

  /**
   * Private, so bind is the only way to build an instance, and every field comes from a lookup
   * that succeeded and is not null.
   */
  private MapScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppCompatAutoCompleteTextView autoCompleteWhereToGo,
      @NonNull ConstraintLayout constraintWhereToGo,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton editMarkerFab,
      @NonNull ExtendedFloatingActionButton addObjectFab,
      @NonNull ExtendedFloatingActionButton filterFab,
      @NonNull FloatingActionButton focusOnLocationFab,
      @NonNull AppCompatImageView openDrawerImage,
      @NonNull AppCompatImageView twoActionButtonImage,
      @NonNull BottomSheetBinding includedBottomSheet, @NonNull MapView mapView,
      @NonNull RecyclerView mapObjectsRecyclerView, @NonNull ShadowView shadowView,
      @NonNull AppCompatTextView clearFiltersText, @NonNull AppCompatTextView filterCountText,
      @NonNull View overlayView) {
    this.rootLayout = rootLayout;
    this.autoCompleteWhereToGo = autoCompleteWhereToGo;
    this.constraintWhereToGo = constraintWhereToGo;
    this.coordinatorLayout = coordinatorLayout;
    this.editMarkerFab = editMarkerFab;
    this.addObjectFab = addObjectFab;
    this.filterFab = filterFab;
    this.focusOnLocationFab = focusOnLocationFab;
    this.openDrawerImage = openDrawerImage;
    this.twoActionButtonImage = twoActionButtonImage;
    this.includedBottomSheet = includedBottomSheet;
    this.mapView = mapView;
    this.mapObjectsRecyclerView = mapObjectsRecyclerView;
    this.shadowView = shadowView;
    this.clearFiltersText = clearFiltersText;
    this.filterCountText = filterCountText;
    this.overlayView = overlayView;
  }

  @Override
  public @NonNull CoordinatorLayout getRoot() {
    // Returns the exact view bind was called with, not one of its children.
    return coordinatorLayout;
  }

  /**
   * Throws NullPointerException naming the first required view that is not found, or
   * ClassCastException if rootView is not a CoordinatorLayout. Lookups run in the order below, so
   * the reported id is the earliest missing one in that order, even when later ones are missing
   * too.
   */
  public static @NonNull MapScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the error message needs.
    int id;
    // Each failed lookup breaks out of this block; the block can only end normally by returning,
    // so any code after it is reached through a break alone.
    missingId: {
      id = R.id.autocomplete_where_to_go;
      AppCompatAutoCompleteTextView autoCompleteWhereToGo = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteWhereToGo == null) {
        break missingId;
      }

      id = R.id.constraint_where_to_go;
      ConstraintLayout constraintWhereToGo = ViewBindings.findChildViewById(rootView, id);
      if (constraintWhereToGo == null) {
        break missingId;
      }

      // The root is cast, not looked up; the cast comes after the first two lookups, so a root of
      // the wrong type passes those and fails here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.editMarkerFAB;
      FloatingActionButton editMarkerFab = ViewBindings.findChildViewById(rootView, id);
      if (editMarkerFab == null) {
        break missingId;
      }

      id = R.id.expandable_fab_add_object;
      ExtendedFloatingActionButton addObjectFab = ViewBindings.findChildViewById(rootView, id);
      if (addObjectFab == null) {
        break missingId;
      }

      id = R.id.expandable_fab_filter;
      ExtendedFloatingActionButton filterFab = ViewBindings.findChildViewById(rootView, id);
      if (filterFab == null) {
        break missingId;
      }

      id = R.id.focusOnLocationFAB;
      FloatingActionButton focusOnLocationFab = ViewBindings.findChildViewById(rootView, id);
      if (focusOnLocationFab == null) {
        break missingId;
      }

      id = R.id.image_view_open_drawer;
      AppCompatImageView openDrawerImage = ViewBindings.findChildViewById(rootView, id);
      if (openDrawerImage == null) {
        break missingId;
      }

      id = R.id.image_view_two_action_button;
      AppCompatImageView twoActionButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (twoActionButtonImage == null) {
        break missingId;
      }

      id = R.id.includedBottomSheetCL;
      // Looked up as a plain View because only the included layout's root is needed to build the
      // nested binding.
      View includedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomSheet == null) {
        break missingId;
      }
      // Any exception from BottomSheetBinding.bind propagates from here unchanged, before the
      // remaining lookups run.
      BottomSheetBinding binding_includedBottomSheet = BottomSheetBinding.bind(includedBottomSheet);

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_view_map_objects;
      RecyclerView mapObjectsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapObjectsRecyclerView == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.text_view_clear_filters;
      AppCompatTextView clearFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersText == null) {
        break missingId;
      }

      id = R.id.text_view_filter_count;
      AppCompatTextView filterCountText = ViewBindings.findChildViewById(rootView, id);
      if (filterCountText == null) {
        break missingId;
      }

      id = R.id.view_1;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new MapScreenBinding((CoordinatorLayout) rootView, autoCompleteWhereToGo,
          constraintWhereToGo, coordinatorLayout, editMarkerFab, addObjectFab, filterFab,
          focusOnLocationFab, openDrawerImage, twoActionButtonImage, binding_includedBottomSheet,
          mapView, mapObjectsRecyclerView, shadowView, clearFiltersText, filterCountText,
          overlayView);
    }
    // Holds the last id assigned before the break. For example, if map_view is absent,
    // getResourceName yields a package:type/entry name ending in id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
