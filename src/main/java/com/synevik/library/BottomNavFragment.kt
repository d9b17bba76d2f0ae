package com.synevik.library

import androidx.fragment.app.Fragment

/**
 * Named only by AppComponents; no screen of the app has a bottom navigation. The least that keeps
 * its injection lines compiling.
 */
class BottomNavFragment : Fragment() {
    /**
     * Set only by injection; a read before that throws UninitializedPropertyAccessException.
     */
    lateinit var factory: BottomNavViewModel.Factory
}
