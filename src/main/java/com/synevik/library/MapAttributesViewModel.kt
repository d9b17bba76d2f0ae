package com.synevik.library

import androidx.lifecycle.ViewModel

/**
 * Named only by AppComponents; FilterBottomSheet gets its use case itself. It takes what the component hands it and does nothing
 * with it.
 */
class MapAttributesViewModel(
    getMapAttributesUseCase: GetMapAttributesUseCase,
    router: Router,
    sharingStrategy: SharingStrategy,
) : ViewModel()
