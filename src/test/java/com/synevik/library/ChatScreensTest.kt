package com.synevik.library

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.AppHarness
import com.obrerex.tonadriver.AppLauncher
import com.obrerex.tonadriver.app.CargofyApp
import com.obrerex.tonadriver.open
import com.obrerex.tonadriver.screenWhen
import com.obrerex.tonadriver.texts
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.ui.screens.filepicker.files.FilePickerActivity
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleActivity
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVikInitProvider
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.HCPreChatForm
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.views.toolbar.HCToolbarView
import com.synevik.stubs.StubChatServer
import io.noties.markwon.core.spans.StrongEmphasisSpan
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.ProxySelector
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The support chat's screens as the app reaches them: the SDK starts from its provider with its host setting pointing
 * at the chat stand-in (StubChatServer, reached as the proxy of the SDK's https hosts), signs in with
 * SyneVik.initialize as an app does, and SyneVikMainActivity is driven as showChatScreen starts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreensTest {
    private lateinit var server: StubChatServer
    private val previousProxy: ProxySelector? = ProxySelector.getDefault()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startSdk() {
        server = AppLauncher.startChat()
        endSdk()
        // FileProvider keeps each authority's roots in a static map, but each test has a data directory of its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(SyneVikInitProvider::class.java, "com.obrerex.tonadriver.synevikinitprovider")
    }

    @After
    fun stop() {
        // The process ends with the test: its screens are destroyed, so that none of their views is laid out later.
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
        endSdk()
        ProxySelector.setDefault(previousProxy)
        server.stop()
    }

    @Test
    fun theDriverWritesToSupportFromANewChat() {
        signIn()
        val activity = openChat()
        waitFor { activity.findViewById<View>(R.id.newChatButton)?.isShown == true }
        activity.findViewById<View>(R.id.newChatButton)!!.performClick()
        waitFor { activity.findViewById<View>(R.id.edtMsg)?.isShown == true }

        activity.findViewById<EditText>(R.id.edtMsg)!!.setText("My trailer has a flat tyre")
        listOf(R.id.btnSendIcon, R.id.btnSendText).map { activity.findViewById<View>(it)!! }.first { it.isShown }.performClick()
        waitFor { server.chatIds().isNotEmpty() && server.chatMessages(server.chatIds().single()).isNotEmpty() }
        assertEquals("My trailer has a flat tyre", server.chatMessages(server.chatIds().single()).single()["text"].asString)
    }

    @Test
    fun aNewChatsPreChatFormRefusesTheRequiredNameEmptyThenStartsTheChat() {
        signIn(HCOptions.Builder().setPreChatForm(HCPreChatForm(listOf(FormField("Your name", "name", true, 1, null)))).build())
        val activity = openChat()
        waitFor { activity.findViewById<View>(R.id.newChatButton)?.isShown == true }
        activity.findViewById<View>(R.id.newChatButton)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val form = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val name = form.findViewById<EditText>(R.id.formFieldInput)!!
        assertTrue(form.findViewById<View>(R.id.requiredStar)!!.isShown)

        form.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Required field", name.error?.toString())
        assertTrue(form.isShowing)

        name.setText("Ivan Petrov")
        form.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !form.isShowing && activity.findViewById<View>(R.id.edtMsg)?.isShown == true }
        activity.findViewById<EditText>(R.id.edtMsg)!!.setText("Is gate 4 open?")
        listOf(R.id.btnSendIcon, R.id.btnSendText).map { activity.findViewById<View>(it)!! }.first { it.isShown }.performClick()
        waitFor { server.chatIds().isNotEmpty() && server.chatMessages(server.chatIds().single()).isNotEmpty() }
        assertEquals("Is gate 4 open?", server.chatMessages(server.chatIds().single()).single()["text"].asString)
        val customer = server.chat(server.chatIds().single())["customerId"].asInt
        waitFor { server.profile(customer)?.get("name")?.takeIf { it.isJsonPrimitive }?.asString == "Ivan Petrov" }
    }

    @Test
    fun theAgentsAnswerShowsInTheOpenChat() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        server.agentSays(chatId, "At gate 4, please")
        waitFor { "At gate 4, please" in chatTexts(activity) }
    }

    @Test
    fun theDriversUnsentTextIsKeptInTheDatabaseAndBackWhenTheChatOpensAgain() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        // A draft is kept once the server has announced the new chat (chatCreated); the driver keeps typing until then.
        waitFor { activity.findViewById<EditText>(R.id.edtMsg)!!.setText("Arriving at 14:00"); server.customerTyping(chatId).isNotEmpty() }
        close(activity)
        waitFor { runBlocking { SyneVik.koinApp.koin.get<RoomRepository>().getDraftDao().loadTrips(chatId).text } == "Arriving at 14:00" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list takes no second tap within a second
        activity.findViewById<ViewGroup>(R.id.chatsList)!!.getChildAt(0).performClick()
        waitFor { chatView(activity)?.findViewById<EditText>(R.id.edtMsg)?.text?.toString() == "Arriving at 14:00" }
    }

    @Test
    fun theAgentsMarkdownShowsStyled() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        server.agentSays(chatId, "Unload at **gate 4**")
        waitFor { "Unload at gate 4" in chatTexts(activity) }
        val shown = views(chatView(activity)!!).filterIsInstance<TextView>().single { it.text.toString() == "Unload at gate 4" }.text as Spanned
        val bold = shown.getSpans(0, shown.length, StrongEmphasisSpan::class.java).single()
        assertEquals("gate 4", shown.substring(shown.getSpanStart(bold), shown.getSpanEnd(bold)))
    }

    @Test
    fun theChatsListShowsTheLastMessageAndTheUnreadCount() {
        val (activity, chatId) = answerAfterTheChatClosed()
        // The list applies a chat's changes 500 ms after they come; the row's preview is "<team>: <text>".
        waitShown(activity) { shown -> shown.any { it.endsWith(": At gate 4, please") } && "1" in shown }
    }

    @Test
    fun theDriverRatesTheChatTheAgentEndedAndAMessageWrittenIntoItIsNotSent() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        server.agentEndsChat(chatId)
        // The rating strip comes 500 ms after the agent's request; the driver gives one star with the keys.
        waitShown(activity) { shown -> "How would you rate this chat?" in shown }
        val stars = activity.findViewById<ViewGroup>(R.id.additionalChatContainer)!!.let { views(it).filterIsInstance<RatingBar>().single() }
        stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        waitFor { server.chat(chatId)["rating"]?.asInt == 1 }
        // The server refuses a message to the ended chat: the chat tells the driver.
        activity.findViewById<EditText>(R.id.edtMsg)!!.setText("Are you there?")
        listOf(R.id.btnSendIcon, R.id.btnSendText).map { activity.findViewById<View>(it)!! }.first { it.isShown }.performClick()
        waitFor { "The message was not sent" in chatTexts(activity) }
        assertEquals(listOf("Where do I unload?"), server.chatMessages(chatId).filter { it["from"].asString == "customer" }.map { it["text"].asString })
    }

    @Test
    fun theDriverAnswersTheAgentsPushFromTheNotification() {
        val chatId = answerAfterTheChatClosed().second
        // FCM hands the SDK's service the push with the data the SyneVik server sends.
        val push = com.google.firebase.messaging.RemoteMessage.Builder("synevik@fcm.googleapis.com").setData(mapOf("app" to "agent",
            "type" to "message", "sender" to "agent", "organization" to "acme", "chatId" to "$chatId", "authorName" to "Olha Koval", "text" to "At gate 4 at 14:30:00, please")).build()
        Robolectric.buildService(com.synevik.library.core.HCFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // ":30:" reads like an emoji code, but no emoji has that name: the time stays as written.
        assertEquals("At gate 4 at 14:30:00, please", notifications.getNotification(chatId)!!.extras.getCharSequence("android.text")?.toString())
        val reply = notifications.getNotification(chatId)!!.actions.single()
        // The driver types the answer into the notification; the system fills it into the reply action's intent.
        val answer = Intent().also { android.app.RemoteInput.addResultsToIntent(reply.remoteInputs, it, android.os.Bundle().apply { putString(reply.remoteInputs.single().resultKey, "Thanks, on my way") }) }
        assertEquals(1, server.chat(chatId)["unreadMessagesCount"].asInt)
        shadowOf(app).clearStartedServices()
        reply.actionIntent.send(app, 0, answer)
        Robolectric.buildService(com.synevik.library.core.HcMessageSenderService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor { server.chatMessages(chatId).any { it["text"].asString == "Thanks, on my way" } && server.chat(chatId)["unreadMessagesCount"].asInt == 0 }
        assertEquals(null, notifications.getNotification(chatId))
        // The system restarts the sticky sender service with no intent after the process was killed.
        Robolectric.buildService(com.synevik.library.core.HcMessageSenderService::class.java).create().get().onStartCommand(null, 0, 2)
    }

    @Test
    fun theAgentsTypingShowsInTheOpenChatAndTheDriversGoesToTheAgent() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        server.agentTypes(chatId, "Olha")
        waitFor { "Olha is typing…" in chatTexts(activity) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the agent stopped: gone after 2 s
        assertEquals(false, "Olha is typing…" in chatTexts(activity))
        // Typing goes out once the server has announced the new chat (chatCreated); the driver keeps typing until then.
        val input = activity.findViewById<EditText>(R.id.edtMsg)!!
        waitFor { input.setText("On my way"); server.customerTyping(chatId).isNotEmpty() }
        assertEquals("On my way", server.customerTyping(chatId).last()["text"].asString)
    }

    @Test
    fun openingAChatWithAnUnreadAnswerMarksItRead() {
        val (activity, chatId) = answerAfterTheChatClosed()
        waitShown(activity) { shown -> "1" in shown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list takes no second tap within a second
        activity.findViewById<ViewGroup>(R.id.chatsList)!!.getChildAt(0).performClick()
        waitFor { "At gate 4, please" in chatTexts(activity) && server.chat(chatId)["unreadMessagesCount"].asInt == 0 }
    }

    @Test
    fun scrollingAChatToTheTopLoadsItsOlderMessages() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        close(activity)
        // One more message than the stand-in's page of 20: the driver's first one is on the second page.
        (1..20).forEach { server.agentSays(chatId, "Answer $it") }
        waitShown(activity) { shown -> shown.any { it.endsWith(": Answer 20") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list takes no second tap within a second
        activity.findViewById<ViewGroup>(R.id.chatsList)!!.getChildAt(0).performClick()
        waitFor { "Answer 20" in chatTexts(activity) }
        val list = activity.supportFragmentManager.findFragmentByTag("HcChatFragment")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); "Where do I unload?" in chatTexts(activity) }
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the three rows fit
    fun theDriversTwoMessagesAndAFileFromThePickerShowInOrderTheFileDownloadsAndAPictureShowsAsAnImage() {
        val (activity, chatId) = chatStarted("Here is the CMR")
        activity.findViewById<EditText>(R.id.edtMsg)!!.setText("And the invoice")
        listOf(R.id.btnSendIcon, R.id.btnSendText).map { activity.findViewById<View>(it)!! }.first { it.isShown }.performClick()
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        waitFor { activity.findViewById<View>(R.id.buttonAttachments)!!.isShown }
        activity.findViewById<View>(R.id.buttonAttachments)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FilePickerActivity::class.java.name, picker.intent.component?.className)
        // The picker returns the chosen file's path, as FilePickerActivity.finish does.
        val file = File(app.cacheDir, "cmr.pdf").apply { writeText("%PDF-1.4 stub") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(file.path)))
        waitFor { server.chatMessages(chatId).any { it.has("file") } }
        // Each shows as the server answered it, oldest at the top; a tap on the file downloads it.
        val sent = listOf("Here is the CMR", "And the invoice", "cmr.pdf")
        waitFor { rows(activity).flatMap { texts(it) }.filter { it in sent } == sent }
        tap(chatView(activity)!!, "cmr.pdf")
        assertEquals("cmr.pdf", app.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query())
            .use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)) })
        assertEquals("%PDF-1.4 stub", String(downloaded()))
        // A picture from the picker shows as an image, as the agent's do.
        val picture = File(app.cacheDir, "dock.png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, 1), "png", it) }
        activity.findViewById<View>(R.id.buttonAttachments)!!.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(picture.path)))
        waitFor { chatView(activity)?.let { views(it) }.orEmpty().any { it.id == R.id.hcImage && (it as ImageView).drawable is BitmapDrawable } }
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the bot's answer shows under the question
    fun theDriverAnswersTheBotsQuestionByTappingAnOption() {
        val (activity, chatId) = chatStarted("I am at the warehouse")
        server.botAsks(chatId, "Is the cargo loaded?", mapOf("loaded" to "Yes, loaded", "waiting" to "Still waiting"))
        // The options take the input's place; the tapped one goes to the bot as its id.
        waitFor { "Still waiting" in chatTexts(activity) }
        tap(activity.window.decorView, "Still waiting")
        waitFor { server.chatMessages(chatId).any { it["from"].asString == "customer" && it["text"].asString == "waiting" } }
        waitFor { "Noted: waiting. An agent will answer here." in chatTexts(activity) } // the bot's answer, as the server returned it
        waitFor { "Still waiting" !in chatTexts(activity) && activity.findViewById<View>(R.id.edtMsg)!!.isShown }
    }

    @Test
    fun anArticleTheAgentSendsShowsAsACardThatOpensTheArticle() {
        val (activity, chatId) = chatStarted("How do I start a trip?")
        server.agentSendsArticle(chatId, 11)
        waitFor { "How to start a trip" in chatTexts(activity) }
        tap(activity.window.decorView, "How to start a trip")
        val article = started(HcKbArticleActivity::class.java, shadowOf(app).nextStartedActivity)
        waitFor { articleShown(article)?.findViewById<TextView>(R.id.articleTitle)?.text?.toString() == "How to start a trip" }
    }

    @Test
    fun aVideoLinkTheAgentSendsShowsWithItsPreview() {
        val (activity, chatId) = chatStarted("How do I couple the trailer?")
        // The stand-in plays the video site (plain http through the proxy), whose page gives the title.
        server.agentSays(chatId, "See http://youtube.stub/watch?v=dQw4w9WgXcQ")
        waitFor { "Video dQw4w9WgXcQ" in chatTexts(activity) }
        tap(chatView(activity)!!, "Video dQw4w9WgXcQ")
        assertEquals("http://youtube.stub/watch?v=dQw4w9WgXcQ", shadowOf(app).nextStartedActivity?.dataString)
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the three rows fit
    fun theDriverAllowsTheChatToReadFilesThenTicksTwoFilesInThePickerAndBothShow() {
        val activity = chatStarted("Here are the papers").first
        val files = listOf("delivery-note-4471.pdf", "fuel-receipt.pdf").map { File(app.cacheDir, it).apply { writeText("%PDF-1.4 $it") } }
        Robolectric.setupContentProvider(CacheMediaStore::class.java, MediaStore.AUTHORITY)
        // The attachments button asks for the storage permission: refused, the chat says so; allowed, the picker opens.
        waitFor { activity.findViewById<View>(R.id.buttonAttachments)!!.isShown }
        activity.findViewById<View>(R.id.buttonAttachments)!!.performClick()
        answerStoragePrompt(activity, false)
        waitFor { "The app may not read your files" in chatTexts(activity) }
        activity.findViewById<View>(R.id.buttonAttachments)!!.performClick()
        answerStoragePrompt(activity, true)
        val started = shadowOf(activity).nextStartedActivityForResult
        val picker = openPicker(started.intent)
        // The PDF tab lists the files from the media store; the driver ticks both and goes back, which hands the ticked files back.
        waitFor { texts(picker.window.decorView).containsAll(files.map { it.name }) }
        files.forEach { tap(picker.window.decorView, it.name) }
        // Back on a device: the system asks the picker to finish (Robolectric's back finishes past FilePickerActivity.finish).
        picker.finishAfterTransition()
        assertEquals(Activity.RESULT_OK to files.map { it.path }, shadowOf(picker).resultCode to shadowOf(picker).resultIntent?.getStringArrayListExtra("paths"))
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Both go at once; each shows as a row of the chat.
        waitFor { rows(activity).flatMap { texts(it) }.containsAll(files.map { it.name }) }
        // Opened again, the picker has nothing ticked: going back sends nothing more.
        waitFor { activity.findViewById<View>(R.id.buttonAttachments)!!.isShown }
        activity.findViewById<View>(R.id.buttonAttachments)!!.performClick()
        val again = openPicker(shadowOf(activity).nextStartedActivityForResult.intent)
        waitFor { "fuel-receipt.pdf" in texts(again.window.decorView) }
        again.finishAfterTransition()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
    }

    @Test
    fun aDriverWithNoCustomerYetFillsTheRequiredFormBeforeTheFirstMessageGoes() {
        // The app signs in with no user: the customer is made from the form's answers.
        SyneVik.initialize("acme", 1, "stub-secret", null, HCOptions.Builder().setPreChatForm(HCPreChatForm(listOf(FormField("Your name", "name", true, 1, null)))).build())
        waitFor { SyneVik.getState().isReady() }
        val activity = openChat()
        waitFor { activity.findViewById<View>(R.id.newChatButton)?.isShown == true }
        activity.findViewById<View>(R.id.newChatButton)!!.performClick()
        waitFor { activity.findViewById<View>(R.id.edtMsg)?.isShown == true }
        activity.findViewById<EditText>(R.id.edtMsg)!!.setText("Is gate 4 open?")
        listOf(R.id.btnSendIcon, R.id.btnSendText).map { activity.findViewById<View>(it)!! }.first { it.isShown }.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(server.chatIds().isEmpty())

        val form = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        form.findViewById<EditText>(R.id.formFieldInput)!!.setText("Ivan Petrov")
        form.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { server.chatIds().isNotEmpty() && server.chatMessages(server.chatIds().single()).isNotEmpty() }
        assertEquals("Is gate 4 open?", server.chatMessages(server.chatIds().single()).single()["text"].asString)
        val customer = server.chat(server.chatIds().single())["customerId"].asInt
        waitFor { server.profile(customer)?.get("name")?.takeIf { it.isJsonPrimitive }?.asString == "Ivan Petrov" }
    }

    @Test
    fun theKnowledgeBaseTabListsTheHelpCategories() {
        signIn()
        val activity = openChat()
        waitFor { activity.findViewById<ViewGroup>(R.id.navigationChatKb)?.childCount == 2 }
        activity.findViewById<ViewGroup>(R.id.navigationChatKb)!!.getChildAt(1).performClick()
        waitFor { texts(activity.window.decorView).containsAll(listOf("Trips", "Payments")) }
    }

    @Test
    fun withTheChatTurnedOffTheScreenShowsTheKnowledgeBaseAlone() {
        server.chatEnabled = false
        signIn()
        val activity = openChat()
        waitFor { texts(activity.window.decorView).containsAll(listOf("Trips", "Payments")) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigationChatKb)!!.visibility)
    }

    @Test
    fun anArticleOpensByIdInItsOwnScreen() {
        signIn()
        SyneVik.KB.openArticle(21)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = started(HcKbArticleActivity::class.java, intent)
        waitFor { "When is my balance paid" in texts(activity.window.decorView) }
    }

    // --- knowledge base: a category's articles, search, rating; image preview

    @Test
    fun aCategoryOpenedInTheKnowledgeBaseListsItsArticlesAndOpensOne() {
        signIn()
        val activity = openKb()
        tap(activity.window.decorView, "Trips")
        waitFor { texts(activity.window.decorView).containsAll(listOf("How to start a trip", "Uploading documents")) }
        tap(activity.window.decorView, "Uploading documents")
        waitFor { articleShown(activity)?.let { "Uploading documents" in texts(it) } == true }
        val page = shadowOf(articleShown(activity)!!.findViewById<WebView>(R.id.articleWebView)).lastLoadData?.data.orEmpty()
        assertEquals(true, "Attach a photo of each document to the trip." in page)
    }

    @Test
    fun theKnowledgeBaseSearchFindsAnArticleOrShowsNothingFound() {
        signIn()
        val activity = openKb()
        search(activity, "balance")
        waitFor { "When is my balance paid" in texts(activity.window.decorView) }
        search(activity, "flat tyre")
        waitFor { "Nothing found" in texts(activity.window.decorView) && "When is my balance paid" !in texts(activity.window.decorView) }
    }

    @Test
    fun anArticleRatedAgainChangesTheDriversOneRating() {
        signIn()
        rate(openArticle(21), 3)
        waitFor { server.articleRatings().singleOrNull()?.get("type")?.asInt == 3 && storedRating(21)?.type == 3 }

        val again = openArticle(21)
        assertEquals(3, (again.findViewById<ViewGroup>(R.id.choicesContainer)!!.getChildAt(0) as ChoiceButtonsView).selectedIndex)
        rate(again, 1)
        waitFor { server.articleRatings().single()["type"].asInt == 1 && storedRating(21)?.type == 1 }
        assertEquals(server.articleRatings().single()["id"].asInt, storedRating(21)!!.id)
    }

    @Test
    fun anImageTappedInAnArticleOpensInThePreviewerThatDownloadsItAndSwipesAway() {
        signIn()
        val article = openArticle(21)
        // The article page's script reports a tapped image through the bridge the screen gave it, which posts it to the main thread.
        val bridge = shadowOf(article.findViewById<WebView>(R.id.articleWebView)).getJavascriptInterface("AndroidCallback")
        bridge.javaClass.getMethod("onImageClicked", String::class.java).apply { isAccessible = true }
            .invoke(bridge, "https://files.synevik.stub/kb/route.png")
        shadowOf(Looper.getMainLooper()).idle()
        val preview = started(HCImagePreviewerActivity::class.java, shadowOf(app).nextStartedActivity)
        waitFor { texts(preview.window.decorView).any { it.contains(" at ") } }

        preview.findViewById<View>(R.id.shareButton)!!.performClick()
        val download = app.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query()).use {
            assertEquals(true, it.moveToFirst())
            assertEquals("https://files.synevik.stub/kb/route.png" to "route.png",
                it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)) to it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)))
            it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
        }
        // The system's download manager reports the download done; the previewer opens the file it shares. (Robolectric
        // keeps the public Downloads out of its external storage; on a device they lie in it.)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download))
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "com.obrerex.tonadriver.filepicker.provider", "image/png"), listOf(opened?.action, opened?.data?.authority, opened?.type))

        val swipe = preview.findViewById<View>(R.id.swipeBackLayout)!!
        val (x, height) = swipe.width / 2f to swipe.height.toFloat()
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.2f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_UP to 0.8f)
            .forEachIndexed { i, (action, y) -> MotionEvent.obtain(down, down + 10L * i, action, x, y * height, 0).also { swipe.dispatchTouchEvent(it) }.recycle() }
        // Robolectric draws no frames: the test draws them, so the released image settles off the screen as on a device.
        val frame = Canvas(Bitmap.createBitmap(swipe.width, swipe.height, Bitmap.Config.ARGB_8888))
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); preview.window.decorView.draw(frame); preview.isFinishing }
    }

    @Test
    @Config(application = CargofyApp::class)
    fun theAppSignsTheDriverInToTheChatAndTheHelpScreensChatButtonOpensIt() {
        val harness = AppHarness()
        // The chat account the app's start reads (the stand-in's).
        val account = AppLauncher.chatAccount
        try {
            account.forEach { (key, value) -> System.setProperty(key, value) }
            (harness.settings as UserPreferencesStore).setPhone("380501234567")
            val activity = harness.startSignedIn()
            waitFor { SyneVik.getState().isReady() }
            assertEquals("380501234567", SyneVik.getUser()?.phone)
            activity.findViewById<View>(com.obrerex.tonadriver.R.id.drawer_item_help)!!.performClick()
            activity.screenWhen { it is HelpHomeFragment }!!.requireView().findViewById<View>(com.obrerex.tonadriver.R.id.chatButton)!!.performClick()
            val chat = started(SyneVikMainActivity::class.java, shadowOf(app).nextStartedActivity)
            waitFor { chat.findViewById<View>(R.id.newChatButton)?.isShown == true }
        } finally {
            account.keys.forEach(System::clearProperty)
            harness.stop()
        }
    }

    @Test
    fun theOpenChatCoversTheListUnderItsThemedToolbarWithReadableBubblesDateAndTimes() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        server.agentSays(chatId, "At gate 4, please")
        waitFor { "At gate 4, please" in chatTexts(activity) }
        val chat = chatView(activity)!!
        val background = (chat.background as ColorDrawable).color
        assertEquals(255, Color.alpha(background))
        assertTrue(chat.findViewById<HCToolbarView>(R.id.toolbarView)!!.let { it.title.isNotBlank() && it.background is ColorDrawable })
        assertEquals(1, texts(activity.window.decorView).count { it == "Powered by SyneVik" }) // the screen's line, which the theme asks for
        fun readable(text: TextView, on: Int, least: Double) =
            assertTrue(text.text.toString(), androidx.core.graphics.ColorUtils.calculateContrast(text.currentTextColor, on or 0xff000000.toInt()) >= least)
        // The date line over the first message stands on the chat; each bubble's text and time on the bubble.
        readable(views(chat).filterIsInstance<TextView>().single { it.id == R.id.hc_date_text && it.isShown }, background, 4.5)
        listOf("Where do I unload?", "At gate 4, please").forEach { text ->
            val row = rows(activity).single { text in texts(it) }
            val bubble = (row.findViewById<View>(R.id.hc_group_chat_message_container)!!.background as ColorDrawable).color
            readable(views(row).filterIsInstance<TextView>().single { it.text.toString() == text }, bubble, 3.0)
            readable(row.findViewById(R.id.hc_text_group_chat_time)!!, bubble, 4.5)
        }
    }

    @Test
    fun anImageInTheAgentsMessageDrawsInItsRowAndInThePreviewerWhoseShareSharesIt() {
        val (activity, chatId) = chatStarted("Where do I unload?")
        server.agentSays(chatId, "") { add("file", com.google.gson.JsonParser.parseString(
            "[{\"resource_type\": \"image\", \"extension\": \"png\", \"cdn_name\": \"gate-4\", \"original_filename\": \"gate-4.png\", \"size\": 2048}]")) }
        // The stand-in's picture draws in the row (not the grey stub of an image that failed to load).
        waitFor { chatView(activity)?.let { views(it) }.orEmpty().any { it.id == R.id.hcImage && (it as ImageView).drawable is BitmapDrawable } }
        var image = views(chatView(activity)!!).first { it.id == R.id.hcImage }
        while (!image.hasOnClickListeners()) image = image.parent as View
        image.performClick()
        val preview = started(HCImagePreviewerActivity::class.java, shadowOf(app).nextStartedActivity)
        waitFor { texts(preview.window.decorView).any { it.contains(" at ") } }
        waitFor { preview.findViewById<ImageView>(R.id.photoView)!!.drawable is BitmapDrawable }
        // Share of the loaded image hands a copy of it, typed as the server sent it, to the share sheet through the app's FileProvider.
        preview.findViewById<View>(R.id.shareButton)!!.performClick()
        val shared = shadowOf(app).nextStartedActivity
        assertEquals(listOf("com.obrerex.tonadriver.filepicker.provider", "image/png"), listOf(shared?.data?.authority, shared?.type))
    }

    @Test
    fun aFileInTheAgentsMessageShowsItsSizeAndATapDownloadsItsBytes() {
        val (activity, chatId) = chatStarted("Where is the CMR?")
        server.agentSays(chatId, "") { add("file", com.google.gson.JsonParser.parseString(
            "[{\"resource_type\": \"raw\", \"extension\": \"pdf\", \"cdn_name\": \"cmr-4471\", \"original_filename\": \"cmr-4471.pdf\", \"size\": 40960}]")) }
        waitFor { "cmr-4471.pdf" in chatTexts(activity) }
        assertTrue("41.0 kB" in chatTexts(activity))
        tap(chatView(activity)!!, "cmr-4471.pdf")
        assertEquals(40960, downloaded().size)
    }

    @Test
    fun theChatsListCountsTwoUnreadAnswersAndClearsThemOnceRead() {
        val (activity, chatId) = answerAfterTheChatClosed()
        server.agentSays(chatId, "Then dock 2")
        waitShown(activity) { shown -> shown.any { it.endsWith(": Then dock 2") } && "2" in shown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list takes no second tap within a second
        activity.findViewById<ViewGroup>(R.id.chatsList)!!.getChildAt(0).performClick()
        waitFor { "Then dock 2" in chatTexts(activity) && server.chat(chatId)["unreadMessagesCount"].asInt == 0 }
        close(activity)
        waitShown(activity) { shown -> "2" !in shown && "1" !in shown }
    }

    /** The system's storage prompt that the chat started (for a permission the app declares), answered as the driver [allows]. */
    private fun answerStoragePrompt(activity: SyneVikMainActivity, allows: Boolean) {
        val permission = "android.permission.READ_EXTERNAL_STORAGE"
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf(permission), asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.toList())
        assertTrue(app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty().contains(permission))
        if (allows) shadowOf(app).grantPermissions(permission)
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(permission))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(if (allows) 0 else -1)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The open chat's rows, from the top of the screen down. */
    private fun rows(activity: SyneVikMainActivity): List<View> =
        chatView(activity)?.findViewById<RecyclerView>(R.id.recyclerView)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top } }.orEmpty()

    /** Opens the chat screen on its knowledge base tab, once the categories show. */
    private fun openKb(): SyneVikMainActivity {
        val activity = openChat()
        waitFor { activity.findViewById<ViewGroup>(R.id.navigationChatKb)?.childCount == 2 }
        activity.findViewById<ViewGroup>(R.id.navigationChatKb)!!.getChildAt(1).performClick()
        waitFor { "Trips" in texts(activity.window.decorView) }
        return activity
    }

    /** The article screen KB.openArticle starts, built as Robolectric builds the activity of that intent. */
    private fun openArticle(id: Int): HcKbArticleActivity {
        SyneVik.KB.openArticle(id)
        val activity = started(HcKbArticleActivity::class.java, shadowOf(app).nextStartedActivity)
        waitFor { articleShown(activity)?.findViewById<TextView>(R.id.articleTitle)?.text?.isNotEmpty() == true }
        return activity
    }

    /** The view of the article screen on top of the activity's fragments, if one is shown. */
    private fun articleShown(activity: androidx.fragment.app.FragmentActivity): View? {
        fun find(fragments: List<androidx.fragment.app.Fragment>): ArticleFragment? =
            fragments.filterIsInstance<ArticleFragment>().lastOrNull() ?: fragments.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }
        return find(activity.supportFragmentManager.fragments)?.view?.takeIf { it.isShown }
    }

    /** Types a query into the knowledge base's search field and lets its 500 ms pause pass. */
    private fun search(activity: SyneVikMainActivity, query: String) {
        fun edit(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { edit(group.getChildAt(it)) } }
        edit(activity.findViewById<View>(R.id.searchField)!!)!!.setText(query)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Taps a choice (1 to 3) of the article's "was it helpful" buttons once they are laid out. */
    private fun rate(activity: HcKbArticleActivity, choice: Int) {
        val buttons = (activity.findViewById<ViewGroup>(R.id.choicesContainer)!!.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup
        val button = buttons.getChildAt(choice - 1)
        waitFor { button.width > 0 }
        val (x, y) = (button.left + button.right) / 2f to (button.top + button.bottom) / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { MotionEvent.obtain(0, 0, it, x, y, 0).also { event -> buttons.dispatchTouchEvent(event) }.recycle() }
    }

    /** The driver's rating of an article as the SDK keeps it (DRatingHistory). */
    private fun storedRating(article: Int): RatingData? = runBlocking { SyneVik.koinApp.koin.get<StorageRepository>().findArticle(article) }

    /** Taps the shown view that carries this text, or its nearest clickable parent. */
    private fun tap(root: View, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View = find(root) ?: throw AssertionError("no \"$text\" shown")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("\"$text\" is not clickable")
        view.performClick()
    }

    /**
     * Waits, letting the clock run (the chats list applies changes 500 ms after they come), until what [activity] shows
     * fits; twice the usual rounds, as the list's answers cross the stand-in's socket and HTTP under a loaded machine.
     */
    private fun waitShown(activity: SyneVikMainActivity, fits: (List<String>) -> Boolean) =
        waitFor(600) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); fits(texts(activity.window.decorView)) }

    /** What the open chat screen shows (the chats list stays under it). */
    private fun chatTexts(activity: SyneVikMainActivity): List<String> =
        activity.supportFragmentManager.findFragmentByTag("HcChatFragment")?.view?.let { texts(it) }.orEmpty()

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The driver opens a new chat, writes and closes it; then the agent answers "At gate 4, please". */
    private fun answerAfterTheChatClosed(): Pair<SyneVikMainActivity, Int> {
        val (activity, chatId) = chatStarted("Where do I unload?")
        close(activity)
        server.agentSays(chatId, "At gate 4, please")
        return activity to chatId
    }

    /** Closes the open chat as its back button does, and waits until the chat has stopped (its exit animation runs first) and no longer reads the channel. */
    private fun close(activity: SyneVikMainActivity) {
        val chat = activity.supportFragmentManager.findFragmentByTag("HcChatFragment")!!
        activity.closeChat()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !chat.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) }
    }

    /** Signs the driver in, opens the chat screen and a new chat with the driver's [text]; the screen and the chat. */
    private fun chatStarted(text: String): Pair<SyneVikMainActivity, Int> {
        signIn()
        val activity = openChat()
        return activity to startChat(activity, text)
    }

    /** Opens a new chat and sends the driver's first message; once the chat shows it, returns the chat the stand-in made. */
    private fun startChat(activity: SyneVikMainActivity, text: String): Int {
        waitFor { activity.findViewById<View>(R.id.newChatButton)?.isShown == true }
        activity.findViewById<View>(R.id.newChatButton)!!.performClick()
        waitFor { activity.findViewById<View>(R.id.edtMsg)?.isShown == true }
        activity.findViewById<EditText>(R.id.edtMsg)!!.setText(text)
        listOf(R.id.btnSendIcon, R.id.btnSendText).map { activity.findViewById<View>(it)!! }.first { it.isShown }.performClick()
        waitFor { server.chatIds().isNotEmpty() && text in chatTexts(activity) }
        return server.chatIds().single()
    }

    /**
     * Each test is a fresh process: an SDK started by an earlier test in this JVM ends (its container closes, and with
     * it the singles its modules keep), so that this test's provider starts it again.
     */
    private fun endSdk() {
        val router = SyneVik::class.java.getDeclaredField("router").apply { isAccessible = true }
        if (router.get(SyneVik) == null) return
        SyneVik.koinApp.apply { koin.get<SocketRepository>().disconnect(); close() }
        router.set(SyneVik, null)
    }

    /** Signs the driver in as the app would, and waits until the SDK is ready. */
    private fun signIn(options: HCOptions? = null) {
        var error: String? = null
        SyneVik.initialize("acme", 1, "stub-secret", HCUser.Builder().withName("Ivan Driver").withEmail("ivan@example.com").build(), options,
            object : Callback<Any>() { override fun onError(message: String) { error = message } })
        waitFor { SyneVik.getState().isReady() || error != null }
        assertEquals(null, error)
    }

    /** showChatScreen starts the SDK's main activity; Robolectric builds the activity of that intent. */
    private fun openChat(): SyneVikMainActivity {
        SyneVik.showChatScreen(null, null)
        val intent: Intent = shadowOf(app).nextStartedActivity
        return started(SyneVikMainActivity::class.java, intent)
    }

    /**
     * The file picker the attachments button started. On a device its first frame lays out the tabs' pages before the
     * media store's answer is handed to them; Robolectric runs the answer between the activity's steps, so the media
     * store answers once the picker is shown.
     */
    private fun openPicker(intent: Intent): FilePickerActivity {
        val shown = CountDownLatch(1).also { CacheMediaStore.answer = it }
        return started(FilePickerActivity::class.java, intent).also { shown.countDown() }
    }

    /** The activities this test started, as Android starts them (the activity of an intent, built and shown). */
    private val screens = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> started(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /** What the system's download manager fetches for the app's download: the bytes at its address, through the device's proxy. */
    private fun downloaded(): ByteArray {
        val url = app.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query())
            .use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)) }
        return okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
    }

    /** The open chat screen's view, if a chat is open. */
    private fun chatView(activity: SyneVikMainActivity): View? = activity.supportFragmentManager.findFragmentByTag("HcChatFragment")?.view

    /** The device's media store as FileLoader asks it: the files in the app's cache, with id, name, path and size. */
    private class CacheMediaStore : ContentProvider() {
        companion object { @Volatile var answer = CountDownLatch(0) }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                answer.await(10, TimeUnit.SECONDS)
                context!!.cacheDir.listFiles { file -> file.isFile }.orEmpty().sortedBy { it.name }.forEachIndexed { i, file ->
                    addRow(projection!!.map { mapOf<String, Any>("_id" to i + 1, "_display_name" to file.name, "_data" to file.path, "_size" to file.length())[it] })
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
