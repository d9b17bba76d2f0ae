/*
 * Request-builder callback that sets the method to the value from HttpMethod.d().
 */
package com.synevik.library

private object SubmitFormWithDefaultsA : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(submitForm: HttpRequestBuilder) {
        submitForm.method = HttpMethod.d()
    }
}
