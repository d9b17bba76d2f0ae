/*
 * Immutable pair of strings with value equality. equals and hashCode both compare first and second
 * through Objects, so null parts are allowed and two pairs with equal parts match.
 */
package com.synevik.library;

import java.util.Objects;

final class StringPair2 {
  private final String first;

  private final String second;

  StringPair2(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public String getSecond() {
    return second;
  }

  public String getFirst() {
    return first;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof StringPair2)) return false;
    StringPair2 stringPair = (StringPair2) other;
    return Objects.equals(getFirst(), stringPair.getFirst()) && Objects.equals(getSecond(), stringPair.getSecond());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getFirst(), getSecond());
  }
}
