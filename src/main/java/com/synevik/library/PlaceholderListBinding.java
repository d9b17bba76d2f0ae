/*
 * Binds a FrameLayout root holding a placeholder view and a recycler view. inflate builds the
 * layout and then delegates to bind. bind looks up placeholderView and then recyclerView, throwing
 * NullPointerException with the resource name of the first one missing.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.synevik.library.utils.views.placeholder.PlaceholderView;

public final class PlaceholderListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PlaceholderView placeholderView;

  public final RecyclerView recyclerView;

  private PlaceholderListBinding(FrameLayout rootView,
      PlaceholderView placeholderView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false and adds the view manually, so inflate returns the layout
   * root rather than the parent and bind always receives that root. If attachToParent is true,
   * parent must not be null, or addView throws NullPointerException.
   */
  public static PlaceholderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; the cast runs only after both child lookups succeed.
   */
  public static PlaceholderListBinding bind(View rootView) {
    int id;
    // id records the ID being looked up before each call, so a break leaves the failing ID for the
    // error message. For example, a missing recyclerView reports R.id.recyclerView.
    missingId: {
      id = R.id.placeholderView;
      PlaceholderView placeholderView = (PlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PlaceholderListBinding((FrameLayout) rootView, placeholderView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
