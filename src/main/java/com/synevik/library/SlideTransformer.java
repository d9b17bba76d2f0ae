package com.synevik.library;

import androidx.annotation.NonNull;

public class SlideTransformer {

  /**
   * Adds a point at the given length on the x axis to the transform.
   */
  public void applyPageTransform(float child, float mPosition, float mPositionOffset, @NonNull ViewTransform view) {
    // The point moves only along the x axis; y is fixed at 0.
    view.addPoint(child, 0.0F);
  }

  boolean isReversed() {
    return false;
  }
}
