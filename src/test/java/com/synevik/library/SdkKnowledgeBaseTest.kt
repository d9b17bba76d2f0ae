/*
 * Checks the knowledge base calls made through KbApi, with AuthInterceptor reading the application
 * from SharedPrefsSecureRepository. One client serves every request. The call is refused before
 * saveApplication and accepted after it, which shows the interceptor reads the saved application
 * on each request.
 */
package com.synevik.library

import android.app.Application
import com.google.gson.Gson
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.stubs.StubChatServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkKnowledgeBaseTest {

    @Test
    fun helpArticlesAreListedOpenedAndRatedOnTheChatServer() = runBlocking {
        // The server is started with applicationId 3 and secret "s3", the same values later saved
        // through InitModel.
        val server = StubChatServer(applicationId = 3, secret = "s3").start()
        try {
            val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hc.sdk.sp", 0)
            val secure = SharedPrefsSecureRepository(prefs, Gson())
            val kb = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(secure)).build())
                .build().create(KbApi::class.java)

            // Before the SDK knows its application, the organization header carries no secret and is refused.
            val refused = runCatching { kb.getKbCategoriesAsync() }.exceptionOrNull() as HttpException
            assertEquals(401, refused.code())

            secure.saveApplication(InitModel("acme", 3, "s3"))
            // The categories keep the server's order after KbCategoriesListMapper.
            assertEquals(listOf("Trips", "Payments"), KbCategoriesListMapper().map(kb.getKbCategoriesAsync().data).map { it.title })
            val trips = ArticleCollectionMapper().map(kb.getKbCategoryAsync(1).data)
            // Category 1 yields articles 11 and 12 and a single section titled Trips.
            assertEquals(listOf(11, 12), trips.articles.map { it.id })
            assertEquals("Trips", trips.sections.single().title)

            val rating = kb.rateKbArticleAsync(mapOf("article" to 12, "type" to 3)).data
            val changed = kb.updateRateKbArticleAsync(rating.id, mapOf("article" to 12, "type" to 1)).data
            // Updating the rating keeps its id and changes its type from 3 to 1; id and type are
            // compared as one pair.
            assertEquals(rating.id to 1, changed.id to changed.type)
        } finally {
            server.stop()
        }
    }
}
