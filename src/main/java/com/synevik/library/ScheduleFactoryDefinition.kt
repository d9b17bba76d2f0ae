/*
 * Builds UploadImageUseCase from an image upload repository and a coroutine context, both looked
 * up in the scope when Koin invokes the definition.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduleFactoryDefinition : Function2<Scope, ParametersHolder, UploadImageUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UploadImageUseCase {
        return UploadImageUseCase(
            uploadImageRepository = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
