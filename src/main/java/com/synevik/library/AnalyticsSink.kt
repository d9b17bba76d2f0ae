/*
 * Declares where named events and string key-value attributes are sent for analytics.
 */
package com.synevik.library

interface AnalyticsSink {
    fun logEvent(name: String, LoggerEvent: Int, category: String, label: String)
    fun logAttribute(name: String, value: String)
}
