/*
 * Injects the given factory into the fragment's factory field.
 */
package com.synevik.library;

public final class TargetAssigner {

  public static void assign(final UserProfileFragment target, final ViewModelFactory2 factory2) {
    target.factory = factory2;
  }
}
