package com.synevik.library

internal class FormDataPartWriter(
    private val bytes: ByteArray,
    private val headers: Headers,
) : Function1<FormBuilder, Unit> {
    /**
     * Adds the bytes as a part named "data" with the given headers.
     */
    override fun invoke(formData: FormBuilder) {
        formData.a(
            "data",
            bytes,
            headers,
        )
    }
}
