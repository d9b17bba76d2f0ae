package com.synevik.library

import android.content.Context

/**
 * A view model the SDK's Koin graph (DiModules) provides with the chat repository and the message
 * sender; no screen of this build asks for it.
 */
class WidgetViewModel(
    context: Context,
    repository: ChatRepository,
    private val messagesSender: MessagesSender
) : BaseViewModel(context, repository)
