/*
 * Wraps a working hours list item whose root ConstraintLayout holds address, distance, name and
 * working hour texts. bind checks the four text ids in order and throws for the first one missing;
 * otherwise it builds the binding. There is no inflate method, so the caller inflates the layout
 * and passes in its root.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrerex.tonadriver.R;

public final class WorkingHoursItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, not a child: bind casts rootView and stores it here as well as in rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView distanceToText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView workingHourText;

  private WorkingHoursItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView addressText,
      @NonNull AppCompatTextView distanceToText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView workingHourText) {
    this.rootView = rootView;
    this.content = content;
    this.addressText = addressText;
    this.distanceToText = distanceToText;
    this.nameText = nameText;
    this.workingHourText = workingHourText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkingHoursItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of the wrong type fails with ClassCastException
      // even when text ids are also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.text_view_address;
      AppCompatTextView addressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order address, distance, name, working hour; if distance and name are
      // both missing, text_view_distance_to is reported.
      if (addressText == null) {
        break missingId;
      }

      id = R.id.text_view_distance_to;
      AppCompatTextView distanceToText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceToText == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_view_working_hour;
      AppCompatTextView workingHourText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (workingHourText == null) {
        break missingId;
      }

      return new WorkingHoursItemBinding((ConstraintLayout) rootView, content, addressText,
          distanceToText, nameText, workingHourText);
    }
    // Every break follows an id assignment, so id names the lookup that failed; getResourceName
    // expands it to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
