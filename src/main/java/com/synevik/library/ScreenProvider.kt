/*
 * An interface of destination builders, one per screen, each taking only the arguments that screen
 * needs and returning a FragmentDestination that Router methods such as navigateTo, replaceScreen
 * or newRootScreen accept. Callers reach it through injection: the view-model factories in this
 * package each receive one from a Provider<ScreenProvider>. Implementations only build
 * destinations; opening, replacing or going back is left to Router.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.Manager

/**
 * Builds the destination of each screen; the router opens it. ScreenFactory is the app's one.
 */
interface ScreenProvider {
    fun agreement(): FragmentDestination
    fun baseData(): FragmentDestination
    /**
     * The SMS screen gets the country chosen before it; SendSmsViewModelFactory is built with the
     * same SelectedCountryData type.
     */
    fun smsConfirm(country: SelectedCountryData): FragmentDestination
    fun startWork(): FragmentDestination
    fun selectTruckOrTrailer(): FragmentDestination
    fun truckOrTrailer(id: Int): FragmentDestination
    fun allDriverTrips(): FragmentDestination
    fun tripDetail(tripId: String): FragmentDestination
    fun tripAddDocument(id: Int, tripId: String): FragmentDestination
    fun achievements(): FragmentDestination
    fun problemList(tripId: String, showAll: Boolean): FragmentDestination
    /**
     * The problem screens from here to problemElse all take the trip id and then an Int id, in
     * that order.
     */
    fun problemCargoLost(tripId: String, id: Int): FragmentDestination
    fun problemCargoDamaged(tripId: String, id: Int): FragmentDestination
    fun problemCargoNotFit(tripId: String, id: Int): FragmentDestination
    fun problemCargoQuantity(tripId: String, id: Int): FragmentDestination
    fun problemDelay(tripId: String, id: Int): FragmentDestination
    fun problemNotResponding(tripId: String, id: Int): FragmentDestination
    fun problemDowntime(tripId: String, id: Int): FragmentDestination
    fun problemBreakdown(tripId: String, id: Int): FragmentDestination
    fun problemAccident(tripId: String, id: Int): FragmentDestination
    fun problemElse(tripId: String, id: Int): FragmentDestination
    fun driverLicense(): FragmentDestination
    fun registrationCard(id: Int): FragmentDestination
    fun driverData(): FragmentDestination
    fun qrCode(qrCode: QrCode): FragmentDestination
    fun country(): FragmentDestination
    fun company(): FragmentDestination
    fun phoneNumber(): FragmentDestination
    fun contactList(action: ContactAction): FragmentDestination
    fun settings(): FragmentDestination
    fun privacyPolicy(): FragmentDestination
    fun intro(): FragmentDestination
    /**
     * Takes a Manager from the driver app's data package, unlike the rest, which use this
     * package's types or plain values.
     */
    fun helpHome(manager: Manager, id: Int): FragmentDestination
    fun helpDetail(title: String, body: String): FragmentDestination
    fun helpList(): FragmentDestination
    /**
     * Takes three Int resource ids, for the title, the description and the button text.
     */
    fun fragmentSuccess(titleRes: Int, descriptionRes: Int, buttonRes: Int): FragmentDestination
    fun inviteFriends(action: ContactAction, id: Int): FragmentDestination
    fun mapWithObjects(): FragmentDestination
    fun mapWithObjectsList(id: Int): FragmentDestination
    fun addOrEditMapObject(id: Int): FragmentDestination
    fun mapSelectAddress(): FragmentDestination
    fun imageFullSize(url: String): FragmentDestination
    fun partTimeHome(): FragmentDestination
    fun partTimeContainer(id: Int): FragmentDestination
    /**
     * partTimeDetail and counterOffer both take the Load itself rather than an id; counterOffer
     * adds the offer type as a String.
     */
    fun partTimeDetail(load: Load): FragmentDestination
    fun counterOffer(load: Load, offerType: String): FragmentDestination
    fun updateApp(force: Boolean): FragmentDestination
    fun transactions(): FragmentDestination
    fun availableFounds(): FragmentDestination
    fun userProfile(): FragmentDestination
    fun detailStatistic(): FragmentDestination
    fun locationPermission(): FragmentDestination
    fun fuelCard(card: UiFuelCard): FragmentDestination
    fun fuelContainer(): FragmentDestination
    fun discountList(): FragmentDestination
    fun discountDetail(discountId: String): FragmentDestination
    fun discountUsed(): FragmentDestination
    fun emergencyNumber(): FragmentDestination
    /**
     * The analytics string travels with the destination.
     */
    fun updateToPro(analyticLog: String): FragmentDestination
    fun fullTimeHome(): FragmentDestination
}
