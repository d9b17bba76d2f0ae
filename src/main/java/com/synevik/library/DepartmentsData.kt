package com.synevik.library

import com.google.gson.annotations.SerializedName

/** The "data" of the departments answer. */
data class DepartmentsData(
    @SerializedName("departments") val departments: List<DepartmentResponse> = emptyList()
)
