/*
 * Converts a PageLoad into a LoadOffer by copying each field across under the same name. Nested
 * points and the company are rebuilt as LoadOffer types from their counterparts.
 */
package com.synevik.library

/**
 * Each list goes through toMutableList, which makes a new list, so adding or removing entries on
 * the LoadOffer leaves the PageLoad's lists untouched.
 */
fun PageLoad.toTripDetails(): LoadOffer =
    LoadOffer(
        capacity = capacity,
        distance = distance,
        duration = duration,
        height = height,
        volume = volume,
        id = id,
        deep = deep,
        name = name,
        price = price,
        truckBody = truckBody,
        loadingTypes = loadingTypes.toMutableList(),
        truckParameters = truckParameters.toMutableList(),
        points = points.map {
            // Points keep their order, and each keeps only its city, date range, coordinates and
            // name.
            LoadOffer.Point2(
                city = it.city,
                dateFrom = it.dateFrom,
                dateTo = it.dateTo,
                lat = it.lat,
                lng = it.lng,
                name = it.name,
            )
        }.toMutableList(),
        width = width,
        isFav = isFav,
        isCash = isCash,
        paymentType = paymentType,
        isBidCancel = isBidCancel,
        dateFormat = dateFormat,
        createdAt = createdAt,
        pickUpDate = pickUpDate,
        googleEncodedRoute = googleEncodedRoute.toMutableList(),
        activeBidId = activeBidId,
        activeBidStatus = activeBidStatus,
        activeBidPrice = activeBidPrice,
        company = company?.let {
            // A null company stays null; otherwise its name, contact fields and photo are copied.
            LoadOffer.Company(
                companyName = it.companyName,
                firstName = it.firstName,
                lastName = it.lastName,
                phone = it.phone,
                photo = it.photo,
            )
        },
    )
