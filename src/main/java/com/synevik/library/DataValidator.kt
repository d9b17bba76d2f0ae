/*
 * Declares a typed validation step that handles data with a context, request and chain.
 */
package com.synevik.library

internal interface DataValidator<T> {
    /**
     * Defaults to true, so every value passes unless overridden.
     */
    fun isValid(data: T): Boolean = true
    suspend fun handle(
        context: ValidationContext,
        data: T,
        request: SessionRequest,
        chain: ValidationChain
    ): ValidationResult

    fun describe(data: T): String
}
