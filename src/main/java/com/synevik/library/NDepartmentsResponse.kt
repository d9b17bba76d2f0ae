package com.synevik.library

internal data class NDepartmentsResponse(
    @SerializedName("data")
    val data: DepartmentsData = DepartmentsData()
)
