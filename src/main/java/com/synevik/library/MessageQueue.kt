/*
 * Keeps BotRequest messages in memory, sorted by timestamp. getCurrent and findById remove the
 * message they return, while findAllByTitle only reads.
 */
package com.synevik.library

internal class MessageQueue : TitleStore {

    private val messages = mutableListOf<BotRequest>()

    override fun getCurrent(): BotRequest? {
        return findById(null)
    }

    override fun save(message: BotRequest) {
        messages += message
        // The sort is stable, so equal timestamps keep their save order and the earliest one comes
        // first.
        if (messages.size > 1) messages.sortWith(TimestampComparator())
    }

    override fun findById(id: Int?): BotRequest? {
        return if (id != null) {
            val index = messages.indexOfFirst { it.id == id }
            // Only the first match is removed, so later duplicates stay queued.
            if (index < 0) null else messages.removeAt(index)
        } else {
            messages.removeFirstOrNull()
        }
    }

    override fun findAllByTitle(id: Int?): List<BotRequest> {
        return if (id != null) {
            messages.filter { it.id == id }
        } else {
            messages
        }
    }

    class TimestampComparator : Comparator<BotRequest> {
        override fun compare(o1: BotRequest, o2: BotRequest): Int {
            return compareValues(o1.timestamp, o2.timestamp)
        }
    }
}
