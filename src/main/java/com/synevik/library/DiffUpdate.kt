/*
 * Pairs a DiffUtil result with a flag telling whether it comes from the first load.
 */
package com.synevik.library

import androidx.recyclerview.widget.DiffUtil

class DiffUpdate(val diff: DiffUtil.DiffResult, val firstLoad: Boolean)
