/*
 * Holds three consecutive integer resource ids as public constants.
 */
package com.synevik.library;

public final class ResourceIds {
  public static final int resourceIdFirst = 0x7f090005;

  public static final int resourceIdSecond = 0x7f090006;

  public static final int resourceIdThird = 0x7f090007;
}
