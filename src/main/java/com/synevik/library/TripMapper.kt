/*
 * Converts trip data received from the API into the app's TripDetail model, with nested objects
 * for waypoints, tasks, problems, transactions, fuel stocks, fuel vouchers and the company.
 * mapTrip drives the conversion and hands each collection or optional object to a per-item mapper.
 * Optional sections map to null, while missing manager or user text becomes empty strings. Whether
 * a task is enabled depends on the whole trip, so waypoint mapping passes the trip along to pick
 * the one waypoint whose tasks are active. The class holds no state, so its methods can be called
 * in any order.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.FuelCardsApi
import com.obrerex.shared.data.api.response.FuelQrsApi
import com.obrerex.shared.data.api.response.TripApi

class TripMapper {

	/**
	 * Lists keep their API order. Correspondences and problems become mutable lists, while the
	 * other lists stay read-only. With no manager, all six manager fields become empty strings
	 * instead of null. googleEncodedRoute and departToLoadTimeMills are not read from the API:
	 * they start as an empty list and 0.
	 */
	fun mapTrip(apiTrip: TripApi.Data) = TripDetail(
		archivedAt = apiTrip.archivedAt,
		capacity = apiTrip.capacity,
		correspondences = apiTrip.correspondences.map { mapCorrespondence(it) }.toMutableList(),
		needCorrespondences = apiTrip.needCorrespondences,
		countryId = apiTrip.countryId,
		createdAt = apiTrip.createdAt,
		distance = apiTrip.distance,
		height = apiTrip.height,
		id = apiTrip.id,
		length = apiTrip.length,
		loadCount = apiTrip.loadCount,
		name = apiTrip.name,
		note = apiTrip.note,
		price = apiTrip.price,
		paymentType = apiTrip.paymentType,
		review = apiTrip.review?.let { mapReview(it) },
		managerName = apiTrip.manager?.name.orEmpty(),
		managerPhone = apiTrip.manager?.phone.orEmpty(),
		managerPhoto = apiTrip.manager?.photo.orEmpty(),
		managerTelegram = apiTrip.manager?.telegram.orEmpty(),
		managerViber = apiTrip.manager?.viber.orEmpty(),
		managerFacebook = apiTrip.manager?.facebook.orEmpty(),
		problems = apiTrip.problems.map { mapProblem(it) }.toMutableList(),
		statusId = apiTrip.statusId,
		transactions = apiTrip.transactions.map { mapTransaction(it) },
		truckBodies = apiTrip.truckBodies,
		truckParameters = apiTrip.truckParameters,
		type = apiTrip.type,
		points = apiTrip.waypoints.map { mapWaypoint(apiTrip, it) },
		width = apiTrip.width,
		qrCodes = apiTrip.fuelVouchers.map { mapQrCode(it) },
		fuelStocks = apiTrip.fuelStocks.map { mapFuelStock(it) },
		beginAt = apiTrip.beginAt,
		availableAddress = apiTrip.availableAddress?.let { mapAddress(it) },
		googleEncodedRoute = emptyList(),
		departToLoadTimeMills = 0L,
		company = apiTrip.company?.let { mapCompany(it, apiTrip.user) }
	)

	fun mapReview(apiReview: TripApi.Data.Review) = Offer.Review(
		rating = apiReview.star,
		reviewComment = apiReview.comment,
		reviewTime = apiReview.time,
		reviewCreatedAt = apiReview.createdAt
	)

	fun mapCorrespondence(apiCorrespondence: TripApi.Data.Correspondence) =
		Offer.Correspondence(
			createdAt = apiCorrespondence.createdAt,
			receivingAt = apiCorrespondence.receivingAt,
			sendingAt = apiCorrespondence.sendingAt,
			trackNumber = apiCorrespondence.trackNumber,
			typeId = apiCorrespondence.typeId
		)


	fun mapProblem(apiProblem: TripApi.Data.Problem) = Offer.Problem(
		addressId = apiProblem.addressId,
		attachmentIds = apiProblem.attachmentIds,
		cancelReasonId = apiProblem.cancelReasonId,
		delayTimeId = apiProblem.delayTimeId,
		canContinueTrip = apiProblem.isCanContinueTrip,
		damagedLoad = apiProblem.isDamagedLoad,
		lat = apiProblem.lat,
		lng = apiProblem.lng,
		note = apiProblem.note,
		problemId = apiProblem.problemId,
		createdAt = apiProblem.createdAt
	)

	/**
	 * A company with no user still maps, but its first name, last name, phone and photo are empty
	 * strings.
	 */
	private fun mapCompany(company: TripApi.Data.Company, user: TripApi.Data.User?) =
		Offer.Company(
			companyName = company.name,
			firstName = user?.firstName.orEmpty(),
			lastName = user?.lastName.orEmpty(),
			phone = user?.phone.orEmpty(),
			photo = user?.photo.orEmpty()
		)

	/**
	 * pointEnabled defaults to true for callers outside waypoint mapping. Within a trip,
	 * mapTaskForWaypoint sets it to false for tasks on any waypoint except the start one. Both
	 * attachment lists are copied into mutable lists.
	 */
	fun mapTask(apiTask: TripApi.Data.Waypoint.Task, pointEnabled: Boolean = true) =
		Offer.Point2.Task(
			apiTask.attachments.toMutableList(),
			apiTask.attachmentIds.toMutableList(),
			apiTask.attachmentRequired,
			apiTask.completed, apiTask.completedRequired,
			apiTask.id, apiTask.title, pointEnabled
		)

	/**
	 * Each task is mapped against the whole trip, because whether it is enabled depends on the
	 * trip's other waypoints.
	 */
	private fun mapWaypoint(trip: TripApi.Data, waypoint: TripApi.Data.Waypoint) = Offer.Point2(
		actionId = waypoint.actionId,
		city = waypoint.city,
		company = waypoint.company,
		contact = waypoint.contact,
		dateFrom = waypoint.dateFrom,
		dateTo = waypoint.dateTo,
		createdAt = waypoint.createdAt,
		departed = waypoint.departed,
		id = waypoint.id,
		lat = waypoint.lat,
		lng = waypoint.lng,
		name = waypoint.name,
		note = waypoint.note,
		phone = waypoint.phone,
		tasks = waypoint.tasks.map { mapTaskForWaypoint(trip, waypoint, it) }
	)

	// The start waypoint is the first one not yet departed from, in a begun trip with the created status
	private fun isStartWaypoint(trip: TripApi.Data, waypoint: TripApi.Data.Waypoint): Boolean {
		// All four checks must hold: the waypoint's departed value is empty, beginAt is non-empty,
		// the waypoint equals (by ==) the first waypoint with an empty departed value, and
		// statusId matches TripStatusInProgress.value. Example: if waypoint A has departed and B
		// and C have not, in a begun trip that is in progress, B gives true and A and C give
		// false.
		return if (waypoint.departed.isEmpty() &&
			trip.beginAt.isNotEmpty() &&
			waypoint == trip.waypoints.firstOrNull { it.departed.isEmpty() } &&
			trip.statusId == TripStatusInProgress.value
		) true else false
	}

	private fun mapTaskForWaypoint(
		trip: TripApi.Data,
		waypoint: TripApi.Data.Waypoint,
		apiTask: TripApi.Data.Waypoint.Task
	): Offer.Point2.Task {
		// This is recomputed for each task, but it gives the same result for every task of one
		// waypoint.
		val startWaypointTask = isStartWaypoint(trip, waypoint)
		return mapTask(apiTask, startWaypointTask)
	}

	private fun mapTransaction(transaction: TripApi.Data.Transaction) =
		Offer.Transaction(
			date = transaction.date,
			type = transaction.type,
			value = transaction.value,
			createdAt = transaction.createdAt
		)

	private fun mapQrDepartment(department: FuelQrsApi.QrCode.Department): FuelQrCode.Department =
		department.run { FuelQrCode.Department(lat, lng, name) }


	/**
	 * The refuel amount is stored as an Int via toInt(), next to its creation and payment times.
	 */
	private fun mapFuelCardHistory(history: FuelCardsApi.FuelCard.History) =
		history.run {
			Offer.FuelCard.FuelCardData.RefuelEvent(
				amount.toInt(), createdAt, paidAt
			)
		}

	/**
	 * A missing location gives an empty logo, name and color code. History entries are mapped one
	 * by one through mapFuelCardHistory.
	 */
	private fun mapFuelCard(card: FuelCardsApi.FuelCard): Offer.FuelCard.FuelCardData =
		card.run {
			Offer.FuelCard.FuelCardData(
				balance, fuelBalance, cardExpireAt, cardNumber, cardPin,
				location?.logo.orEmpty(),
				location?.name.orEmpty(),
				location?.colorCode.orEmpty(),
				history.map { mapFuelCardHistory(it) }
			)
		}

	/**
	 * Takes the same input type as mapQrDepartment but builds the gas station location used by
	 * refuel events in fuel stocks.
	 */
	private fun mapFuelDepartment(department: FuelQrsApi.QrCode.Department) =
		department.run {
			Offer.FuelCard.FuelCardData.RefuelEvent.GasStationLocation(
				lat, lng, name
			)
		}

	/**
	 * A fuel stock without a card maps with a null fuelCard, and its departments become gas
	 * station locations.
	 */
	private fun mapFuelStock(stock: TripApi.Data.FuelStock) = stock.run {
		Offer.FuelCard(
			amount = amount,
			createdAt = createdAt,
			departments = stock.departments.map { mapFuelDepartment(it) },
			fuelCard = fuelCard?.let { mapFuelCard(it) },
			id = id,
			note = note,
			paidAt = paidAt,
			price = price
		)
	}

	/**
	 * The arguments are positional, so their order must match the AvailableAddress constructor:
	 * id, lat, lng, name, city, contact, phone.
	 */
	private fun mapAddress(address: TripApi.Data.AvailableAddress) = Offer.AvailableAddress(
		address.id, address.lat, address.lng, address.name,
		address.city, address.contact, address.phone
	)

	/**
	 * A history entry without a department keeps a null department.
	 */
	private fun mapQrHistory(history: FuelQrsApi.QrCode.History) =
		history.run {
			FuelQrCode.History(
				amount.toInt(), createdAt, department?.let { mapQrDepartment(it) }
			)
		}

	/**
	 * Both amount and fullAmount go through toInt(). A missing location leaves the gas station
	 * color, logo and name empty.
	 */
	private fun mapQrCode(qrCode: FuelQrsApi.QrCode) =
		qrCode.run {
			FuelQrCode(
				amount = amount.toInt(),
				code = code,
				createdAt = createdAt,
				departments = departments.map { mapQrDepartment(it) },
				fuelType = fuelType,
				fullAmount = fullAmount.toInt(),
				history = history.map { mapQrHistory(it) },
				pricePerLiter = pricePerLiter,
				gasStationColor = location?.colorCode.orEmpty(),
				gasStationLogo = location?.logo.orEmpty(),
				gasStationName = location?.name.orEmpty()
			)
		}
}
