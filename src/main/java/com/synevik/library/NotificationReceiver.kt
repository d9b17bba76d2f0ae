/*
 * Turns a broadcast carrying a push payload into a posted chat notification. onReceive reads the
 * payload and the stored theme, then handleMessage picks an avatar bitmap (loaded, placeholder or
 * none). postNotification appends the message to a per-id history in the shared messageGroups map,
 * then builds and posts the notification. Chats with a reply action show the whole history in
 * messaging style, while other chats show only the latest text. Tapping opens the deeplink if one
 * is set, otherwise the main screen, optionally beneath extraIntents; theme must be loaded before
 * the build helpers read notificationsTheme.
 */
package com.synevik.library

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.drawable.IconCompat
import com.google.gson.GsonBuilder
import com.synevik.library.core.HcMessageSenderService
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCNotificationsTheme
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import java.util.ArrayList

/**
 * Builds chat notifications from the HCPushDataModel in the "data" extra. If extraIntents is given,
 * those intents sit below the main screen in the back stack when no deeplink is set.
 */
open class NotificationReceiver(private val extraIntents: List<Intent>? = null) : BroadcastReceiver() {

    companion object {
        /**
         * Message history per notification id, held in a static map across broadcasts and shared
         * by all receiver instances; each new push for a chat re-posts every stored message with
         * it.
         */
        val messageGroups = SparseArray<ArrayList<NotificationMessage>>()
    }

    /**
     * Set at the start of every onReceive; while it is null, the notify call is skipped.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Replaced by loadTheme on every broadcast, so this default applies only before the first one.
     */
    private var theme: HCTheme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()

    private val notificationsTheme: HCNotificationsTheme
        get() = theme.notifications

    /**
     * Both callbacks build the same coloured initials placeholder and post it; only the success
     * callback passes the loaded image as userIcon.
     */
    private fun loadIconAndPost(context: Context, p: HCPushDataModel) {
        loadDrawable(context, p.avatar, onSuccess = {
            val bitmap = createPlaceholderBitmap(context, defaultBackgroundColor = resolveColor(p, context), placeholderText = initials(fullName = p.authorName), theme = notificationsTheme.getNotificationTheme(context), userIcon = it)
            postNotification(context, bitmap, p, p.badge)
        }) {
            val bitmap = createPlaceholderBitmap(context, defaultBackgroundColor = resolveColor(p, context), placeholderText = initials(fullName = p.authorName), theme = notificationsTheme.getNotificationTheme(context))
            postNotification(context, bitmap, p, p.badge)
        }
    }

    private fun handleMessage(context: Context, p: HCPushDataModel) {
        if (p.avatar != null) {
            loadIconAndPost(context, p)
        } else {
            val senderType = p.from
            // Without an avatar, agents get an initials placeholder, customers get their full
            // authorName as placeholder text, and any other sender posts with no large icon.
            val bitmap = if (senderType == "agent") createPlaceholderBitmap(context, resolveColor(p, context), initials(p.authorName), notificationsTheme.getNotificationTheme(context)) else if (senderType == "customer") createPlaceholderBitmap(context, resolveColor(p, context), p.authorName, notificationsTheme.getNotificationTheme(context)) else null
            postNotification(context, bitmap, p, p.badge)
        }
    }

    private fun postNotification(context: Context, bitmap: Bitmap?, p: HCPushDataModel, badgeCount: Int) {
        val notificationsTheme = notificationsTheme
        // deeplink pushes all share one fixed notification id
        val notificationId = if (p.isDeeplink) 66895 else p.chatId
        val isBroadcast = p.isBroadcast
        // The channel title falls back from the theme's string resource to its plain title, then
        // to the author name.
        val channelDisplayName = notificationsTheme.channelTitleRes?.let(context::getString)
            ?: notificationsTheme.channelTitle
        ?: p.authorName

        // Reuses the stored list so the new message joins the earlier ones for this id.
        val messages = messageGroups[notificationId]?: ArrayList()

        // Deeplink pushes keep no history: the shared list is emptied so only the newest one
        // shows.
        if (p.isDeeplink) {
            messages.clear()
            messageGroups.remove(notificationId)
        }

        messages.add(NotificationMessage(context = context, message = p, icon = bitmap))
        // Stored back because a fresh list is created when none existed for this id.
        messageGroups.put(notificationId, messages)

        val contentIntent = createContentIntent(context, notificationId, isBroadcast, p.deeplink)
        // Reply is offered only for non-broadcast message pushes; a null here also switches
        // buildNotification to big-text style.
        val replyIntent = if (p.isMessage && !p.isBroadcast) createReplyIntent(context, notificationId, isBroadcast) else null

        // contentTitle carries the push text, which buildNotification sets as the content text,
        // while the channel title becomes the visible title.
        val notification = buildNotification(
            context = context,
            contentTitle = p.text ?: "",
            bitmap = bitmap,
            contentIntent = contentIntent,
            replyIntent = replyIntent,
            channelTitle = channelDisplayName,
            messages = messages,
            badgeCount = badgeCount
        ).build()

        // Posting with an id that is already shown replaces that notification, so a chat keeps one
        // entry that grows with each message.
        notificationManager?.notify(notificationId, notification)
    }

    private fun resolveColor(p: HCPushDataModel, context: Context): Int {
      // Any failure parsing p.color, such as a malformed string, falls back to the avatar fallback
      // colour resource.
      return try {
          Color.parseColor(p.color)
      } catch (e:Exception) {
          context.getColorCompat(R.color.hc_avatar_fallback)
      }
    }

    private fun buildNotification(
        context: Context,
        contentTitle: String,
        channelTitle: String,
        bitmap: Bitmap?,
        contentIntent: PendingIntent?,
        replyIntent: PendingIntent?,
        messages: ArrayList<NotificationMessage>,
        badgeCount: Int
    ): NotificationCompat.Builder {
        // MessagingStyle lists every stored message under the user label from hc_you; BigTextStyle
        // shows only the last message's text, or an empty string.
        val style: NotificationCompat.Style = if (replyIntent != null) {
            NotificationCompat.MessagingStyle(context.getString(R.string.hc_you)).let {
                messages.forEach { message -> it.addMessage(message.message) }
                logDebug("MessagesMessages", messages.joinToString(transform = MessageTextSelector))
                it.setConversationTitle(channelTitle)
            }
        } else {
            val messagingStyle = NotificationCompat.BigTextStyle()
            messagingStyle.setBigContentTitle(channelTitle)
            messagingStyle.bigText(messages.lastOrNull()?.message?.text?.toString().orEmpty())
        }

        val notificationsTheme = notificationsTheme

        // Badge counts apply only on API 23 and up; elsewhere zero suppresses setNumber below.
        val badge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) badgeCount else 0

        // A custom main colour in the theme wins over the notifications colour, which itself falls
        // back to gray.
        val color = when {
            theme.usesCustomMainColor() -> context.getColorCompat(theme.mainColor)
            else -> notificationsTheme.color ?: Color.GRAY
        }

        // Every notification uses this one channel id and the same group key.
        return NotificationCompat.Builder(context, "com.synevik.sdk.ANDROID.customer")
            .setContentTitle(channelTitle)
            .setContentText(contentTitle)
            .setColor(color)
            .setSmallIcon(notificationsTheme.smallIcon)
            .setLargeIcon(bitmap)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setStyle(style)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setGroup("key")
            .apply {
                if (badge > 0) {
                    this.setNumber(badge)
                }

                if (replyIntent != null) {
                    // The RemoteInput key names the result under which the typed reply reaches the
                    // service behind replyIntent.
                    addAction(NotificationCompat.Action
                        .Builder(R.drawable.hc_ic_reply, context.getString(R.string.hc_reply_action), replyIntent)
                        .addRemoteInput(RemoteInput.Builder("HC_EXTRA_TEXT_REPLY").setLabel(context.getString(R.string.hc_reply)).build())
                        .build())
                }
            }
    }

    private fun loadTheme(context: Context): HCTheme {
        // Options are stored as JSON in private preferences; a missing value is null, which Gson
        // parses to null, so the default theme is used.
        val options = context.getSharedPreferences("hc.sdk.settings", Context.MODE_PRIVATE).getString("options_data", null)
        return try {
            GsonBuilder().registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory()).create()
                .fromJson(options, HCOptions::class.java)?.theme ?: HCTheme.Builder(HCTheme.Type.DEFAULT).build()
        } catch (e: Exception) {
            // Malformed JSON also falls back to the default theme.
            HCTheme.Builder(HCTheme.Type.DEFAULT).build()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // For an ordered broadcast, earlier receivers may have changed the result code; only
        // RESULT_OK posts a notification.
        val result = resultCode

        // Broadcasts without the payload extra are ignored before the theme is even loaded.
        val data = intent.getParcelableExtra<HCPushDataModel>("data")?: return

        // Loaded before handleMessage because every build step reads theme through
        // notificationsTheme.
        theme = loadTheme(context)

        if (result == Activity.RESULT_OK) {
            handleMessage(context, p = data)
        }
    }

    private fun createReplyIntent(context: Context, notificationId: Int, isBroadcast: Boolean): PendingIntent {
        val serviceIntent = Intent(context, HcMessageSenderService::class.java)
        serviceIntent.action = "hc_action_reply"
        serviceIntent.putExtra("HC_EXTRA_ITEM_ID", notificationId)
        serviceIntent.putExtra("HC_IS_BROADCAST", isBroadcast)
        // The request code is the notification id, so each chat gets its own reply PendingIntent
        // and FLAG_UPDATE_CURRENT refreshes its extras; it is mutable so the system can attach the
        // typed reply.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getService(context, notificationId, serviceIntent, flag)
    }

    private fun createContentIntent(context: Context, notificationId: Int, isBroadcast: Boolean, url: String?): PendingIntent {
       val mainIntent = createMainIntent(context, notificationId, isBroadcast)
        // A deeplink uses the fixed request code shared with deeplink notifications, so each
        // deeplink push updates that one PendingIntent to the newest URL.
        val deepLinkIntent = url?.let { createViewIntent(it).let { intent -> createActivityPendingIntent(context, 66895, intent)   } }
        val resultPendingIntent : PendingIntent

        if (deepLinkIntent != null) {
            resultPendingIntent = deepLinkIntent
        } else {
            val extraIntents = extraIntents

            val fromExtraIntentsPI = if (deepLinkIntent == null && extraIntents != null) {
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

                val stackBuilder = TaskStackBuilder.create(context).apply {
                    // extraIntents go first so they sit beneath the main screen, and going back
                    // from the main screen returns through them.
                    extraIntents.forEach(::addNextIntent)
                    addNextIntent(mainIntent)
                }

                // Using notificationId as the request code keeps each chat's back stack separate.
                stackBuilder.getPendingIntent(notificationId, flags)
            } else {
                null
            }

            // Without extraIntents the main screen opens alone, with the notification id as
            // request code.
            resultPendingIntent = fromExtraIntentsPI ?: createActivityPendingIntent(context, notificationId, mainIntent)
        }

       return resultPendingIntent
    }

    private fun createActivityPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent {
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getActivity(context, requestCode, intent, flag)
    }

    private fun createMainIntent(context: Context, notificationId: Int, isBroadcast: Boolean): Intent {
        return SyneVikMainActivity.createIntent(context).apply {
            putExtra("id", notificationId)
            putExtra("isBroadcast", isBroadcast)
            // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP reuses an
            // existing main screen by removing the activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = Intent.ACTION_VIEW
        }
    }

    private fun createViewIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    /**
     * Wraps one push as a MessagingStyle message; the no-arg constructor leaves message null,
     * which callers reading it must handle.
     */
    class NotificationMessage() {
        var message: NotificationCompat.MessagingStyle.Message? = null
            private set

        constructor(
            context: Context,
            message: HCPushDataModel,
            icon: Bitmap?
        ) : this() {
            val text = TextFormatter.format(
                context,
                ChatContent.Text(value = message.text ?: "")
            )
            // The timestamp is the local receipt time, not a time taken from the payload.
            val time = System.currentTimeMillis()

            // The key joins name, avatar and colour, so pushes matching on all three count as one
            // sender; a null part adds the text "null".
            val sender = Person.Builder()
                .setName(message.authorName)
                .setIcon(if (icon == null) null else IconCompat.createWithBitmap(icon))
                .setKey(message.authorName + message.avatar + message.color)
                .build()

            this.message = NotificationCompat.MessagingStyle.Message(text, time, sender)
        }
    }
}
