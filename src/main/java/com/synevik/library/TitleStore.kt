/*
 * Storage contract for BotRequest items: the current one, saving, lookup by id, and lookup by
 * title id.
 */
package com.synevik.library

interface TitleStore {
    fun getCurrent(): BotRequest?

    fun save(botRequest: BotRequest)

    fun findById(id: Int?): BotRequest?

    fun findAllByTitle(titleId: Int?): List<BotRequest>?
}
