/*
 * Gives typed access to the views of a fragment screen with tab layout, view pager, image, text
 * and container views. Only bind is offered, so the caller inflates the layout itself and passes
 * in its root. bind checks each required id in a fixed order and throws on the first one that is
 * missing; otherwise it builds the binding with every view found.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obrerex.tonadriver.R;

/**
 * Has no inflate method, unlike the item bindings, so it can only wrap a view tree built
 * elsewhere.
 */
public final class FragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gesturesContainer;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView bellImage;

  @NonNull
  public final AppCompatImageView closeScreenImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView gesturesTitleText;

  @NonNull
  public final AppCompatTextView swipeLeftText;

  @NonNull
  public final AppCompatTextView swipeRightText;

  @NonNull
  public final AppCompatTextView searchLoadsTitleText;

  /**
   * Typed as plain View, so bind takes the found view without a cast and accepts any widget class
   * under that id.
   */
  @NonNull
  public final View alphaBackgroundView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gesturesContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView bellImage,
      @NonNull AppCompatImageView closeScreenImage, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView gesturesTitleText, @NonNull AppCompatTextView swipeLeftText,
      @NonNull AppCompatTextView swipeRightText, @NonNull AppCompatTextView searchLoadsTitleText,
      @NonNull View alphaBackgroundView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gesturesContainer = gesturesContainer;
    this.rootLayout = rootLayout;
    this.bellImage = bellImage;
    this.closeScreenImage = closeScreenImage;
    this.tabLayout = tabLayout;
    this.gesturesTitleText = gesturesTitleText;
    this.swipeLeftText = swipeLeftText;
    this.swipeRightText = swipeRightText;
    this.searchLoadsTitleText = searchLoadsTitleText;
    this.alphaBackgroundView = alphaBackgroundView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass the root of the fragment layout. Its descendants are searched for each
   * id, and the root itself must be a ConstraintLayout or the cast throws ClassCastException.
   */
  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name the missing view.
    int id;
    // A failed lookup breaks out of this block; execution never falls off its end because the
    // block ends with a return.
    missingId: {
      id = R.id.container_gestures_description;
      ConstraintLayout gesturesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so if both image_view_bell and view_pager are missing, only
      // image_view_bell is reported.
      if (gesturesContainer == null) {
        break missingId;
      }

      // Cast here, after the first lookup: a root of another type fails with ClassCastException
      // unless container_gestures_description was already missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.image_view_bell;
      AppCompatImageView bellImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bellImage == null) {
        break missingId;
      }

      id = R.id.image_view_close_screen;
      AppCompatImageView closeScreenImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeScreenImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_gestures_description_title;
      AppCompatTextView gesturesTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gesturesTitleText == null) {
        break missingId;
      }

      id = R.id.text_view_gestures_description_title_swipe_left;
      AppCompatTextView swipeLeftText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (swipeLeftText == null) {
        break missingId;
      }

      id = R.id.text_view_gestures_description_title_swipe_right;
      AppCompatTextView swipeRightText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (swipeRightText == null) {
        break missingId;
      }

      id = R.id.text_view_search_loads_screen_title;
      AppCompatTextView searchLoadsTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchLoadsTitleText == null) {
        break missingId;
      }

      id = R.id.view_alpha_background;
      View alphaBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (alphaBackgroundView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed.
      return new FragmentBinding((ConstraintLayout) rootView, gesturesContainer, rootLayout,
          bellImage, closeScreenImage, tabLayout, gesturesTitleText, swipeLeftText, swipeRightText,
          searchLoadsTitleText, alphaBackgroundView, viewPager);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
