/*
 * Builds a Call2 from a host, message, case id and token.
 */
package com.synevik.library

interface RequestFactory {
  fun create(host: String, message: String, caseId: String, token: String): Call2
}
