/*
 * An abstract adapter that only forwards its fragment and savePath to BaseFragmentAdapter.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

abstract class FragmentTabAdapter(
    fragment: Fragment,
    savePath: String?,
) : BaseFragmentAdapter(
    fragment = fragment,
    savePath = savePath,
)
