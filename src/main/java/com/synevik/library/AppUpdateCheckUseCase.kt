package com.synevik.library

/**
 * The name MainActivityViewModel and its Koin definition use for IsNeedUpdateAppUseCase.
 */
internal typealias AppUpdateCheckUseCase = IsNeedUpdateAppUseCase
