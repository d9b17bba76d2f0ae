package com.synevik.library

import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy
import kotlin.Unit
import org.robolectric.Shadows.shadowOf

/** The tests' screens: each method of [T] (and of [also]) gives a destination named after it; [onOpen] sees the call. */
inline fun <reified T> namedScreens(
    vararg also: Class<*>, noinline onOpen: (String, Array<out Any?>?) -> Unit = { _, _ -> }
): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java, *also)) { _, method, args ->
    onOpen(method.name, args)
    // Arguments are ignored: every call builds a fresh destination holding a new empty Fragment.
    FragmentDestination.createDestination(method.name, fragmentCreator = Creator { Fragment() })
} as T

/** Idles the main looper until [condition] holds, for at most [tries] rounds (about six seconds by default). */
fun waitFor(tries: Int = 300, condition: () -> Boolean) {
    // 300 rounds with a 20 ms sleep each give the six seconds, plus the time spent idling.
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The chat SDK's Gson adapters (DiModules' createGson): times and message shapes by their deserializers. */
fun sdkGson(): com.google.gson.Gson = com.google.gson.GsonBuilder()
    .registerTypeAdapter(Snooze::class.java, com.synevik.library.repository.remote.deserializers.TimeDataDeserializer())
    .registerTypeAdapter(ResponseData::class.java, com.synevik.library.repository.remote.deserializers.NMessageItemDeserializer())
    .create()

/** The chat SDK's Retrofit on [server], with its Gson adapters and the bearer token of a signed-in customer. */
fun signedInChatRetrofit(server: com.synevik.stubs.StubChatServer): retrofit2.Retrofit {
    val gson = sdkGson()
    // Empty until sign-in returns, so the auth request itself goes out as "Bearer " with no token.
    var token = ""
    val client = okhttp3.OkHttpClient.Builder().addInterceptor {
        // token is read at each request, so every call after the assignment below carries the real
        // one.
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val retrofit = retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson)).client(client).build()
    // A failed sign-in has no body, and !! throws here rather than returning a Retrofit that is
    // not signed in.
    token = retrofit.create(com.synevik.library.repository.remote.api.AuthApi::class.java)
        .authAsync("acme", "driver-7", null, 1, emptyMap()).execute().body()!!.data.accessToken
    return retrofit
}
