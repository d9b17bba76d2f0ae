/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.synevik.library

interface Marker5
