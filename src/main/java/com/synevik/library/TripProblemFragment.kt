package com.synevik.library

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

    /**
     * Base screen for reporting a trip problem; subclasses supply the layout and call
     * bindPointFields for their point inputs. Argument, view model and picker setup live here.
     */
    internal abstract class TripProblemFragment(@LayoutRes layoutId: Int) : BaseFragment2(layoutId),
        BackPressHandler {

        @Inject
        lateinit var factory: ProblemViewModelAssistedFactory

        private val problemId: Int by ArgumentDelegate("PROBLEM_ID")
        protected val tripId: String by ArgumentDelegate("TRIP_ID")

        /**
         * The view model is keyed by trip and problem, so both arguments must be in the fragment
         * arguments before viewModel is first read.
         */
        protected val viewModel: ProblemViewModel by viewModels {
            factory.createAssistedFactory(tripId, problemId)
        }

        /**
         * Registered as a property initializer because activity result launchers must be
         * registered before the fragment reaches STARTED.
         */
        private val cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            onCameraPermissionResult(granted)
        }

        private var photoPicker: PhotoPicker? = null
        private var cameraPicker: CameraPicker? = null
        private var imagesAdapter: ImageAdapter? = null
        private val yesNoArray by lazy(LazyThreadSafetyMode.NONE) { resources.getStringArray(R.array.list_yes_no) }

        private fun buttonState(show: Boolean) {
            val buttonTruckLoader = view?.findViewById<ButtonTruckLoader>(R.id.button)

            when (show) {
                true -> buttonTruckLoader?.showLoading()
                false -> buttonTruckLoader?.restoreState()
            }

        }

        /**
         * Holds the camera action until the permission result arrives. It is not cleared
         * afterwards, so a later grant runs the last stored action.
         */
        private var pendingCameraAction: (() -> Unit)? = null

        private fun requestCameraPermission(onPermissionGranted: () -> Unit) {
            pendingCameraAction = onPermissionGranted
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        private fun onCameraPermissionResult(isGranted: Boolean) {
            if (isGranted) {
                pendingCameraAction?.invoke()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                context?.openAlertDialog(
                    title = R.string.camera_granted_title,
                    body = R.string.camera_granted_description,
                    positiveButtonText = R.string.camera_granted_button_text ,
                    onPositiveButtonClick = {
                        requireContext().openAppSettings()
                    }
                )
            }
        }

        private fun observeSelectedPoint(
            points: List<Point2>,
            textLayout: TextInputLayout,
            cityAddress: TextInputEditText
        ) {

            // Index -1 is the default when the bundle lacks "index"; in that case the lookup in
            // points throws rather than picking a point.
            setFragmentResultListener("SELECTED_POINT") { _, bundle ->
                val picked = points[bundle.getInt("index", -1)]
                viewModel.setAddressId(picked.id)

                cityAddress.setText(picked.city)
                applyInputLayoutPadding(textLayout)
            }
        }

        private fun setAdapter(imagesList: List<ImageData>) {
            val button = view?.findViewById<AppCompatButton>(R.id.button)
            val imagesRv = view?.findViewById<RecyclerView>(R.id.imagesRV)
            imagesAdapter = ImageAdapter(
                isDeletable = true,
                onAddClick = {
                    if (button?.isEnabled == false) {
                        return@ImageAdapter
                    }

                    context?.let {
                        PhotoActionDialog.show(
                            context = it,
                            onCameraSelected = {
                                requestCameraPermission {
                                    // The file is handed to the view model even when creation
                                    // fails and photoFile is null, so a failed capture clears the
                                    // attached file.
                                    val photoFile = cameraPicker?.createImageFile(requireContext())
                                    photoFile?.let {
                                        cameraPicker?.getUriForFile(requireActivity(), photoFile)?.let {
                                            cameraPicker?.takePicture(it)
                                        }
                                    }
                                    viewModel.setAttachedFile(photoFile)
                                }
                            },
                            onGallerySelected = {
                                photoPicker?.pick()
                            }
                        )
                    }
                },
                onImageClick = { url ->
                    if (button?.isEnabled == false) {
                        return@ImageAdapter
                    }

                    viewModel.openUrl(url)
                },
                onImageDeleteClick = { imageData ->
                    if (button?.isEnabled == false) {
                        return@ImageAdapter
                    }

                    context?.showAlertDialog(
                        title = R.string.trip_problem_delete_photo,
                        onPositiveClick = {
                            viewModel.deleteImage(imageData.serverFileId)
                        }
                    )
                }
            )
            imagesRv?.adapter = imagesAdapter
            updateAdapter(imagesList)
        }

        private fun initPhotoPicker() {
            photoPicker = PhotoPicker(this) { uri ->
                uri ?: return@PhotoPicker
                // A SecurityException while reading the picked uri is treated as no file rather
                // than crashing the screen.
                val photoFile = try {
                    photoPicker?.getFile(requireActivity(), uri)
                } catch (e: SecurityException) {
                    null
                }
                viewModel.setAttachedFile(photoFile)
                // A gallery pick is submitted at once, while a camera photo waits for the capture
                // result in initCameraPicker.
                viewModel.submitAttachedFile()
            }
        }

        private fun initCameraPicker() {
            cameraPicker = CameraPicker(this) {
                // The capture result is true only when the camera wrote the photo, so a cancelled
                // capture uploads nothing.
                if (it) {
                    viewModel.submitAttachedFile()
                }
            }
        }

        protected fun bindPointFields(
            points: List<Point2>,
            inputLayout: TextInputLayout,
            editText: TextInputEditText,
            arrows: AppCompatImageView
        ) {
            // The layout, the text field and the arrow icon share one listener so a tap anywhere
            // on the row opens the same sheet.
            val clickListener = View.OnClickListener { viewModel.showBottomSheetPoints(points) }

            inputLayout.setOnClickListener(clickListener)
            editText.setOnClickListener(clickListener)
            arrows.setOnClickListener(clickListener)

            observeSelectedPoint(points, inputLayout, editText)
        }

        private fun showBottomSheetPoints(pointsData: Pair<Int, List<UiText>>) {
            val index = pointsData.first
            val options = pointsData.second.map { it.asString(requireContext()) }.toTypedArray()

            PointsBottomSheet
                .newInstance(index, options)
                .show(parentFragmentManager, "PointsBottomSheet")
        }

        private fun showSimpleSheet(requestKey: String, titleRes: Int, selectedIndex: Int, items: Array<String>) {
            SimpleBottomSheet
                .newInstance(
                requestKey = requestKey,
                title = titleRes,
                selectedIndex = selectedIndex,
                items = items
            )
                .show(parentFragmentManager, "SimpleBottomSheet")
        }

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

        private fun showCreateProblemDialog(problem: SendProblem) {
            context?.showAlertDialog(
                title = R.string.trip_problem_create_problem,
                onPositiveClick = {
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

        private fun updateAdapter(imagesList: List<ImageData>) {
            imagesAdapter?.submitList(imagesList)
            // notifyDataSetChanged forces a full rebind even when submitList finds the new list
            // equal to the old one.
            imagesAdapter?.notifyDataSetChanged()
        }

        override fun onAttach(context: Context) {
            // Injection runs before super.onAttach so factory is set before any restored state can
            // read viewModel.
            context.appComponent().inject(this)
            super.onAttach(context)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Collection is tied to the fragment lifecycle, not the view lifecycle, so handlers
            // look up views through view and do nothing while it is null.
            viewModel.imagesFlow.collectFlowData(::setAdapter, lifecycle)
            viewModel.imagesState.collectFlowData(::updateAdapter, lifecycle)
            viewModel.pointsPickerState.collectFlowData(::showBottomSheetPoints, lifecycle)

            viewModel.continueState.collectFlowData(::showCanContinueBS, lifecycle)
            viewModel.cargoDamagedState.collectFlowData(::showCargoDamagedBS, lifecycle)

            viewModel.delayState.collectFlowData(::showTimeToFixBS, lifecycle)
            viewModel.createProblemState.collectFlowData(::showCreateProblemDialog, lifecycle)

            // Loading state from the trip use case toggles the submit button between its loader
            // and its normal look.
            viewModel.tripUseCase.q().collectFlowData(::buttonState, lifecycle)

            viewModel.uiTextState.collectFlowData({ uiText ->
                showToast(uiText.asString(requireContext()))
            }, lifecycle)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // The pickers are recreated each time the view is created, replacing the instances
            // from any earlier view.
            initPhotoPicker()
            initCameraPicker()
            initViews(view)
        }

        override fun onDestroyView() {
            // The keyboard is hidden before the view is torn down so it does not stay open over
            // the next screen.
            activity?.hideKeyboard()
            super.onDestroyView()
        }

        // Closes the keyboard first if it is open, otherwise hands the back action to the view model
        override fun onBackPressed(): Boolean {
            when {
                isKeyboardShown() -> activity?.hideKeyboard()
                else -> viewModel.onBackAction()
            }
            // Always returns false, so the caller also goes on with its default back handling.
            return false
        }

        companion object

    }
