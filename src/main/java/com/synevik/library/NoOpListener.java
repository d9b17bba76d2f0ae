/*
 * Shared singleton Interceptor that does nothing: intercept returns null for every request and
 * release ignores its request.
 */
package com.synevik.library;

public final class NoOpListener implements Interceptor {

  private static final NoOpListener instance = new NoOpListener();

  public static NoOpListener getInstance() {
    return instance;
  }

  private NoOpListener() {

  }

  @Override
  public Response intercept(Request request) {
    return null;
  }

  @Override
  public void release(Request request) {

  }
}
