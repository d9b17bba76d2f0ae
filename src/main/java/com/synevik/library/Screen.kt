/*
 * Declares one factory method per destination, and each returns a FragmentDestination, so callers
 * ask for a screen by method instead of building it. Most methods take no arguments. The rest pass
 * plain strings, Int resource ids, flags or app model objects that the matching screen needs.
 * Defaults declared here are inherited by implementations, which Kotlin does not allow to
 * redeclare them.
 */
package com.synevik.library

import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager

interface Screen {
    /**
     * Mixes an Int resource id for the hint with a literal error string.
     */
    fun getScreenTextInput(hintRes: Int, errorMessage: String): FragmentDestination
    fun getScreenTitle(title: Int): FragmentDestination
    fun getScreenLoading(): FragmentDestination
    fun getScreenDialogMessage(message: String, titleRes: Int): FragmentDestination
    fun getScreenEmpty(): FragmentDestination
    fun getScreenSettings(): FragmentDestination
    fun getScreenProfile(): FragmentDestination
    fun getScreenHome(): FragmentDestination
    fun getScreenSearch(): FragmentDestination
    fun getScreenOrders(): FragmentDestination
    fun getScreenCart(): FragmentDestination
    fun getScreenCatalog(): FragmentDestination
    fun getScreenCheckout(): FragmentDestination
    fun getScreenForm(country: Country): FragmentDestination
    fun getScreenError(): FragmentDestination
    fun getScreenIconOnly(iconRes: Int): FragmentDestination
    fun getScreenToggle(isOn: Boolean): FragmentDestination
    fun getScreenSplash(): FragmentDestination
    fun getScreenTutorial(): FragmentDestination
    fun getScreenAbout(): FragmentDestination
    fun getScreenWebView(url: String): FragmentDestination
    /**
     * Accepts both literal text and a textRes id, and the implementation decides how the two are
     * used.
     */
    fun getScreenMessage(text: String, textRes: Int): FragmentDestination
    fun getScreenNotifications(): FragmentDestination
    fun getScreenAlert(message: String, level: Int): FragmentDestination
    fun getScreenImage(resId: Int): FragmentDestination
    fun getScreenBanner(text: String, iconRes: Int): FragmentDestination
    /**
     * rows, cols and spacing are plain Ints, and this interface enforces no range on them.
     */
    fun getScreenGrid(rows: Int, cols: Int, spacing: Int): FragmentDestination
    fun getScreenItem(id: ContactAction, index: Int): FragmentDestination
    fun getScreenRetry(): FragmentDestination
    fun getScreenLabel(text: String): FragmentDestination
    fun getScreenEmptyState(): FragmentDestination
    fun getScreenFooter(): FragmentDestination
    fun getScreenSubtitle(text: String, alignRes: Int): FragmentDestination
    fun getScreenChat(userName: Load, role: String): FragmentDestination
    fun getScreenHeader(text: String, styleRes: Int): FragmentDestination
    fun getScreenIcon(iconRes: Int): FragmentDestination
    fun getScreenPair(first: String, second: String): FragmentDestination
    fun getScreenCheckbox(text: String, checked: Boolean): FragmentDestination
    fun getScreenDetails(action: ContactAction): FragmentDestination
    fun getScreenTag(text: String, styleRes: Int): FragmentDestination
    fun getScreenOffline(): FragmentDestination
    fun getScreenHeaderBar(): FragmentDestination
    /**
     * Takes a whole UiFuelCard model rather than separate fields.
     */
    fun getScreenPromo(fuelCard: UiFuelCard): FragmentDestination
    fun getScreenMap(): FragmentDestination
    fun getScreenSheet(bottomSheetData: Load): FragmentDestination
    fun getScreenLink(url: String): FragmentDestination
    fun getScreenRating(): FragmentDestination
    fun getScreenReview(): FragmentDestination
    fun getScreenCarousel(qrBitmap: QrCode): FragmentDestination
    /**
     * Omitting textRessId passes 0, which Android never assigns as a resource id.
     */
    fun getScreenPartTimeContainer(textRessId: Int = 0): FragmentDestination
    fun getScreenProgress(text: String, progress: Int): FragmentDestination
    fun getScreenOnboarding(): FragmentDestination
    /**
     * drawerIconRes falls back to R.drawable.drawer_open_black when omitted, while the Manager
     * argument is always required.
     */
    fun getScreenHelpHome(screen: Manager, drawerIconRes: Int = R.drawable.drawer_open_black): FragmentDestination
    fun getScreenPrompt(): FragmentDestination
    fun getScreenTile(text: String, iconRes: Int): FragmentDestination
    fun getScreenCaption(text: String): FragmentDestination
    fun getScreenBottomBar(): FragmentDestination
    fun getScreenTopBar(): FragmentDestination
    fun getScreenBadge(text: String, colorRes: Int): FragmentDestination
    fun getScreenDivider(): FragmentDestination
}
