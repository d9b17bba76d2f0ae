package com.synevik.library

import androidx.fragment.app.Fragment

/**
 * Base of FragmentTabAdapter: keeps the fragment it serves and the path its state is saved under.
 */
abstract class BaseFragmentAdapter(val fragment: Fragment, val savePath: String?)
