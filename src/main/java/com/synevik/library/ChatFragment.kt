package com.synevik.library

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.Callback
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.additional_chat_container.UnderKeyboardAdditionalChatContainer
import com.synevik.library.utils.views.input.HcInputView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The chat SDK's conversation screen: the messages of one chat (or of a chat still to be created),
 * the input that sends text, typing and the draft, the rating strip and the bot's keyboards. Its
 * host, the SDK's main screen, closes the chat or the whole screen.
 */
class ChatFragment : BaseFragment() {

    /**
     * Implemented by the activity this fragment attaches to. Without it, the toolbar's close and
     * home buttons do nothing.
     */
    interface ChatHost {
        fun closeChat()
        fun closeScreen()
    }

    companion object Factory {
        private const val ARG_ID = "id"
        private const val ARG_AGENTS = "agents"
        private const val ARG_NEW = "isNew"
        private const val ARG_OPEN_INPUT = "shouldOpenInput"
        private const val ARG_IGNORE_ERROR = "ignoreError"
        private const val ARG_FROM_MAIN = "fromMainActivity"
        private const val ARG_INDEX = "index"
        /**
         * Request codes matched in onActivityResult and onRequestPermissionsResult below.
         */
        private const val PICK_FILE_REQUEST = 233
        private const val STORAGE_REQUEST = 234

        /**
         * Shared by every instance, so the latest onStart or onStop of any of them decides the
         * value.
         */
        private var opened = false

        /** Whether a chat screen is on screen now. */
        fun isOpened(): Boolean = opened

        fun newInstance(
            id: Int,
            addChats: Set<Int>?,
            isNew: Boolean,
            shouldOpenInput: Boolean,
            ignoreError: Boolean,
            fromMainActivity: Boolean,
            index: Int
        ): ChatFragment = ChatFragment().apply {
            // Arguments survive recreation of the fragment, so the chat's setup comes through them
            // rather than through fields. A null addChats stays null.
            arguments = bundleOf(
                ARG_ID to id,
                ARG_AGENTS to addChats?.toIntArray(),
                ARG_NEW to isNew,
                ARG_OPEN_INPUT to shouldOpenInput,
                ARG_IGNORE_ERROR to ignoreError,
                ARG_FROM_MAIN to fromMainActivity,
                ARG_INDEX to index
            )
        }
    }

    /**
     * Nulled in onDestroyView. Callbacks that may arrive later go through binding?.
     */
    private var binding: ChatScreenBinding? = null
    private val viewModel: HcChatViewModel by viewModel()
    private var host: ChatHost? = null
    private var adapter: MessagesAdapter? = null
    /**
     * What the message rows ask of the chat: an article card's tap opens the article, its preview and a link's video
     * preview are loaded (handed back on the main thread, as the rows are views); a tapped image opens the previewer
     * (createTrip: author, image address, file), a tapped file (updateLocation: text, file, name) is opened when it is
     * on the device or else downloaded and opened once done, a tapped link preview (sendMessage: its url) opens the
     * link. The rows' other calls keep the factory's behaviour without a listener (nothing happens, no author).
     */
    private val messageListener = object : TripRepository {
        // view?.post drops the result once the view is gone, so a late load touches no destroyed
        // rows.
        private fun <T> onMain(callback: (T) -> kotlin.Unit): (T) -> kotlin.Unit = { value -> view?.post { callback(value) } }
        override fun handleEvent(event: ChatMessage.Article) = com.synevik.library.core.SyneVik.KB.openArticle(event.id)
        override fun observeState(trackId: Int, onState: (ChatMessage.Article) -> kotlin.Unit) = viewModel.loadArticle(trackId, onMain(onState))
        override fun fetchDetails(orderId: String?, callback: (VideoPreview) -> kotlin.Unit) = viewModel.loadVideoPreview(orderId, onMain(callback))
        override fun sendMessage(chatId: String?, text: String?, payment: String?, discountDetails: String?, status: String?,
                                 type: ChatMessage.Trigger.TriggerType?, offset: Int?) {
            chatId?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(withProtocol(it, "https://")))) }
        }
        override fun addMessage(tripId: String?, message: ChatMessage) {}
        override fun updateStatus(tripId: String?, status: ChatMessage.Trigger.TriggerType?, actualOffset: Int?) {}
        override fun markAsRead(tripId: String?, status: ChatMessage.Trigger.TriggerType?, actualOffset: Int?) {}
        override fun updateLocation(tripId: String?, points: ContentMeta?, name: String?) {
            // A file without a uri does nothing.
            val uri = points?.uri ?: return
            // http and https files go to the download manager. Any other scheme is opened in place
            // with its MIME type.
            if (uri.scheme == "http" || uri.scheme == "https") downloads.download(uri.toString(), name, true)
            else requireContext().openFile(uri, points.mimeType)
        }
        // The previewer gets the given address only when it starts with http, else the file's uri
        // if that does, otherwise none. The image is enabled only when it has an author.
        override fun createTrip(origin: String?, destination: String?, meta: ContentMeta?, message: ChatMessage) =
            HCImagePreviewerActivity.launch(requireContext(), UploadedFile2.Builder().setTimestamp(message.timestamp)
                .setId(origin).setEnabled(origin != null).setSource(meta)
                .setUrl(destination?.takeIf { it.startsWith("http") } ?: meta?.uri?.toString()?.takeIf { it.startsWith("http") }).build())
        override fun removeStatus(tripId: String?, status: ChatMessage.Trigger.TriggerType?, actualOffset: Int?) {}
        override fun cancelRequest(orderId: String) {}
        override fun getState(): HcUserModel? = null
        override fun getPoints(): HcUserModel? = null
        override fun getPointsById(trackId: Int?): HcUserModel? = null
        override fun isLoading(): Boolean = false
        override fun refresh() {}
    }

    /** A tapped file's download (the system's download manager); the file opens once it is done. */
    private val downloads by lazy {
        // Built on first use, in onStart's register, while the fragment is attached, so
        // requireContext() holds.
        DownloadController(requireContext()).apply {
            listener = object : DownloadController.DownloadListener {
                // The type comes from the name's extension. A name without a dot passes the whole
                // name, which gives a null type unless it matches a known extension.
                override fun onDownloadComplete(uri: Uri, name: String) =
                    requireContext().openFile(uri, android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.')))
                override fun onDownloadNotFound() {}
                override fun onFileUriFailed() {}
            }
        }
    }

    /** The bot's question the input shows the keyboard of, until it is answered. */
    private var botQuestion: ChatMessage.Keyboard? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves host null, rather than throwing, when the activity is not a ChatHost.
        host = context as? ChatHost
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChatScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initViews() {
        // Without a view there is nothing to set up.
        val binding = binding ?: return
        val themeController = getViewModel()
        // The chat covers the chats list under it: its own background, and the toolbar in the theme's colours.
        binding.root.setBackgroundColor(requireContext().getColorCompat(viewModel.options.theme.chatArea.backgroundColor))
        binding.toolbarView.apply {
            applyTheme(viewModel.options.theme)
            title = viewModel.getToolbarConfig(null)?.name.orEmpty()
            setCloseButtonListener { host?.closeScreen() }
            setHomeButtonListener { host?.closeChat() }
        }
        val factory = ChatViewHolderFactory().apply {
            setThemeController(themeController)
            initViewPool(requireContext())
            setListener(messageListener)
        }
        adapter = MessagesAdapter(binding.recyclerView, true, factory)
        // reverseLayout keeps position 0, the newest message, at the bottom. That is why the down
        // button scrolls to 0.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        binding.recyclerView.adapter = adapter
        // Newest first in a reversed list: its end is the top, where older pages are asked for (page n is offset n * page size).
        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = viewModel.loadMessages(page)
        })
        binding.fabDown.attachToRecyclerView(binding.recyclerView)
        binding.fabDown.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        // HcInputView picks its send button from the theme: the theme comes first.
        binding.inputView.applyTheme(themeController)
        // sendText ignores blank text and clears the input only after sending.
        binding.inputView.setSendClickListener { sendText(binding.inputView.text?.toString()) }
        binding.inputView.setAttachmentsClickListener { pickFile() }
        // The chat takes text and files: the input starts hidden, and only this state shows its attachments button.
        binding.inputView.setState(HcInputView.InputState.INPUT_WITH_ATTACHMENTS)
        // The driver's tap on an option of the bot's keyboard answers the bot's question.
        binding.inputView.setListener(object : HcInputView.OptionSelectedListener {
            override fun onOptionSelected(option: ChatMessage.Option) {
                botQuestion?.let { viewModel.sendParameters(it, option) }
            }
        })
        binding.inputView.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change of the text is reported as typing, whatever caused it.
            override fun afterTextChanged(s: Editable?) = viewModel.sendTyping(s?.toString())
        })
        binding.additionalChatContainer.setListener(object : AdditionalChatContainer.RatingListener {
            override fun onRated(rating: Int) = viewModel.rateChat(rating)
        })
        binding.underKeyboardAdditionalChat.setListener(object : UnderKeyboardAdditionalChatContainer.UnderKeyboardListener {
            // The month arrives 0-based, so 1 is added: month 0 is written as 01. The year is
            // padded to four digits, month and day to two.
            override fun onDateSelected(year: Int, month: Int, day: Int) =
                sendText("%04d-%02d-%02d".format(year, month + 1, day))

            override fun onTextSelected(text: String) = sendText(text)

            override fun onDismiss() = binding.underKeyboardAdditionalChat.hide()
        })
        binding.fabDown.applyTheme(themeController)
        binding.additionalChatContainer.applyTheme(themeController)
        binding.underKeyboardAdditionalChat.applyTheme(themeController)
        binding.bottomPopupView.applyTheme(themeController)
        binding.debugView.applyTheme(themeController)
        // Loading shows until the first successful messages result hides it.
        binding.placeholderView.setLoadingState(true)
        if (requireArguments().getBoolean(ARG_OPEN_INPUT)) binding.inputView.showKeyboard()
    }

    override fun initData() {
        val args = requireArguments()
        // The agents and the chat are set before the first page and the draft are asked for. An
        // absent id is -1.
        viewModel.setAgentIds(args.getIntArray(ARG_AGENTS)?.toSet())
        viewModel.setupChat(args.getInt(ARG_ID, -1), false)
        viewModel.loadMessages(0)
        viewModel.loadDraftMessage()
        // Each successful result replaces the list, hides the placeholder and marks the chat read.
        // Loading and error results change nothing.
        viewModel.messagesLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                binding?.placeholderView?.hide()
                adapter?.replaceMessages(result.data)
                viewModel.setChatRead()
            }
        }
        // Older pages come apart from the first one; replaceMessages adds them after the loaded ones, at the top.
        viewModel.messagesResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) adapter?.replaceMessages(result.data)
        }
        viewModel.messageEventsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MessageEvent.Added -> adapter?.insertMessages(event.messages, false)
                is MessageEvent.Changed -> adapter?.insertMessages(listOf(event.message), true)
                is MessageEvent.Removed -> adapter?.removeMessage(event.message, true)
            }
        }
        viewModel.draftLiveData.observe(viewLifecycleOwner) { binding?.inputView?.setText(it) }
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                // ResetEvent switches the container under the chat to the rating strip.
                SyncEvent.ResetEvent -> binding?.additionalChatContainer?.setState(AdditionalChatContainer.ContainerState.RATING)
                SyncEvent.CancelEvent -> binding?.placeholderView?.hide()
                is SyncEvent.ParametersEvent -> showBotKeyboard(event.parameters)
                // InitEvent closes any open bot question, and the text input comes back.
                SyncEvent.InitEvent -> showBotKeyboard(null)
                is SyncEvent.ErrorEvent -> binding?.bottomPopupView?.show(null, getString(R.string.hc_message_not_sent))
                else -> {}
            }
        }
        // Who is typing (the socket's "typing" event) shows in the toolbar's title until TypingIndicator drops them.
        val typing = TypingIndicator(requireContext(), object : TypingIndicator.TypingListener {
            private var title: String? = null
            override fun onTypingText(typingText: SpannableString?) {
                val toolbar = binding?.toolbarView ?: return
                // The toolbar's own title is kept on the first typing text and restored when
                // typing stops. A null title means nothing is kept.
                if (typingText == null) {
                    toolbar.title = title.orEmpty()
                    title = null
                } else {
                    if (title == null) title = toolbar.title
                    toolbar.title = typingText.toString()
                }
            }
        })
        // Only SOMEONE_TYPING adds a user. Dropping users is left to TypingIndicator.
        viewModel.onlineStatusLiveData.observe(viewLifecycleOwner) { if (it.state == OnlineState.SOMEONE_TYPING) typing.addUser(it.user) }
        // Retry: the form is required before the first message (kept meanwhile); Skip: a new chat shows it at once.
        viewModel.noticeLiveData.observe(viewLifecycleOwner) { showPreChatForm() }
    }

    /**
     * The pre-chat form: a row per field of the options (PreChatFieldViewHolder), checked by FormValidator on
     * submit; a refused field shows its error and the form stays; the answers create or update the customer and
     * send the message kept for the form.
     */
    private fun showPreChatForm() {
        val fields = viewModel.options.preChatData
        val validator = FormValidator().apply { setFields(fields) }
        val form = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Rows are added in field order, so a field's index in fields is its row's index in form.
        // onFieldInvalid relies on this.
        fields.forEachIndexed { index, field ->
            val row = layoutInflater.inflate(R.layout.pre_chat_field, form, false).also { form.addView(it) }
            PreChatFieldViewHolder(row, viewModel.options.theme).bind(field, index == fields.lastIndex, object : FieldChangeListener {
                override fun onFieldChanged(key: String, value: String?) = validator.putValue(key, value)
            })
        }
        // OK gets a null listener here and is rewired below, after show() (getButton has no button
        // before it). So a tap only closes the dialog once the form is validated.
        val dialog = AlertDialog.Builder(requireContext()).setView(form).setPositiveButton(R.string.hc_send, null).show()
        validator.setListener(object : FormValidator.Listener {
            override fun onFieldRequired(type: FormField.FieldType, state: FormValidator.ValidationState) {}

            override fun onFieldInvalid(field: FormField, state: FormValidator.ValidationState) {
                // indexOf compares by equals, so of two equal fields the first row gets the error.
                form.getChildAt(fields.indexOf(field)).findViewById<EditText>(R.id.formFieldInput)?.error = getString(R.string.hc_field_required)
            }

            override fun onValidated() {
                dialog.dismiss()
                val values = validator.values
                // Only answered name, email and phone reach the user; other keys are not passed
                // on.
                viewModel.createUserAndSendMessage(HCUser.Builder().apply {
                    values["name"]?.let { withName(it) }
                    values["email"]?.let { withEmail(it) }
                    values["phone"]?.let { withPhone(it) }
                }.build())
            }
        })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { validator.validateAndNotify() }
    }

    /**
     * The keyboard of the bot's question (the newest message's parameters): its options or yes/no replace the input,
     * a number or date opens its picker under the input; once no question is open (answered, or a message without one
     * came) the input for text and files is back.
     */
    private fun showBotKeyboard(parameters: ChatMessage.Parameters?) {
        val binding = binding ?: return
        val keyboard = parameters as? ChatMessage.Keyboard
        // The previous question decides below whether the input must be reset.
        val asked = botQuestion
        botQuestion = keyboard
        // With no keyboard now, the input is reset only if a question was open before. Otherwise
        // it is left as it is, typed text included.
        when (keyboard?.mode) {
            ChatMessage.Keyboard.KeyboardMode.BOOLEAN, ChatMessage.Keyboard.KeyboardMode.COLLECTION ->
                binding.inputView.applyContentParameters(keyboard)
            ChatMessage.Keyboard.KeyboardMode.INT, ChatMessage.Keyboard.KeyboardMode.FLOAT, ChatMessage.Keyboard.KeyboardMode.DATE ->
                binding.underKeyboardAdditionalChat.setMode(keyboard.mode)
            else -> if (asked != null) {
                binding.underKeyboardAdditionalChat.hide()
                binding.inputView.resetInput()
                binding.inputView.setState(HcInputView.InputState.INPUT_WITH_ATTACHMENTS)
            }
        }
    }

    /** Opens the file picker; without the storage permission the chat asks for it first. */
    private fun pickFile() {
        FilePicker.create().pickFile(this, object : Callback<Boolean>() {
            // Any picker error is taken as a missing permission, and the permission is requested.
            override fun onError(message: String) = requestStoragePermissions(STORAGE_REQUEST)
        })
    }

    /** Granted, the picker opens; refused, the chat says so under it. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != STORAGE_REQUEST) return
        // The permission is checked again rather than read from grantResults.
        if (requireContext().hasStoragePermissions()) pickFile()
        else binding?.bottomPopupView?.show(null, getString(R.string.hc_no_storage_permission))
    }

    /** The picker's chosen files are sent as attachments of the chat. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or another request's result, sends nothing.
        if (requestCode != PICK_FILE_REQUEST || resultCode != Activity.RESULT_OK) return
        // Each chosen path is sent as its own message, one file per message.
        data?.getStringArrayListExtra("paths")?.forEach { path ->
            viewModel.sendMessage(null, null, null, ContentMeta(requireContext(), Uri.fromFile(java.io.File(path))))
        }
    }

    private fun sendText(text: String?) {
        // Null or blank text sends nothing and leaves the input as it is.
        if (text.isNullOrBlank()) return
        viewModel.sendMessage(text, null, null, null)
        binding?.inputView?.clearText()
    }

    override fun onStart() {
        super.onStart()
        opened = true
        // Registered in onStart and unregistered in onStop, so the download listener lives only
        // while the screen is started.
        downloads.register()
        viewModel.attachSocket()
    }

    override fun onStop() {
        super.onStop()
        opened = false
        downloads.unregister()
        // The input is saved as the draft on every stop, even when it is empty.
        viewModel.saveDraftMessage(binding?.inputView?.text?.toString())
        viewModel.detachSocket()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment may outlive its view on the back stack, so the binding and the adapter
        // holding the RecyclerView are released here.
        binding = null
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }
}
