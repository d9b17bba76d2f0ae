/*
 * Declares an empty marker interface with no members to implement.
 */
package com.synevik.library

interface LogMarker
