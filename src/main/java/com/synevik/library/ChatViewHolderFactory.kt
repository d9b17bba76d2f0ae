/*
 * Creates RecyclerView view holders for chat messages and relays every TripRepository call to a
 * replaceable listener. createViewHolder turns a view type code into a MessageType, picks a layout
 * through an IconResolver built from the parent's RTL flag, nests an extra layout for non-system
 * types and chooses the holder class. Holders other than LoadingViewHolder receive the factory
 * itself. initViewPool builds a ViewPool once and prefetches holders through the same
 * createViewHolder. setThemeController must run first, since themeController is lateinit.
 */
package com.synevik.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ChatMessage.Article
import com.synevik.library.ChatMessage.Trigger.TriggerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Unit
import kotlin.coroutines.CoroutineContext

/**
 * [ChatViewHolderFactory] handle messages list items
 */
class ChatViewHolderFactory : TripRepository, CoroutineScope {

    /**
     * Launched coroutines run on Dispatchers.Default, and this context holds no Job that the
     * factory could cancel.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    private lateinit var viewPool: ViewPool
    /**
     * Built from the first parent's context; later parents reuse that same RTL choice.
     */
    private lateinit var rtlController: IconResolver
    private lateinit var inflater: LayoutInflater

    /**
     * While null, each forwarded call does nothing and returns null or false.
     */
    private var listener: TripRepository? = null
    private lateinit var themeController: ThemeController

    private fun ViewGroup.ensureInitialized() {
        if (!::rtlController.isInitialized) rtlController =
            IconResolver(context.resources.getBoolean(BoolRes.isRtl))

        if (!::inflater.isInitialized) inflater = LayoutInflater.from(context)
    }

    /**
     * Agent and customer types take a layout from directionalIcon, keyed only by whether the
     * message is from the agent; all other types use iconForMessage.
     */
    private fun ViewGroup.inflateItemView(type: MessageType): View {
        return if (type.isAgent || type.isCustomer) {
            inflater.inflate(rtlController.directionalIcon(type.isAgent), this, false)
        } else {
            inflater.inflate(rtlController.iconForMessage(type), this, false)
        }
    }

    /**
     * For non-system types a second layout from iconFor is inflated into the FrameLayout with id
     * ResourceIds3.resIdN; if the item layout has no such view, the extra layout is skipped.
     */
    private fun ViewGroup.inflateWithContainer(type: MessageType): View {
        val view = inflateItemView(type)
        if (!type.isSystem) {
            val iconResId = rtlController.iconFor(type)
            val container = view.findViewById<FrameLayout>(ResourceIds3.resIdN)
            container?.addView(inflater.inflate(iconResId, container, false))
        }
        return view
    }

    /**
     * viewType must be a MessageType code. Text types and the attachment types (file, image, kb,
     * video and both location types) get GroupChatTextMessageHolder, with isLeft true only for
     * customer types. System types get DateViewHolder and anything else gets LoadingViewHolder.
     * Throws if setThemeController has not been called.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(parent) { ensureInitialized() }

        val type = MessageType.fromCode(viewType)

        val itemView = parent.inflateWithContainer(type)

        val isLeft = type.isCustomer
        val showAvatar = (type.isFile || type.isImage || type.isKb || type == MessageType.LOCATION_CUSTOMER || type == MessageType.LOCATION_AGENT || type.isVideo)

        if (type.isText) return GroupChatTextMessageHolder(itemView, themeController, isLeft, this)
        if (showAvatar) return GroupChatTextMessageHolder(itemView, themeController, isLeft, this)

        return if (type.isSystem) return DateViewHolder(itemView, themeController, this)
        else LoadingViewHolder(itemView, themeController)
    }

    fun getViewPool() = viewPool

    /**
     * The pool is built and initialized once, but a new prefetch pass starts on every call.
     */
    fun initViewPool(context: Context) {
        if (!::viewPool.isInitialized) {
            viewPool = ViewPool(context, this)
            viewPool.initialize()
        }

        prefetchItems(viewPool)
    }

    override fun isLoading(): Boolean = listener?.isLoading() ?: false

    override fun handleEvent(article: Article) {
        listener?.handleEvent(article)
    }

    override fun addMessage(tripId: String?, model: ChatMessage) {
        listener?.addMessage(tripId, model)
    }

    override fun createTrip(origin: String?, destination: String?, destinationMeta: ContentMeta?, message: ChatMessage) {
        listener?.createTrip(origin, destination, destinationMeta, message)
    }

    override fun removeStatus(tripId: String?, status: TriggerType?, actualOffset: Int?) {
        listener?.removeStatus(tripId, status, actualOffset)
    }

    override fun markAsRead(tripId: String?, status: TriggerType?, actualOffset: Int?) {
        listener?.markAsRead(tripId, status, actualOffset)
    }

    override fun updateStatus(tripId: String?, status: TriggerType?, actualOffset: Int?) {
        listener?.updateStatus(tripId, status, actualOffset)
    }

    override fun sendMessage(chatId: String?, text: String?, payment: String?, discountDetails: String?, status: String?, type: TriggerType?, offset: Int?) {
        listener?.sendMessage(chatId, text, payment, discountDetails, status, type, offset)
    }

    override fun cancelRequest(cardNumber: String) {
        listener?.cancelRequest(cardNumber)
    }

    override fun updateLocation(tripId: String?, status: ContentMeta?, address: String?) {
        listener?.updateLocation(tripId, status, address)
    }

    override fun getPoints(): HcUserModel? {
        return listener?.getPoints()
    }

    override fun getPointsById(stackSize: Int?): HcUserModel? {
        return listener?.getPointsById(stackSize)
    }

    override fun refresh() {
        listener?.refresh()
    }

    /**
     * With no listener the callback is never called.
     */
    override fun fetchDetails(uri: String?, callback: (VideoPreview) -> Unit) {
        listener?.fetchDetails(uri, callback)
    }

    override fun getState(): HcUserModel? {
        return listener?.getState()
    }

    override fun observeState(mode: Int, callback: (Article) -> Unit) {
        listener?.observeState(mode, callback)
    }

    /**
     * One coroutine walks every MessageType except NONE in declaration order and asks the pool to
     * load getCountForType holders. Each of them is created by createViewHolder on the Default
     * dispatcher.
     */
    private fun prefetchItems(viewPool: ViewPool) {
        launch {
            MessageType.values().filterNot { it == MessageType.NONE }.forEach { type ->
                viewPool.loadItems(
                    type.code,
                    getCountForType(type),
                    { vg, t -> withContext(coroutineContext) { createViewHolder(vg, t) } }
                )
            }
        }
    }

    /**
     * TEXT_AGENT yields 30 holders to prefetch; any other type, such as LOCATION_AGENT, yields 2.
     */
    private fun getCountForType(type: MessageType): Int = when (type) {
        MessageType.TEXT_CUSTOMER,
        MessageType.TEXT_AGENT -> 30

        else -> 2
    }

    fun setThemeController(themeController: ThemeController) {
        this.themeController = themeController
    }

    fun setListener(listener: TripRepository) {
        this.listener = listener
    }

    /**
     * After this, forwarded calls are dropped until setListener is called again.
     */
    fun clearListener() {
        listener = null
    }

    /** Whether messages that arrive out of order get timestamps after the last one shown; off. */
    fun isTimestampEnabled(): Boolean = false
}
