/*
 * Closed set of four stateless screen states, each a singleton object.
 */
package com.synevik.library

sealed class ScreenState2 {
    object DoneState : ScreenState2()
    object LoadingState : ScreenState2()
    object ErrorState: ScreenState2()
    object EmptyState: ScreenState2()
}
