/*
 * Passes the fragment and a message naming it to FragmentTabAdapter's constructor.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

internal class RetainInstanceException(fragment: Fragment) : FragmentTabAdapter(
        fragment,
        "Attempting to get retain instance for fragment $fragment")
