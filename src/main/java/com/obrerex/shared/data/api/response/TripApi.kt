/*
 * Describes the JSON body of a trip response for kotlinx.serialization: an outer wrapper whose
 * "data" object holds the trip and its nested records, such as waypoints with their tasks,
 * problems, fuel stocks and transactions. Each @SerialName ties a Kotlin property to a JSON key,
 * so renaming a property keeps the wire format, but editing the string changes it. Dates and times
 * stay as raw strings; nothing here parses or checks them. Some leaf types are reused from
 * FuelQrsApi and FuelCardsApi.
 */
package com.obrerex.shared.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its only job is to unwrap the top-level "data" key. Because that property is non-null and has no
 * default, a body without the key fails to decode.
 */
@Serializable
data class TripApi(
    @SerialName("data") val data: Data
) {
    /**
     * Only availableAddress, manager, review, company and user are nullable, so a JSON null
     * decodes to null for those five. Every field has no default, so a response missing one of
     * them fails to decode rather than falling back to an empty value. Lists such as waypoints or
     * problems must be present, though they may be empty.
     */
    @Serializable
    data class Data(
        @SerialName("archived_at") val archivedAt: String,
        @SerialName("available_address") val availableAddress: AvailableAddress?,
        @SerialName("begin_at") val beginAt: String,
        @SerialName("capacity") val capacity: Double,
        @SerialName("correspondences") val correspondences: List<Correspondence>,
        @SerialName("need_correspondences") val needCorrespondences: Boolean,
        @SerialName("country_id") val countryId: String,
        @SerialName("created_at") val createdAt: String,
        @SerialName("distance") val distance: Double,
        @SerialName("fuel_stocks") val fuelStocks: List<FuelStock>,
        @SerialName("fuel_vouchers") val fuelVouchers: List<FuelQrsApi.QrCode>,
        @SerialName("height") val height: Double,
        @SerialName("id") val id: String,
        @SerialName("length") val length: Double,
        @SerialName("load_count") val loadCount: Int,
        @SerialName("manager") val manager: Manager?,
        @SerialName("name") val name: String,
        @SerialName("note") val note: String,
        @SerialName("price") val price: Double,
        @SerialName("payment_type") val paymentType: String,
        @SerialName("problems") val problems: List<Problem>,
        @SerialName("review") val review: Review?,
        @SerialName("status_id") val statusId: Int,
        @SerialName("transactions") val transactions: List<Transaction>,
        @SerialName("truck_bodies") val truckBodies: List<String>,
        @SerialName("truck_parameters") val truckParameters: List<String>,
        @SerialName("type") val type: String,
        @SerialName("waypoints") val waypoints: List<Waypoint>,
        @SerialName("width") val width: Double,
        @SerialName("company") val company: Company?,
        @SerialName("user") val user: User?
    ) {
        // Property names already match the JSON keys, so no @SerialName is needed. lat and lng are
        // read as doubles.
        @Serializable
        data class AvailableAddress(
            val city: String,
            val contact: String,
            val id: Int,
            val lat: Double,
            val lng: Double,
            val name: String,
            val note: String,
            val phone: String
        )

        // typeId is kept as a raw integer. Nothing in this class maps it to a meaning.
        @Serializable
        data class Correspondence(
            @SerialName("created_at") val createdAt: String,
            @SerialName("receiving_at") val receivingAt: String,
            @SerialName("sending_at") val sendingAt: String,
            @SerialName("track_number") val trackNumber: String,
            @SerialName("type_id") val typeId: Int
        )

        // Three keys are read under shorter names: telegram_username becomes telegram, viber_phone
        // becomes viber and facebook_id becomes facebook. All six are non-null strings with no
        // default, so a null in any of them fails decoding.
        @Serializable
        data class Manager(
            @SerialName("name") val name: String,
            @SerialName("phone") val phone: String,
            @SerialName("photo") val photo: String,
            @SerialName("telegram_username") val telegram: String,
            @SerialName("viber_phone") val viber: String,
            @SerialName("facebook_id") val facebook: String
        )

        // Its fields are var, so a decoded review can be edited in place. Data-class equals and
        // hashCode read these properties, so an instance changed after being put in a hash-based
        // set or map no longer matches its slot.
        @Serializable
        data class Review(
            @SerialName("comment") var comment: String,
            @SerialName("created_at") var createdAt: String,
            @SerialName("star") var star: Int,
            @SerialName("time") var time: String
        )

        // legalUsrUa defaults to null, so its key may be missing from the JSON entirely, unlike
        // name, which must be present.
        @Serializable
        data class Company(
            @SerialName("name") var name: String,
            @SerialName("legal_usr_ua") var legalUsrUa: String? = null
        )

        // Mutable in the same way as Review. All five fields are required non-null strings.
        @Serializable
        data class User(
            @SerialName("photo") var photo: String,
            @SerialName("first_name") var firstName: String,
            @SerialName("last_name") var lastName: String,
            @SerialName("email") var email: String,
            @SerialName("phone") var phone: String
        )

        // actionId is kept as a raw integer code. dateFrom, dateTo and departed are unparsed
        // strings, and tasks may be an empty list but must be present.
        @Serializable
        data class Waypoint(
            @SerialName("action_id") val actionId: Int,
            @SerialName("city") val city: String,
            @SerialName("company") val company: String,
            @SerialName("contact") val contact: String,
            @SerialName("created_at") val createdAt: String,
            @SerialName("date_from") val dateFrom: String,
            @SerialName("date_to") val dateTo: String,
            @SerialName("departed") val departed: String,
            @SerialName("id") val id: Int,
            @SerialName("lat") val lat: Double,
            @SerialName("lng") val lng: Double,
            @SerialName("name") val name: String,
            @SerialName("note") val note: String,
            @SerialName("phone") val phone: String,
            @SerialName("tasks") val tasks: List<Task>
        ) {
            // Its fields are var, so completed and the attachment lists can be changed on the
            // decoded object. attachments and attachmentIds are separate lists, and nothing here
            // keeps them the same length.
            @Serializable
            data class Task(
                @SerialName("attachments") var attachments: List<String>,
                @SerialName("attachment_ids") var attachmentIds: List<String>,
                @SerialName("attachment_required") var attachmentRequired: Boolean,
                @SerialName("completed") var completed: Boolean,
                @SerialName("completed_required") var completedRequired: Boolean,
                @SerialName("id") var id: Int,
                @SerialName("title") var title: String
            )
        }

        // The JSON key type_id is read into problemId, not into a property named typeId. The
        // address, cancel reason and delay references arrive as integer ids.
        @Serializable
        data class Problem(
            @SerialName("address_id") val addressId: Int,
            @SerialName("attachment_ids") val attachmentIds: List<String>,
            @SerialName("cancel_reason_id") val cancelReasonId: Int,
            @SerialName("delay_time_id") val delayTimeId: Int,
            @SerialName("is_can_continue_trip") val isCanContinueTrip: Boolean,
            @SerialName("is_damaged_load") val isDamagedLoad: Boolean,
            @SerialName("lat") val lat: Double,
            @SerialName("lng") val lng: Double,
            @SerialName("note") val note: String,
            @SerialName("type_id") val problemId: Int,
            @SerialName("created_at") val createdAt: String
        )

        // amount is an Int while price is a Double. fuelCard may be null, and departments reuses
        // the department type nested in FuelQrsApi.QrCode.
        @Serializable
        data class FuelStock(
            @SerialName("amount") val amount: Int,
            @SerialName("created_at") val createdAt: String,
            @SerialName("departments") val departments: List<FuelQrsApi.QrCode.Department>,
            @SerialName("fuel_card") val fuelCard: FuelCardsApi.FuelCard?,
            @SerialName("id") val id: Int,
            @SerialName("note") val note: String,
            @SerialName("paid_at") val paidAt: String,
            @SerialName("price") val price: Double
        )

        // type is a free string and value a Double, and this class does not restrict either.
        @Serializable
        data class Transaction(
            @SerialName("date") val date: String,
            @SerialName("type") val type: String,
            @SerialName("value") val value: Double,
            @SerialName("created_at") val createdAt: String
        )
    }
}
