package com.synevik.library

import androidx.annotation.PluralsRes as Plurals

/**
 * Plurals of the knowledge base lists under the names their adapters use.
 */
object PluralsRes {
    /**
     * The alias annotation lets lint flag these ids when they are passed where another resource
     * kind is expected.
     */
    @Plurals val GROUP_COUNT = R.plurals.hc_group_count
    @Plurals val results_count = R.plurals.hc_results_count
}
