/*
 * Describes the shape of a driver profile response so kotlinx.serialization can decode JSON into
 * it. The top object holds a single data key, and that object is mapped field by field onto Data
 * and its nested classes for the company, manager, truck, trailer, emergency contact, last
 * location and garage. Each @SerialName ties a Kotlin property to a snake_case JSON key, so a
 * property can be renamed safely but changing the string breaks decoding. No logic runs here, and
 * timestamps and format patterns stay raw strings.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverApi(
    val data: Data
) {
    /**
     * Flat driver profile. Under the default Json configuration, every property without a default
     * value is a required key, the nullable ones included; a nullable type only lets the value be
     * null. activeTripId is a var, so it can be reassigned on a decoded instance, and the equals
     * and hashCode of this data class then see the new value.
     */
    @Serializable
    data class Data(
        @SerialName("active_trip") var activeTripId: String?,
        @SerialName("attachment_driver_license_ua_back") val attachmentDriverLicenseUaBackId: String,
        @SerialName("attachment_driver_license_ua_front") val attachmentDriverLicenseUaFrontId: String,
        @SerialName("balance") val balance: Double,
        @SerialName("date_format") val dateFormat: String,
        @SerialName("date_full_format") val dateFormatFull: String,
        @SerialName("time_format") val timeFormat: String,
        @SerialName("can_show_payment") val canShowPayment: Boolean,
        @SerialName("company") val company: Company?,
        @SerialName("country_id") val countryId: String,
        @SerialName("created_at") val createdAt: String,
        @SerialName("email") val email: String,
        @SerialName("emergency") val emergency: Emergency?,
        @SerialName("first_name") val firstName: String,
        @SerialName("garage") val garage: Garage?,
        @SerialName("last_location") val lastLocation: LastLocation?,
        @SerialName("last_name") val lastName: String,
        @SerialName("legal_driver_license_action_to_ua") val legalDriverLicenseActionToUa: String,
        @SerialName("legal_driver_license_issued_by_ua") val legalDriverLicenseIssuedByUa: String,
        @SerialName("legal_driver_license_ua") val legalDriverLicenseUa: String,
        @SerialName("manager") val manager: Manager?,
        @SerialName("phone") val phone: String,
        @SerialName("photo") val photoId: String,
        @SerialName("star") val star: Float,
        @SerialName("surname") val surname: String,
        @SerialName("trailer") val trailer: Trailer?,
        @SerialName("truck") val truck: Truck?,
        @SerialName("verified") val verified: Boolean,
        @SerialName("referral_url") val referralUrl: String,
        @SerialName("onboard_token") val onboardToken: String,
        @SerialName("notification_event_sent_at") val notificationEventSentAt: String,
    ) {
        // Company the driver belongs to; a JSON null here decodes to a null company on Data.
        // attachmentUsrUaIds is a non-null list of string ids, so an empty JSON array yields an
        // empty list, not null.
        @Serializable
        data class Company(
            @SerialName("admin") val admin: Boolean,
            @SerialName("attachment_usr_ua") val attachmentUsrUaIds: List<String>,
            @SerialName("legal_name") val legalName: String,
            @SerialName("legal_usr_ua") val legalUsrUa: String,
            @SerialName("country") val country: Country
        ) {
            /**
             * Country settings nested under the company, separate from the driver's countryId
             * string above. currencyPositionRight and the measure_* strings are passed through
             * unchanged; nothing here formats amounts or units.
             */
            @Serializable
            data class Country(
                @SerialName("country") val country: String,
                @SerialName("currency") val currency: String,
                @SerialName("currency_position_right") val currencyPositionRight: Boolean,
                @SerialName("measure_capacity") val measureCapacity: String,
                @SerialName("measure_distance") val measureDistance: String,
                @SerialName("measure_length") val measureLength: String
            )
        }

        // Manager contact with six non-null strings, so a null in any one of them fails decoding
        // of the whole response.
        @Serializable
        data class Manager(
            @SerialName("name") val name: String,
            @SerialName("phone") val phone: String,
            @SerialName("photo") val photo: String,
            @SerialName("telegram_username") val telegram: String,
            @SerialName("viber_phone") val viber: String,
            @SerialName("facebook_id") val facebook: String
        )

        // Truck record. Its photo and passport attachment keys match those in Trailer but map to
        // properties ending in Id here. Sizes are Double, while manufactureYear and the id-like
        // numbers are Int, so a fractional value such as 2019.5 fails decoding. Only bodyType,
        // document, manufacturer, model and type may be null.
        @Serializable
        data class Truck(
            @SerialName("attachment_photo_back") val attachmentPhotoBackId: String,
            @SerialName("attachment_photo_front") val attachmentPhotoFrontId: String,
            @SerialName("attachment_photo_left") val attachmentPhotoLeftId: String,
            @SerialName("attachment_photo_right") val attachmentPhotoRightId: String,
            @SerialName("attachment_technical_passport_back") val attachmentTechnicalPassportBackId: String,
            @SerialName("attachment_technical_passport_front") val attachmentTechnicalPassportFrontId: String,
            @SerialName("body_type") val bodyType: String?,
            @SerialName("capacity") val capacity: Double,
            @SerialName("cooperation_type_id") val cooperationTypeId: Int,
            @SerialName("document") val document: String?,
            @SerialName("documents") val documents: List<String>,
            @SerialName("height") val height: Double,
            @SerialName("length") val length: Double,
            @SerialName("loading_types") val loadingTypes: List<String>,
            @SerialName("manufacture_year") val manufactureYear: Int,
            @SerialName("manufacturer") val manufacturer: String?,
            @SerialName("model") val model: String?,
            @SerialName("parameters") val parameters: List<String>,
            @SerialName("plate") val plate: String,
            @SerialName("technical_passport_issued_by_ua") val technicalPassportIssuedByUa: String,
            @SerialName("technical_passport_state_id_us") val technicalPassportStateIdUs: Int,
            @SerialName("technical_passport_ua") val technicalPassportUa: String,
            @SerialName("type") val type: String?,
            @SerialName("width") val width: Double,
        )

        // Trailer record. It shares several JSON keys with Truck but has no front photo, body
        // type, cooperation type, documents, parameters or type, and its attachment properties
        // carry no Id suffix.
        @Serializable
        data class Trailer(
            @SerialName("attachment_photo_left") val attachmentTrailerPhotoLeft: String,
            @SerialName("attachment_photo_right") val attachmentTrailerPhotoRight: String,
            @SerialName("attachment_photo_back") val attachmentTrailerPhotoBack: String,
            @SerialName("attachment_technical_passport_front") val attachmentTechnicalPassportFront: String,
            @SerialName("attachment_technical_passport_back") val attachmentTechnicalPassportBack: String,
            @SerialName("capacity") val capacity: Double,
            @SerialName("height") val height: Double,
            @SerialName("length") val length: Double,
            @SerialName("width") val width: Double,
            @SerialName("manufacture_year") val manufactureYear: Int,
            @SerialName("manufacturer") val manufacturer: String?,
            @SerialName("model") val model: String?,
            @SerialName("loading_types") val loadingTypes: List<String>,
            @SerialName("plate") val plate: String,
            @SerialName("technical_passport_issued_by_ua") val technicalPassportIssuedByUa: String,
            @SerialName("technical_passport_state_id_us") val technicalPassportStateIdUs: Int,
            @SerialName("technical_passport_ua") val technicalPassportUa: String
        )

        // Emergency contact: the whole object may be null on Data, but when it is present, both
        // name and phone must be non-null strings.
        @Serializable
        data class Emergency(
            @SerialName("name") val name: String,
            @SerialName("phone") val phone: String,
        )

        // Coordinates as two Doubles under lat and lng, for example lat 10.5 and lng -3.25;
        // integer JSON numbers also decode into Double.
        @Serializable
        data class LastLocation(
            @SerialName("lat") val lat: Double,
            @SerialName("lng") val lng: Double
        )

        // Garage holds only a nullable, mutable city, so a garage object can be present while its
        // city is null, and the city can be reassigned after decoding.
        @Serializable
        data class Garage(
            @SerialName("city") var city: String?
        )
    }
}
