package com.synevik.library;

import java.io.IOException;

/**
 * Used instead of a simple {@link java.util.function.BiConsumer} to
 * allow for {@link IOException}.
 */
public interface IoBiConsumer<T> {
  /**
   * Implementations may throw IOException, which callers must handle or propagate.
   */
  void accept(Object first, Object second) throws IOException;
}
