/*
 * Holds typed references to the views of the layout LayoutIds.mapPreview, whose root is a
 * FrameLayout. inflate builds that layout and hands it to bind, which finds the back image, close
 * image, progress bar and content container among the root's descendants. It throws a
 * NullPointerException naming the first one absent.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.synevik.library.utils.views.progressbar.HCCircularProgressBar;

public final class MapPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given.
   */
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final HCCircularProgressBar progressBar;

  private MapPreviewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView closeImage, @NonNull FrameLayout contentRoot,
      @NonNull HCCircularProgressBar progressBar, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.progressBar = progressBar;
    this.contentContainer = contentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; the view is
    // then added by hand if asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.mapPreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.closeImage;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // A root that isn't a FrameLayout throws ClassCastException here, after both image lookups
      // succeed.
      FrameLayout root = (FrameLayout) rootView;

      id = ViewIds.progressBar;
      HCCircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      return new MapPreviewBinding((FrameLayout) rootView, backImage, closeImage, root, progressBar, contentContainer);
    }
    // id still holds the ID of the failed lookup, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
