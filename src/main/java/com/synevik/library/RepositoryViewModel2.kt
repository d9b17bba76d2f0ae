package com.synevik.library

import android.content.Context

/** ViewModel with access to the context and the repository. */
class RepositoryViewModel2(
    context: Context,
    repository: ChatRepository,
): BaseViewModel(context, repository)
