package com.synevik.library;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

/**
 * Event logger used when Firebase Analytics is not available: events are not recorded,
 * only a log message is written.
 */
public class CrashlyticsEventLogger implements AnalyticsEventLogger {

  @Override
  public void logEvent(String str, Bundle bundle) {
    // Drops the event name and bundle; every call writes the same message.
    com.google.firebase.crashlytics.internal.Logger.getLogger().d("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
