/*
 * Four singleton screen states (idle, loading, success and failure), none of them carrying data.
 */
package com.synevik.library

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Success : UiState()
    object Failure : UiState()
}
