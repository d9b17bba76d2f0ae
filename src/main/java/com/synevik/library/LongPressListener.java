package com.synevik.library;

import android.view.MotionEvent;

/**
 * Has a single method, so it can be implemented with a lambda.
 */
public interface LongPressListener {
  /**
   * Event on a long press.
   * @param ev The motion event that occurred.
   */
  void onLongPress(MotionEvent ev);
}
