/*
 * Nine-type-parameter interface adding nothing beyond ResponseHolder<R>.
 */
package com.synevik.library

interface NineParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : ResponseHolder<R>
