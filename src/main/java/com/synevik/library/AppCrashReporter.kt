package com.synevik.library

class AppCrashReporter(
  private val sp: AppPreferences,
  private val logAppCrashes: AnalyticsSink
) {

  fun logMessage(message: String) {
    // Joins the user id, phone and app version with spaces into the value logged under the given
    // key.
    val token = "${sp.getUserId()} ${sp.getUserPhone()} ${sp.getAppVersion()}"
    logAppCrashes.logAttribute(key = message, message = token)
  }
}
