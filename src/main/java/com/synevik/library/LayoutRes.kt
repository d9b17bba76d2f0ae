package com.synevik.library

import androidx.annotation.LayoutRes as Layout

/**
 * Layouts of the chat SDK's lists under the names their adapters use.
 */
object LayoutRes {
    // The chat's message rows (IconResolver): system text, loading row, message content, and the
    // bubbles on the start and end sides.
    @Layout val primaryIcon = R.layout.hc_item_system_message
    @Layout val secondaryIcon = R.layout.hc_item_loading
    @Layout val defaultIcon = R.layout.hc_item_message_content
    @Layout val leftIcon = R.layout.hc_item_message_own
    @Layout val rightIcon = R.layout.hc_item_message_other

    // Knowledge base search results (CardListAdapter, TitleCardAdapter).
    @Layout val HEADER = R.layout.header
    /**
     * When an adapter uses these ids as view types, each must be distinct, and distinct layout ids
     * always are.
     */
    @Layout val CARD = R.layout.card
    @Layout val GROUP = R.layout.group
    @Layout val ARTICLE = R.layout.article
    @Layout val search_item = R.layout.item_title_card
    @Layout val search_header = R.layout.search_header

    // The chat list (ChatsListAdapter): its view types are the layouts of a chat row and the loading footer.
    @Layout val item_chat = R.layout.chat_item
    /**
     * ChatsListAdapter also uses this as a view type, so it must differ from item_chat.
     */
    @Layout val item_loading = R.layout.loading_item
}
