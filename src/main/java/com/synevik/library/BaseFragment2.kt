/*
 * Abstract fragment base that inflates the given layout and, on every resume, uses the fragment's
 * tag to pick a status bar color and to pass 0 or 1 to MainActivity's drawer lock mode. Subclasses
 * get helpers for toasts, permission checks, double-back exit, keyboard tracking and forwarding
 * calls to MainActivity. Each forwarding call does nothing when the host is not a MainActivity.
 * Keyboard state is only updated once observeKeyboard has been called.
 */
package com.synevik.library

import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.data.UiText

abstract class BaseFragment2(
    @LayoutRes
    layoutId: Int
) : Fragment(layoutId) {

    /**
     * Back presses counted inside the current reset window; handleDoubleBackExit increments it and
     * a delayed action sets it back to 0.
     */
    private var exitCounter = 0
    private var keyboardVisible: Boolean = false
    /**
     * Fragment tags for which onResume passes 1 to setMainTab; any other tag, including a missing
     * one, passes 0.
     */
    private val knownSources: Set<String> = setOf(
        "SRC_INTRO",
        "SRC_PRIVACY_POLICY",
        "SRC_COUNTRY",
        "SRC_PHONE_NUMBER",
        "SRC_SMS_CONFIRM",
        "SRC_BASE_DATA",
        "SRC_PART_TIME_DETAIL",
        "SRC_AVAILABLE_FOUNDS",
        "SRC_FUEL_CARD",
        "SRC_QR",
        "SRC_HELP_LIST",
        "SRC_HELP_DETAIL",
        "SRC_CONTACT_LIST",
        "SRC_PART_TIME_CONTAINER",
        "SRC_PROBLEM_LIST",
        "SRC_PROBLEM_ACCIDENT",
        "SRC_PROBLEM_BREAKDOWN",
        "SRC_PROBLEM_CARGO_DAMAGED",
        "SRC_PROBLEM_CARGO_LOST",
        "SRC_PROBLEM_CARGO_NOT_FIT",
        "SRC_PROBLEM_CARGO_QUANTITY",
        "SRC_PROBLEM_DELAY",
        "SRC_PROBLEM_DOWNTIME",
        "SRC_PROBLEM_ELSE",
        "SRC_PROBLEM_NOT_RESPONDING",
        "SRC_UPDATE_TO_PRO",
        "SRC_IMAGE_FULL_SIZE",
        "SRC_TRIP_DETAIL",
        "SRC_COUNTER_OFFER",
        "SRC_TRIP_ADD_DOCUMENT",
        "SRC_SETTINGS",
        "SRC_AGREEMENT",
        "SRC_COMPANY",
        "SRC_DRIVER_DATA",
        "SRC_DRIVER_LICENSE",
        "SRC_EMERGENCY_NUMBER",
        "SRC_ADD_OR_EDIT_MAP_OBJECT",
        "SRC_ADD_OBJECTS_FAST",
        "SRC_ADD_OBJECTS_FAST_DETAIL",
        "SRC_MAP_SELECT_ADDRESS",
        "SRC_TRUCK_OR_TRAILER",
        "SRC_SELECT_TRUCK_OR_TRAILER",
        "SRC_LOCATION_PERMISSION",
        "SRC_DISCOUNT_DETAIL",
        "SRC_DISCOUNT_USED",
        "SRC_DETAIL_STATISTIC",
        "SRC_REGISTRATION_CARD",

        "SRC_FRAGMENT_SUCCESS"

    )

    /**
     * Returns an Int rather than a Boolean because the result goes straight to setMainTab, e.g.
     * tag SRC_QR gives 1 and SRC_FULL_TIME_HOME gives 0.
     */
    private fun isSourceListed(source: String): Int {
        return when (source) {
            in knownSources -> 1
            else -> 0
        }
    }

    private fun setStatusBarColor2(activity: FragmentActivity, @ColorRes colorId: Int) {
        val statusBarColor = activity.getColorCompat(colorId)

        // Skips the window changes when the color is already applied, so resuming screens that
        // share a color changes nothing.
        if (activity.window.statusBarColor == statusBarColor) return

        activity.window.apply {
            // The translucent flag must be cleared and the bar-background flag set for
            // Window.statusBarColor to take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = statusBarColor
        }
    }

    /**
     * Auth and intro screens get their own colors; every other tag, and the empty tag, falls back
     * to the main color.
     */
    private fun updateStatusBar(source: String) {
        val color = when (source) {
            "SRC_SMS_CONFIRM" -> R.color.status_bar_auth
            "SRC_PHONE_NUMBER" -> R.color.status_bar_auth
            "SRC_BASE_DATA" -> R.color.status_bar_auth
            "SRC_FULL_TIME_HOME" -> R.color.status_bar_intro
            "SRC_INTRO" -> R.color.status_bar_intro

            else -> R.color.status_bar_main
        }

        activity?.let { setStatusBarColor2(it, color) }
    }

    /* Вызвает метод у MainActivity
     */
    protected fun callClearLoadsMap() {
        (activity as? MainActivity)?.clearLoadsMap()
    }

    /* Вызвает метод у MainActivity
 */
    protected fun callRefreshDriverData() {
        (activity as? MainActivity)?.refreshDriverData()
    }

    /**
     * True whenever the system would not show a rationale for the permission; requireActivity
     * throws if the fragment is detached.
     */
    protected fun isPermissionPermanentlyDenied(permission: String): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
    }

    protected fun isKeyboardVisible(): Boolean = keyboardVisible

    protected fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    protected fun refreshMain() {
        (activity as? MainActivity)?.requestLocationUpdates()
    }

    /**
     * Returns true only on the second call inside the reset window: the first call makes the
     * counter 1 and returns false, and a second call before the 2000 ms reset makes it 2 and
     * returns true. Every call also shows the exit-confirmation toast.
     */
    protected fun handleDoubleBackExit(): Boolean {
        exitCounter++

        showToastResource(R.string.confirm_app_exit)

        delayAction(
            delayMillis = 2000L
        ) { exitCounter = 0 }

        return exitCounter >= 2
    }

    /* Вызвает метод у MainActivity
     */
    protected fun callOpenMenu() {
        (activity as? MainActivity)?.openMenu()
    }

    /* Вызвает метод у MainActivity
     */
    fun setMainTab(value: Int) {
        (activity as? MainActivity)?.setDrawerLockMode(value)
    }

    /* Вызывает метод у MainActivity
         */
    protected fun callUpdateActiveTripsCount(tripsActiveCount: Int) {
        (activity as? MainActivity)?.updateActiveDriverTripsCount(tripsActiveCount)
    }

    /* Вызывает метод у главной Активити
         */
    protected fun callUpdateAvailableFuel(availableFuel: Int) {
        (activity as? MainActivity)?.updateAvailableFuelLiters(availableFuel)
    }

    /**
     * Each call registers one more listener on the view, and this method never removes it.
     */
    protected fun observeKeyboard(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height
            // Height hidden below the visible frame, e.g. a 2000 px root with frame bottom 1200
            // gives 800, above the 300 px threshold, so the keyboard counts as open.
            val keypadHeight = screenHeight - r.bottom

            // Клавиатура считается открытой, если закрывает больше 15% высоты экрана
            keyboardVisible = keypadHeight > screenHeight * 0.15
        }
    }

    fun showToastResource(@StringRes resource: Int) {
        val value = getString(resource)

        showToast(value)
    }

    fun showToastUiText(data: UiText) {
        val value = data.asString(requireContext())

        showToast(value)
    }

    override fun onResume() {
        // A fragment added without a tag is treated as the empty source, so it gets the main color
        // and 0.
        val source = tag ?: ""

        updateStatusBar(source)

        setMainTab(isSourceListed(source))

        super.onResume()
    }

    /**
     * Null or empty messages are replaced by the generic unknown-error string, so the toast is
     * never blank.
     */
    fun showToast(value: String?) {
        val message = if (value.isNullOrEmpty()) getString(R.string.error_unknown) else value

        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
