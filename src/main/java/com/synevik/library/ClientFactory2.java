/*
 * Builds the HTTP client as a DefaultClient from context, options and settings.
 */
package com.synevik.library;

import android.content.Context;

public abstract class ClientFactory2 {

  static HttpClient2 createClient(Context context, Options options, Settings settings, Callback3 callback) {
    return new DefaultClient(context, options, settings);
  }
}
