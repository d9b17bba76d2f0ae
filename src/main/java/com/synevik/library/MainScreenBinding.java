/*
 * Binds the main screen, a CoordinatorLayout root, to its toolbar, content layout and frame
 * layout. bind checks four child IDs in order: toolbar, contentLayout, frameLayout and then
 * fragmentContainer. It breaks out of the labeled block at the first null lookup and throws
 * NullPointerException with that view's resource name.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class MainScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout contentLayout;

  public final FrameLayout frameLayout;

  public final HCToolbarView toolbarView;

  private MainScreenBinding(CoordinatorLayout rootView,
      HCToolbarView toolbarView, LinearLayout contentLayout,
      FrameLayout frameLayout, FragmentContainerView screenContainerView) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * All four lookups must succeed before the root is cast to CoordinatorLayout. A root of any
   * other type then fails with ClassCastException rather than the missing-view error.
   */
  public static MainScreenBinding bind(View rootView) {
    int id;
    // Because id is overwritten just before each lookup, the code after the block can report
    // exactly which ID failed. If frameLayout is missing, it reports R.id.frameLayout and
    // fragmentContainer is never checked.
    missingId: {
      id = R.id.toolbar;
      HCToolbarView toolbarView = (HCToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView screenContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (screenContainerView == null) {
        break missingId;
      }

      return new MainScreenBinding((CoordinatorLayout) rootView, toolbarView, contentLayout,
          frameLayout, screenContainerView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
