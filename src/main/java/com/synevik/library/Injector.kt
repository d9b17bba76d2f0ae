/*
 * Resolves the app component from the application object, retrying via applicationContext for any
 * other Context.
 */
package com.synevik.library

import android.content.Context
import com.obrerex.tonadriver.app.CargofyApp

internal val Context.appContainer: AppComponent
    get() {
        return if (this is CargofyApp) {
            component
        } else {
            applicationContext.appContainer
        }
    }
