/*
 * Sealed set of singleton screen states, from loading and content through offline, error and
 * closed, so a when over them can cover every case.
 */
package com.synevik.library

internal sealed class ScreenState : SealedBase() {
    public object Loading : ScreenState()
    public object Idle : ScreenState()
    public object Empty : ScreenState()
    public object Content : ScreenState()
    public object Refreshing : ScreenState()
    public object Offline : ScreenState()
    public object Success : ScreenState()
    public object Error : ScreenState()
    public object Closed : ScreenState()
}
