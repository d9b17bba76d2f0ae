/*
 * Exception built when a fragment is added through a <fragment> tag into a container; the message
 * names both, and the container may be null.
 */
package com.synevik.library

import android.view.ViewGroup
import androidx.fragment.app.Fragment

public class FragmentTagUsageException public constructor(
    fragment: Fragment,
    private val container: ViewGroup?
) : f05(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container " +
            container
)
