package com.synevik.library

import androidx.annotation.StringRes

/** One value of the driver's company. */
data class CompanyItem(@StringRes val nameRes: Int, val value: String)
