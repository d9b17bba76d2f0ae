/*
 * State holder for LoadingState, constructed with false as its argument.
 */
package com.synevik.library

class LoadingStateViewModel : StateHolder<LoadingState>(false)
