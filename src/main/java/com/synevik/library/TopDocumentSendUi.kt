package com.synevik.library

/**
 * The top block right after the trip documents were sent (view type 6, LoadingViewHolder): it asks
 * for the blocks to be rebuilt shortly.
 */
data class TopDocumentSendUi(
    val postalServices: List<Correspondence>,
) : BaseListItem(6)
