package com.obrerex.tonadriver.data

import androidx.annotation.DrawableRes

/**
 * What the drawer header shows of the signed-in driver.
 */
data class DrawerUserData(
    val nameAndLastName: String,
    val driverPhotoId: String,
    @DrawableRes val emptyImageId: Int,
    val driverRating: Float,
    val driverRatingText: String,
    val isShowProBadge: Boolean,
    val canSeePayment: Boolean
)
