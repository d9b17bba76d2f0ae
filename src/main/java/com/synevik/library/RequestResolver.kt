package com.synevik.library

import android.graphics.Bitmap
import android.os.Build

/**
 * Determines the bitmap config and decode options for a request.
 */
class RequestResolver(
    private val policy: BitmapPolicy,
) {
    private val sizeCalculator =
        SdkDependentStrategy.create()

    /**
     * A MissingDataException yields the request's fallback; any other failure yields its error.
     */
    fun errorResult(request: LoadRequest, throwable: Throwable): FailedResult {
        return FailedResult(
            if (throwable is MissingDataException) request.fallback() else request.error(),
            request,
            throwable,
        )
    }

    fun createOptions(request: LoadRequest, size: TargetSize, isMainThread: Boolean): DecodeOptions {
        // ARGB_8888 is used unless the requested config passes both the transformation and size
        // checks.
        val config = if (isAllowedConfig(request) && isValidForSize(request, size)) {
            request.bitmapConfig()
        } else {
            Bitmap.Config.ARGB_8888
        }
        // Precision applies only on the main thread; off it, it is always DISABLED.
        val precision = if (isMainThread) request.precision() else PrecisionPolicy.DISABLED
        // Inexact sizing is allowed only with no transformations and a config other than ALPHA_8.
        val allowInexactSize = request.allowInexactSize() && request.transformations().isEmpty() &&
                config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context(),
            config,
            request.colorSpace(),
            request.scale(),
            RequestSizes.sizeResolverOf(request),
            allowInexactSize,
            request.allowRgb565(),
            request.premultipliedAlpha(),
            request.diskCachePolicy(),
            request.networkCachePolicy(),
            request.parameters(),
            precision,
        )
    }

    /** Returns true if the request has no transformations or its config is in [allowedConfigs]. */
    private fun isAllowedConfig(request: LoadRequest): Boolean {
        // With transformations present, the config must be one of allowedConfigs.
        return request.transformations().isEmpty() || request.bitmapConfig() in allowedConfigs
    }

    /** Returns true if we can use [request]'s config for [size]. */
    private fun isValidForSize(request: LoadRequest, size: TargetSize): Boolean {
        return canUseConfig(request, request.bitmapConfig()) && sizeCalculator.isAllowed(size, policy)
    }

    /** Returns true if we can use [config] for [request]. */
    fun canUseConfig(request: LoadRequest, config: Bitmap.Config): Boolean {
        if (!BitmapConfigs.isHardware(config)) {
            // Non-hardware bitmap configs are always allowed.
            return true
        }
        if (!request.allowHardware()) {
            // The request must allow hardware bitmaps to use a hardware bitmap config.
            return false
        }
        val target = request.target()
        // A hardware config is refused for a view target whose view is not hardware accelerated
        // when that view check holds.
        if (target is ViewTarget) {
            val view = target.getView()
            if (androidx.core.view.h.W(view) && !view.isHardwareAccelerated) {
                return false
            }
        }
        return true
    }

    companion object {

        val allowedConfigs: Array<Bitmap.Config> = buildList {
            add(Bitmap.Config.ARGB_8888)
            // RGBA_F16 is added only on API 26 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) add(Bitmap.Config.RGBA_F16)
        }.toTypedArray()
    }
}
