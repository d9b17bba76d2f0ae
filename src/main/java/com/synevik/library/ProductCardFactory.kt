package com.synevik.library

abstract class ProductCardFactory {

    /**
     * Builds request data from the stored preferences. Both radii are fixed at 50, the address
     * title is empty and there is no destination.
     */
    fun build(sp: AppPreferences): RequestData =
        RequestData(
            addressFrom =
                RequestData.AddressData(
                    title = "",
                    lat = sp.getLatitude(),
                    lng = sp.getLongitude()
                ),
            addressTo = null,
            dayDataList = DaysProvider().getDays(),
            distanceMeasurementUnits = sp.getMeasureDistance(),
            radiusFrom = 50,
            radiusTo = 50,
            countryId = sp.getCountryId(),
            isNotifyUserAboutNewLoads = sp.isNewLoadNotificationEnabled()
        )
}
