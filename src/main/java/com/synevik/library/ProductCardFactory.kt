package com.synevik.library

abstract class ProductCardFactory {

    /**
     * Builds request data from the stored preferences. Customer and sender ids are fixed at 50,
     * the address is empty and userId is null.
     */
    fun build(sp: AppPreferences): RequestData =
        RequestData(
            addressData =
                RequestData.AddressData(
                    address = "",
                    services = sp.appKey,
                    pin = sp.psk
                ),
            userId = null,
            baseUrl = BaseUrlProvider().provide(),
            language = sp.language,
            customerId = 50,
            sender = 50,
            member = sp.logIn,
            token = sp.regId
        )
}
