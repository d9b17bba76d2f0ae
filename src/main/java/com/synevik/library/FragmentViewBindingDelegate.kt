/*
 * These factory helpers build a ViewBindingProperty for a fragment. viewBinding picks
 * LifecycleViewBinding when the receiver is a DialogFragment and FragmentViewBinding otherwise,
 * leaving clearOnDestroy at its default of true. Both factories pass viewBinder and
 * onViewDestroyed through unchanged, and the choice is made once, when the delegate is created.
 */
package com.synevik.library

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

fun <F : Fragment, T : ViewBinding> createViewBinding(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (F) -> T,
    clearOnDestroy: Boolean = true
): ViewBindingProperty<F, T> = LifecycleViewBinding(
    clearOnDestroy = clearOnDestroy,
    viewBinder = viewBinder,
    onViewDestroyed = onViewDestroyed
)

fun <F : Fragment, T : ViewBinding> createFragmentViewBinding(
    onViewDestroyed: (T) -> Unit,
    viewBinder: (F) -> T,
    clearOnDestroy: Boolean = true
): ViewBindingProperty<F, T> = FragmentViewBinding(
    clearOnDestroy = clearOnDestroy,
    viewBinder = viewBinder,
    onViewDestroyed = onViewDestroyed
)

fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
): ViewBindingProperty<F, T> = when (this@viewBinding is DialogFragment) {
    true -> createViewBinding(onViewDestroyed, viewBinder)
    false -> createFragmentViewBinding(onViewDestroyed, viewBinder)
}
