package com.synevik.library

/**
 * A collection of [LoadState] for different [LoadType].
 */
public data class LoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
) {
    /**
     * Typesafe access to [LoadState] for the [loadType] given.
     */
    public fun getState(loadType: LoadType): LoadState =
        when (loadType) {
            // The when has a branch for every LoadType, so it needs no else, and adding a LoadType
            // fails to compile until a branch is added here.
            LoadType.REFRESH -> refresh
            LoadType.PREPEND -> prepend
            LoadType.APPEND -> append
        }

    /**
     * Returns a new [LoadStates] with [newState] at [loadType], and keeping the state of the other
     * [LoadType] unchanged.
     */
    public fun withState(loadType: LoadType, newState: LoadState): LoadStates {
        // Each branch copies the data class, so the other two states keep their values and the
        // receiver stays unchanged.
        return when (loadType) {
            LoadType.REFRESH -> copy(refresh = newState)
            LoadType.PREPEND -> copy(prepend = newState)
            LoadType.APPEND -> copy(append = newState)
        }
    }

    public companion object {
        /**
         * The default [LoadStates] containing an incomplete [LoadState.NotLoading] for the
         * [refresh], [prepend] and [append] state.
         */
        public val EMPTY: LoadStates = LoadState.NotLoading.let {
            // All three slots start from the same incomplete NotLoading value.
            LoadStates(
                refresh = it.incomplete,
                prepend = it.incomplete,
                append = it.incomplete
            )
        }
    }
}
