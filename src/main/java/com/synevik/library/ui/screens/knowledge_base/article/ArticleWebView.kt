/*
 * Shows a knowledge-base article page and styles it after it loads. loadHtml passes the HTML to
 * the WebView. When the page finishes, addScripts fetches a CSS sheet as base64 on the IO
 * dispatcher, from the remote URL or else from assets. It then injects the sheet through a
 * javascript: URL, along with image click handlers. Image requests that match imagePattern are
 * loaded synchronously through Coil, scaled to the view's width and returned as PNG bytes. Page
 * callbacks reach the listener through a ScriptBridge registered as AndroidCallback, which posts
 * them to the main thread.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.getColorCompat
import com.synevik.library.isLight
import com.synevik.library.scaleDimension
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Custom web view to open KB articles.
 *
 * If the remote css style sheet can't be loaded, load it from assets folder.
 */
@SuppressLint("SetJavaScriptEnabled")
class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attributeSet, defStyleAttr), CoroutineScope {

    /**
     * Web view listeners
     */
    var listener: ArticleListener? = null
        set(value) {
            // The old interface is removed and the old bridge released first, so a pending
            // onScriptReady cannot reach a replaced listener. A null value leaves no
            // AndroidCallback registered.
            field = value
            removeJavascriptInterface(NAME_ANDROID_CALLBACK)
            scriptBridge?.release()
            scriptBridge = value?.let { ScriptBridge(it) }
                ?.also { addJavascriptInterface(it, NAME_ANDROID_CALLBACK) }
        }

    /**
     * Kept only so the setter can release the previous bridge.
     */
    private var scriptBridge: ScriptBridge? = null

    /**
     * Used to decide what css style to use.
     */
    private var isLightTheme: Boolean = true

    /**
     * Regex for images
     */
    private val imagePattern = Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")

    init {
        setBackgroundColor(Color.TRANSPARENT)
        with(settings) {
            javaScriptEnabled = true
        }
        setWebViewClient(object : WebViewClient() {
            /**
             * If page has been loaded, add custom JS scripts
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                addScripts()
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? = when {
                // A null url is matched as an empty string, so it never matches and falls through
                // to default loading.
                imagePattern.containsMatchIn(url ?: EMPTY) -> {
                    val request = ImageRequest.Builder(context)
                        .data(url)
                        .allowHardware(false)
                        .build()
                    // runBlocking blocks the WebView's request thread until Coil finishes.
                    // allowHardware(false) keeps the drawable software-backed so toBitmap and
                    // compress can read its pixels.
                    val drawable = runBlocking { context.imageLoader.execute(request).drawable }
                    if (drawable != null) {
                        val bitmap = with(drawable) {
                            val initWidth = intrinsicWidth.toFloat()
                            val initHeight = intrinsicHeight.toFloat()
                            val scaledWidth = this@ArticleWebView.width
                            // The height comes from scaleDimension, given the intrinsic size and
                            // the target width, which is the view's current width.
                            val scaledHeight = scaleDimension(
                                initWidth,
                                initHeight,
                                scaledWidth
                            )
                            return@with toBitmap(scaledWidth, scaledHeight)
                        }
                        // The body is always PNG-compressed bytes from encodeBitmapToStream.
                        WebResourceResponse(
                            "image/gif",
                            "UTF-8",
                            encodeBitmapToStream(bitmap, Bitmap.CompressFormat.PNG)
                        )
                    } else {
                        // If Coil yields no drawable, the WebView loads the image itself.
                        super.shouldInterceptRequest(view, url)
                    }
                }
                else -> super.shouldInterceptRequest(view, url)
            }

            // Every navigation goes to the listener, and returning true stops the WebView from
            // loading it, so links never open inside this view.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                listener?.onUrlClicked(url.toString())
                return true
            }
        })
        setWebChromeClient(WebChromeClient())
    }

    /**
     * Each access builds a new Job on Dispatchers.Main, so the code launched in addScripts runs on
     * the main thread, where loadUrl is called.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Main

    private fun encodeBitmapToStream(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat): InputStream {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 80 has no effect for the format used here.
        bitmap.compress(compressFormat, 80, outputStream)
        val bitmapBytes = outputStream.toByteArray()
        return ByteArrayInputStream(bitmapBytes)
    }

    /**
     * Build js-script to inject css styles to html
     */
    private fun buildScript(style: String, isLightTheme: Boolean): String = buildString {
        // Builds one self-invoking function that decodes the base64 sheet with atob and appends it
        // to head as a style element. It then calls AndroidCallback.onScriptLoaded and, for dark
        // themes, adds the dark-theme class to body.
        append("javascript:(")
        append("function() {")
        append("var parent = document.getElementsByTagName('head').item(0);")
        append("var style = document.createElement('style');")
        append("style.type = 'text/css';")
        // Base64 keeps quotes and newlines in the CSS from breaking the JS string literal. An
        // empty style yields an empty style element.
        append("style.innerHTML = window.atob('" + style + "');")
        append("parent.appendChild(style);")
        append(
            "AndroidCallback.onScriptLoaded();"
        )
        if (!isLightTheme) {
            append(
                "var body = document.body; body.classList.add(\"dark-theme\");"
            )
        }
        append("})()")

    }

    /**
     * The style script runs before the image click script. Exceptions thrown by loadUrl are only
     * printed.
     */
    private fun addScripts() {
        launch {
            val style = loadStyle()
            try {
                loadUrl(buildScript(style, isLightTheme))
                loadUrl(buildImageClickScript())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Load css style sheet as base64 string, empty on failure
     */
    private suspend fun loadStyle(): String = withContext(Dispatchers.IO) {
        // The outer catch covers the asset fallback failing too. In that case the result is EMPTY
        // instead of an exception.
        try {
            val styleBytes = try {
                URL(CSS_URL).openStream().buffered().use { it.readBytes() }
            } catch (e: Exception) {
                context.assets.open(CSS_FILE_NAME).buffered().use { it.readBytes() }
            }
            // NO_WRAP keeps the base64 on one line, as the single-quoted JS literal needs.
            Base64.encodeToString(styleBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            EMPTY
        }
    }

    /**
     * '#' is encoded because loadData treats the data as a URL, so for example "color:#fff"
     * becomes "color:%23fff". Protocol-relative sources such as src="//host/a.png" gain https:, so
     * imagePattern, which requires http or https, can match them.
     */
    private fun normalizeHtml(html: String): String = html
        .replace(Regex("#"), "%23")
        .replace("src=\"//", "src=\"https://")

    /**
     * Load article html to web view
     */
    fun loadHtml(data: String) {
        val encodedHtmlData = normalizeHtml(data)
        loadData(encodedHtmlData, "text/html; charset=utf-8", "UTF-8")
    }

    fun setTheme(theme: HCTheme) {
        // Only read when addScripts runs, so a change takes effect the next time a page finishes
        // loading.
        isLightTheme = context.getColorCompat(theme.messageArea.backgroundColor).isLight()
    }

    /**
     * Script that reports clicked image urls to the listener
     */
    private fun buildImageClickScript(): String = buildString {
        // Sets an onclick handler on every img present when the script runs. Each handler reports
        // its src through AndroidCallback.onImageClicked.
        append("javascript:(")
        append("function(){")
        append("var imgs=document.getElementsByTagName(\"img\");")
        append("for(var i=0;i<imgs.length;i++){")
        append("imgs[i].pos = i;")
        append("imgs[i].onclick=function(){")
        append("AndroidCallback.onImageClicked(this.src);")
        append("}")
        append("}")
        append("})()")
    }

    /**
     * onScriptReady and onImageClicked arrive on the main thread through ScriptBridge.
     * onUrlClicked is called directly from shouldOverrideUrlLoading.
     */
    interface ArticleListener {
        fun onScriptReady()

        fun onImageClicked(src: String)

        fun onUrlClicked(url: String)
    }

    /**
     * Object exposed to page scripts as AndroidCallback
     */
    private class ScriptBridge(
        private var listener: ArticleListener?
    ) {
        /**
         * JavascriptInterface methods run on a WebView background thread, so calls are handed to
         * the main looper.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * A single runnable instance lets release cancel a pending ready callback.
         */
        private val scriptLoadedRunnable = Runnable {
            listener?.onScriptReady()
        }

        fun release() {
            handler.removeCallbacks(scriptLoadedRunnable)
            listener = null
        }

        @JavascriptInterface
        fun onImageClicked(src: String) {
            handler.post { listener?.onImageClicked(src) }
        }

        @JavascriptInterface
        fun onScriptLoaded() {
            // The ready callback fires 500 ms after the style is appended, not immediately.
            handler.postDelayed(scriptLoadedRunnable, 500)
        }
    }

    private companion object {
        private const val EMPTY = ""
        private const val NAME_ANDROID_CALLBACK = "AndroidCallback"
        private const val CSS_URL = "https://styles.example/assets/css/sdk/main.min.css"
        private const val CSS_FILE_NAME = "kb.css"
    }
}
