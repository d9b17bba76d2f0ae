/*
 * Marker with covariant R: ResponseHolder<Sub> assigns to ResponseHolder<Super>.
 */
package com.synevik.library

interface ResponseHolder<out R>
