/*
 * Base for lambdas with a fixed arity; toString uses the lambda rendering only when no completion
 * continuation is attached.
 */
package com.synevik.library

import kotlin.coroutines.Continuation

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) : RestrictedSuspendContinuation(completion), ArityFunction<Any?> {
    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
