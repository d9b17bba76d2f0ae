/*
 * Shows a truck's or trailer's side photos, texts and item list, with the layout chosen by the
 * title resource id passed to newInstance. That id goes into the arguments, is read back through
 * screenTitle and is handed to the injected factory that builds the view model. Injection in
 * onAttach must therefore finish before onCreate first touches the view model. The view model's
 * flows feed handlers that fill the binding, and clicks on photos, items, locks and back go back
 * to the view model.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

class TruckOrTrailerFragment : BaseFragment2(R.layout.profile_tractor_or_trailer),
  BackPressHandler {

  private val binding: ProfileTractorOrTrailerBinding by viewBinding(ProfileTractorOrTrailerBinding::bind)

  // Reads the title resource id passed to newInstance from the fragment arguments
  private val screenTitle: Int by ArgumentProperty { thisRef: Fragment ->
    val value = thisRef.arguments?.get("SCREEN_TITLE")
    // A non-Int value fails here with a named message, while a missing key passes this check and
    // fails at the cast below.
    if (value != null && value !is Int) {
      throw ClassCastException("Property SCREEN_TITLE has different class type")
    }
    value as Int
  }

  /**
   * Built lazily from the injected factory, so the first access must come after onAttach has run
   * the injection.
   */
  private val viewModel: TruckOrTrailerViewModel by viewModels {
    factory.create2(screenTitle)
  }

  @Inject
  internal lateinit var factory: ScreenViewModelFactory2.Factory

  companion object {
    fun newInstance(screenTitle: Int): TruckOrTrailerFragment {
      return TruckOrTrailerFragment().apply {
        arguments = Bundle(1).apply {
          putInt("SCREEN_TITLE", screenTitle)
        }
      }
    }
  }

  /**
   * Back is always forwarded to the view model and false is returned, both for the system button
   * and for the on-screen one wired in onViewCreated.
   */
  override fun onBackPressed(): Boolean {
    viewModel.goBack()
    return false
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so that factory is set before anything can create the
    // view model.
    context.appContainer.injectTruckOrTrailerFragment(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.imageUrlsFlow.collectOnResume(::setImages, lifecycle)
    viewModel.truckItemsFlow.collectOnResume(::setUpAdapter, lifecycle)
    // Null text emissions are dropped, so setTexts only ever receives a value.
    viewModel.truckTextsFlow.filterNotNull().collectOnResume(::setTexts, lifecycle)
    viewModel.lockState.collectOnResume({ lockedDialogData ->
      showLockedDialog(lockedDialogData, viewModel::onLockedDialogButtonClicked)
    }, lifecycle)
    // With no attached context, the safe call skips opening the link.
    viewModel.lockedDialog.collectOnResume({ link -> context?.openWebsite(link) }, lifecycle)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.backButton.setOnClickListener { onBackPressed() }
    setupTitles()
  }

  private fun setupTitles() = with(binding) {
    // Only the truck title shows the front slot; any other id, such as a trailer title, hides it
    // and leaves its label unset.
    val truckSpecificVisibility = when (screenTitle) {
      R.string.truck_data_title_truck -> VISIBLE
      else -> GONE
    }
    vehicleFrontSideTitleACTV.visibility = truckSpecificVisibility

    if (screenTitle == R.string.truck_data_title_truck) {
      vehicleLeftSideTitleACTV.setText(R.string.truck_data_photo_side_driver)
      vehicleRightSideTitleACTV.setText(R.string.truck_data_photo_side_passenger)
      vehicleFrontSideTitleACTV.setText(R.string.truck_or_trailer_side_front)
      vehicleBackSideTitleACTV.setText(R.string.truck_or_trailer_side_back)
    } else {
      vehicleLeftSideTitleACTV.setText(R.string.trailer_data_photo_side_left)
      vehicleRightSideTitleACTV.setText(R.string.trailer_data_photo_side_right)
      vehicleBackSideTitleACTV.setText(R.string.truck_or_trailer_side_back)
    }
  }

  private fun setImages(images: Map<ImageSide, String>) {
    // Sides missing from the map keep whatever their views showed before.
    for ((sideType, url) in images) {
      bindSideImage(url, sideType)
    }
  }

  /**
   * Truck and trailer sides share one view slot per position, and sides not listed here change
   * nothing. An empty id hides the slot's title and image, but the load and the click listener
   * still run. For example, VEHICLE_SIDE_FRONT with a non-empty id makes the front title visible
   * even when setupTitles had hidden it.
   */
  private fun bindSideImage(imageId: String, sideType: ImageSide) {
    when (sideType) {
      ImageSide.VEHICLE_SIDE_DRIVER, ImageSide.TRAILER_SIDE_LEFT -> {
        binding.vehicleLeftSideTitleACTV.isVisible = imageId.isNotEmpty()
        binding.vehicleLeftSideSIV.isVisible = imageId.isNotEmpty()
        binding.vehicleLeftSideSIV.loadUrl(imageId, R.drawable.bg_image_not_loaded)
        binding.vehicleLeftSideSIV.setOnClickListener { viewModel.openUrl(imageId) }
      }

      ImageSide.VEHICLE_SIDE_PASSENGER, ImageSide.TRAILER_SIDE_RIGHT -> {
        binding.vehicleRightSideTitleACTV.isVisible = imageId.isNotEmpty()
        binding.vehicleRightSideSIV.isVisible = imageId.isNotEmpty()
        binding.vehicleRightSideSIV.loadUrl(imageId, R.drawable.bg_image_not_loaded)
        binding.vehicleRightSideSIV.setOnClickListener { viewModel.openUrl(imageId) }
      }

      ImageSide.VEHICLE_SIDE_FRONT -> {
        binding.vehicleFrontSideTitleACTV.isVisible = imageId.isNotEmpty()
        binding.vehicleFrontSideSideSIV.isVisible = imageId.isNotEmpty()
        binding.vehicleFrontSideSideSIV.loadUrl(imageId, R.drawable.bg_image_not_loaded)
        binding.vehicleFrontSideSideSIV.setOnClickListener { viewModel.openUrl(imageId) }
      }

      ImageSide.VEHICLE_SIDE_BACK, ImageSide.TRAILER_SIDE_BACK -> {
        binding.vehicleBackSideTitleACTV.isVisible = imageId.isNotEmpty()
        binding.vehicleBackSideBackSideSIV.isVisible = imageId.isNotEmpty()
        binding.vehicleBackSideBackSideSIV.loadUrl(imageId, R.drawable.bg_image_not_loaded)
        binding.vehicleBackSideBackSideSIV.setOnClickListener { viewModel.openUrl(imageId) }
      }

      else -> {}
    }
  }

  private fun setTexts(texts: TruckTexts) = with(binding) {
    titleACTV.setText(texts.titleRes)
    subtitleACTV.setText(texts.descriptionRes)
    descriptionACTV.setText(texts.photoTextRes)
  }

  private fun setUpAdapter(items: List<BaseItem>) {
    // Each emission replaces the adapter with a new one built over the full list.
    binding.itemsRV.adapter = TruckAdapter(
      items = items,
      onLockClick = viewModel::onLockClicked,
      onRegistrationCardClick = viewModel::openNextScreen
    )
  }
}
