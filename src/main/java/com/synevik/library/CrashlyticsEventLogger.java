package com.synevik.library;

import android.os.Bundle;

/**
 * Event logger used when Firebase Analytics is not available: events are not recorded,
 * only a log message is written.
 */
public class CrashlyticsEventLogger implements EventLogger {

  @Override
  public void logEvent(String str, Bundle bundle) {
    // Drops the event name and bundle; every call writes the same message.
    Logger2.getInstance().log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
