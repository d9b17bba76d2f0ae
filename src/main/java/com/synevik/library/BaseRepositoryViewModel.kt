package com.synevik.library

import android.content.Context

/**
 * A view model over the SDK repository alone, for screens that only read the options.
 */
open class BaseRepositoryViewModel(
    context: Context,
    repository: ChatRepository
) : BaseViewModel(context, repository) {

    /** Whether the "powered by" branding is shown, as the theme's chat area sets it. */
    fun isPlatform(): Boolean = options.theme.chatArea.branding != null
}
