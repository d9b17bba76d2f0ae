/*
 * Tests the contacts and camera permission prompts by driving each screen to its request and then
 * answering that request as the system would, first with a denial and then with a grant. answer
 * finds the permission request the activity started for result, checks that it asks for exactly
 * the expected permission and that the app declares it, grants it in Robolectric when the answer
 * is a grant, and hands back the result intent. The camera test then plays the camera app itself
 * and reads the trip back from the stub backend to see the photo attached.
 */
package com.obrerex.tonadriver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.activity.MainActivity
import com.synevik.library.AddDocumentFragment
import com.synevik.library.FriendsListFragment
import com.synevik.library.InviteFriendsFragment
import com.synevik.library.ScreenFactory
import com.synevik.library.waitFor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The contacts and camera prompts (issue 5): what the screens do when the driver denies the permission (it can't be
 * asked again, so the app sends the driver to its system settings) and when the driver grants it.
 * The chat's storage prompt (its attachments button) runs in ChatScreensTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class PermissionsScreensTest {

    /**
     * Each test instance gets its own harness, stopped after the test.
     */
    private val app = AppHarness()

    @After
    fun stop() = app.stop()

    @Test
    fun theContactsPromptDeniedOpensTheSettingsAndGrantedShowsTheContacts() {
        // A contacts provider class defined in another test is registered under the system
        // contacts authority, so the friends list reads its rows.
        Robolectric.setupContentProvider(MapFuelScreensTest.Contacts::class.java, ContactsContract.AUTHORITY)
        val activity = app.startSignedIn()
        activity.findViewById<View>(R.id.drawer_item_friends)!!.performClick()
        // Inviting by text opens the friends list, and that list asks for the contacts permission.
        activity.screenWhen { it is InviteFriendsFragment }!!.requireView().findViewById<View>(R.id.btnInviteByText)!!.performClick()
        val screen = activity.screenWhen { it is FriendsListFragment }!!
        answer(activity, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_DENIED)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
        // After the denial no contacts may be listed.
        assertFalse("Olena" in texts(screen.requireView()))
        // Back from the settings without allowing it, the send button asks again; now the driver allows it.
        screen.requireView().findViewById<View>(R.id.sendButton)!!.performClick()
        answer(activity, Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED)
        // Once the permission is granted, the provider's contacts fill the list.
        waitFor { texts(screen.requireView()).containsAll(listOf("Olena", "Ivan")) }
    }

    @Test
    fun theCameraPromptDeniedOffersTheSettingsAndGrantedTakesTheTasksPhoto() {
        val activity = app.startSignedIn()
        // Opens the add-document screen for task 402 on trip CFY2001.
        activity.open(ScreenFactory().tripAddDocument(402, "CFY2001"))
        val screen = activity.screenWhen { it is AddDocumentFragment }!!
        waitFor { "Photo of the sealed truck" in texts(screen.requireView()) }
        chooseCamera(screen)
        answer(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Camera access", "Open settings")))
        clickText(dialog.window!!.decorView, "Open settings")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity.application).nextStartedActivity.action)
        chooseCamera(screen)
        answer(activity, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera app writes the photo into the file behind the uri it was handed.
        val photo = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The photo is written as three bytes into cacheDir/photos under the URI's last path
        // segment, where the test expects the app to read it from.
        File(File(activity.cacheDir, "photos"), photo.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // Reading the trip back from the stub backend shows exactly one attachment on task 402.
        waitFor { task402().getValue("attachment_ids").jsonArray.size == 1 }
    }

    /** The add tile of the task's images, then the camera of the source dialog. */
    private fun chooseCamera(screen: Fragment) {
        val images = screen.requireView().findViewById<RecyclerView>(R.id.imagesRecycler)!!
        // The first child of the images list is used as the add tile, so the test waits until the
        // list has any child.
        waitFor { images.childCount > 0 }
        images.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photoButton)!!.performClick()
        // Idling lets the photo button's permission request be posted before answer reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The system prompt the screen asked for: it must ask for [permission], which the app declares (Android denies an
     * undeclared one without asking); the driver answers [result] and the system hands the answer back.
     */
    private fun answer(activity: MainActivity, permission: String, result: Int) {
        // Idling first makes sure the screen's permission request has been started.
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every intent the activity started for result until none is left, keeping only the
        // last permission request. It throws if no permission request was made.
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }
            .last { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        assertEquals(listOf(permission), asked.getStringArrayExtra(NAMES)!!.toList())
        // requestedPermissions can be null when the package declares none, hence orEmpty.
        val declared = activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue("$permission declared", declared.orEmpty().contains(permission))
        // The permission is granted before the result arrives, so a permission check made while
        // handling the result already sees it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(permission)
        // The result carries the names and results arrays under the same extras the platform uses.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
            Intent().putExtra(NAMES, arrayOf(permission)).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Unlike the helper in the other test file, this clicks the matching TextView itself, with no
     * visibility check and no climbing to a parent. It stops at the first match, and true means a
     * match was found, not that a listener ran.
     */
    private fun clickText(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick().let { true }
        root is ViewGroup -> (0 until root.childCount).any { clickText(root.getChildAt(it), text) }
        else -> false
    }

    /**
     * This extra key holds the requested permission names in both the request intent and its
     * result.
     */
    private val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"

    /**
     * Looks in the first waypoint of trip CFY2001 for the task whose id is 402, and throws if it
     * is missing.
     */
    private fun task402() = backend("trips/CFY2001").getValue("data").jsonObject.getValue("waypoints").jsonArray.first()
        .jsonObject.getValue("tasks").jsonArray.map { it.jsonObject }.first { it.getValue("id").jsonPrimitive.int == 402 }

    /**
     * Sends a GET with the signed-in token and parses the reply body as a JSON object.
     */
    private fun backend(path: String) = (URL(app.backend.url + path).openConnection() as HttpURLConnection).run {
        setRequestProperty("Authorization", "Bearer demo-driver-token")
        Json.parseToJsonElement(inputStream.bufferedReader().readText()).jsonObject
    }
}
