/*
 * Binds a list screen whose root is a ConstraintLayout to its back button, recycler and title
 * views. bind looks up the three child IDs in a fixed order and stops at the first one that is
 * missing. It then throws NullPointerException naming that view's resource, so a successful
 * binding holds no null fields.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrerex.tonadriver.R;

public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView backButtonView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleView;

  private ListScreenBinding(ConstraintLayout rootView,
      AppCompatImageView backButtonView, RecyclerView recyclerView,
      AppCompatTextView titleView) {
    this.rootView = rootView;
    this.backButtonView = backButtonView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout; otherwise the cast in the return statement
   * throws ClassCastException after all lookups succeed.
   */
  public static ListScreenBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the failing ID. For
    // example, if recyclerRV is absent, id equals R.id.recyclerRV and the message names that
    // resource.
    missingId: {
      id = R.id.backButtonACIV;
      AppCompatImageView backButtonView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      id = R.id.recyclerRV;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleACTV;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, backButtonView, recyclerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
