/*
 * Shows the images attached to one trip task and lets the user add them from the camera or
 * gallery, open them or delete them, while a view model owns the data. onAttach injects the
 * factory before anything reads viewModel, onCreate subscribes to the view model's flows, and
 * onViewCreated builds the pickers and buttons. Both add paths end the same way: a file goes to
 * setFile, then uploadSelectedFile is called. The close button's enabled flag doubles as a
 * not-loading flag, so each user action checks it first.
 */
package com.synevik.library

import kotlin.Unit
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import kotlinx.coroutines.flow.filterNotNull
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.ImageData

class AddDocumentFragment : BaseFragment2(R.layout.order_add_document), BackPressHandler {

    /**
     * These keys must match the ones newInstance writes, so the fragment has to be created through
     * it.
     */
    private val taskId by ArgumentDelegate<Int>("TASK_ID")
    private val tripId by ArgumentDelegate<String>("TRIP_ID")
    private val binding by viewBinding({ fragment: Fragment -> OrderAddDocumentBinding.bind(fragment.requireView()) }, ViewBindingUtils.emptyCallback())

    lateinit var factory: TripDetailsViewModelFactory.Factory

    /**
     * Built lazily on first access, which must come after onAttach has set factory; the task id is
     * passed as pointIndex.
     */
    private val viewModel by viewModels<AddDocumentViewModel> {
        factory.create(pointIndex = taskId, tripId = tripId)
    }

    private var imagePicker: PhotoPicker? = null

    private var cameraLauncher: CameraPicker? = null

    private var adapter: ImagesAdapter? = null

    /**
     * Set before every permission launch, so the result callback runs the most recent camera
     * request.
     */
    private var pendingCameraAction: (() -> Unit)? = null

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) pendingCameraAction?.invoke()
        else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            // On denial with no rationale to show, asking again typically won't prompt, so the
            // dialog sends the user to the app settings instead.
            context?.showSimpleDialog(
                title = R.string.camera_granted_title,
                description = R.string.camera_granted_description,
                buttonText = R.string.camera_granted_button_text,
                onClick = { requireContext().openAppSettings() }
            )
        }
    }

    private fun requestCameraPermission(action: () -> Unit) {
        pendingCameraAction = action
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so factory is ready before any later step can
        // create the view model.
        context.appContainer.injectAddDocumentFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nulls are dropped so the button state only changes on a real true or false.
        viewModel.loading.filterNotNull()
            .collectFlowData(::buttonState, lifecycle)

        viewModel.tripData
            .collectFlowData(::setTaskData, lifecycle)

        // documentsState rebuilds the adapter while imagesState only resubmits the list; images
        // emitted before the first adapter exists are skipped by the null-safe calls.
        viewModel.documentsState
            .collectFlowData(::setAdapter, lifecycle)

        viewModel.imagesState
            .collectFlowData(::updateAdapter, lifecycle)

        viewModel.errorEventsFlow
            .collectFlowData({ msg -> showToast(msg.asString(requireContext())) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupImagePicker()
        setupCameraController()
        setupClickListeners()
    }

    fun buttonState(loading: Boolean) {
        binding.doneButton.apply {
            if (loading) showLoading() else restoreState()
        }

        binding.closeButton.apply {
            isEnabled = !loading
        }
    }

    private fun setTaskData(gz: Pair<TripDetail, Offer.Point2.Task>) {
        val (trip, task) = gz

        binding.titleText.text = task.title

        // If the formatted string were "Trip 42" and the name Alpha, the text would be "Trip
        // 42(Alpha)", with no space before the parenthesis.
        val subtitle = getString(R.string.add_document_trip_id, tripId) + "(" + trip.name + ")"
        binding.tripIdText.text = subtitle
    }

    private fun setAdapter(gz: Pair<Boolean, List<ImageData>>) {
        val (canAddAttachments, images) = gz

        adapter = ImagesAdapter(
            showAddButton = canAddAttachments,
            onAddItemClicked = {
                if (binding.closeButton.isEnabled) {
                    context?.let {
                        it.showPhotoSourceDialog(
                            photo = {
                                requestCameraPermission {
                                    // The file is handed to setFile here because the camera
                                    // callback only calls uploadSelectedFile; if cameraLauncher is
                                    // null, file is null and setFile receives null.
                                    val file = cameraLauncher?.createImageFile(requireContext())
                                    file?.let { photo -> cameraLauncher?.getUriForFile(requireActivity(), photo) }
                                        ?.let { uri -> cameraLauncher?.takePicture(uri) }
                                    viewModel.setFile(file)
                                }
                            },
                            gallery = { imagePicker?.pick() },
                        )
                    }
                }
            },
            onImageClicked = { url ->
                if (binding.closeButton.isEnabled) viewModel.openDocumentUrl(url)
            },
            onRemoveItemClicked = { payload ->
                if (binding.closeButton.isEnabled) context?.showConfirmDialog(
                    titleRes = R.string.trip_problem_delete_photo,
                    buttonTextRes = R.string.trip_problem_confirm,
                    imageRes = R.drawable.modal_exclamation_mark_in_square,
                    onClick = { viewModel.deleteImage(payload.serverFileId) }
                )
            }
        )

        binding.imagesRecycler.setAdapter(adapter)
        updateAdapter(images)
    }

    private fun updateAdapter(images: List<ImageData>) {
        adapter?.submitList(images)
        adapter?.notifyDataSetChanged()
    }

    private fun setupClickListeners() = with(binding) {
        closeButton.setOnClickListener { onBackPressed() }
        doneButton.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        // Closing is reported only when not loading, and false is returned either way.
        if (binding.closeButton.isEnabled) viewModel.onAddImageScreenClosed()
        return false
    }

    private fun setupImagePicker() {
        imagePicker = PhotoPicker(this) { uri ->
            if (uri == null) return@PhotoPicker

            // A SecurityException while reading the picked uri becomes a null file, and setFile
            // and the upload still run with it.
            val file = try {
                imagePicker?.getFile(requireActivity(), uri)
            } catch (e: SecurityException) {
                null
            }

            viewModel.setFile(file)
            viewModel.uploadSelectedFile()
        }
    }

    private fun setupCameraController() {
        cameraLauncher = CameraPicker(this) { ok ->
            if (ok) viewModel.uploadSelectedFile()
        }
    }

    companion object {
        fun newInstance(taskId: Int, tripId: String) = AddDocumentFragment()
            .apply {
                arguments = Bundle(2).apply {
                    // Bundle(2) only sizes the bundle for these two entries.
                    taskId.let { putInt("TASK_ID", it) }
                    tripId.let { putString("TRIP_ID", it) }
                }
            }
    }
}
