package com.synevik.library

import androidx.annotation.DimenRes as Dimen

/**
 * Dimensions of the knowledge base lists under the names their adapters use.
 */
object DimenRes {
    /**
     * The import is aliased to Dimen because this object takes the name DimenRes.
     */
    @Dimen val CARD_MARGIN = R.dimen.hc_card_margin
    @Dimen val item_spacing = R.dimen.hc_item_spacing
}
