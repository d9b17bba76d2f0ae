/*
 * An abstract base screen for reporting a trip problem. It builds a ProblemViewModel from the trip
 * and problem ids in its arguments, and in onCreate subscribes to the view model's flows, so that
 * each emission opens a bottom sheet, shows a confirm dialog or toast, or refreshes the photo
 * list. Photos come through an images adapter whose add action offers camera or gallery. The
 * camera path first requests permission and keeps the action to run once it is granted, and both
 * pickers hand the resulting file to the view model. Subclasses supply the layout and call
 * bindPointFields, whose selection comes back as a fragment result.
 */
package com.synevik.library

import kotlin.Unit
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.core.ui.ButtonTruckLoader
import com.obrerex.tonadriver.data.ImageData
import com.obrerex.tonadriver.data.UiText
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

    abstract class TripProblemFragment(@LayoutRes layoutId: Int) : BaseFragment2(layoutId),
        BackPressHandler {

        /**
         * Set by the injection in onAttach; viewModels resolves lazily, so viewModel must not be
         * read before onAttach has run.
         */
        @Inject
        lateinit var factory: ProblemViewModelAssistedFactory

        /**
         * Both arguments are read when the view model is first created, so they must be present in
         * the fragment's arguments.
         */
        private val problemId: Int by ArgumentDelegate("PROBLEM_ID")
        protected val tripId: String by ArgumentDelegate("TRIP_ID")

        protected val viewModel: ProblemViewModel by viewModels {
            factory.createAssistedFactory(tripId, problemId)
        }

        /**
         * Registered as a property initializer because the Activity Result API requires
         * registration before the fragment is created.
         */
        private val cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onCameraPermissionResult(granted)
        }

        /**
         * These stay null until initPhotoPicker, initCameraPicker and setAdapter run; callers
         * reach them through safe calls, so an early call does nothing.
         */
        private var photoPicker: PhotoPicker? = null
        private var cameraPicker: CameraPicker? = null
        private var imagesAdapter: ImagesAdapter? = null
        /**
         * Loaded on first use, which needs an attached fragment for resources; NONE skips locking,
         * so it is read only from the main thread.
         */
        private val yesNoArray by lazy(LazyThreadSafetyMode.NONE) { resources.getStringArray(R.array.list_yes_no) }

        /**
         * True puts the button with id button into its loading look and false restores it; with no
         * view, neither happens.
         */
        private fun buttonState(show: Boolean) {
            val buttonTruckLoader = view?.findViewById<ButtonTruckLoader>(R.id.button)

            when (show) {
                true -> buttonTruckLoader?.showLoading()
                false -> buttonTruckLoader?.restoreState()
            }

        }

        /**
         * Only one pending action is kept; a newer request replaces an older one.
         */
        private var pendingCameraAction: (() -> Unit)? = null

        private fun requestCameraPermission(onPermissionGranted: () -> Unit) {
            pendingCameraAction = onPermissionGranted
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        /**
         * When denial comes with shouldShowRequestPermissionRationale false, as after a permanent
         * denial, the dialog sends the user to app settings; a denial that still allows a
         * rationale does nothing.
         */
        private fun onCameraPermissionResult(isGranted: Boolean) {
            if (isGranted) {
                pendingCameraAction?.invoke()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                context?.showSimpleDialog(
                    title = R.string.camera_granted_title,
                    description = R.string.camera_granted_description,
                    buttonText = R.string.camera_granted_button_text ,
                    onClick = {
                        requireContext().openAppSettings()
                    }
                )
            }
        }

        private fun observeSelectedPoint(
            points: List<Offer.Point2>,
            textLayout: TextInputLayout,
            cityAddress: TextInputEditText
        ) {

            // The sheet returns a position into points, so an index of 2 picks the third point;
            // its id goes to the view model and its city into the field.
            setFragmentResultListener("SELECTED_POINT") { _, bundle ->
                val picked = points[bundle.getInt("index", -1)]
                viewModel.setAddressId(picked.id)

                cityAddress.setText(picked.city)
                textLayout.applyInputLayoutPadding()
            }
        }

        /**
         * Each emission builds a new adapter that replaces the previous one. All three callbacks
         * ignore clicks while the button is disabled; if the button is missing, null == false is
         * false, so the click goes through.
         */
        private fun setAdapter(imagesList: List<ImageData>) {
            val button = view?.findViewById<AppCompatButton>(R.id.button)
            val imagesRv = view?.findViewById<RecyclerView>(R.id.imagesRV)
            imagesAdapter = ImagesAdapter(
                showAddButton = true,
                onAddItemClicked = {
                    if (button?.isEnabled == false) {
                        return@ImagesAdapter
                    }

                    context?.let {
                        it.showPhotoSourceDialog(
                            photo = {
                                requestCameraPermission {
                                    // The file is stored in the view model right away, even when
                                    // null, so the camera result in initCameraPicker only has to
                                    // submit it.
                                    val photoFile = cameraPicker?.createImageFile(requireContext())
                                    photoFile?.let {
                                        cameraPicker?.getUriForFile(requireActivity(), photoFile)?.let {
                                            cameraPicker?.takePicture(it)
                                        }
                                    }
                                    viewModel.setAttachedFile(photoFile)
                                }
                            },
                            gallery = {
                                photoPicker?.pick()
                            }
                        )
                    }
                },
                onImageClicked = { url ->
                    if (button?.isEnabled == false) {
                        return@ImagesAdapter
                    }

                    viewModel.openUrl(url)
                },
                onRemoveItemClicked = { imageData ->
                    if (button?.isEnabled == false) {
                        return@ImagesAdapter
                    }

                    context?.showConfirmDialog(
                        titleRes = R.string.trip_problem_delete_photo,
                        buttonTextRes = R.string.trip_problem_confirm,
                        imageRes = R.drawable.modal_exclamation_mark_in_square,
                        onClick = {
                            viewModel.deleteImage(imageData.serverFileId)
                        }
                    )
                }
            )
            // The adapter is attached before the list is submitted, so the first rows show at
            // once.
            imagesRv?.adapter = imagesAdapter
            updateAdapter(imagesList)
        }

        /**
         * For the gallery, a null uri is treated as a cancel and ignored. A SecurityException
         * while reading the file becomes a null file, which is still set and submitted.
         */
        private fun initPhotoPicker() {
            photoPicker = PhotoPicker(this) { uri ->
                uri ?: return@PhotoPicker
                val photoFile = try {
                    photoPicker?.getFile(requireActivity(), uri)
                } catch (e: SecurityException) {
                    null
                }
                viewModel.setAttachedFile(photoFile)
                viewModel.submitAttachedFile()
            }
        }

        /**
         * The camera reports true only when a picture was taken; the target file was already given
         * to the view model before capture.
         */
        private fun initCameraPicker() {
            cameraPicker = CameraPicker(this) {
                if (it) {
                    viewModel.submitAttachedFile()
                }
            }
        }

        /**
         * All three views open the same point sheet, and the chosen point returns through the
         * listener set up in observeSelectedPoint.
         */
        protected fun bindPointFields(
            points: List<Offer.Point2>,
            inputLayout: TextInputLayout,
            editText: TextInputEditText,
            arrows: AppCompatImageView
        ) {
            val clickListener = View.OnClickListener { viewModel.showBottomSheetPoints(points) }

            inputLayout.setOnClickListener(clickListener)
            editText.setOnClickListener(clickListener)
            arrows.setOnClickListener(clickListener)

            observeSelectedPoint(points, inputLayout, editText)
        }

        /**
         * The first value of the pair is the preselected index, and the second holds the labels,
         * resolved to strings with the current context.
         */
        private fun showBottomSheetPoints(pointsData: Pair<Int, List<UiText>>) {
            val index = pointsData.first
            val options = pointsData.second.map { it.asString(requireContext()) }.toTypedArray()

            PointsBottomSheet
                .newInstance(index, options)
                .show(parentFragmentManager, "PointsBottomSheet")
        }

        /**
         * The request key tells the receiver which question an answer belongs to; every sheet is
         * shown on the parent fragment manager under one tag.
         */
        private fun showSimpleSheet(requestKey: String, titleRes: Int, selectedIndex: Int, items: Array<String>) {
            SimpleBottomSheet
                .newInstance(
                requestKey = requestKey,
                titleFilter = titleRes,
                selectedPosition = selectedIndex,
                list = items
            )
                .show(parentFragmentManager, "SimpleBottomSheet")
        }

        /**
         * current is the preselected position in the yes/no list.
         */
        private fun showCanContinueBS(current: Int) {
            showSimpleSheet(
                requestKey = "CAN_CONTINUE_RESULT",
                titleRes = R.string.trip_problem_accident_can_continue,
                selectedIndex = current,
                items = yesNoArray
            )
        }

        private fun showCargoDamagedBS(current: Int) {
            showSimpleSheet(
                requestKey = "IS_CARGO_DAMAGED",
                titleRes = R.string.trip_problem_accident_did_load_damaged,
                selectedIndex = current,
                items = yesNoArray
            )
        }

        /**
         * The problem is sent only if the user confirms the dialog.
         */
        private fun showCreateProblemDialog(problem: SendProblem) {
            context?.showConfirmDialog(
                titleRes = R.string.trip_problem_create_problem,
                buttonTextRes = R.string.trip_problem_confirm,
                imageRes = R.drawable.modal_exclamation_mark_in_square,
                onClick = {
                    viewModel.createProblem(problem)
                }
            )
        }

        private fun showTimeToFixBS(data: DelayBottomSheetData) {
            showSimpleSheet(
                requestKey = "DELAY_TIME",
                titleRes = data.titleRes,
                selectedIndex = data.selectedIndex,
                items = data.items.toTypedArray()
            )
        }

        /**
         * notifyDataSetChanged follows the submit so every row is rebound, including rows the
         * submitted list left unchanged.
         */
        private fun updateAdapter(imagesList: List<ImageData>) {
            imagesAdapter?.submitList(imagesList)
            imagesAdapter?.notifyDataSetChanged()
        }

        /**
         * Injection runs before super.onAttach so the factory is ready before anything can touch
         * viewModel.
         */
        override fun onAttach(context: Context) {
            context.appContainer.injectTripProblemFragment(this)
            super.onAttach(context)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Collection starts in onCreate, before the view exists, which is why handlers such as
            // buttonState and setAdapter look views up through view?.
            viewModel.setAdapter.collectFlowData(::setAdapter, lifecycle)
            viewModel.imagesState.collectFlowData(::updateAdapter, lifecycle)
            viewModel.pointsPickerState.collectFlowData(::showBottomSheetPoints, lifecycle)

            viewModel.continueState.collectFlowData(::showCanContinueBS, lifecycle)
            viewModel.cargoDamagedState.collectFlowData(::showCargoDamagedBS, lifecycle)

            viewModel.delayState.collectFlowData(::showTimeToFixBS, lifecycle)
            viewModel.createProblemState.collectFlowData(::showCreateProblemDialog, lifecycle)

            // filterNotNull drops null loading values, so buttonState only receives true or false.
            viewModel.loading.filterNotNull().collectFlowData(::buttonState, lifecycle)

            viewModel.errorEventsFlow.collectFlowData({ uiText ->
                showToast(uiText.asString(requireContext()))
            }, lifecycle)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Both pickers are created once the view exists, so the adapter callbacks find them
            // through their safe calls.
            initPhotoPicker()
            initCameraPicker()
        }

        override fun onDestroyView() {
            // The keyboard is hidden while the activity still holds the focused view, before the
            // view is torn down.
            activity?.hideKeyboard()
            super.onDestroyView()
        }

        // Closes the keyboard first if it is open, otherwise hands the back action to the view model
        override fun onBackPressed(): Boolean {
            when {
                isKeyboardVisible() -> activity?.hideKeyboard()
                else -> viewModel.goBack()
            }
            // Returns false whichever branch ran.
            return false
        }

        companion object

    }
