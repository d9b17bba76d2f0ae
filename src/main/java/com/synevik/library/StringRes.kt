/*
 * Maps the names the chat screens use to generated string resource ids, fixed when the object is
 * first accessed. Several names differ from their resource names; for example, LOADING points at
 * hc_loading and linkCopied at hc_link_copied.
 */
package com.synevik.library

/**
 * String resources of the chat SDK, under the names its screens use.
 */
object StringRes {
    val LOADING = R.string.hc_loading
    val articleAuthorFormat = R.string.hc_article_author_format
    val articleLoadError = R.string.hc_article_load_error
    val articleMenuTitle = R.string.hc_article_menu_title
    val articleUpdatedFormat = R.string.hc_article_updated_format
    val debugMenuSummary = R.string.hc_debug_menu_summary
    val hckb_categories_title = R.string.hckb_categories_title
    val hckb_search_no_results_message = R.string.hckb_search_no_results_message
    val hckb_search_no_results_title = R.string.hckb_search_no_results_title
    val linkCopied = R.string.hc_link_copied
    val notification_channel_name = R.string.hc_notification_channel_name
}
