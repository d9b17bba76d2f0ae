/*
 * Returns true if the lowercased type contains any listed entry; a null type gives false.
 */
package com.synevik.library

fun containsAnyType(types: Array<String>, type: String?): Boolean {
  val result = type?.let {
    types.any { type.lowercase().contains(it, false) }
  } ?: false
  if (result) {
    return true
  } else {
    return false
  }
}
