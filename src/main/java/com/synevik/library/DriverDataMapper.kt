/*
 * Converts the API driver response into a DriverProfile and always builds the nested company,
 * country, emergency, manager, trailer and truck objects, even when the source holds null for
 * them. Each nested field that is missing, or whose parent is missing, becomes a neutral value: an
 * empty string, 0 or 0.0, false, or an empty list. Top-level fields are copied as they are, except
 * activeTripId, which becomes an empty string when null. The garage and last location objects are
 * not kept; only their city and coordinates are copied into flat fields.
 */
package com.synevik.library

import com.synevik.library.DriverProfile.Company
import com.synevik.library.DriverProfile.Country
import com.synevik.library.DriverProfile.Trailer
import com.synevik.library.DriverProfile.Emergency
import com.synevik.library.DriverProfile.Manager2
import com.synevik.library.DriverProfile.Truck
import com.obrerex.shared.data.api.response.DriverApi

/**
 * Builds the profile in one constructor call and reads each nested source field through a safe
 * call followed by an elvis default. So a null company gives a Company whose admin is false and
 * attachmentUsrUaIds is empty, with a Country that has blank currency and measures and
 * currencyPositionRight false. For example, a response with trailer null gives a Trailer of blank
 * strings, 0.0 sizes and capacity, 0 for manufactureYear and technicalPassportStateIdUs, and empty
 * loadingTypes. A missing lastLocation gives 0.0 for both lat and lng, and a missing garage gives
 * a blank garageCity.
 */
fun DriverApi.Data.toProfile(): DriverProfile = DriverProfile(
    activeTripId = activeTripId ?: "",
    attachmentDriverLicenseUaBackId = attachmentDriverLicenseUaBackId,
    attachmentDriverLicenseUaFrontId = attachmentDriverLicenseUaFrontId,
    balance = balance,
    dateFormat = dateFormat,
    dateFormatFull = dateFormatFull,
    timeFormat = timeFormat,
    canShowPayment = canShowPayment,
    company = Company(
        admin = company?.admin ?: false,
        attachmentUsrUaIds = company?.attachmentUsrUaIds ?: emptyList(),
        legalName = company?.legalName ?: "",
        legalUsrUa = company?.legalUsrUa ?: "",
        country = Country(
            currency = company?.country?.currency ?: "",
            currencyPositionRight = company?.country?.currencyPositionRight ?: false,
            measureCapacity = company?.country?.measureCapacity ?: "",
            measureDistance = company?.country?.measureDistance ?: "",
            measureLength = company?.country?.measureLength ?: ""
        )
    ),
    countryId = countryId,
    createdAt = createdAt,
    email = email,
    emergency = Emergency(
        name = emergency?.name ?: "",
        phone = emergency?.phone ?: ""
    ),
    firstName = firstName,
    garageCity = garage?.city ?: "",
    lastLocationLat = lastLocation?.lat ?: 0.0,
    lastLocationLng = lastLocation?.lng ?: 0.0,
    lastName = lastName,
    legalDriverLicenseActionToUa = legalDriverLicenseActionToUa,
    legalDriverLicenseIssuedByUa = legalDriverLicenseIssuedByUa,
    legalDriverLicenseUa = legalDriverLicenseUa,
    manager = Manager2(
        name = manager?.name ?: "",
        phone = manager?.phone ?: "",
        photo = manager?.photo ?: "",
        telegram = manager?.telegram ?: "",
        viber = manager?.viber ?: "",
        facebook = manager?.facebook ?: ""
    ),
    phone = phone,
    photoId = photoId,
    star = star,
    surname = surname,
    trailer = Trailer(
        attachmentTrailerPhotoLeft = trailer?.attachmentTrailerPhotoLeft ?: "",
        attachmentTrailerPhotoRight = trailer?.attachmentTrailerPhotoRight ?: "",
        attachmentTrailerPhotoBack = trailer?.attachmentTrailerPhotoBack ?: "",
        attachmentTechnicalPassportFront = trailer?.attachmentTechnicalPassportFront ?: "",
        attachmentTechnicalPassportBack = trailer?.attachmentTechnicalPassportBack ?: "",
        capacity = trailer?.capacity ?: 0.0,
        height = trailer?.height ?: 0.0,
        length = trailer?.length ?: 0.0,
        width = trailer?.width ?: 0.0,
        manufactureYear = trailer?.manufactureYear ?: 0,
        manufacturer = trailer?.manufacturer ?: "",
        model = trailer?.model ?: "",
        loadingTypes = trailer?.loadingTypes ?: emptyList(),
        plate = trailer?.plate ?: "",
        technicalPassportIssuedByUa = trailer?.technicalPassportIssuedByUa ?: "",
        technicalPassportStateIdUs = trailer?.technicalPassportStateIdUs ?: 0,
        technicalPassportUa = trailer?.technicalPassportUa ?: ""
    ),
    truck = Truck(
        attachmentPhotoBackId = truck?.attachmentPhotoBackId ?: "",
        attachmentPhotoFrontId = truck?.attachmentPhotoFrontId ?: "",
        attachmentPhotoLeftId = truck?.attachmentPhotoLeftId ?: "",
        attachmentPhotoRightId = truck?.attachmentPhotoRightId ?: "",
        attachmentTechnicalPassportBackId = truck?.attachmentTechnicalPassportBackId ?: "",
        attachmentTechnicalPassportFrontId = truck?.attachmentTechnicalPassportFrontId ?: "",
        bodyType = truck?.bodyType ?: "",
        capacity = truck?.capacity ?: 0.0,
        cooperationTypeId = truck?.cooperationTypeId ?: 0,
        document = truck?.document ?: "",
        documents = truck?.documents ?: emptyList(),
        height = truck?.height ?: 0.0,
        length = truck?.length ?: 0.0,
        loadingTypes = truck?.loadingTypes ?: emptyList(),
        manufactureYear = truck?.manufactureYear ?: 0,
        manufacturer = truck?.manufacturer ?: "",
        model = truck?.model ?: "",
        parameters = truck?.parameters ?: emptyList(),
        plate = truck?.plate ?: "",
        technicalPassportIssuedByUa = truck?.technicalPassportIssuedByUa ?: "",
        technicalPassportStateIdUs = truck?.technicalPassportStateIdUs ?: 0,
        technicalPassportUa = truck?.technicalPassportUa ?: "",
        type = truck?.type ?: "",
        width = truck?.width ?: 0.0
    ),
    verified = verified,
    referralUrl = referralUrl,
    onboardToken = onboardToken,
    notificationEventSentAt = notificationEventSentAt
)
