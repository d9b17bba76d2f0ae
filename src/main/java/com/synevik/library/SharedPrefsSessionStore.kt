/*
 * Stores session values in SharedPreferences, with the user as Gson JSON and absent integers as
 * -1, which targetId and selectedId read back as null while count returns it unchanged. setCounter
 * and counterState work together: the flag is raised when a new counter differs from the stored
 * one. Every write goes through apply.
 */
package com.synevik.library

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.models.user.HCUser

internal class SharedPrefsSessionStore(
    private val prefs: SharedPreferences,
    private val gson: Gson,
) : SessionState {
    /**
     * Assigning null writes nothing, so the previous user stays until clear removes it.
     */
    override var user: HCUser?
        get() = prefs.getString(KEY_USER, null)?.let { value -> gson.fromJson(value, HCUser::class.java) }
        set(value) { value?.let { prefs.edit().putString(KEY_USER, gson.toJson(it)).apply() } }

    override val targetId: Int?
        get() = prefs.getInt(KEY_USER_ID, -1).takeIf { it >= 0 }

    override var selectedId: Int?
        get() = prefs.getInt(KEY_LAST_CHAT, -1).takeIf { it >= 0 }
        set(value) {
            // Null is stored as -1, and any negative value reads back as null, so 0 is a valid id.
            prefs.edit().putInt(KEY_LAST_CHAT, value ?: -1).apply()
        }

    override val counterState: Pair<Int, Boolean>
        get() {
            val isLive = prefs.getBoolean(KEY_DEVICEID_LIVEINFO, false)
            return count to isLive
        }

    override val count: Int
        get() = prefs.getInt(KEY_DEVICEID, -1)

    override val title: String?
        get() = prefs.getString(KEY_USER_MODEL_ID, null)

    override var text: String?
        get() = prefs.getString(KEY_CHAT_SCREEN, null)
        set(value) {
            // A null value removes the key, as SharedPreferences.Editor.putString does.
            prefs.edit().putString(KEY_CHAT_SCREEN, value).apply()
        }

    override var isEnabled: Boolean
        get() = prefs.getBoolean(KEY_LAST_CHAT_BROADCAST, false)
        set(value) {
            prefs.edit().putBoolean(KEY_LAST_CHAT_BROADCAST, value).apply()
        }

    override fun setPendingId(pendingId: Int?) {
        prefs.edit().putInt(KEY_USER_ID, pendingId ?: -1).apply()
    }

    override fun setSubtitle(value: String?) {
        // Null or blank input, such as spaces only, removes the key instead of storing it.
        value?.takeIf { it.isBlank().not() }?.let {
            prefs.edit().putString(KEY_USER_MODEL_ID, it).apply()
        } ?: prefs.edit().remove(KEY_USER_MODEL_ID).apply()
    }

    override fun setCounter(counter: Int) {
        val prefs = prefs.edit()
        // count is read before the new value is put: stored 5 then setCounter(5) clears the flag,
        // while setCounter(7) or a first call sets it.
        if (count == -1 || count != counter) {
            prefs.putBoolean(KEY_DEVICEID_LIVEINFO, true)
        } else {
            prefs.remove(KEY_DEVICEID_LIVEINFO)
        }
        prefs.putInt(KEY_DEVICEID, counter).apply()
    }

    override fun clearAll() {
        // Only the title key is removed here.
        setSubtitle(null)
    }

    override fun clear(isEdit: Boolean) {
        if (isEdit) {
            prefs.edit().clear().apply()
        } else {
            // Unlike clear(true), this keeps the counter and its flag.
            prefs.edit().remove(KEY_USER)
                .remove(KEY_USER_ID)
                .remove(KEY_USER_MODEL_ID)
                .remove(KEY_CHAT_SCREEN)
                .remove(KEY_LAST_CHAT)
                .remove(KEY_LAST_CHAT_BROADCAST)
                .apply()
        }
    }

    private companion object {
        private const val KEY_DEVICEID = "device_id"
        private const val KEY_DEVICEID_LIVEINFO = "device_id_live_info"
        private const val KEY_USER = "user"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_USER_MODEL_ID = "user_model_id"
        private const val KEY_CHAT_SCREEN = "chat_screen"
        private const val KEY_LAST_CHAT = "last_chat"
        private const val KEY_LAST_CHAT_BROADCAST = "last_chat_broadcast"
    }
}
