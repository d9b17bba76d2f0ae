/*
 * Request-builder callback that sets the method to the value from HttpMethod.e().
 */
package com.synevik.library

private object SubmitFormWithEmptyA : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(submitForm: HttpRequestBuilder) {
        submitForm.method = HttpMethod.e()
    }
}
