package com.synevik.library;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface PointListener {
  /**
   * Called with a point's coordinates.
   * @param rawX The X coordinate.
   * @param rawY The Y coordinate.
   */
  void onPointUpdate(float rawX, float rawY);
}
