/*
 * Binds TripProblemAccidentBinding to the fragment's view; requireView() throws before the view
 * exists.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

class ViewBindingFactory :
    Function1<Fragment, TripProblemAccidentBinding> {
    override fun invoke(fragment: Fragment): TripProblemAccidentBinding {
        return TripProblemAccidentBinding.bind(fragment.requireView())
    }
}
