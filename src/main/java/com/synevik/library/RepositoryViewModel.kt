package com.synevik.library

import android.content.Context

/**
 * Adds nothing of its own; all behaviour comes from BaseRepositoryViewModel.
 */
class RepositoryViewModel(
    context: Context,
    repository: ChatRepository
) : BaseRepositoryViewModel(context, repository)
