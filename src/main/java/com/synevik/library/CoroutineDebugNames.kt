/*
 * Resolves two class names once at init, each falling back to a fixed string if the lookup throws;
 * recoverException returns the exception it is given unchanged.
 */
package com.synevik.library

internal object CoroutineDebugNames {
  private val stackTraceRecoveryClassName: String
  private val baseContinuationClassName: String

  init {
    baseContinuationClassName = runCatching {
      Class.forName("kotlin.coroutines.jvm.internal.a").canonicalName
    }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }
    stackTraceRecoveryClassName = runCatching {
      CoroutineDebugNames::class.java.canonicalName
    }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
  }

  @JvmStatic
  fun <E : Throwable> recoverException(exception: E): E {
    return exception
  }
}
