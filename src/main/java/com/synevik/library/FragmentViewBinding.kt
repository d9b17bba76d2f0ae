/*
 * A view binding property whose lifecycle owner is the fragment's view lifecycle, not the fragment
 * itself, so the binding is tied to the view; viewLifecycleOwner throws when the fragment has no
 * view.
 */
package com.synevik.library

import kotlin.Unit
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

/**
 * The binding of a fragment, kept while its view lives.
 */
class FragmentViewBinding<F : Fragment, T : ViewBinding>(
    private val clearOnDestroy: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit
) : LifecycleViewBindingProperty<F, T>(viewBinder, onViewDestroyed) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner
}
