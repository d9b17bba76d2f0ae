package com.obrerex.tonadriver.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The driver's manager (dispatcher) whose contacts the help screens show.
 */
@Parcelize
data class Manager(
    val name: String,
    val surname: String,
    val phone: String,
    val email: String,
    val company: String,
    val countryId: String
) : Parcelable
