/*
 * Keeps one unsent chat draft per chatId in the DDraftMessage table through raw SQL on the Room
 * database. Reads go through a single cursor mapping and return null when no row matches. The live
 * value reruns its query whenever Room reports a change to that table.
 */
package com.synevik.library

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat DAO of HcSdkDatabase (TripsProvider): the unsent draft of each chat, in DDraftMessage.
 * tripsLiveData follows the latest saved draft.
 */
class AgentDaoImpl(private val db: RoomDatabase) : TripsProvider {

    override val tripsLiveData: LiveData<DraftMessage> =
        db.invalidationTracker.createLiveData(arrayOf("DDraftMessage"), false) {
            // Yields the draft with the newest timestamp, or null when the table is empty.
            read("SELECT `chatId`,`text`,`timestamp` FROM `DDraftMessage` ORDER BY `timestamp` DESC LIMIT 1")
        }

    /**
     * The parameter is bound as the chatId; with no row, e.g. loadTrips(7) gives DraftMessage(7,
     * null).
     */
    override suspend fun loadTrips(offset: Int): DraftMessage = withContext(Dispatchers.IO) {
        read("SELECT `chatId`,`text`,`timestamp` FROM `DDraftMessage` WHERE `chatId` = ?", offset)
            ?: DraftMessage(offset, null)
    }

    override suspend fun insert(draft: DraftMessage) = withContext(Dispatchers.IO) {
        // OR REPLACE turns a constraint conflict into replacing the old row instead of failing.
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `DDraftMessage` (`chatId`,`text`,`timestamp`) VALUES (?,?,?)",
            arrayOf<Any?>(draft.chatId, draft.text, draft.timestamp)
        )
    }

    override suspend fun delete(chatId: Int) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM `DDraftMessage` WHERE `chatId` = ?", arrayOf<Any>(chatId))
    }

    /**
     * Columns are read by index, so each SELECT must list chatId, text and timestamp in that
     * order; only the first row is used.
     */
    private fun read(sql: String, vararg args: Any): DraftMessage? =
        db.query(sql, arrayOf(*args)).use {
            if (it.moveToFirst()) DraftMessage(it.getInt(0), it.getString(1), it.getLong(2)) else null
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
