package com.synevik.library

class AppCrashReporter(
  private val sp: AppPreferences,
  private val logAppCrashes: AnalyticsSink
) {

  fun logMessage(message: String) {
    // Joins the user id and phone with spaces into the value logged under the given key.
    val token = "${sp.getUserId()} ${sp.getPhone()}"
    logAppCrashes.logAttribute(message, token)
  }
}
