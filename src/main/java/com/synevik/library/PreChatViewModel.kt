/*
 * Passes context and repository to BaseViewModel and reads preChatData from the repository's
 * options during init.
 */
package com.synevik.library

import android.content.Context

internal class PreChatViewModel(
    context: Context,
    repository: ChatRepository,
) : BaseViewModel(context, repository) {

    init {
        @Suppress("LeakingThis") repository.getOptions().preChatData
    }
}
