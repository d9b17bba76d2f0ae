/*
 * Shows a trip's details as a RecyclerView list of mixed blocks. Each BaseListItem carries a
 * viewType from 1 to 19, and that number picks one of nineteen inner view holders in
 * onCreateViewHolder. Lists arrive through ListAdapter's submitList, and DiffCallback pairs old
 * and new items by viewType alone. On bind, each holder reads its item with getItem(position),
 * casts it to the UI class it expects and toggles expand or open flags directly on that item
 * object. Taps go out through the constructor callbacks, except phone taps, which dial from the
 * view's context. Many holders report their measured root height through updateHeight before the
 * first draw, and the loading-style holders call updateUiBlocks(4000L) on every bind.
 */
package com.synevik.library

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.maps.model.LatLng
import com.obrerex.tonadriver.R
import kotlin.Unit

/**
 * The callbacks are the adapter's only way out to its host: direction, fuel, review, status, trip
 * list and document actions, a message by string resource, a barcode scan that delivers its text
 * to a callback, focus changes, and height updates. adapterTasks is a single TaskAdapter instance.
 * TopPointViewHolder always attaches it, and PointDataViewHolder attaches it only for the row
 * whose point equals the current point.
 */
class TripDetailAdapter(
    private val adapterTasks: TaskAdapter,
    private val onDirectionClicked: (LatLng?, Offer.Point2?) -> Unit,
    private val onShowAllFuelDataClicked: () -> Unit,
    private val onSendReviewClicked: (rate: Int, comment: String) -> Unit,
    private val onChangeStatusClicked: () -> Unit,
    private val onShowAllTripsClicked: () -> Unit,
    private val onSendDocumentsClicked: (documentType: Int, trackingNumber: String) -> Unit,
    private val updateUiBlocks: (delay: Long) -> Unit,
    private val showMessage: (Int) -> Unit,
    private val scanBarcode: ((String) -> Unit) -> Unit,
    private val focusStateChanged: (Boolean) -> Unit,
    private val updateHeight: (Int) -> Unit
) : ListAdapter<BaseListItem, BaseViewHolder>(DiffCallback()) {

    /**
     * Pairs items only by viewType. Two rows of the same type, such as two point blocks of type
     * 11, count as "the same item" for DiffUtil, so how rows within one type are matched depends
     * on their order, and a changed row shows up as a content change that rebinds it.
     */
    private class DiffCallback : DiffUtil.ItemCallback<BaseListItem>() {

        override fun areItemsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
            oldItem.viewType == newItem.viewType

        /**
         * A row is rebound only when this returns false. Holders flip flags such as isOpen and
         * isExpanded on the item object itself, so whether those flags count here depends on how
         * each item type defines equality.
         */
        override fun areContentsTheSame(oldItem: BaseListItem, newItem: BaseListItem): Boolean =
            oldItem == newItem

    }

    /**
     * Maps each viewType number to its binding and holder. The numbers must match the viewType
     * values the BaseListItem subclasses report through getItemViewType. Each binding is inflated
     * with attachToRoot false because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            1 -> {
                ConfirmByManagerViewHolder(
                    binding = ItemTopConfirmByManagerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                StartTripViewHolder(
                    binding = ItemTopStartTripBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                TopPointViewHolder(
                    binding = ItemTopPointDataBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            4 -> {
                TopDocumentViewHolder(
                    binding = ItemTopDocumentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            5 -> {
                ReviewViewHolder(
                    binding = ItemTopReviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            6 -> {
                LoadingViewHolder(
                    binding = ItemTripLoadingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            7 -> {
                ShowAllTripsViewHolder(
                    binding = ItemTopShowAllTripsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            8 -> {
                CompletedAllViewHolder(
                    binding = ItemTopCompletedAllBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            9 -> {
                TripDataViewHolder(
                    binding = ItemTripDataBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            10 -> {
                StartTripDetailViewHolder(
                    binding = ItemStartTripBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            11 -> {
                PointDataViewHolder(
                    binding = ItemPointDataBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            12 -> {
                FuelViewHolder(
                    binding = ItemFuelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            13 -> {
                ProblemViewHolder(
                    binding = ItemProblemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            14 -> {
                BarcodeDocumentViewHolder(
                    binding = ItemDocumentBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            15 -> {
                ReviewItemViewHolder(
                    binding = ItemReviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            16 -> {
                SkeletonViewHolder(
                    binding = ItemTripSkeletonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            17 -> {
                ProgressViewHolder(
                    binding = ItemTripProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            18 -> {
                TransactionViewHolder(
                    binding = ItemTransactionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            19 -> {
                EmptyViewHolder(
                    binding = ItemTripEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any number outside 1 to 19, such as 0 or 20, throws IllegalStateException with
                // the offending id in the message.
                error("There is no id($viewType) for trip detail adapter")
            }
        }
    }

    /**
     * Only the position is passed on, and each holder fetches and casts its own item through
     * getItem. Binding therefore needs the position to be valid in the current list.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) = holder.bind(position)

    /**
     * The item's own viewType drives holder creation, so an item's type and the holder's cast in
     * bind have to agree. For example, a viewType of 4 must come with a TopDocumentUi.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * A form for adding a document: the driver picks a type in a spinner, types or scans a
     * tracking number, and sends both through onSendDocumentsClicked. Like every holder here it is
     * an inner class, so it can reach getItem, currentList and the adapter's callbacks.
     */
    inner class TopDocumentViewHolder(private val binding: ItemTopDocumentBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TopDocumentUi
            // Last measured height of the block, used to grow it when an error is shown
            var blockHeight = 0
            with(binding) {
                val context = this.root.context
                // Puts a placeholder with id 0 in front of the real types, so spinner positions
                // map directly onto indices of this list and id 0 means "nothing chosen". With
                // documentTypes of ids 3 and 7 the list holds ids [0, 3, 7], and selecting
                // position 2 yields id 7.
                val spinnerList = listOf(
                    Correspondence(
                        id = 0,
                        title = context.getString(R.string.add_document_pick_one_variant)
                    )
                ) + uiBlock.documentTypes
                // The spinner adapter is rebuilt on each bind from the same spinnerList the click
                // handler indexes, which keeps selectedItemPosition and spinnerList in step.
                spTypeChooserId.adapter = DocumentSpinnerAdapter(
                    context = context,
                    items = spinnerList,
                    textColor = R.color.reversed_black
                )
                // Re-applies the input layout padding whenever focus changes and tells the host
                // about the change, for example so it can react to the keyboard.
                etTrackingInputId.setOnFocusChangeListener { _, hasFocus ->
                    this.etTlInputLayoutId.applyInputLayoutPadding()
                    focusStateChanged(hasFocus)
                }
                // Applies the padding once at bind, because the focus listener only runs after the
                // first focus change.
                etTlInputLayoutId.applyInputLayoutPadding()
                // scanBarcode receives a callback. When a code is read, its text replaces the
                // field, and focus and keyboard are dropped so the field lands in its unfocused
                // layout.
                vScanId.setOnClickListener {
                    scanBarcode { text ->
                        etTrackingInputId.setText(text)
                        etTrackingInputId.clearFocus()
                        etTrackingInputId.hideKeyboardFromView()
                        etTlInputLayoutId.applyInputLayoutPadding()
                    }
                }
                // Validation order matters. The placeholder check runs first, so when no type is
                // chosen and the number is empty only the choose-variant error is shown. An error
                // takes the else branch out of play, and nothing is sent.
                tvAddMeansId.setOnClickListener {
                    val trackingNumber = etTrackingInputId.text.toString()
                    val documentType = spinnerList[spTypeChooserId.selectedItemPosition].id
                    val errorMessageId = when {
                        documentType == 0 -> R.string.trip_details_document_error_choose_variant
                        trackingNumber.isEmpty() -> R.string.trip_details_document_error_empty_tracking_number
                        else -> null
                    }
                    LayoutAnimator.animateChanges(root)
                    tvErrorId.isVisible = errorMessageId != null
                    if (errorMessageId != null) {
                        tvErrorId.setText(errorMessageId)
                        // Grows the reported height by context.dpToPx(20) to fit the error line.
                        // blockHeight is only written in the pre-draw callback below, so repeated
                        // failed taps all report the same value: if blockHeight is 300 and
                        // dpToPx(20) returns 40, every error reports 340.
                        updateHeight(blockHeight + context.dpToPx(20))
                    } else {
                        // Disables the root; a second tap while the request is running sends
                        // nothing (see onSendDocumentsClicked). A rebind re-enables the root.
                        root.isEnabled = false
                        this.etTrackingInputId.hideKeyboardFromView()
                        // Reports the height measured before any error, so the block shrinks back
                        // after an earlier error made it taller.
                        updateHeight(blockHeight)
                        onSendDocumentsClicked(
                            spinnerList[spTypeChooserId.selectedItemPosition].id,
                            trackingNumber
                        )
                    }
                }
                // doOnPreDraw runs once, just before the next draw, when the measured height is
                // known. It reports that height to the host and keeps it in blockHeight for the
                // error handling above.
                root.doOnPreDraw {
                    updateHeight(it.measuredHeight)
                    blockHeight = it.measuredHeight
                }
            }
        }
    }

    /**
     * The header block for the current point. It shows number, time, address and contact, hosts
     * the shared task list, and offers a status button and a direction button.
     */
    inner class TopPointViewHolder(private val binding: ItemTopPointDataBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TopPointDataUi
            with(binding) {
                val context = this.root.context
                tvPointNumberId.text = uiBlock.pointNumber
                tvPointTimeId.text = uiBlock.loadTime.asString(context)
                tvPointAddressId.text = uiBlock.description
                tvContactNameId.text = uiBlock.contactName
                // Name and phone views are each hidden when their text is empty. The two checks
                // are independent, so a contact can show a name without a phone button or the
                // reverse.
                val hasContactName = uiBlock.contactName.isNotEmpty()
                val hasContactPhone = uiBlock.contactPhone.isNotEmpty()
                tvContactNameId.isVisible = hasContactName
                vPhoneNumberId.isVisible = hasContactPhone
                tvReportId.setText(uiBlock.buttonTextId)
                tvReportId.isEnabled = uiBlock.isButtonEnabled
                // One listener serves both contact views. A tap on either dials contactPhone, even
                // a tap on the name.
                val onClick = View.OnClickListener {
                    onContactClick(context, uiBlock)
                }
                tvContactNameId.setOnClickListener(onClick)
                vPhoneNumberId.setOnClickListener(onClick)
                // Disables both the root and the button before calling out, so repeated taps do
                // not fire onChangeStatusClicked again. On the next bind, the button's enabled
                // state is set again from uiBlock.isButtonEnabled.
                tvReportId.setOnClickListener {
                    root.isEnabled = false
                    tvReportId.isEnabled = false
                    onChangeStatusClicked()
                }
                vCallAdminId.setOnClickListener {
                    // Passes no LatLng, only the block's point, so the host works out directions
                    // from the point alone.
                    onDirectionClicked(null, uiBlock.point)
                }
                // Attaches the adapter-wide TaskAdapter and reports the root height once before
                // the first draw.
                rvTasksId.adapter = adapterTasks
                root.doOnPreDraw(::adapterTasksHeight)
            }
        }

        private fun onContactClick(context: Context, uiBlock: TopPointDataUi) {
            context.dialPhone(uiBlock.contactPhone)
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * A payout row with a description that expands and collapses. The open state lives in
     * uiBlock.isExpanded, so the row shows the same state again when it is rebound with the same
     * item object.
     */
    inner class TransactionViewHolder(private val binding: ItemTransactionBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as PayoutUi
            // The last row is the one whose position equals currentList.lastIndex. In a one-item
            // list, position 0 is last.
            val isLast = currentList.lastIndex == position
            with(binding) {
                val context = this.root.context
                val text = uiBlock.description.asString(context)
                tvTransactionContentId.text = text
                // Only the last row shows the shadow view.
                vShadowId.isVisible = isLast
                vExpandDescriptionId.setOnClickListener {
                    uiBlock.isExpanded = !uiBlock.isExpanded
                    updateDescription(uiBlock.isExpanded)
                }
                // Every row gets a 14dp top margin. Only the last row gets a 16dp bottom margin on
                // the card and 8dp on the inner container, and all others get 0. Both margins are
                // set on every bind because the view may be recycled from a row at another
                // position.
                cvTransactionBgId.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = context.dpToPx(14)
                    bottomMargin = context.dpToPx(if (isLast) 16 else 0)
                }
                llTransactionItemContainerId.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = context.dpToPx(if (isLast) 8 else 0)
                }
                // Applies the stored expand state last, after the click listener and layout are
                // set.
                updateDescription(uiBlock.isExpanded)
            }
        }

        private fun updateDescription(isExpanded: Boolean) {
            binding.tvTransactionContentId.isVisible = isExpanded
        }

    }

    /**
     * A document row with status, postal service spinner and tracking number. It can be expanded
     * or collapsed, and its enabled flags come from the item: isBarcodeEnabled, isButtonEnabled
     * and isSpinnerEnabled each gate different views.
     */
    inner class BarcodeDocumentViewHolder(private val binding: ItemDocumentBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as DocumentUi
            val isLast = currentList.lastIndex == position
            with(binding) {
                val context = this.root.context
                ivMainIconId.tintImageViewDrawable(uiBlock.colorId)
                vShadowId.setBackgroundResource(uiBlock.colorId)
                // Non-last rows always show the shadow. For the last row, updateVisibility at the
                // end of bind overrides this and shows the shadow only while the row is open.
                vShadowId.isVisible = !isLast
                tvOrderNumberId.setText(uiBlock.statusId)
                tvOrderNumberId.background = context.getDrawableCompat(uiBlock.statusFrameId)
                grBarcodeId.isEnabled = uiBlock.isBarcodeEnabled
                etTrackingInputId.isEnabled = uiBlock.isButtonEnabled
                etTrackingInputId.setText(uiBlock.documentTrackNumber)
                etTrackingInputId.setOnFocusChangeListener { _, _ ->
                    this.etTrackingInputLayoutId.applyInputLayoutPadding()
                }
                etTrackingInputLayoutId.applyInputLayoutPadding()
                // The item's single text color feeds the text, the field hint and the layout's
                // hint (both set and default), so the field reads the same in every state.
                val textColor = context.getColorCompat(uiBlock.textColorId)
                val trackingStateList = ColorStateList.valueOf(textColor)
                etTrackingInputId.setTextColor(textColor)
                etTrackingInputId.setHintTextColor(trackingStateList)
                etTrackingInputLayoutId.setHintTextColor(trackingStateList)
                etTrackingInputLayoutId.defaultHintTextColor = trackingStateList
                vScanId.isEnabled = uiBlock.isButtonEnabled
                // The same id-0 placeholder scheme as the top document form, here with postal
                // services.
                val spinnerList = listOf(
                    Correspondence(0, context.getString(R.string.add_document_pick_one_variant))
                ) + uiBlock.postalServices
                spTypeChooserId.isEnabled = uiBlock.isSpinnerEnabled
                val spinnerAdapter = DocumentSpinnerAdapter(context, spinnerList, uiBlock.textColorId)
                spTypeChooserId.adapter = spinnerAdapter
                // Preselects the entry whose id equals documentTypeId. An id of 0 selects the
                // placeholder. If no entry matches, setSelection is not called and the spinner
                // keeps its own selection.
                val chosenType = spinnerList.firstOrNull { it.id == uiBlock.documentTypeId }
                chosenType?.let {
                    spTypeChooserId.setSelection(spinnerAdapter.getPosition(chosenType))
                }
                tvAddMeansId.isEnabled = uiBlock.isButtonEnabled
                // Runs the same check as the top form (placeholder first, then empty number) but
                // neither animates nor reports a new height. On success it disables the root and
                // sends the id read from the current spinner position.
                tvAddMeansId.setOnClickListener {
                    val trackingNumber = etTrackingInputId.text.toString()
                    val documentType = spinnerList[spTypeChooserId.selectedItemPosition].id
                    val errorMessageId = when {
                        documentType == 0 -> R.string.trip_details_document_error_choose_variant
                        trackingNumber.isEmpty() -> R.string.trip_details_document_error_empty_tracking_number
                        else -> null
                    }
                    tvErrorId.isVisible = errorMessageId != null
                    if (errorMessageId != null) {
                        tvErrorId.setText(errorMessageId)
                    } else {
                        root.isEnabled = false
                        this.etTrackingInputId.hideKeyboardFromView()
                        onSendDocumentsClicked(
                            spinnerList[spTypeChooserId.selectedItemPosition].id,
                            trackingNumber
                        )
                    }
                }
                // Flips isOpen on the item and re-applies visibility with the same row and item
                // flags used at bind.
                tvTrackingLabelId.setOnClickListener {
                    uiBlock.isOpen = !uiBlock.isOpen
                    updateVisibility(
                        isLast,
                        uiBlock.isOpen,
                        uiBlock.isDocumentSend,
                        uiBlock.isCompleted
                    )
                }
                vScanId.setOnClickListener {
                    scanBarcode { text ->
                        etTrackingInputId.setText(text)
                        etTrackingInputId.clearFocus()
                        etTrackingInputId.hideKeyboardFromView()
                        etTrackingInputLayoutId.applyInputLayoutPadding()
                    }
                }
                flDocumentBgId.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = context.dpToPx(if (isLast) 16 else 0)
                }
                updateVisibility(
                    isLast,
                    uiBlock.isOpen,
                    uiBlock.isDocumentSend,
                    uiBlock.isCompleted
                )
            }
        }

        /**
         * The item's isDocumentSend arrives as showError and isCompleted as
         * showValidTrackingNumber. A collapsed row keeps its status label only when both are true,
         * and an expanded row always shows it.
         */
        private fun updateVisibility(
            isLast: Boolean,
            isExpanded: Boolean,
            showError: Boolean,
            showValidTrackingNumber: Boolean
        ) {
            with(binding) {
                flDocumentBgId.background = if (isExpanded) {
                    root.context.getDrawableCompat(R.drawable.trip_ui_block_bg)
                } else {
                    null
                }
                tvOrderNumberId.isVisible = isExpanded || (showError && showValidTrackingNumber)
                tvAddMeansId.isVisible = isExpanded
                flDocumentSelectorId.isVisible = isExpanded
                grBarcodeId.isVisible = isExpanded
                // Only the last row's shadow follows expansion. Other rows keep the always-visible
                // shadow set in bind.
                if (isLast) {
                    vShadowId.isVisible = isExpanded
                }
            }
        }

    }

    /**
     * A placeholder row that asks the host to refresh the blocks (updateUiBlocks with 4000 as
     * delay) on every bind, and reports its measured height before the first draw.
     */
    inner class LoadingViewHolder(private val binding: ItemTripLoadingBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            updateUiBlocks(4000L)
            binding.root.doOnPreDraw(::adapterTasksHeight)
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * A review row in the list. Only the last row shows the assign button, and the comment area
     * opens and closes through uiBlock.isExpanded.
     */
    inner class ReviewItemViewHolder(private val binding: ItemReviewBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as ReviewUi
            val isLast = currentList.lastIndex == position
            with(binding) {
                val context = this.root.context
                ivReviewImageId.tintImageViewDrawable(uiBlock.colorId)
                vReviewBgId.setBackgroundResource(uiBlock.colorId)
                btAssignId.isVisible = isLast
                tintBackgroundByResId(btAssignId, uiBlock.colorId)
                tvReportId.setOnClickListener {
                    uiBlock.isExpanded = !uiBlock.isExpanded
                    updateVisibility(
                        showRating = isLast,
                        showComment = uiBlock.isExpanded
                    )
                }
                // ratingHolder is local to this bind and shared by the rating and send listeners.
                // Taps are only accepted while uiBlock.rating is 0. If the item already has a
                // rating, ratingHolder stays 0 and the send button only shows the select-item
                // message.
                var ratingHolder = 0
                updateRatingSelection(uiBlock.rating)
                val onClickListener = View.OnClickListener { view ->
                    if (uiBlock.rating == 0) {
                        // Only three grades exist: excellent is 5, good is 4 and bad is 1. Any
                        // other view id gives 0, which clears the selection.
                        val rating = when (view.id) {
                            rbwExcellentId.id -> 5
                            rbwGoodId.id -> 4
                            rbwBadId.id -> 1
                            else -> 0
                        }
                        ratingHolder = rating
                        updateRatingSelection(rating)
                    }
                }
                rbwBadId.setOnClickListener(onClickListener)
                rbwGoodId.setOnClickListener(onClickListener)
                rbwExcellentId.setOnClickListener(onClickListener)
                etReviewInputId.setText(uiBlock.comment)
                // isEditable gates the comment field, all three rating views and the send view
                // together.
                etReviewInputId.isEnabled = uiBlock.isEditable
                rbwBadId.isEnabled = uiBlock.isEditable
                rbwGoodId.isEnabled = uiBlock.isEditable
                rbwExcellentId.isEnabled = uiBlock.isEditable
                vScanId.isEnabled = uiBlock.isEditable
                // Hides the keyboard first. With no rating picked it shows a message and sends
                // nothing. Otherwise it disables the root and the send view before passing the
                // rating and comment on, so repeated taps do not send again.
                vScanId.setOnClickListener {
                    etReviewInputId.hideKeyboardFromView()
                    if (ratingHolder == 0) {
                        showMessage(R.string.trip_details_review_select_item)
                    } else {
                        root.isEnabled = false
                        vScanId.isEnabled = false
                        onSendReviewClicked(ratingHolder, etReviewInputId.text.toString())
                    }
                }
                // Setting the modified layoutParams back on the view is what asks for a new layout
                // with the changed margin. Only the last row gets 10dp at the bottom.
                val bgParams = cvTransactionBgId.layoutParams as ViewGroup.MarginLayoutParams
                bgParams.bottomMargin = context.dpToPx(if (isLast) 10 else 0)
                cvTransactionBgId.layoutParams = bgParams
                updateVisibility(
                    showRating = isLast,
                    showComment = uiBlock.isExpanded
                )
            }
        }

        /**
         * The comment area, actions, shadow and send view all follow showComment. btAssignId is
         * touched only when showRating is true, so on the last row it follows the comment state,
         * and on other rows it stays as bind left it.
         */
        private fun updateVisibility(showRating: Boolean, showComment: Boolean) {
            with(binding) {
                tbReviewActionsId.isVisible = showComment
                vShadowId.isVisible = showComment
                etReviewInputId.isVisible = showComment
                vScanId.isVisible = showComment
                cvTransactionBgId.background = if (showComment) {
                    root.context.getDrawableCompat(R.drawable.trip_ui_block_bg)
                } else {
                    null
                }
                if (showRating) {
                    btAssignId.isVisible = showComment
                }
            }
        }

        /**
         * Clears all three selections, then selects the one matching the rating. A rating of 0, 2
         * or 3 leaves none selected.
         */
        private fun updateRatingSelection(rating: Int) {
            with(binding) {
                rbwExcellentId.isSelected = false
                rbwGoodId.isSelected = false
                rbwBadId.isSelected = false
                when (rating) {
                    5 -> rbwExcellentId.isSelected = true
                    4 -> rbwGoodId.isSelected = true
                    1 -> rbwBadId.isSelected = true
                }
            }
        }

    }

    /**
     * A fuel block with status, liters, nearby gas stations in a pager, and a button to show all
     * fuel data. It opens and closes through uiBlock.isOpen.
     */
    inner class FuelViewHolder(private val binding: ItemFuelBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as FuelUi
            with(binding) {
                val context = this.root.context
                tvFuelCostId.setText(uiBlock.statusTextId)
                tvFuelCostId.background = context.getDrawableCompat(uiBlock.backgroundId)
                tvTitleNearbyId.text = uiBlock.gasStationCount.asString(context)
                tvFuelTitleId.text = uiBlock.liters.asString(context)
                vReportId.text = uiBlock.buttonText.asString(context)
                vpTasksId.pageMargin = context.dpToPx(8)
                // Sets the off-screen limit to the station count, so with N stations every page
                // stays alive. isSaveFromParentEnabled false leaves this pager's state out of the
                // parent's saved-state pass.
                vpTasksId.offscreenPageLimit = uiBlock.gasStations.size
                vpTasksId.isSaveFromParentEnabled = false
                // A new pager adapter per bind. Tapping a station sends its LatLng with the
                // block's point to onDirectionClicked.
                val adapter = GasStationPagerAdapter(
                    pageItems = uiBlock.gasStations,
                    clickListener = { latLng ->
                        onDirectionClicked(latLng, uiBlock.point)
                    }
                )
                vpTasksId.adapter = adapter
                // Disables the root and the button before the callback, so the fuel screen request
                // is sent once per tap.
                vReportId.setOnClickListener {
                    root.isEnabled = false
                    vReportId.isEnabled = false
                    onShowAllFuelDataClicked()
                }
                vHeaderId.setOnClickListener {
                    uiBlock.isOpen = !uiBlock.isOpen
                    updateVisibility(uiBlock.isOpen, uiBlock.gasStations.isEmpty())
                }
                updateVisibility(uiBlock.isOpen, uiBlock.gasStations.isEmpty())
            }
        }

        /**
         * Stations and their title stay hidden while the block is open but has no stations,
         * whereas the status and the button follow the open state alone. The liters title switches
         * text color between the open and closed states.
         */
        private fun updateVisibility(isExpanded: Boolean, isEmpty: Boolean) {
            with(binding) {
                cvTaskBgId.background = if (isExpanded) {
                    root.context.getDrawableCompat(R.drawable.trip_ui_block_bg)
                } else {
                    null
                }
                tvFuelCostId.isVisible = isExpanded
                tvTitleNearbyId.isVisible = isExpanded && !isEmpty
                vpTasksId.isVisible = isExpanded && !isEmpty
                vReportId.isVisible = isExpanded
                val textColor = if (isExpanded) {
                    R.color.reversed_black
                } else {
                    R.color.day_ff83_night_ffAO
                }
                tvFuelTitleId.setTextColor(root.context.getColorCompat(textColor))
            }
        }

    }

    /**
     * A problem row whose description and date show only while it is open.
     */
    inner class ProblemViewHolder(private val binding: ItemProblemBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as ProblemUi
            with(binding) {
                tvProblemTitleId.text = uiBlock.title
                tvProblemDescriptionId.text = uiBlock.description
                tvProblemDescriptionId.isVisible = uiBlock.isShowDescription
                tvProblemInfoId.text = uiBlock.problemCreatedDate.asString(root.context)
                // The title gets a toggle listener only when the item allows a description.
                // Otherwise null is set, which also removes a listener left from an earlier row on
                // a recycled view.
                tvProblemTitleId.setOnClickListener(
                    if (uiBlock.isShowDescription) {
                        View.OnClickListener {
                            uiBlock.isOpen = !uiBlock.isOpen
                            updateVisibility(uiBlock.isOpen)
                        }
                    } else null
                )
                // updateVisibility decides the description's final visibility from isOpen, after
                // the line above sets it from isShowDescription.
                updateVisibility(uiBlock.isOpen)
            }
        }

        private fun updateVisibility(showDescription: Boolean) {
            with(binding) {
                cvTaskBgId.background = if (showDescription) {
                    root.context.getDrawableCompat(R.drawable.trip_ui_block_bg)
                } else {
                    null
                }
                tvProblemInfoId.isVisible = showDescription
                tvProblemDescriptionId.isVisible = showDescription
            }
        }

    }

    /**
     * A trip point block with status, address, contact, notes, a task list and a status button. It
     * opens and closes through uiBlock.isExpanded, and the notes open separately through
     * uiBlock.isNotesExpanded.
     */
    inner class PointDataViewHolder(private val binding: ItemPointDataBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TaskBlock
            with(binding) {
                tvTaskTitleId.setText(uiBlock.title)
                tvHideStatusId.text = uiBlock.time
                tvMainIconId.setImageResource(uiBlock.icon)
                tvMainIconId.tintImageViewDrawable(uiBlock.colorId)
                rbwAdClientId.setBackgroundResource(uiBlock.colorId)
                tvAddressId.text = uiBlock.point.name
                tvCompanyId.text = uiBlock.point.company
                tvStatusId.setText(uiBlock.status)
                tvStatusId.setBackgroundResource(uiBlock.statusBackground)
                tvTaskDescriptionId.text = uiBlock.notes
                tvContactNameId.text = uiBlock.contactName
                tvContactNameId.isVisible = uiBlock.isContactNameVisible
                vPhoneNumberId.isVisible = uiBlock.isPhoneVisible
                btAssignId.isEnabled = uiBlock.isButtonEnabled
                btAssignId.setText(uiBlock.buttonText)
                val onClick = View.OnClickListener { onContactClick(uiBlock) }
                vPhoneNumberId.setOnClickListener(onClick)
                tvContactNameId.setOnClickListener(onClick)
                // The arrow's rotation is absolute: 180 while notes are open, 360 when closed,
                // which looks like 0 again. The description toggles here without the isExpanded
                // and empty-note checks used in updateVisibility.
                ivArrowDownId.setOnClickListener { view ->
                    uiBlock.isNotesExpanded = !uiBlock.isNotesExpanded
                    view.animate()
                        .setDuration(200L)
                        .rotation(if (uiBlock.isNotesExpanded) 180f else 360f)
                    tvTaskDescriptionId.isVisible = uiBlock.isNotesExpanded
                }
                // Disables the root and the button before calling onChangeStatusClicked, so
                // repeated taps do not send again. The button's state comes back from
                // isButtonEnabled on the next bind.
                btAssignId.setOnClickListener {
                    root.isEnabled = false
                    btAssignId.isEnabled = false
                    onChangeStatusClicked()
                }
                tvTaskTitleId.setOnClickListener {
                    uiBlock.isExpanded = !uiBlock.isExpanded
                    updateVisibility(
                        uiBlock.isExpanded,
                        uiBlock.isNotesExpanded,
                        (uiBlock.point == uiBlock.currentPoint),
                        uiBlock.point
                    )
                }
                // Only the current point, checked by equality of point and currentPoint, uses the
                // adapter-wide task list. Other points get their own TaskAdapter with empty
                // callbacks, filled from uiBlock.tasks.
                rvTasksId.adapter = if (uiBlock.point == uiBlock.currentPoint) {
                    adapterTasks
                } else {
                    TaskAdapter({ _, _ -> }, { }).apply { submitList(uiBlock.tasks) }
                }
                updateVisibility(
                    uiBlock.isExpanded,
                    uiBlock.isNotesExpanded,
                    (uiBlock.point == uiBlock.currentPoint),
                    uiBlock.point
                )
            }
        }

        private fun onContactClick(uiBlock: TaskBlock) {
            val context = binding.root.context
            context.dialPhone(uiBlock.phone)
        }

        /**
         * showTimeManagement is true for the current point. The status label then stays visible
         * even when collapsed, as it does for any point with a non-empty departed value. Contact
         * views and the notes arrow here depend on the point's own phone and note, not on the
         * item's visibility flags.
         */
        private fun updateVisibility(
            isExpanded: Boolean,
            showNotes: Boolean,
            showTimeManagement: Boolean,
            pointItem: Offer.Point2
        ) {
            with(binding) {
                cvTaskBgId.background = if (isExpanded) {
                    root.context.getDrawableCompat(R.drawable.trip_ui_block_bg)
                } else {
                    null
                }
                tvStatusId.isVisible =
                    isExpanded || pointItem.departed.isNotEmpty() || showTimeManagement
                tvTaskDescriptionId.isVisible = isExpanded && showNotes && pointItem.note.isNotEmpty()
                ivArrowDownId.isVisible = isExpanded && pointItem.note.isNotEmpty()
                tvContactNameId.isVisible = isExpanded && pointItem.phone.isNotEmpty()
                vPhoneNumberId.isVisible = isExpanded && pointItem.phone.isNotEmpty()
                rvTasksId.isVisible = isExpanded
                btAssignId.isVisible = isExpanded
            }
        }

    }

    /**
     * A status block at the start of a trip with title, status message, texts and an action
     * button. It opens and closes through isExpanded, and a start-work text opens separately
     * through isStartWorkExpanded.
     */
    inner class StartTripDetailViewHolder(private val binding: ItemStartTripBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as StatusBlock
            with(binding) {
                val context = this.root.context
                // uiBlock.icon is one resource id used both as the icon tint and as the sign
                // line's background.
                ivMainIconId.tintImageViewDrawable(uiBlock.icon)
                vSignLineId.setBackgroundResource(uiBlock.icon)
                tvTitleId.text = uiBlock.title
                tvStatusMessageId.setText(uiBlock.status)
                tvStatusMessageId.background = context.getDrawableCompat(uiBlock.backgroundId)
                tvSubTitleId.text = uiBlock.subtitle
                tvDescriptionId.text = uiBlock.info
                tvStartWorkId.text = uiBlock.buttonText.asString(context)
                tvStartWorkId.isVisible = uiBlock.isStartWorkVisible
                btActionId.isEnabled = uiBlock.isButtonEnabled
                // Flips isStartWorkExpanded, rotates the arrow to 180 or back to 360, and shows
                // the start-work text directly, without the isExpanded and isArrowVisible checks
                // in updateVisibility.
                ivVisibleTrackElementId.setOnClickListener {
                    uiBlock.isStartWorkExpanded = !uiBlock.isStartWorkExpanded
                    it.animate()
                        .setDuration(200L)
                        .rotation(if (uiBlock.isStartWorkExpanded) 180f else 360f)
                    tvStartWorkId.isVisible = uiBlock.isStartWorkExpanded
                }
                // Disables the root and the button before calling onChangeStatusClicked, so
                // repeated taps do not send again.
                btActionId.setOnClickListener {
                    root.isEnabled = false
                    btActionId.isEnabled = false
                    onChangeStatusClicked()
                }
                vCallAdminId.setOnClickListener {
                    uiBlock.isExpanded = !uiBlock.isExpanded
                    updateVisibility(
                        uiBlock.isExpanded,
                        uiBlock.isStartWorkExpanded,
                        uiBlock.isStatusVisible,
                        uiBlock.isArrowVisible
                    )
                }
                updateVisibility(
                    uiBlock.isExpanded,
                    uiBlock.isStartWorkExpanded,
                    uiBlock.isStatusVisible,
                    uiBlock.isArrowVisible
                )
            }
        }

        /**
         * isAddressVisible receives isStartWorkExpanded. The start-work text needs the block open,
         * the text toggled open and the arrow allowed. The status message also shows while
         * collapsed when isStatusVisible is set.
         */
        private fun updateVisibility(
            isExpanded: Boolean,
            isAddressVisible: Boolean,
            isStatusVisible: Boolean,
            isArrowVisible: Boolean
        ) {
            with(binding) {
                clTaskBgId.background = if (isExpanded) {
                    root.context.getDrawableCompat(R.drawable.trip_ui_block_bg)
                } else {
                    null
                }
                tvTitleId.isVisible = isExpanded
                tvStatusMessageId.isVisible = isExpanded || isStatusVisible
                tvStartWorkId.isVisible = isExpanded && isAddressVisible && isArrowVisible
                ivVisibleTrackElementId.isVisible = isExpanded && isArrowVisible
                btActionId.isVisible = isExpanded
            }
        }

    }

    /**
     * Display-only trip summary with no listeners. Each optional field hides its value and its
     * label together under one item flag.
     */
    inner class TripDataViewHolder(private val binding: ItemTripDataBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TripDataUi
            with(binding) {
                val context = this.root.context
                tvTripNameId.text = uiBlock.name
                tvLoadTypeId.text = uiBlock.loadType
                tvLoadTypeId.isVisible = uiBlock.isShowLoadType
                tvOrdersId.isVisible = uiBlock.isShowLoadType
                tvOrderNumberId.text = uiBlock.loadsCount.toString()
                // A loads count of 0 hides both the number and its label, instead of showing "0".
                tvOrderNumberId.isVisible = uiBlock.loadsCount != 0
                tvOrderNumberLabelId.isVisible = uiBlock.loadsCount != 0
                tvCarTypeId.text = uiBlock.bodyType
                tvCarTypeId.isVisible = uiBlock.isShowTruckBody
                tvCarTypeLabelId.isVisible = uiBlock.isShowTruckBody
                tvTotalWeightId.text = uiBlock.capacity
                tvOrderCostId.text = uiBlock.price.asString(context)
                tvCarAndBodyParamsId.text = uiBlock.truckParameters
                tvCarAndBodyParamsId.isVisible = uiBlock.isShowCargoParameters
                tvCarAndBodyParamsLabelId.isVisible = uiBlock.isShowCargoParameters
                tvCargoInfoId.text = uiBlock.notes
                tvCargoInfoId.isVisible = uiBlock.isShowNotes
                dvCargoInfoId.isVisible = uiBlock.isShowNotes
                tvPointCountId.text = uiBlock.stopsCount.toString()
                // loadAge and paymentType are joined with + and no separator, and the label beside
                // them gets cargoParameters.
                tvPaymentTypeId.text =
                    uiBlock.loadAge + uiBlock.paymentType
                tvPaymentTypeLabelId.text = uiBlock.cargoParameters.asString(context)
            }
        }

    }

    /**
     * A trip-completed summary with total, point count, payment type and first and last point. It
     * reports its measured height before the first draw.
     */
    inner class CompletedAllViewHolder(private val binding: ItemTopCompletedAllBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TopCompletedAllUi
            with(binding) {
                val context = this.root.context
                vPhoneNumberId.text = uiBlock.allDistancePrice.asString(context)
                tvTransactionSumId.text = uiBlock.pointCount.toString()
                tvTransactionCostId.text = uiBlock.paymentType
                btAssignId.text = uiBlock.firstPoint.asString(context)
                tbReviewActionsId.text = uiBlock.lastPoint.asString(context)
                root.doOnPreDraw(::adapterTasksHeight)
            }
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * Asks the host to refresh the blocks on every bind (delay 4000), opens the trip list on tap,
     * and reports its height.
     */
    inner class ShowAllTripsViewHolder(private val binding: ItemTopShowAllTripsBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            with(binding) {
                updateUiBlocks(4000L)
                tvShowAllId.setOnClickListener {
                    onShowAllTripsClicked()
                }
                root.doOnPreDraw(::adapterTasksHeight)
            }
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * Waiting-for-manager block with the manager's name, logo and phone.
     */
    inner class ConfirmByManagerViewHolder(private val binding: ItemTopConfirmByManagerBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TopConfirmByManagerUi
            with(binding) {
                val context = this.root.context
                tvTitleId.setText(uiBlock.titleId)
                tvDescriptionId.setText(uiBlock.descriptionId)
                tvManagerNameId.text = uiBlock.name
                tvPhoneNumberId.text = uiBlock.description.asString(context)
                // Visibility uses isNotBlank but the listener below uses isNotEmpty. A phone of
                // only spaces hides the button yet still gets a listener.
                tvPhoneNumberBtnId.isVisible = uiBlock.phone.isNotBlank()
                departLogoId.loadUrl(uiBlock.imageUrl, R.drawable.company_logo_empty)
                if (uiBlock.phone.isNotEmpty()) {
                    tvPhoneNumberBtnId.setOnClickListener {
                        onConfirmClick(context, uiBlock, it)
                    }
                }
                root.doOnPreDraw(::adapterTasksHeight)
            }
        }

        /**
         * Passes the phone through normalizePhone(true) before dialing. The safe call skips
         * dialing when context is null. The view argument is not used.
         */
        private fun onConfirmClick(context: Context?, uiBlock: TopConfirmByManagerUi, view: View) {
            context?.dialPhone(uiBlock.phone.normalizePhone(true))
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * Review form at the top. It works like the list review row but always shows, reports focus
     * changes and its height, and has no expand state or editable flag.
     */
    inner class ReviewViewHolder(private val binding: ItemTopReviewBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TopReviewUi
            // Shared by the rating and send listeners of this bind. It starts at 0 on each bind,
            // and taps only change it while uiBlock.rating is 0, so an already rated item cannot
            // be sent from here.
            var ratingHolder = 0
            with(binding) {
                updateRatingSelection(uiBlock.rating)
                val onClickListener = View.OnClickListener { view ->
                    if (uiBlock.rating == 0) {
                        val rating = when (view.id) {
                            rbwExcellentId.id -> 5
                            rbwGoodId.id -> 4
                            rbwBadId.id -> 1
                            else -> 0
                        }
                        ratingHolder = rating
                        updateRatingSelection(rating)
                    }
                }
                rbwBadId.setOnClickListener(onClickListener)
                rbwGoodId.setOnClickListener(onClickListener)
                rbwExcellentId.setOnClickListener(onClickListener)
                etReviewInputId.setText(uiBlock.comment)
                etReviewInputId.setOnFocusChangeListener { _, hasFocus ->
                    focusStateChanged(hasFocus)
                }
                // Hides the keyboard first. Without a rating it only shows a message. Otherwise it
                // disables the root and the send view, then sends the rating with the comment
                // text.
                vScanId.setOnClickListener {
                    etReviewInputId.hideKeyboardFromView()
                    if (ratingHolder == 0) {
                        showMessage(R.string.trip_details_review_select_item)
                    } else {
                        root.isEnabled = false
                        vScanId.isEnabled = false
                        onSendReviewClicked(
                            ratingHolder,
                            etReviewInputId.text.toString()
                        )
                    }
                }
                root.doOnPreDraw(::adapterTasksHeight)
            }
        }

        /**
         * Same mapping as in the list review row: 1, 4 and 5 select bad, good and excellent, and
         * any other value leaves all three unselected.
         */
        private fun updateRatingSelection(rating: Int) {
            binding.rbwExcellentId.isSelected = false
            binding.rbwGoodId.isSelected = false
            binding.rbwBadId.isSelected = false
            when (rating) {
                1 -> binding.rbwBadId.isSelected = true
                4 -> binding.rbwGoodId.isSelected = true
                5 -> binding.rbwExcellentId.isSelected = true
            }
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * Start-of-trip header with title, description and point name, a direction button and a status
     * button.
     */
    inner class StartTripViewHolder(private val binding: ItemTopStartTripBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val uiBlock = getItem(position) as TripPointUi
            with(binding) {
                val context = this.root.context
                val text = uiBlock.title.asString(context)
                val description = uiBlock.description.asString(context)
                val address = uiBlock.pointName
                tvReportId.text = text
                tvDescriptionId.text = description
                tvSubTitleId.text = address

                vDirectionId.setOnClickListener {
                    onShowDirection()
                }
                btUnassignId.setOnClickListener {
                    onChangeStatus()
                }
                root.doOnPreDraw(::adapterTasksHeight)
            }
        }

        private fun onShowDirection() {
            // Sends neither LatLng nor point, leaving the choice of target to the host.
            onDirectionClicked(null, null)
        }

        /**
         * Disables the root and the button before calling out, so repeated taps do not send the
         * status change again.
         */
        private fun onChangeStatus() {
            binding.root.isEnabled = false
            binding.btUnassignId.isEnabled = false
            onChangeStatusClicked()
        }

        private fun adapterTasksHeight(view: View) = updateHeight(view.measuredHeight)

    }

    /**
     * Has no views to fill, and each bind only asks the host to refresh the blocks with a 4000 ms
     * delay. ProgressViewHolder below does the same.
     */
    inner class SkeletonViewHolder(binding: ItemTripSkeletonBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            updateUiBlocks(4000L)
        }

    }

    inner class ProgressViewHolder(binding: ItemTripProgressBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            updateUiBlocks(4000L)
        }

    }

    /**
     * Binding does nothing; the inflated layout is shown as is.
     */
    inner class EmptyViewHolder(binding: ItemTripEmptyBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(position: Int) {

        }
    }

    /**
     * An empty companion object named Companion, which gives the class a companion that extensions
     * can be declared on.
     */
    companion object Companion
}
