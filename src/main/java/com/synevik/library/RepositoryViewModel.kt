package com.synevik.library

import android.content.Context

/**
 * Adds nothing of its own; all behaviour comes from BaseViewModel.
 */
class RepositoryViewModel(
    context: Context,
    repository: ChatRepository
) : BaseViewModel(context, repository)
