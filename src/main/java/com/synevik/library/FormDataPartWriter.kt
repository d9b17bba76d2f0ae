/*
 * Form-builder callback that appends the held byte array as one part under key "data", with the
 * given headers.
 */
package com.synevik.library

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import kotlin.Unit

internal class FormDataPartWriter(
    private val bytes: ByteArray,
    private val headers: Headers,
) : Function1<FormBuilder, Unit> {
    override fun invoke(formData: FormBuilder) {
        formData.append(
            "data",
            bytes,
            headers,
        )
    }
}
