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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * The start command's launcher (README): does the host's part of starting the app. Robolectric creates
 * the real CargofyApp and builds MainActivity, the stub backend listens on 127.0.0.1, and the screen
 * reached is printed (fragment class and visible texts) and saved as a PNG under target/screens/.
 * `-Dstart.data=<uri>` starts it with that data string, as a deep link would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val backend = StubBackend().start()
        System.setProperty("backend.url", backend.url)
        onWifi()
        bindLocationService()
        val intent = Intent(Intent.ACTION_MAIN).apply { System.getProperty("start.data")?.let { data = Uri.parse(it) } }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_single_activity)
        val root = activity.window.decorView
        println("Screen: ${screen?.javaClass?.name}")
        println("Texts: ${texts(root)}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${screen?.javaClass?.simpleName ?: "MainActivity"}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved: ${file.absolutePath}")
        backend.stop()
    }

    companion object {
        /** The device is on Wi-Fi (Robolectric's network has no transport, which the app reads as no network). */
        fun onWifi() {
            val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        }

        /** The host's part of bindService: Android creates LocationService and hands its binder to the caller. */
        fun bindLocationService() {
            // Android also creates the manifest's providers at process start: the chat SDK's starts the SDK.
            Robolectric.setupContentProvider(SyneVikInitProvider::class.java, "com.obrerex.tonadriver.synevikinitprovider")
            val app = RuntimeEnvironment.getApplication()
            val service = Robolectric.buildService(LocationService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, LocationService::class.java), service.onBind(Intent(app, LocationService::class.java))
            )
        }
    }
}
