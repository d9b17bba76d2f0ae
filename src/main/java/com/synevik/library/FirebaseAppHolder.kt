package com.synevik.library

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Firebase's FirebaseApp as NotificationServiceHelper sees it: touching CLASS_MARKER loads Firebase, and getApps
 * lists the Firebase apps set up in this process.
 */
internal object FirebaseAppHolder {
    /**
     * Reading this field needs the FirebaseApp class at run time.
     */
    val CLASS_MARKER: Class<FirebaseApp> = FirebaseApp::class.java

    /**
     * Empty when no Firebase app has been initialised in this process.
     */
    fun getApps(context: Context): List<FirebaseApp> = FirebaseApp.getApps(context)
}
