/*
 * Holds one offer's full record: scalar fields plus nested classes for correspondences, problems,
 * transactions, route points with their tasks, fuel stocks with card data, refuel events and
 * station locations, an address, a company and a review. Every class overrides equals, hashCode
 * and toString by hand in one shared pattern. equals checks identity, then type, then each field
 * in declaration order, and hashCode folds the same fields with the multiplier 31. Offer's
 * equality and hash reach through its lists into every nested class, so a change to any nested
 * equals or hashCode also changes Offer's.
 */
package com.synevik.library

/**
 * The constructor has no defaults, so every field must be supplied, and only review,
 * availableAddress and company may be null. hashCode reads the var fields, so reassigning one
 * after the Offer is stored in a HashSet or used as a HashMap key moves it to another bucket, and
 * lookups will no longer find it.
 */
class Offer(
    var archivedAt: String,
    var capacity: Double,
    var correspondences: List<Correspondence>,
    var needCorrespondences: Boolean,
    var countryId: String,
    var createdAt: String,
    var distance: Double,
    var height: Double,
    var id: String,
    var length: Double,
    var loadCount: Int,
    var name: String,
    var note: String,
    var price: Double,
    val paymentType: String,
    var review: Review?,
    var managerName: String,
    var managerPhone: String,
    var managerPhoto: String,
    val managerTelegram: String,
    val managerViber: String,
    val managerFacebook: String,
    var problems: List<Problem>,
    var statusId: Int,
    var transactions: List<Transaction>,
    var truckBodies: List<String>,
    var truckParameters: List<String>,
    var type: String,
    var points: List<Point2>,
    var width: Double,
    var qrCodes: List<FuelQrCode>,
    var fuelStocks: List<FuelCard>,
    var beginAt: String,
    var availableAddress: AvailableAddress?,
    var googleEncodedRoute: List<String>,
    var departToLoadTimeMills: Long,
    val company: Company?,
) {
    /** When the driver began work on the trip (beginAt) in millis; 0 before work has begun. */
    val workStartTime: Long get() = DateFormatter().parseMillis(beginAt)

    /**
     * A when without a subject returns at the first branch that matches. Identity returns true at
     * once, and any non-Offer, including null, returns false. After the smart cast, the first
     * differing field returns false, so field order affects only speed, not the result.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Offer -> false
        archivedAt != other.archivedAt -> false
        // compareTo gives Double a total order: NaN equals NaN, and 0.0 differs from -0.0, so
        // capacities of 0.0 and -0.0 make the offers unequal. Double.hashCode is built from the
        // value's bits, so it agrees with this order and equal offers keep equal hashes.
        capacity.compareTo(other.capacity) != 0 -> false
        // List inequality compares sizes, then elements pairwise in order using each element's
        // equals, so the same correspondences in a different order make two offers unequal.
        correspondences != other.correspondences -> false
        needCorrespondences != other.needCorrespondences -> false
        countryId != other.countryId -> false
        createdAt != other.createdAt -> false
        distance.compareTo(other.distance) != 0 -> false
        height.compareTo(other.height) != 0 -> false
        id != other.id -> false
        length.compareTo(other.length) != 0 -> false
        loadCount != other.loadCount -> false
        name != other.name -> false
        note != other.note -> false
        price.compareTo(other.price) != 0 -> false
        paymentType != other.paymentType -> false
        // == on a nullable value is null-safe: two nulls are equal, null against a Review is not,
        // and otherwise Review.equals decides.
        review != other.review -> false
        managerName != other.managerName -> false
        managerPhone != other.managerPhone -> false
        managerPhoto != other.managerPhoto -> false
        managerTelegram != other.managerTelegram -> false
        managerViber != other.managerViber -> false
        managerFacebook != other.managerFacebook -> false
        problems != other.problems -> false
        statusId != other.statusId -> false
        transactions != other.transactions -> false
        truckBodies != other.truckBodies -> false
        truckParameters != other.truckParameters -> false
        type != other.type -> false
        points != other.points -> false
        width.compareTo(other.width) != 0 -> false
        qrCodes != other.qrCodes -> false
        fuelStocks != other.fuelStocks -> false
        beginAt != other.beginAt -> false
        availableAddress != other.availableAddress -> false
        googleEncodedRoute != other.googleEncodedRoute -> false
        departToLoadTimeMills != other.departToLoadTimeMills -> false
        company != other.company -> false
        else -> true
    }

    /**
     * The hash starts from archivedAt's hash, then for each later field multiplies the running
     * value by 31 and adds that field's hash, in the same order equals uses. Int overflow wraps
     * silently. Every field that equals compares is folded in, so equal offers always hash alike.
     */
    override fun hashCode(): Int {
        var result = archivedAt.hashCode()
        result = 31 * result + capacity.hashCode()
        result = 31 * result + correspondences.hashCode()
        // A Boolean adds 1 for true and 0 for false; for example, a running value of 10 with
        // needCorrespondences true becomes 311.
        result = 31 * result + (if (needCorrespondences) 1 else 0)
        result = 31 * result + countryId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + length.hashCode()
        // An Int field is added as its own value, because an Int's hash is itself.
        result = 31 * result + loadCount
        result = 31 * result + name.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + paymentType.hashCode()
        // review may be null. Kotlin's hashCode on a nullable receiver yields 0 for null, so a
        // missing review adds nothing after the multiply.
        result = 31 * result + review.hashCode()
        result = 31 * result + managerName.hashCode()
        result = 31 * result + managerPhone.hashCode()
        result = 31 * result + managerPhoto.hashCode()
        result = 31 * result + managerTelegram.hashCode()
        result = 31 * result + managerViber.hashCode()
        result = 31 * result + managerFacebook.hashCode()
        result = 31 * result + problems.hashCode()
        result = 31 * result + statusId
        result = 31 * result + transactions.hashCode()
        result = 31 * result + truckBodies.hashCode()
        result = 31 * result + truckParameters.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + qrCodes.hashCode()
        result = 31 * result + fuelStocks.hashCode()
        result = 31 * result + beginAt.hashCode()
        result = 31 * result + availableAddress.hashCode()
        result = 31 * result + googleEncodedRoute.hashCode()
        // The Long is reduced to an Int by combining its upper and lower 32 bits. Two different
        // times can therefore collide here, but equals still tells them apart.
        result = 31 * result + departToLoadTimeMills.hashCode()
        result = 31 * result + company.hashCode()
        return result
    }

    /**
     * The output is labelled TripDetail, and each nested list and object is printed with its own
     * toString, so the whole tree of points, tasks and fuel data comes out as one string.
     */
    override fun toString(): String =
        "TripDetail(archivedAt=$archivedAt, capacity=$capacity, correspondences=$correspondences, " +
            "needCorrespondences=$needCorrespondences, countryId=$countryId, createdAt=$createdAt, " +
            "distance=$distance, height=$height, id=$id, length=$length, loadCount=$loadCount, name=$name, " +
            "note=$note, price=$price, paymentType=$paymentType, review=$review, managerName=$managerName, " +
            "managerPhone=$managerPhone, managerPhoto=$managerPhoto, managerTelegram=$managerTelegram, " +
            "managerViber=$managerViber, managerFacebook=$managerFacebook, problems=$problems, " +
            "statusId=$statusId, transactions=$transactions, truckBodies=$truckBodies, " +
            "truckParameters=$truckParameters, type=$type, points=$points, width=$width, qrCodes=$qrCodes, " +
            "fuelStocks=$fuelStocks, beginAt=$beginAt, availableAddress=$availableAddress, " +
            "googleEncodedRoute=$googleEncodedRoute, departToLoadTimeMills=$departToLoadTimeMills, " +
            "company=$company)"

    /**
     * An address with coordinates in which every field is val, so its equality and hash stay fixed
     * after construction.
     */
    class AvailableAddress(
        val id: Int,
        val lat: Double,
        val lng: Double,
        val name: String,
        val city: String,
        val contact: String,
        val phone: String,
    ) {
        /**
         * Uses the same pattern as Offer.equals. lat and lng go through compareTo, so coordinates
         * of 0.0 and -0.0 count as different places.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is AvailableAddress -> false
            id != other.id -> false
            lat.compareTo(other.lat) != 0 -> false
            lng.compareTo(other.lng) != 0 -> false
            name != other.name -> false
            city != other.city -> false
            contact != other.contact -> false
            phone != other.phone -> false
            else -> true
        }

        /**
         * The hash is seeded with the Int id itself, and the rest are folded with 31 in the order
         * equals uses; for example, id 3 starts at 3, then becomes 93 plus lat's hash, and so on.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + lat.hashCode()
            result = 31 * result + lng.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + city.hashCode()
            result = 31 * result + contact.hashCode()
            result = 31 * result + phone.hashCode()
            return result
        }

        override fun toString(): String =
            "AvailableAddress(id=$id, lat=$lat, lng=$lng, name=$name, city=$city, contact=$contact, phone=$phone)"
    }

    /**
     * The name fields are val but phone and photo are var, so reassigning either changes this
     * object's equality and hash, and those of any Offer holding it.
     */
    class Company(
        val companyName: String,
        val firstName: String,
        val lastName: String,
        var phone: String,
        var photo: String,
    ) {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Company -> false
            companyName != other.companyName -> false
            firstName != other.firstName -> false
            lastName != other.lastName -> false
            phone != other.phone -> false
            photo != other.photo -> false
            else -> true
        }

        /**
         * Folds five strings with 31. Only the var fields phone and photo can shift this value
         * after construction.
         */
        override fun hashCode(): Int {
            var result = companyName.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + phone.hashCode()
            result = 31 * result + photo.hashCode()
            return result
        }

        override fun toString(): String =
            "Company(companyName=$companyName, firstName=$firstName, lastName=$lastName, phone=$phone, photo=$photo)"
    }

    /**
     * All four fields are var, so a Review's hash can change after construction, and the owning
     * Offer's hash changes with it because Offer.hashCode includes review.
     */
    class Review(
        var rating: Int,
        var reviewComment: String,
        var reviewTime: String,
        var reviewCreatedAt: String,
    ) {
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Review -> false
            rating != other.rating -> false
            reviewComment != other.reviewComment -> false
            reviewTime != other.reviewTime -> false
            reviewCreatedAt != other.reviewCreatedAt -> false
            else -> true
        }

        /**
         * The hash starts from rating as an Int; for example, rating 4 gives 4, then 124 plus
         * reviewComment's hash, then the two time strings are folded the same way.
         */
        override fun hashCode(): Int {
            var result = rating
            result = 31 * result + reviewComment.hashCode()
            result = 31 * result + reviewTime.hashCode()
            result = 31 * result + reviewCreatedAt.hashCode()
            return result
        }

        /**
         * The rating is printed under the label reviewRating, so logs show that name rather than
         * the property name.
         */
        override fun toString(): String =
            "Review(reviewRating=$rating, reviewComment=$reviewComment, reviewTime=$reviewTime, " +
                "reviewCreatedAt=$reviewCreatedAt)"
    }

    /**
     * An immutable problem report holding ids, coordinates, a note, a creation time and two flags.
     * attachmentIds is compared as an ordered list.
     */
    class Problem(
        val addressId: Int,
        val attachmentIds: List<String>,
        val cancelReasonId: Int,
        val delayTimeId: Int,
        val canContinueTrip: Boolean,
        val damagedLoad: Boolean,
        val lat: Double,
        val lng: Double,
        val note: String,
        val problemId: Int,
        val createdAt: String,
    ) {
        /**
         * Identity first, then type, then each of the eleven fields in order, with lat and lng
         * compared through compareTo as elsewhere in this class tree.
         */
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Problem -> false
            addressId != other.addressId -> false
            attachmentIds != other.attachmentIds -> false
            cancelReasonId != other.cancelReasonId -> false
            delayTimeId != other.delayTimeId -> false
            canContinueTrip != other.canContinueTrip -> false
            damagedLoad != other.damagedLoad -> false
            lat.compareTo(other.lat) != 0 -> false
            lng.compareTo(other.lng) != 0 -> false
            note != other.note -> false
            problemId != other.problemId -> false
            createdAt != other.createdAt -> false
            else -> true
        }

        /**
         * Starts from addressId as a plain Int, and folds the other Int ids in directly at their
         * positions.
         */
        override fun hashCode(): Int {
            var result = addressId
            result = 31 * result + attachmentIds.hashCode()
            result = 31 * result + cancelReasonId
            result = 31 * result + delayTimeId
            // Each flag adds 1 or 0. For example, a running value of 7 with canContinueTrip true
            // becomes 218, and with damagedLoad false it then becomes 6758.
            result = 31 * result + (if (canContinueTrip) 1 else 0)
            result = 31 * result + (if (damagedLoad) 1 else 0)
            result = 31 * result + lat.hashCode()
            result = 31 * result + lng.hashCode()
            result = 31 * result + note.hashCode()
            result = 31 * result + problemId
            result = 31 * result + createdAt.hashCode()
            return result
        }

        /**
         * The two flags are printed as isCanContinueTrip and isDamagedLoad, which differ from the
         * property names.
         */
        override fun toString(): String =
            "Problem(addressId=$addressId, attachmentIds=$attachmentIds, cancelReasonId=$cancelReasonId, " +
                "delayTimeId=$delayTimeId, isCanContinueTrip=$canContinueTrip, isDamagedLoad=$damagedLoad, " +
                "lat=$lat, lng=$lng, note=$note, problemId=$problemId, createdAt=$createdAt)"
    }

    /**
     * One fuel stock entry. departments uses the GasStationLocation type nested inside
     * FuelCardData.RefuelEvent, and fuelCard may be null.
     */
    class FuelCard(
        val amount: Int,
        val createdAt: String,
        val departments: List<FuelCardData.RefuelEvent.GasStationLocation>,
        val fuelCard: FuelCardData?,
        val id: Int,
        val note: String,
        val paidAt: String,
        val price: Double,
    ) {
        /**
         * departments is compared as an ordered list. fuelCard uses null-safe ==, which defers to
         * FuelCardData.equals only when both sides are non-null.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is FuelCard -> false
            amount != other.amount -> false
            createdAt != other.createdAt -> false
            departments != other.departments -> false
            fuelCard != other.fuelCard -> false
            id != other.id -> false
            note != other.note -> false
            paidAt != other.paidAt -> false
            price.compareTo(other.price) != 0 -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = amount
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + departments.hashCode()
            // A null fuelCard contributes 0, as Kotlin's nullable hashCode returns for null.
            result = 31 * result + fuelCard.hashCode()
            result = 31 * result + id
            result = 31 * result + note.hashCode()
            result = 31 * result + paidAt.hashCode()
            result = 31 * result + price.hashCode()
            return result
        }

        override fun toString(): String =
            "FuelCard(amount=$amount, createdAt=$createdAt, departments=$departments, fuelCard=$fuelCard, " +
                "id=$id, note=$note, paidAt=$paidAt, price=$price)"

        /**
         * Only gasStationName is var. Reassigning it changes the equality and hash of this card,
         * of each FuelCard that holds it, and of the Offer above that.
         */
        class FuelCardData(
            val balance: Double,
            val fuelBalance: Int,
            val cardExpireAt: String,
            val cardNumber: String,
            val cardPin: String,
            val logo: String,
            var gasStationName: String,
            val colorCode: String,
            val refuelEvent: List<RefuelEvent>,
        ) {
            /**
             * balance is compared with compareTo, and refuelEvent is compared as an ordered list
             * of RefuelEvent.
             */
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is FuelCardData -> false
                balance.compareTo(other.balance) != 0 -> false
                fuelBalance != other.fuelBalance -> false
                cardExpireAt != other.cardExpireAt -> false
                cardNumber != other.cardNumber -> false
                cardPin != other.cardPin -> false
                logo != other.logo -> false
                gasStationName != other.gasStationName -> false
                colorCode != other.colorCode -> false
                refuelEvent != other.refuelEvent -> false
                else -> true
            }

            /**
             * The hash starts from balance's bit-based hash rather than an Int. fuelBalance is
             * then folded in directly, and the strings and the event list are folded with 31.
             */
            override fun hashCode(): Int {
                var result = balance.hashCode()
                result = 31 * result + fuelBalance
                result = 31 * result + cardExpireAt.hashCode()
                result = 31 * result + cardNumber.hashCode()
                result = 31 * result + cardPin.hashCode()
                result = 31 * result + logo.hashCode()
                result = 31 * result + gasStationName.hashCode()
                result = 31 * result + colorCode.hashCode()
                result = 31 * result + refuelEvent.hashCode()
                return result
            }

            override fun toString(): String =
                "FuelCardData(balance=$balance, fuelBalance=$fuelBalance, cardExpireAt=$cardExpireAt, " +
                    "cardNumber=$cardNumber, cardPin=$cardPin, logo=$logo, gasStationName=$gasStationName, " +
                    "colorCode=$colorCode, refuelEvent=$refuelEvent)"

            /**
             * An immutable refuel record: an Int amount and two time strings, kept as given.
             */
            class RefuelEvent(
                val amount: Int,
                val createdAt: String,
                val paidAt: String,
            ) {
                override fun equals(other: Any?): Boolean = when {
                    this === other -> true
                    other !is RefuelEvent -> false
                    amount != other.amount -> false
                    createdAt != other.createdAt -> false
                    paidAt != other.paidAt -> false
                    else -> true
                }

                /**
                 * For example, amount 2 gives 2, then 62 plus createdAt's hash, then that sum
                 * times 31 plus paidAt's hash.
                 */
                override fun hashCode(): Int {
                    var result = amount
                    result = 31 * result + createdAt.hashCode()
                    result = 31 * result + paidAt.hashCode()
                    return result
                }

                override fun toString(): String =
                    "RefuelEvent(amount=$amount, createdAt=$createdAt, paidAt=$paidAt)"

                /**
                 * A Kotlin nested class that is not marked inner holds no reference to an outer
                 * instance, so this location stands alone; it is only named through RefuelEvent.
                 */
                class GasStationLocation(
                    val lat: Double,
                    val lng: Double,
                    val name: String,
                ) {
                    /**
                     * Two compareTo checks on the coordinates and then the name decide equality.
                     */
                    override fun equals(other: Any?) = when {
                        this === other -> true
                        other !is GasStationLocation -> false
                        lat.compareTo(other.lat) != 0 -> false
                        lng.compareTo(other.lng) != 0 -> false
                        name != other.name -> false
                        else -> true
                    }

                    /**
                     * lat is multiplied by 31 twice and lng once before name is added, so each
                     * coordinate weighs differently in the result.
                     */
                    override fun hashCode(): Int {
                        var result = lat.hashCode()
                        result = 31 * result + lng.hashCode()
                        result = 31 * result + name.hashCode()
                        return result
                    }

                    override fun toString(): String =
                        "GasStationLocation(lat=$lat, lng=$lng, name=$name)"
                }
            }
        }
    }

    /**
     * An immutable correspondence record of three time strings, a track number and an Int type id.
     */
    class Correspondence(
        val createdAt: String,
        val receivingAt: String,
        val sendingAt: String,
        val trackNumber: String,
        val typeId: Int,
    ) {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Correspondence -> false
            createdAt != other.createdAt -> false
            receivingAt != other.receivingAt -> false
            sendingAt != other.sendingAt -> false
            trackNumber != other.trackNumber -> false
            typeId != other.typeId -> false
            else -> true
        }

        /**
         * typeId is folded in last as its own Int value, after the four string hashes.
         */
        override fun hashCode(): Int {
            var result = createdAt.hashCode()
            result = 31 * result + receivingAt.hashCode()
            result = 31 * result + sendingAt.hashCode()
            result = 31 * result + trackNumber.hashCode()
            result = 31 * result + typeId
            return result
        }

        override fun toString(): String =
            "Correspondence(createdAt=$createdAt, receivingAt=$receivingAt, sendingAt=$sendingAt, " +
                "trackNumber=$trackNumber, typeId=$typeId)"
    }

    /**
     * An immutable money entry. value is a Double, and the other fields are strings kept as given.
     */
    class Transaction(
        val date: String,
        val type: String,
        val value: Double,
        val createdAt: String,
    ) {
        /**
         * value is compared through compareTo, so two NaN values count as equal, and 0.0 and -0.0
         * do not.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Transaction -> false
            date != other.date -> false
            type != other.type -> false
            value.compareTo(other.value) != 0 -> false
            createdAt != other.createdAt -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = date.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + createdAt.hashCode()
            return result
        }

        override fun toString(): String =
            "Transaction(date=$date, type=$type, value=$value, createdAt=$createdAt)"
    }

    /**
     * A route point whose contact, departed, phone and tasks are var. Replacing tasks, or editing
     * a Task inside it, changes this point's hash and the hash of the enclosing Offer.
     */
    class Point2(
        val actionId: Int,
        val city: String,
        val company: String,
        var contact: String,
        val dateFrom: String,
        val dateTo: String,
        val createdAt: String,
        var departed: String,
        val id: Int,
        val lat: Double,
        val lng: Double,
        val name: String,
        val note: String,
        var phone: String,
        var tasks: List<Task>,
    ) {
        /**
         * Fifteen fields are compared in declaration order. tasks is compared as an ordered list,
         * using Task.equals on each pair.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is Point2 -> false
            actionId != other.actionId -> false
            city != other.city -> false
            company != other.company -> false
            contact != other.contact -> false
            dateFrom != other.dateFrom -> false
            dateTo != other.dateTo -> false
            createdAt != other.createdAt -> false
            departed != other.departed -> false
            id != other.id -> false
            lat.compareTo(other.lat) != 0 -> false
            lng.compareTo(other.lng) != 0 -> false
            name != other.name -> false
            note != other.note -> false
            phone != other.phone -> false
            tasks != other.tasks -> false
            else -> true
        }

        /**
         * actionId and id are added as plain Ints at their positions, while the strings, doubles
         * and task list contribute their own hashCode.
         */
        override fun hashCode(): Int {
            var result = actionId
            result = 31 * result + city.hashCode()
            result = 31 * result + company.hashCode()
            result = 31 * result + contact.hashCode()
            result = 31 * result + dateFrom.hashCode()
            result = 31 * result + dateTo.hashCode()
            result = 31 * result + createdAt.hashCode()
            result = 31 * result + departed.hashCode()
            result = 31 * result + id
            result = 31 * result + lat.hashCode()
            result = 31 * result + lng.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + note.hashCode()
            result = 31 * result + phone.hashCode()
            result = 31 * result + tasks.hashCode()
            return result
        }

        /**
         * The output is labelled Point rather than the class name Point2.
         */
        override fun toString(): String =
            "Point(actionId=$actionId, city=$city, company=$company, contact=$contact, dateFrom=$dateFrom, " +
                "dateTo=$dateTo, createdAt=$createdAt, departed=$departed, id=$id, lat=$lat, lng=$lng, " +
                "name=$name, note=$note, phone=$phone, tasks=$tasks)"

        /**
         * Every field except id is var. The four flags are independent booleans, and nothing in
         * this class enforces any rule between them.
         */
        class Task(
            var attachments: List<String>,
            var attachmentIds: List<String>,
            var attachmentRequired: Boolean,
            var completed: Boolean,
            var completedRequired: Boolean,
            val id: Int,
            var title: String,
            var pointEnabled: Boolean,
        ) {
            /**
             * attachments and attachmentIds are both compared as ordered lists, then the flags, id
             * and title.
             */
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is Task -> false
                attachments != other.attachments -> false
                attachmentIds != other.attachmentIds -> false
                attachmentRequired != other.attachmentRequired -> false
                completed != other.completed -> false
                completedRequired != other.completedRequired -> false
                id != other.id -> false
                title != other.title -> false
                pointEnabled != other.pointEnabled -> false
                else -> true
            }

            /**
             * Because the fold is linear, flipping only completed from false to true shifts the
             * final hash by 31 to the fourth power, 923521, since four more fields are folded
             * after it.
             */
            override fun hashCode(): Int {
                var result = attachments.hashCode()
                result = 31 * result + attachmentIds.hashCode()
                result = 31 * result + (if (attachmentRequired) 1 else 0)
                result = 31 * result + (if (completed) 1 else 0)
                result = 31 * result + (if (completedRequired) 1 else 0)
                result = 31 * result + id
                result = 31 * result + title.hashCode()
                result = 31 * result + (if (pointEnabled) 1 else 0)
                return result
            }

            /**
             * pointEnabled is printed as isPointEnabled.
             */
            override fun toString(): String =
                "Task(attachments=$attachments, attachmentIds=$attachmentIds, " +
                    "attachmentRequired=$attachmentRequired, completed=$completed, " +
                    "completedRequired=$completedRequired, id=$id, title=$title, isPointEnabled=$pointEnabled)"
        }
    }
}
