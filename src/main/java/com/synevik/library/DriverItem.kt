package com.synevik.library

import androidx.annotation.StringRes

/** One value of the driver's data; the licence and the emergency contact open their own screens. */
data class DriverItem(val type: FormField2, @StringRes val nameRes: Int, val value: String)
