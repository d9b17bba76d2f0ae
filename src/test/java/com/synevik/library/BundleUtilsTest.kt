/*
 * Checks BundleUtils under Robolectric. bundleOf keeps an Int, stores a null under its key rather
 * than dropping it, and keeps string arrays. toBundle throws IllegalArgumentException for a plain
 * Any.
 */
package com.synevik.library

import android.app.Application
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundleUtilsTest {

    @Test
    fun knowledgeBaseCategoryArgumentsKeepTypesNullsAndStringArrays() {
        val args = BundleUtils.bundleOf("category_id" to 7, "category_title" to null, "tags" to arrayOf("a", "b"))
        assertEquals(7, args.getInt("category_id"))
        // containsKey tells a stored null from a missing key, which getString alone cannot do.
        assertTrue(args.containsKey("category_title"))
        assertNull(args.getString("category_title"))
        assertArrayEquals(arrayOf("a", "b"), args.getStringArray("tags"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aValueOfAnUnsupportedTypeIsRefused() {
        BundleUtils.toBundle("x" to Any())
    }
}
