package com.synevik.library

import com.synevik.library.DriverProfile.CompanyData
import com.synevik.library.DriverProfile.CountryInfo
import com.synevik.library.DriverProfile.DriverData
import com.synevik.library.DriverProfile.EmergencyContact
import com.synevik.library.DriverProfile.ManagerData
import com.synevik.library.DriverProfile.TruckData
import com.obrerex.shared.data.api.response.DriverApi

/**
 * Maps the API driver payload into a profile whose nested parts are never null: a missing company,
 * country, emergency contact, garage, location, manager, trailer or truck becomes an object filled
 * with "", 0, 0.0, false or empty lists. Top-level scalars such as balance, email and names pass
 * through unchanged.
 */
fun DriverApi.Data.toProfile(): DriverProfile = DriverProfile(
    activeTripId = activeTrip ?: "",
    attachmentDriverLicenseUaBackId = attachmentDriverLicenseUaBackId,
    attachmentDriverLicenseUaFrontId = attachmentDriverLicenseUaFrontId,
    balance = balance,
    dateFormat = dateFormat,
    dateFormatFull = dateFormatFull,
    timeFormat = timeFormat,
    canShowPayment = canShowPayment,
    companyData = CompanyData(
        admin = company?.admin ?: false,
        attachmentUsrUaIds = company?.attachmentUsrUaIds ?: emptyList(),
        legalName = company?.legalName ?: "",
        legalUsrUa = company?.legalUsrUa ?: "",
        countryInfo = CountryInfo(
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
    emergencyContact = EmergencyContact(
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
    manager = ManagerData(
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
    trailer = DriverData(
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
    truck = TruckData(
        attachmentPhotoBack = truck?.attachmentPhotoBack ?: "",
        attachmentPhotoFront = truck?.attachmentPhotoFront ?: "",
        attachmentPhotoLeft = truck?.attachmentPhotoLeft ?: "",
        attachmentPhotoRight = truck?.attachmentPhotoRight ?: "",
        attachmentTechnicalPassportBack = truck?.attachmentTechnicalPassportBack ?: "",
        attachmentTechnicalPassportFront = truck?.attachmentTechnicalPassportFront ?: "",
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
