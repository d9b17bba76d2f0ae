package com.synevik.library

/** The driver profile that the settings store keeps (Context2.setEntryAltT0). */
typealias StoredEntry = DriverProfile
