package com.obrerex.tonadriver

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.services.LocationService
import com.synevik.library.core.SyneVikInitProvider
import com.synevik.stubs.StubChatServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The start command's launcher (README): does the host's part of starting the app. Robolectric creates
 * the real CargofyApp and builds MainActivity, the stub backend listens on 127.0.0.1, and the screen
 * reached is printed (fragment class and visible texts) and saved as a PNG under target/screens/. The chat stand-in
 * (StubChatServer) listens too, and the SDK has its account, host setting and proxy, so the help screen's chat opens.
 * `-Dstart.data=<uri>` starts it with that data string, as a deep link would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: Robolectric's default 470dp leaves the onboarding's page text no room
class AppLauncher {

    @Test
    fun start() {
        // Both servers and the properties must exist before MainActivity is built, because the
        // app's start reads them.
        val backend = StubBackend().start()
        System.setProperty("backend.url", backend.url)
        // The chat server starts before bindLocationService sets up the SDK's provider, which
        // starts the SDK.
        val chat = startChat()
        chatAccount.forEach(System::setProperty)
        onWifi()
        bindLocationService()
        // Without -Dstart.data the intent carries no data, as a plain launcher start.
        val intent = Intent(Intent.ACTION_MAIN).apply { System.getProperty("start.data")?.let { data = Uri.parse(it) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Several passes are run because tasks run in one pass can post more.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_single_activity)
        val root = activity.window.decorView
        println("Screen: ${screen?.javaClass?.name}")
        println("Texts: ${texts(root)}")
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gives a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // With no fragment in the container, the file is named after the activity. Each screen
        // class overwrites its own earlier file.
        val file = File("target/screens/${screen?.javaClass?.simpleName ?: "MainActivity"}.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality argument has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved: ${file.absolutePath}")
        chat.stop()
        backend.stop()
    }

    companion object {
        /** The chat stand-in's account (organization, application, secret) as the system properties the app's start reads. */
        val chatAccount = mapOf("synevik.organization" to "acme", "synevik.application" to "1", "synevik.secret" to "stub-secret")

        /**
         * Starts the chat stand-in where the SDK reaches it: the proxy of the SDK's https hosts, to which the ".stub"
         * hosts are routed (java.net.ProxySelector, as a device set to a proxy would), and the SDK's host setting
         * "stub". Before the SDK's provider starts the SDK.
         */
        fun startChat(): StubChatServer {
            val server = StubChatServer(ssl = chatTls).start()
            ProxySelector.setDefault(object : ProxySelector() {
                // Only ".stub" hosts go through the server, and every other host connects
                // directly.
                override fun select(uri: URI): List<Proxy> = listOf(
                    if (uri.host.endsWith(".stub")) Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", server.port)) else Proxy.NO_PROXY
                )
                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            })
            // commit() writes before returning, so the host setting is stored by the time the SDK
            // starts.
            RuntimeEnvironment.getApplication().getSharedPreferences("hc.sdk.sp", 0).edit().putString("com.synevik.sdk.HOST", "stub").commit()
            return server
        }

        /** A certificate for the SDK's hosts ("*.synevik.stub", "*.crunch.stub"), made once and trusted by the JVM. */
        private val chatTls: SSLContext by lazy {
            // The directory is cleared first, so keytool never finds an old keystore holding the
            // same alias.
            val dir = File("target/chat-tls").apply { deleteRecursively(); mkdirs() }
            val keys = File(dir, "stub.p12")
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            // The lazy delegate makes the certificate once per JVM run, so two days of validity
            // cover it.
            val made = ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=stub", "-ext", "SAN=dns:*.synevik.stub,dns:*.crunch.stub",
                "-keystore", keys.path, "-storetype", "PKCS12", "-storepass", "stubpass").redirectErrorStream(true).start()
            // A failing keytool stops the run with its own output as the message.
            check(made.waitFor() == 0) { made.inputStream.bufferedReader().readText() }
            val keyStore = KeyStore.getInstance("PKCS12").apply { keys.inputStream().use { load(it, "stubpass".toCharArray()) } }
            val trust = File(dir, "trust.jks")
            // This trust store holds only this certificate.
            KeyStore.getInstance("JKS").apply {
                load(null, null)
                setCertificateEntry("stub", keyStore.getCertificate("stub"))
                trust.outputStream().use { store(it, "stubpass".toCharArray()) }
            }
            // JSSE reads these properties when the default SSL context is first made, so they must
            // be set before any https connection in this JVM.
            System.setProperty("javax.net.ssl.trustStore", trust.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass")
            System.setProperty("javax.net.ssl.trustStoreType", "JKS")
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, "stubpass".toCharArray()) }.keyManagers
            // Trust managers are null, so the server side uses the default ones.
            SSLContext.getInstance("TLS").apply { init(managers, null, null) }
        }

        /** The device is on Wi-Fi (Robolectric's network has no transport, which the app reads as no network). */
        fun onWifi() {
            // The active network's capabilities gain the Wi-Fi transport.
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        }

        /** The host's part of bindService: Android creates LocationService and hands its binder to the caller. */
        fun bindLocationService() {
            // Android also creates the manifest's providers at process start: the chat SDK's starts the SDK.
            Robolectric.setupContentProvider(SyneVikInitProvider::class.java, "com.obrerex.tonadriver.synevikinitprovider")
            val app = RuntimeEnvironment.getApplication()
            // The service is created the way Android does it. onBind's binder is what bindService
            // for this component then hands to the caller.
            val service = Robolectric.buildService(LocationService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, LocationService::class.java), service.onBind(Intent(app, LocationService::class.java))
            )
        }
    }
}
