/*
 * Holds every display value for a fuel QR detail screen as one immutable state.
 */
package com.synevik.library

import com.obrerex.tonadriver.data.UiText

/**
 * Visibility flags decide which parts render, and the Int fields carry resource IDs or pixel sizes
 * for the view.
 */
data class DetailQrData(
    val title: UiText,
    val description: UiText,
    val isShowDescription: Boolean,
    val isShowCodeNotActive: Boolean,
    val codeNotActiveResId: Int,
    val imageHeightAndWidth: Int,
    val imageTopMargin: Int,
    val isShowRefuelDate: Boolean,
    val isShowRefuelPlace: Boolean,
    val refuelDate: UiText,
    val refuelPlace: String,
    val isQrActive: Boolean,
    val cardSaturation: Float,
    val litersToDisplay: Int,
    val qrStatusText: Int,
    val qrLogoEmpty: Int,
    val fuelType: String,
    val qrCost: UiText,
    val qrLitersAmount: UiText,
    val pricePerLiter: UiText,
    val gasStationLogo: String
)
