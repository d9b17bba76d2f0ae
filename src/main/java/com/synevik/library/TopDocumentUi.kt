package com.synevik.library

/**
 * The top block of a done trip that still owes its documents: the delivery services to send them
 * with (view type 4, TopDocumentViewHolder).
 */
data class TopDocumentUi(
    val documentTypes: List<Correspondence>,
) : BaseListItem(4)
