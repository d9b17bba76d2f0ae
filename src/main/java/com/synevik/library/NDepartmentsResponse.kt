/*
 * Gson model for a response whose "data" field maps to DepartmentsData.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

data class NDepartmentsResponse(
    @SerializedName("data")
    val data: DepartmentsData = DepartmentsData()
)
