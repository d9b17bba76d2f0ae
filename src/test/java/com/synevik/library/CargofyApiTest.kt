/*
 * Builds CargofyApiImpl the way the app's wiring does, pointed at a StubBackend, and checks paging
 * and hiding of loads, the reserve-to-trip flow with tasks, uploads and problems, and error
 * reporting. A SessionErrorHandler whose callbacks append "logout" or "error <status> <message>"
 * to events lets tests assert on what was reported. Each api(token) call stores the token in the
 * "test" preferences before building the clients.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import com.obrerex.shared.data.api.request.SendProblemApiModel
import com.obrerex.shared.data.api.request.SendTaskData
import com.obrerex.stubs.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The backend client as the Koin definitions build it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CargofyApiTest {

    private val stub = StubBackend().start()
    private val events = mutableListOf<String>()
    private val errorReporter = SessionErrorHandler().apply {
        // Unit here is com.synevik.library.Unit, the type ErrorReporter's callbacks return in this package.
        setCallbacks({ events += "logout"; Unit }, { _, status, e -> events += "error $status ${e.message}"; Unit })
    }

    private fun api(token: String): CargofyApi {
        val context = RuntimeEnvironment.getApplication()
        val preferences = UserPreferencesStore(PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE)))
        // The token is stored before the clients are built from these preferences.
        preferences.setUserAuthToken(token)
        val provider = ProvideHttpClient(stub.url)
        return CargofyApiImpl(provider.createHttpClient(preferences), provider.provideHttpClient(), errorReporter)
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun loadsArePagedAndAHiddenLoadLeavesTheList() = runBlocking {
        val api = api("demo-driver-token")
        val first = api.getLoads("demo-driver-token", "7", 1).value!!
        // 13 loads with 10 on the first page make 2 pages.
        assertEquals(listOf(10, 1, 2, 13), listOf(first.data.size, first.meta!!.currentPage, first.meta!!.lastPage, first.meta!!.total))
        api.hideLoad(first.data[0].id)
        val second = api.getLoads("demo-driver-token", "7", 2).value!!
        // After hiding one load, 12 remain, so page 2 holds 2.
        assertEquals(listOf(2, 12), listOf(second.data.size, second.meta!!.total))
        // No call in this test reached either callback.
        assertTrue(events.isEmpty())
    }

    @Test
    fun aReservedLoadBecomesATripThatAdvancesAndRecordsTasksAndProblems() = runBlocking {
        val api = api("demo-driver-token")
        val trip = api.reserveLoad("TFY1005").value!!.data
        // Once reserved, the load can no longer be fetched and returns 404.
        assertEquals(404, api.getLoadFromApi("TFY1005").error?.statusCode)
        // Changing the new trip's status moves it to status 2.
        assertEquals(2, api.changeTripStatus(trip.id).value!!.data.statusId)
        val taskId = trip.waypoints[0].tasks[0].id
        val file = api.uploadFile("seal.jpg", byteArrayOf(1, 2, 3)).value!!.data
        val task = api.updatePointTask(taskId, SendTaskData(true, listOf(file.id))).value!!.data
        assertEquals(listOf(file.id), task.attachmentIds)
        api.sendProblem(trip.id, SendProblemApiModel(problemId = 2, note = "Flat tyre"))
        val stored = api.getTrips().value!!.data.first { it.id == trip.id }
        // The trip read back from the list keeps the completed task and the single problem note.
        assertEquals(listOf(true, "Flat tyre"), listOf(stored.waypoints[0].tasks[0].completed, stored.problems.single().note))
    }

    @Test
    fun aFailedCallPassesItsErrorOnAndA401LogsOut() = runBlocking {
        val missing = api("demo-driver-token").reserveLoad("TFY9999")
        assertNull(missing.value)
        assertEquals(404, missing.error!!.statusCode)
        // The 404 reaches the error callback with its status and the backend's message.
        assertEquals(listOf("error 404 Load TFY9999 not found"), events)

        // An "expired" token gets a 401, and the logout callback is the last event recorded.
        val unauthorized = api("expired").getTrips()
        assertEquals(401, unauthorized.error!!.statusCode)
        assertEquals("logout", events.last())
    }
}
