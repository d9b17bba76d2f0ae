/*
 * Api options marker whose equals and hashCode both throw NullPointerException when called.
 */
package com.synevik.library;

import com.google.android.gms.common.api.Api;

public final class NoApiOptions implements Api.ApiOptions.HasOptions {

  @Override
  public final boolean equals(Object obj) {
    throw null;
  }


  @Override
  public final int hashCode() {
    throw null;
  }
}
