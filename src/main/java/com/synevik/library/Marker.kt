/*
 * Empty interface with no members, so implementing it only adds the type.
 */
package com.synevik.library

interface Marker
