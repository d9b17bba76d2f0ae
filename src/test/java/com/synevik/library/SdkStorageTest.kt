/*
 * Checks drafts and article ratings in the SDK's Room database through StorageRepository and
 * RoomRepository. It then reopens the database to show that the rating was stored rather than kept
 * in memory.
 */
package com.synevik.library

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.synevik.library.repository.storage.database.HcSdkDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkStorageTest {

    @Test
    fun draftsAndArticleRatingsSurviveInTheSdkDatabase() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val database = HcSdkDatabase.create(context, false)
        val storage = StorageRepository(RoomRepository(database))

        storage.saveMessage(7, "half-written reply")
        // A second save for chat 7 replaces the first draft.
        storage.saveMessage(7, "rewritten reply")
        assertEquals("rewritten reply", storage.loadMessage(7)?.text)
        storage.deleteDraft(7)
        assertNull(storage.loadMessage(7)?.text)

        assertNull(storage.getRateToken(3))
        storage.saveToken(41)
        storage.saveData(RatingData(id = 12, article = 3, type = 2))
        assertEquals(12, storage.getRateToken(3))
        // The token saved first becomes the customer of the article rating saved after it.
        assertEquals(41, storage.findArticle(3)?.customer)
        database.close()

        // A fresh repository over a new database instance still returns the rating's type 2.
        val reopened = StorageRepository(RoomRepository(HcSdkDatabase.create(context, false)))
        assertEquals(2, reopened.findArticle(3)?.type)
    }
}
