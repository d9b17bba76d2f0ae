package com.synevik.library

/**
 * Holds the navigator of the visible activity, which applies the router's commands.
 */
interface NavigatorHolder {
    fun setNavigator(navigator: ArrayCallback)
    fun removeNavigator()
}
