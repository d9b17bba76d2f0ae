/*
 * Obtains the HttpClient indirectly: it first resolves ProvideHttpClient, then asks it to build a
 * client using the app preferences from the same scope.
 */
package com.synevik.library

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpClientDefinition : Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpClient {
        return scope.get<ProvideHttpClient>().createHttpClient(
            appPreferences = scope.get()
        )
    }
}
