package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * The load detail's texts and flags, in the order BaseViewModel2 builds them.
 */
data class DetailState(
    val paymentIcon: Int,
    val stopsCount: String,
    val orderId: String,
    val addressFrom: UiText,
    val addressTo: UiText,
    val companyName: String,
    val companyLogo: Int,
    val dispatcherTitle: UiText,
    val dispatcherPhoto: String,
    val showDispatcherTag: Boolean,
    val dispatcherPhone: String,
    val pickUpAddress: String,
    val createdTime: String,
    val timeDistance: UiText?,
    val showDistance: Boolean,
    val createdDate: UiText,
    val clientName: String,
    val weight: String,
    val cubage: UiText,
    val showCubage: Boolean,
    val loadingTypes: List<String>,
    val hasLoadingTypes: Boolean,
    val truckParameters: String,
    val hasTruckParameters: Boolean
)
