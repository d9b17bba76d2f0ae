package com.synevik.library

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

/**
 * The binding of a dialog fragment: kept while its view lives, or the fragment when it has none.
 */
class LifecycleViewBinding<F : Fragment, T : ViewBinding>(
    private val clearOnDestroy: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
) : LifecycleViewBindingProperty<F, T>(viewBinder, onViewDestroyed) {

    /**
     * A dialog fragment with no view is bound to the fragment itself, because viewLifecycleOwner
     * throws while there is no view. Every other case uses the view's lifecycle.
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner =
        if (thisRef.view != null || thisRef !is DialogFragment) thisRef.viewLifecycleOwner else thisRef
}
