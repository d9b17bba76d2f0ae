package com.synevik.library

/**
 * The lookup result is cast to ProvideHttpClient; a mismatch throws ClassCastException.
 */
internal val SingletonHttpClientProvider = fun Scope.(params: ParametersHolder) =
    (get() as ProvideHttpClient).provideHttpClient()
