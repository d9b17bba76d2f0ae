/*
 * Composes a mailto URI, choosing the subject by whether the sender is a driver and filling the
 * body with the name, email, user id and company, then launches a send-to activity. The context
 * comes from the global Koin container, so Koin must be started before send is called.
 */
package com.synevik.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obrerex.tonadriver.R
import org.koin.core.context.GlobalContext

/**
 * Opens the mail app with a message to support that carries the driver's details.
 */
class SupportMailer(private val isDriver: Boolean) {

    fun send(name: String, email: String, userId: String, company: String) {
        val context = GlobalContext.get().get<Context>()
        val subject = context.getString(if (isDriver) R.string.support_mail_subject_driver else R.string.support_mail_subject)
        val body = context.getString(R.string.support_mail_body, name, email, userId, company)
        // Subject and body are URI-encoded so spaces, ampersands and line breaks stay inside their
        // query parameters.
        val uri = Uri.parse("mailto:" + context.getString(R.string.support_mail_address) +
            "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))
        // Android requires this flag when startActivity is called on a context that is not an
        // Activity, which lets send work with whatever Context Koin holds.
        context.startActivity(Intent(Intent.ACTION_SENDTO, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
