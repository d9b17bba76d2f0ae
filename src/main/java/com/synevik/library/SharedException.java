package com.synevik.library;

/**
 * Exception with a shared cached instance.
 */
public final class SharedException extends StacklessException {
  private static final SharedException sharedInstance = new SharedException();

  static {
    // Replaces the stack captured at construction so the shared instance never shows the trace of
    // whichever thread loaded the class.
    sharedInstance.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
  }

  private SharedException() {
  }

  /**
   * @return The cached instance, or a new instance when stack traces are enabled.
   */
  public static SharedException getInstance() {
    // With traces on, each call captures a fresh stack; otherwise all callers get one object,
    // which must not be mutated.
    return StacklessException.stackTraceEnabled
      ? new SharedException()
      : sharedInstance;
  }
}
