/*
 * Decides whether UI work may go ahead: only an activity that is destroyed or finishing counts as
 * unsafe, while a null, a non-activity context or a fragment without an activity counts as safe.
 */
package com.synevik.library

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

internal object ActivityStateChecker {

    fun isContextSafe(context: Context?): Boolean = when {
        context == null -> true
        context !is AppCompatActivity -> true
        else -> isActivitySafe(context)
    }

    fun isActivitySafe(activity: AppCompatActivity?): Boolean = when {
        activity == null -> true
        activity.isDestroyed || activity.isFinishing -> false
        else -> true
    }

    fun isFragmentSafe(fragment: Fragment?): Boolean = when {
        fragment == null -> true
        else -> isContextSafe(fragment.activity)
    }
}
