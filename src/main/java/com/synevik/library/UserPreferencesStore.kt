/*
 * Persists a driver's session, settings and profile snapshot as typed key–value entries in a
 * PreferenceStore and exposes them through AppPreferences. Every getter and setter goes through
 * the private read and write helpers. Each helper passes a fixed string key to the store, and each
 * read also passes a fallback value, so a pair stays consistent only while both sides name the
 * same key literal. updateFromProfile is the bulk path: it copies a DriverProfile field by field
 * and hands the nested company, truck, trailer and manager blocks to save helpers that scale
 * decimal dimensions to integers. clearAll wipes the store but carries the theme mode and the
 * invite-friends value across the wipe.
 */
package com.synevik.library

import androidx.appcompat.app.AppCompatDelegate
import kotlin.math.round

/**
 * Setters without the override modifier are not members of AppPreferences, so code holding only
 * the interface cannot call them; updateFromProfile and the save helpers call them.
 */
class UserPreferencesStore(private val prefs: PreferenceStore) : AppPreferences {

    /**
     * Used only as the fallback for getThemeMode, so an install that has never stored a theme
     * follows the system's day/night setting.
     */
    private val defaultThemeMode: Int = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

    /**
     * The theme is stored as the raw AppCompatDelegate Int constant; setThemeMode writes any Int
     * without validation.
     */
    override fun getThemeMode(): Int = readInt("themeModeKey", defaultThemeMode)
    override fun setThemeMode(themeMode: Int) = writeInt("themeModeKey", themeMode)

    /**
     * Both tokens pass "" as their fallback, so a caller reading "" cannot tell an unwritten token
     * from a stored empty one.
     */
    override fun setFirebaseToken(value: String) = writeString("firebaseTokenKey", value)
    override fun getFirebaseToken(): String = readString("firebaseTokenKey", "")

    override fun setUserAuthToken(userAuthToken: String) = writeString("USER_AUTH_TOKEN", userAuthToken)
    override fun getUserAuthToken(): String = readString("USER_AUTH_TOKEN", "")

    /**
     * The fallback is true, so the flag reports a first launch until false is written; clearAll
     * does not restore this key.
     */
    override fun isFirstLaunch(): Boolean = readBoolean("FIRST_LAUNCH", true)
    override fun setFirstLaunch(isFirstLaunch: Boolean) = writeBoolean("FIRST_LAUNCH", isFirstLaunch)

    override fun getActiveTripId() = readString("activeTripIdKey", "")
    override fun setActiveTripId(activeTripId: String) = writeString("activeTripIdKey", activeTripId)

    /**
     * Also serves as the fallback for isAutoOfferSearchEnabled, so writing it changes that flag's
     * result while auto offer search has never been written.
     */
    override fun isVerified(): Boolean = readBoolean("isVerifiedKey", false)
    fun setVerified(value: Boolean) = writeBoolean("isVerifiedKey", value)

    override fun canShowPayment(): Boolean = readBoolean("canShowPaymentKey", false)
    fun setCanShowPayment(value: Boolean) = writeBoolean("canShowPaymentKey", value)

    override fun getCountryId(): String = readString("countryIdKey", "")
    override fun setCountryId(value: String) = writeString("countryIdKey", value)

    override fun getCountryName() = readString("countryNameKey", "")
    override fun setCountryName(countryName: String) = writeString("countryNameKey", countryName)

    override fun getFirstName(): String = readString("firstNameKey", "")
    fun setFirstName(firstName: String) = writeString("firstNameKey", firstName)

    override fun getLastName(): String = readString("lastNameKey", "")
    fun setLastName(userLastName: String) = writeString("lastNameKey", userLastName)

    override fun getSupportPhoneNumber(): String? =
        readString("supportPhoneNumberKey", "")

    override fun setSupportPhoneNumber(number: String) =
        writeString("supportPhoneNumberKey", number)

    override fun getPhotoId(): String = readString("photoIdKey", "")
    fun setPhotoId(photoId: String) = writeString("photoIdKey", photoId)

    fun setSecondName(secondName: String) = writeString("secondNameKey", secondName)

    fun setDateFormat(dateFormat: String) = writeString("dateFormatKey", dateFormat)
    /**
     * The fallback pattern "dd.MM" applies until updateFromProfile stores the profile's
     * dateFormat; the full format falls back to "dd.MM.yy" in the same way.
     */
    override fun getDateFormat() = readString("dateFormatKey", "dd.MM")

    fun setTimeFormat(timeFormat: String) = writeString("timeFormatKey", timeFormat)

    fun setDateFormatFull(format: String) = writeString("dateFormatFullKey", format)
    override fun getDateFormatFull() = readString("dateFormatFullKey", "dd.MM.yy")

    fun setDriverLicenseExpirationDate(licenseExp: String) =
        writeString("driverLicenseExpirationDateKey", licenseExp)

    override fun getDriverLicenseExpirationDate() = readString("driverLicenseExpirationDateKey", "")

    fun setDriverLicense(driverLicenseNumber: String) =
        writeString("driverLicenseKey", driverLicenseNumber)

    override fun getDriverLicense() = readString("driverLicenseKey", "")

    fun setLegalDriverLicenseUa(driverLicenseLegal: String) =
        writeString("legalDriverLicenseUaKey", driverLicenseLegal)

    fun setLegalJdrpouUa(legalJdrpouUa: String) =
        writeString("legalJdrpouUaKey", legalJdrpouUa)

    override fun getLegalJdrpouUa() = readString("legalJdrpouUaKey", "")

    override fun getLegalDriverLicenseUa() = readString("legalDriverLicenseUaKey", "")

    fun setDriverLicenseImageFront(driverLicenseImageFront: String) =
        writeString("driverLicenseImageFrontKey", driverLicenseImageFront)

    override fun getDriverLicenseImageFront() = readString("driverLicenseImageFrontKey", "")

    fun setDriverLicenseImageBack(driverLicenseImageBack: String) =
        writeString("driverLicenseImageBackKey", driverLicenseImageBack)

    override fun getDriverLicenseImageBack() = readString("driverLicenseImageBackKey", "")

    /**
     * The balance is kept as a Double with a 0.0 fallback, so a missing balance and a zero balance
     * read the same.
     */
    fun setUserBalanceValue(userBalanceValue: Double) =
        writeDouble("userBalanceValueKey", userBalanceValue)

    override fun getUserBalanceValue() = readDouble("userBalanceValueKey", 0.0)

    override fun setInstallReferralId(id: String) = writeString("installReferralIdKey", id)

    override fun getInstallReferralId() = readString("installReferralIdKey", "")

    fun setDriverRating(star: Float) = writeFloat("driverRatingKey", star)

    override fun getDriverRating(): Float = readFloat("driverRatingKey", 0f)

    fun setRegistrationTruckPlaceUa(registrationTruckPlace: String) =
        writeString("registrationTruckPlaceUaKey", registrationTruckPlace)

    fun setPhone(phone: String) = writeString("phoneKey", phone)
    override fun getPhone(): String = readString("phoneKey", "")

    fun setEmail(email: String) = writeString("emailKey", email)
    override fun getEmail(): String = readString("emailKey", "")

    /**
     * Latitude and longitude each fall back to 0.0, so a caller cannot tell an unset coordinate
     * from a stored zero; updateFromProfile overwrites both from the profile's last location.
     */
    override fun setLatitude(latitude: Double) = writeDouble("latitudeKey", latitude)
    override fun getLatitude(): Double = readDouble("latitudeKey", 0.0)

    override fun setLongitude(longitude: Double) = writeDouble("longitudeKey", longitude)
    override fun getLongitude(): Double = readDouble("longitudeKey", 0.0)

    fun setRegistrationTruckNumber(number: String) =
        writeString("registrationTruckNumberKey", number)

    fun setRegistrationTruckPlateNumber(number: String) =
        writeString("registrationTruckPlateNumberKey", number)

    fun setLegalName(value: String) = writeString("legalNameKey", value)
    override fun getLegalName(): String = readString("legalNameKey", "")

    fun setDocumentUsreou(value: String) = writeString("documentUsreouKey", value)
    override fun getDocumentUsreou(): String? = readString("documentUsreouKey", "")

    fun setAdmin(value: Boolean) = writeBoolean("isAdminKey", value)

    fun setCurrency(value: String) = writeString("currencyKey", value)
    fun setCurrencyPositionRight(value: Boolean) = writeBoolean("currencyPositionRightKey", value)
    fun setMeasureCapacity(value: String) = writeString("measureCapacityKey", value)
    fun setMeasureDistance(value: String) = writeString("measureDistanceKey", value)
    override fun getMeasureDistance(): String = readString("measureDistanceKey", "")
    fun setMeasureLength(value: String) = writeString("measureLengthKey", value)

    fun setTruckType(value: String) = writeString("truckTypeKey", value)
    fun setTruckConfiguration(value: String) =
        writeString("truckConfigurationKey", value)
    fun setTruckBrand(value: String) = writeString("truckBrandKey", value)
    fun setTruckModel(value: String) = writeString("truckModelKey", value)
    fun setUserContract(value: String) = writeString("userContractKey", value)
    fun setTruckParameters(value: String) = writeString("truckParametersKey", value)
    fun setRegistrationTruckYear(value: Int) = writeInt("registrationTruckYearKey", value)
    fun setTruckRegistrationCardFront(value: String) =
        writeString("truckRegistrationCardFrontKey", value)
    fun setTruckRegistrationCardBack(value: String) =
        writeString("truckRegistrationCardBackKey", value)
    fun setTractorSideFront(value: String) = writeString("tractorSideFrontKey", value)
    fun setTractorSideBack(value: String) = writeString("tractorSideBackKey", value)
    fun setTractorSideDriver(value: String) = writeString("tractorSideDriverKey", value)
    fun setTractorSidePassenger(value: String) = writeString("tractorSidePassengerKey", value)
    fun setTruckHeight(value: Int) = writeInt("truckHeightKey", value)
    fun setTruckWidth(value: Int) = writeInt("truckWidthKey", value)
    fun setTruckLength(value: Int) = writeInt("truckLengthKey", value)
    fun setTruckCapacity(value: Int) = writeInt("truckCapacityKey", value)
    /**
     * Calls prefs.putInt directly, the same call writeInt makes; its reader getContractId falls
     * back to 1 rather than the 0 used by the other Int getters.
     */
    fun setContractId(value: Int) {
        prefs.putInt("contractIdKey", value)
    }

    fun setTrailerBrand(value: String) = writeString("trailerBrandKey", value)
    fun setTrailerModel(value: String) = writeString("trailerModelKey", value)
    fun setRegistrationTrailerYear(value: Int) = writeInt("registrationTrailerYearKey", value)
    fun setRegistrationTrailerPlateNumber(value: String) =
        writeString("registrationTrailerPlateNumberKey", value)
    fun setRegistrationTrailerPlaceUa(value: String) =
        writeString("registrationTrailerPlaceUaKey", value)
    fun setRegistrationTrailerNumber(value: String) =
        writeString("registrationTrailerNumberKey", value)
    fun setTrailerRegistrationCardFront(value: String) =
        writeString("trailerRegistrationCardFrontKey", value)
    fun setTrailerRegistrationCardBack(value: String) =
        writeString("trailerRegistrationCardBackKey", value)
    fun setTrailerSideBack(value: String) = writeString("trailerSideBackKey", value)
    fun setTrailerSidePassenger(value: String) =
        writeString("trailerSidePassengerKey", value)
    fun setTrailerSideDriver(value: String) = writeString("trailerSideDriverKey", value)
    fun setTrailerWidth(value: Int) = writeInt("trailerWidthKey", value)
    fun setTrailerHeight(value: Int) = writeInt("trailerHeightKey", value)
    fun setTrailerLength(value: Int) = writeInt("trailerLengthKey", value)
    fun setTrailerCapacity(value: Int) = writeInt("trailerCapacityKey", value)
    fun setGarageData(garageData: String) = writeString("garageDataKey", garageData)
    fun setReferralUrl(referralUrl: String) = writeString("referralUrlKey", referralUrl)
    override fun getReferralUrl(): String = readString("referralUrlKey", "")
    fun setCreatedAt(createdAt: String) = writeString("createdAtKey", createdAt)

    override fun setAutoOfferSearchEnabled(autoOfferSearchEnabled: Boolean) =
        writeBoolean("isAutoOfferSearchEnabledKey", autoOfferSearchEnabled)

    /**
     * The fallback is isVerified(), not a constant: before any explicit write, a verified driver
     * reads true and an unverified one reads false; once setAutoOfferSearchEnabled has stored a
     * value, that value is what the store is asked for first.
     */
    override fun isAutoOfferSearchEnabled(): Boolean =
        readBoolean("isAutoOfferSearchEnabledKey", isVerified())

    override fun setShowLoadsListHint(status: Boolean) =
        writeBoolean("isShowLoadsListHintKey", status)

    /**
     * Hint flags fall back to true, so the list hint shows until false is written;
     * isBellHintNeeded follows the same rule.
     */
    override fun isShowLoadsListHint() = readBoolean("isShowLoadsListHintKey", true)

    /**
     * Holds a Long with a 0L fallback; it is one of the two values clearAll carries over a wipe.
     */
    override fun setShowInviteFriendsModal(status: Long) =
        writeLong("isShowInviteFriendsModalKey", status)

    override fun getShowInviteFriendsModal() = readLong("isShowInviteFriendsModalKey", 0L)

    /**
     * Whether permission was asked and whether it was granted use separate keys, so a driver can
     * read as asked but not granted; both fall back to false.
     */
    override fun setLocationPermissionAsked(asked: Boolean) =
        writeBoolean("isLocationPermissionAsked", asked)

    override fun isLocationPermissionAsked(): Boolean =
        readBoolean("isLocationPermissionAsked", false)

    override fun setLocationPermissionGranted(granted: Boolean) =
        writeBoolean("isLocationPermissionGrantedKey", granted)

    override fun hasLocationPermission(): Boolean = readBoolean("isLocationPermissionGrantedKey", false)

    override fun setWorkInSelectedCountry(status: Boolean) =
        writeBoolean("isWorkInSelectedCountryKey", status)

    /**
     * Falls back to true, unlike most Boolean flags here, so work is limited to the selected
     * country until false is stored.
     */
    override fun isWorkInSelectedCountry(): Boolean =
        readBoolean("isWorkInSelectedCountryKey", true)

    override fun setNotifyUserAboutNewLoads(notify: Boolean) = writeBoolean("isNotifyUserAboutNewLoadsKey", notify)

    /**
     * Falls back to false; isLoadSearchActive returns this same value, so the two cannot differ.
     */
    override fun isNewLoadNotificationEnabled() = readBoolean("isNotifyUserAboutNewLoadsKey", false)

    override fun setBellHintNeeded(needed: Boolean) = writeBoolean("isBellHintNeededKey", needed)

    override fun isBellHintNeeded() = readBoolean("isBellHintNeededKey", true)

    /** The load search runs while the driver is notified about new loads. */
    override fun isLoadSearchActive() = isNewLoadNotificationEnabled()

    override fun setLoadSortBy(sortBy: String) = writeString("loadSortByKey", sortBy)

    /**
     * Sorting falls back to "default" and the direction falls back to "asc" until the user stores
     * a choice.
     */
    override fun getLoadSortBy(): String = readString("loadSortByKey", "default")

    override fun setLoadListDirection(direction: String) =
        writeString("loadListDirectionKey", direction)

    override fun getLoadListDirection(): String = readString("loadListDirectionKey", "asc")

    /**
     * Wipes every stored entry except the theme mode and the invite-friends value, which the user
     * keeps across the reset.
     */
    override fun clearAll() {
        // Both values must be read before clear(); read afterwards, they would return the
        // fallbacks and the user's choices would be lost.
        val themeMode = getThemeMode()
        val inviteFriendsModal = getShowInviteFriendsModal()
        prefs.clear()
        // Rewrites both values explicitly, so after clearAll the keys exist even if they held only
        // fallbacks before; for example, an unset theme becomes a stored MODE_NIGHT_FOLLOW_SYSTEM.
        setThemeMode(themeMode)
        setShowInviteFriendsModal(inviteFriendsModal)
    }

    /**
     * Public, so it can refresh company data on its own; updateFromProfile also calls it with the
     * profile's company block.
     */
    fun saveCompany(data: DriverProfile.Company) {
        data.run {
            setLegalName(legalName)
            setLegalJdrpouUa(legalUsrUa)
            // Only the first attachment id is kept; an empty list skips the write and leaves any
            // earlier documentUsreou value in place instead of clearing it.
            if (attachmentUsrUaIds.isNotEmpty()) {
                setDocumentUsreou(attachmentUsrUaIds.first())
            }
            setAdmin(admin)
            // The country's currency, currency side and measure units are flattened into separate
            // keys, and only measureDistance has a getter among them.
            setCurrency(country.currency)
            setCurrencyPositionRight(country.currencyPositionRight)
            setMeasureCapacity(country.measureCapacity)
            setMeasureDistance(country.measureDistance)
            setMeasureLength(country.measureLength)
        }
    }

    /**
     * Copies the truck block into flat truck keys, turning the parameter list into one string and
     * scaling decimal sizes to Ints.
     */
    private fun saveTruckData(data: DriverProfile.Truck) {
        data.run {
            setTruckType(type)
            setTruckConfiguration(bodyType)
            setTruckBrand(manufacturer)
            setTruckModel(model)
            setUserContract(document)
            // Parameters are joined with a comma and a space: ["a", "b"] is stored as "a, b", and
            // an empty list is stored as "".
            setTruckParameters(parameters.joinToString(separator = ", "))
            setRegistrationTruckYear(manufactureYear)
            setRegistrationTruckPlateNumber(plate)
            setRegistrationTruckPlaceUa(technicalPassportUa)
            // The truck place key receives technicalPassportUa and the truck number key receives
            // technicalPassportIssuedByUa.
            setRegistrationTruckNumber(technicalPassportIssuedByUa)
            setTruckRegistrationCardFront(attachmentTechnicalPassportFrontId)
            setTruckRegistrationCardBack(attachmentTechnicalPassportBackId)
            setTractorSideFront(attachmentPhotoFrontId)
            setTractorSideBack(attachmentPhotoBackId)
            setTractorSideDriver(attachmentPhotoLeftId)
            setTractorSidePassenger(attachmentPhotoRightId)
            // Sizes are stored as Int hundredths: a height of 3.95 becomes round(395.0) = 395, and
            // getTruckHeight returns 395, so readers must divide by 100.
            setTruckHeight(height.toHundredths())
            setTruckWidth(width.toHundredths())
            setTruckLength(length.toHundredths())
            // Capacity uses thousandths instead: 20.5 is stored as 20500, and getTruckCapacity
            // returns that scaled Int.
            setTruckCapacity(capacity.toThousandths())
            // The cooperation type id becomes the stored contract id, read back through
            // getContractId.
            setContractId(cooperationTypeId)
        }
    }

    /**
     * Copies the manager's name, phone, photo id and messenger handles into their own keys, one
     * setter per field.
     */
    private fun saveManagerData(data: DriverProfile.Manager2) {
        data.run {
            setManagerName(name)
            setManagerPhone(phone)
            setManagerPhotoId(photo)
            setManagerFacebook(facebook)
            setManagerTelegram(telegram)
            setManagerViber(viber)
        }
    }

    /**
     * kotlin.math.round sends ties to the even integer, so 0.125 gives round(12.5) = 12, not 13;
     * toInt then clamps values outside the Int range and maps NaN to 0.
     */
    private fun Double.toHundredths(): Int = round(this * 100).toInt()
    private fun Double.toThousandths(): Int = round(this * 1000).toInt()

    /**
     * These helpers are the one place that maps each value type to a store getter; the key and
     * fallback given here decide what callers see when nothing is stored.
     */
    private fun readBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
    private fun readDouble(key: String, defaultValue: Double) = prefs.getDouble(key, defaultValue)
    private fun readFloat(key: String, defaultValue: Float) = prefs.getFloat(key, defaultValue)
    private fun readInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)
    private fun readLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)
    private fun readString(key: String, defaultValue: String) = prefs.getString(key, defaultValue)

    /**
     * Each write replaces whatever the key held, with no check of the value's range or format.
     */
    private fun writeBoolean(key: String, value: Boolean) = prefs.putBoolean(key, value)
    private fun writeDouble(key: String, value: Double) = prefs.putDouble(key, value)
    private fun writeFloat(key: String, value: Float) = prefs.putFloat(key, value)
    private fun writeInt(key: String, value: Int) = prefs.putInt(key, value)
    private fun writeLong(key: String, value: Long) = prefs.putLong(key, value)
    private fun writeString(key: String, value: String) = prefs.putString(key, value)

    /**
     * The emergency contact name and phone are filled by updateFromProfile from the profile's
     * emergency block.
     */
    fun setEmergencyName(value: String) = writeString("emergencyNameKey", value)
    override fun getEmergencyName(): String = readString("emergencyNameKey", "")
    fun setEmergencyPhone(value: String) = writeString("emergencyPhoneKey", value)
    override fun getEmergencyPhone(): String = readString("emergencyPhoneKey", "")
    fun setManagerName(value: String) = writeString("managerNameKey", value)
    override fun getManagerName(): String? = readString("managerNameKey", "")
    fun setManagerPhone(value: String) = writeString("managerPhoneKey", value)
    override fun getManagerPhone(): String? = readString("managerPhoneKey", "")
    fun setManagerPhotoId(value: String) = writeString("managerPhotoIdKey", value)
    override fun getManagerPhotoId(): String? = readString("managerPhotoIdKey", "")
    fun setManagerFacebook(value: String) = writeString("managerFacebookKey", value)
    override fun getManagerFacebook(): String? = readString("managerFacebookKey", "")
    fun setManagerTelegram(value: String) = writeString("managerTelegramKey", value)
    override fun getManagerTelegram(): String? = readString("managerTelegramKey", "")
    fun setManagerViber(value: String) = writeString("managerViberKey", value)
    override fun getManagerViber(): String? = readString("managerViberKey", "")

    /**
     * Stores the DriverProfile.Trailer block in trailer keys, using the same hundredths and
     * thousandths scaling and the same place and number mapping as the truck data.
     */
    private fun saveDriverData(data: DriverProfile.Trailer) {
        data.run {
            setTrailerBrand(manufacturer)
            setTrailerModel(model)
            setRegistrationTrailerYear(manufactureYear)
            setRegistrationTrailerPlateNumber(plate)
            setRegistrationTrailerPlaceUa(technicalPassportUa)
            setRegistrationTrailerNumber(technicalPassportIssuedByUa)
            setTrailerRegistrationCardFront(attachmentTechnicalPassportFront)
            setTrailerRegistrationCardBack(attachmentTechnicalPassportBack)
            setTrailerSidePassenger(attachmentTrailerPhotoRight)
            setTrailerSideDriver(attachmentTrailerPhotoLeft)
            setTrailerSideBack(attachmentTrailerPhotoBack)
            // For example, a width of 2.55 is stored as 255 and a capacity of 13.6 as 13600.
            setTrailerWidth(width.toHundredths())
            setTrailerHeight(height.toHundredths())
            setTrailerLength(length.toHundredths())
            setTrailerCapacity(capacity.toThousandths())
        }
    }

    /**
     * Reads through prefs.getString directly, the same call readString makes.
     */
    override fun getCreatedAt(): String = prefs.getString("createdAtKey", "")
    /**
     * These getters return the scaled Ints written by saveTruckData, and 0 when no truck has been
     * saved.
     */
    override fun getTruckHeight(): Int = readInt("truckHeightKey", 0)
    override fun getTruckLength(): Int = readInt("truckLengthKey", 0)
    override fun getTruckWidth(): Int = readInt("truckWidthKey", 0)
    override fun getTruckCapacity(): Int = readInt("truckCapacityKey", 0)
    override fun getTruckBrand(): String? = readString("truckBrandKey", "")
    override fun getTruckModel(): String? = readString("truckModelKey", "")
    override fun getRegistrationTruckYear(): Int = readInt("registrationTruckYearKey", 0)
    override fun getRegistrationTruckNumber(): String? =
        readString("registrationTruckNumberKey", "")
    override fun getRegistrationTruckPlateNumber(): String? =
        readString("registrationTruckPlateNumberKey", "")
    override fun getRegistrationTruckPlaceUa(): String =
        readString("registrationTruckPlaceUaKey", "")
    override fun getTruckParameters(): String = readString("truckParametersKey", "")
    override fun getUserContract(): String = readString("userContractKey", "")
    override fun getTractorSideFront(): String = readString("tractorSideFrontKey", "")
    override fun getTractorSideBack(): String = readString("tractorSideBackKey", "")
    override fun getTractorSidePassenger(): String = readString("tractorSidePassengerKey", "")
    override fun getTractorSideDriver(): String = readString("tractorSideDriverKey", "")
    override fun getTrailerWidth(): Int = readInt("trailerWidthKey", 0)
    override fun getTrailerHeight(): Int = readInt("trailerHeightKey", 0)
    override fun getTrailerLength(): Int = readInt("trailerLengthKey", 0)
    override fun getTrailerCapacity(): Int = readInt("trailerCapacityKey", 0)
    /**
     * The fallback is 1, so a driver with no stored contract id reads as contract 1.
     */
    override fun getContractId(): Int = prefs.getInt("contractIdKey", 1)
    override fun getTrailerBrand(): String = readString("trailerBrandKey", "")
    override fun getTrailerModel(): String = readString("trailerModelKey", "")
    override fun getRegistrationTrailerYear(): Int = readInt("registrationTrailerYearKey", 0)
    override fun getRegistrationTrailerPlateNumber(): String? =
        readString("registrationTrailerPlateNumberKey", "")
    override fun getRegistrationTrailerPlaceUa(): String? =
        readString("registrationTrailerPlaceUaKey", "")
    override fun getRegistrationTrailerNumber(): String? =
        readString("registrationTrailerNumberKey", "")
    override fun getTrailerRegistrationCardFront(): String =
        readString("trailerRegistrationCardFrontKey", "")
    override fun getTrailerRegistrationCardBack(): String =
        readString("trailerRegistrationCardBackKey", "")
    override fun getTrailerSidePassenger(): String = readString("trailerSidePassengerKey", "")
    override fun getTrailerSideDriver(): String = readString("trailerSideDriverKey", "")
    override fun getTrailerSideBack(): String = readString("trailerSideBackKey", "")
    override fun getGarageData(): String = readString("garageDataKey", "")
    override fun getTruckRegistrationCardFront(): String =
        readString("truckRegistrationCardFrontKey", "")
    override fun getTruckRegistrationCardBack(): String =
        readString("truckRegistrationCardBackKey", "")
    /**
     * The onboard token is written on each updateFromProfile call from the profile's onboardToken.
     */
    override fun getOnboardToken(): String = readString("onboardTokenKey", "")
    fun setOnboardToken(onboardToken: String) = writeString("onboardTokenKey", onboardToken)

    /**
     * Overwrites every profile-derived key on each call. It leaves the theme, the Firebase and
     * auth tokens, first launch, install referral, country name, support phone, permission, hint
     * and sort keys untouched.
     */
    override fun updateFromProfile(data: DriverProfile) {
        setPhotoId(data.photoId)
        setCountryId(data.countryId)
        setFirstName(data.firstName)
        setLastName(data.lastName)
        // The profile's surname goes to secondNameKey, which has no getter here.
        setSecondName(data.surname)
        setDateFormat(data.dateFormat)
        setDateFormatFull(data.dateFormatFull)
        setTimeFormat(data.timeFormat)
        // The expiry date comes from legalDriverLicenseActionToUa.
        setDriverLicenseExpirationDate(data.legalDriverLicenseActionToUa)
        setEmail(data.email)
        setPhone(data.phone)
        // The license number comes from legalDriverLicenseUa, while legalDriverLicenseUaKey
        // receives legalDriverLicenseIssuedByUa.
        setDriverLicense(data.legalDriverLicenseUa)
        setLegalDriverLicenseUa(data.legalDriverLicenseIssuedByUa)
        setDriverLicenseImageFront(data.attachmentDriverLicenseUaFrontId)
        setDriverLicenseImageBack(data.attachmentDriverLicenseUaBackId)
        setDriverRating(data.star)
        // Writing verified also shifts the result of isAutoOfferSearchEnabled while that flag has
        // never been stored explicitly.
        setVerified(data.verified)
        setUserBalanceValue(data.balance)
        setCanShowPayment(data.canShowPayment)
        setReferralUrl(data.referralUrl)
        setOnboardToken(data.onboardToken)
        // The nested blocks are saved in this order: company, truck, trailer, then manager; the
        // company step skips the document id when its attachment list is empty.
        saveCompany(data.company)
        saveTruckData(data.truck)
        saveDriverData(data.trailer)
        saveManagerData(data.manager)
        setEmergencyName(data.emergency.name)
        setEmergencyPhone(data.emergency.phone)
        setLatitude(data.lastLocationLat)
        setLongitude(data.lastLocationLng)
        setGarageData(data.garageCity)
        setCreatedAt(data.createdAt)
        // The active trip id is replaced with the profile's value, so a trip set locally through
        // setActiveTripId does not outlast the next profile update.
        setActiveTripId(data.activeTripId)
    }
}
