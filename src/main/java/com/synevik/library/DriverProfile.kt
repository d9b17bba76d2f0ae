/*
 * Holds a driver's profile as a set of Kotlin data classes. The top-level profile nests a company
 * with its country's currency and measurement settings, a manager's contacts, trailer and truck
 * specifications, and an emergency contact. Equality, hashing and copy come from each class's
 * constructor properties, so two profiles compare equal only when every nested value matches. Each
 * toString override is written by hand and lists the fields in constructor order.
 */
package com.synevik.library

/**
 * activeTripId is the only var, and the generated equals and hashCode include it. Reassigning it
 * on a profile already used as a HashMap key or HashSet element changes its hash, and the profile
 * can then no longer be found. Because toString is overridden, the compiler no longer generates
 * it, so a new constructor property will not appear in the printed text unless it is added to the
 * string by hand.
 */
data class DriverProfile(
        var activeTripId: String,
        val attachmentDriverLicenseUaBackId: String,
        val attachmentDriverLicenseUaFrontId: String,
        val balance: Double,
        val dateFormat: String,
        val dateFormatFull: String,
        val timeFormat: String,
        val canShowPayment: Boolean,
        val company: Company,
        val countryId: String,
        val createdAt: String,
        val email: String,
        val emergency: Emergency,
        val firstName: String,
        val garageCity: String,
        val lastLocationLat: Double,
        val lastLocationLng: Double,
        val lastName: String,
        val legalDriverLicenseActionToUa: String,
        val legalDriverLicenseIssuedByUa: String,
        val legalDriverLicenseUa: String,
        val manager: Manager2,
        val phone: String,
        val photoId: String,
        val star: Float,
        val surname: String,
        val trailer: Trailer,
        val truck: Truck,
        val verified: Boolean,
        val referralUrl: String,
        val onboardToken: String,
        val notificationEventSentAt: String
) {
        // Printed under the name "DriverSp" rather than the class name.
        override fun toString(): String =
                "DriverSp(activeTripId=$activeTripId, attachmentDriverLicenseUaBackId=$attachmentDriverLicenseUaBackId" +
                        ", attachmentDriverLicenseUaFrontId=$attachmentDriverLicenseUaFrontId, balance=$balance" +
                        ", dateFormat=$dateFormat, dateFormatFull=$dateFormatFull, timeFormat=$timeFormat" +
                        ", canShowPayment=$canShowPayment, company=$company, countryId=$countryId" +
                        ", createdAt=$createdAt, email=$email, emergency=$emergency, firstName=$firstName" +
                        ", garageCity=$garageCity, lastLocationLat=$lastLocationLat, lastLocationLng=$lastLocationLng" +
                        ", lastName=$lastName, legalDriverLicenseActionToUa=$legalDriverLicenseActionToUa" +
                        ", legalDriverLicenseIssuedByUa=$legalDriverLicenseIssuedByUa" +
                        ", legalDriverLicenseUa=$legalDriverLicenseUa, manager=$manager, phone=$phone" +
                        ", photoId=$photoId, star=$star, surname=$surname, trailer=$trailer, truck=$truck" +
                        ", verified=$verified, referralUrl=$referralUrl, onboardToken=$onboardToken" +
                        ", notificationEventSentAt=$notificationEventSentAt)"

        /**
         * Equality of a Company also compares its nested Country. The attachmentUsrUaIds list is
         * compared element by element in order, so the same ids in a different order make two
         * companies unequal.
         */
        data class Company(
                val admin: Boolean,
                val attachmentUsrUaIds: List<String>,
                val legalName: String,
                val legalUsrUa: String,
                val country: Country
        )

        /**
         * Currency and the three measure settings are free strings with no validation here.
         * currencyPositionRight is a plain flag, and nothing in this class interprets it.
         */
        data class Country(
                val currency: String,
                val currencyPositionRight: Boolean,
                val measureCapacity: String,
                val measureDistance: String,
                val measureLength: String
        )

        /**
         * Like the profile, this class overrides toString by hand. Any contact field added to the
         * constructor must also be added to that string, or it will be left out of the printed
         * text.
         */
        data class Manager2(
                val name: String,
                val phone: String,
                val photo: String,
                val telegram: String,
                val viber: String,
                val facebook: String
        ) {
                // Printed under the name "Manager" rather than the class name.
                override fun toString(): String =
                        "Manager(name=$name, phone=$phone, photo=$photo, telegram=$telegram, viber=$viber" +
                                ", facebook=$facebook)"
        }

        /**
         * Capacity and the three dimensions are bare Doubles with no unit attached. loadingTypes
         * takes part in equality as an ordered list, so the same types in a different order make
         * two trailers unequal.
         */
        data class Trailer(
                val attachmentTrailerPhotoLeft: String,
                val attachmentTrailerPhotoRight: String,
                val attachmentTrailerPhotoBack: String,
                val attachmentTechnicalPassportFront: String,
                val attachmentTechnicalPassportBack: String,
                val capacity: Double,
                val height: Double,
                val length: Double,
                val width: Double,
                val manufactureYear: Int,
                val manufacturer: String,
                val model: String,
                val loadingTypes: List<String>,
                val plate: String,
                val technicalPassportIssuedByUa: String,
                val technicalPassportStateIdUs: Int,
                val technicalPassportUa: String
        )

        /**
         * The single document string and the documents list are separate properties. Nothing here
         * keeps them consistent with each other. As with the trailer, loadingTypes and parameters
         * are compared in order by the generated equals.
         */
        data class Truck(
                val attachmentPhotoBackId: String,
                val attachmentPhotoFrontId: String,
                val attachmentPhotoLeftId: String,
                val attachmentPhotoRightId: String,
                val attachmentTechnicalPassportBackId: String,
                val attachmentTechnicalPassportFrontId: String,
                val bodyType: String,
                val capacity: Double,
                val cooperationTypeId: Int,
                val document: String,
                val documents: List<String>,
                val height: Double,
                val length: Double,
                val loadingTypes: List<String>,
                val manufactureYear: Int,
                val manufacturer: String,
                val model: String,
                val parameters: List<String>,
                val plate: String,
                val technicalPassportIssuedByUa: String,
                val technicalPassportStateIdUs: Int,
                val technicalPassportUa: String,
                val type: String,
                val width: Double
        )

        /**
         * Both values are plain strings, and nothing here requires them to be non-empty.
         */
        data class Emergency(
                val name: String,
                val phone: String
        )

}
