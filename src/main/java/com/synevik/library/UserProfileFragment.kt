/*
 * Drives the user profile screen. onAttach injects one factory that both view models use, onCreate
 * collects the profile view model's flows against the fragment lifecycle, and onViewCreated wires
 * the log-out and back buttons. User data fills the header views, and profile items feed a
 * RecyclerView adapter whose clicks go back to the view model. The upgrade button's look, position
 * and click handling all pass through setBottomButtonOffset.
 */
package com.synevik.library

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

class UserProfileFragment : BaseFragment2(R.layout.container_user_profile), BackPressHandler {

    private val binding: ContainerUserProfileBinding by viewBinding(ContainerUserProfileBinding::bind)

    /**
     * Set during onAttach, and read by both lazy view-model delegates through factoryProducer, so
     * neither view model may be accessed before attach.
     */
    @Inject
    lateinit var factory: ViewModelFactory2

    private val profileViewModel by viewModels<ProfileViewModel>(
        factoryProducer = { factory },
    )

    private val sharedViewModel by activityViewModels<MainActivityViewModel>(
        factoryProducer = { factory },
    )

    private fun showUpgradeAnimation() {
        context?.let { vibrate(it) }

        setBottomButtonOffset(-20f)
        // For example, a vibration and a lift to -20 with a green background, then after 1000 ms a
        // return to 0 with the light blue background.
        delayAction(delayMillis = 1000) { setBottomButtonOffset(0f) }
    }

    private fun setAdapter(profileItems: List<ProfileItems>) {
        binding.recyclerViewProfile.adapter = ProfileItemsAdapter(profileItems, profileViewModel::onProfileItemClicked)
    }

    private fun setData(userData: UserData) {
        binding.textViewName.text = userData.name()
        binding.textViewDescription.text = userData.description().asString(requireContext())
        binding.textViewRating.text = userData.rating().toString()
        binding.ratingBar.rating = userData.rating()

        binding.imageViewUserPhoto.loadUrl(
            url = userData.photoUrl(),
            placeholderId = R.drawable.photo_empty,
        )
        binding.textViewStatus.setBackgroundResource(userData.statusBackground())
        binding.textViewStatus.text = userData.status()
    }

    private fun setupClickListeners() = with(binding) {
        buttonLogOut.setOnClickListener(::onLogOutClicked)
        buttonBack.setOnClickListener(::onBackButtonClicked)
    }

    private fun onLogOutClicked(view: View) {
        val context = context ?: return

        // On confirm, the trip UI cache is cleared before the shared activity view model logs the
        // user out; cancel does nothing.
        ConfirmationDialog.show(
            context = context,
            titleRes = R.string.profile_log_out_title,
            messageRes = R.string.profile_log_out_description,
            textRes1 = R.string.profile_log_out_button_no,
            textRes2 = R.string.profile_log_out_button_yes,
            onCancel = { },
            onConfirm = {
                TripUiBlockCache.clear()
                sharedViewModel.logoutUser()
            },
        )
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    private fun setBottomButtonOffset(offsetY: Float) = with(binding) {
        val clickListener = View.OnClickListener(::onUpgradeButtonClicked)

        // -1 only refreshes the button without moving it
        if (offsetY != -1f) {
            // Animates translationY to the target over 200 ms, so -20 lifts the container 20
            // pixels and 0 puts it back.
            val animator = ObjectAnimator
                .ofFloat(containerUpgradeButton, View.TRANSLATION_Y, offsetY)
                .apply { duration = 200 }

            animator.start()
        }

        // Only -20 gets green; both 0 and the -1 refresh from onCreate use light blue.
        val backgroundId = if (offsetY == -20f) R.drawable.bg_slr_button_green else R.drawable.bg_slr_button_blue_light
        buttonUpgrade.setBackgroundResource(backgroundId)
        // Both the button and its container call onUpgradeButtonClicked, and the listeners are set
        // again on every call.
        buttonUpgrade.setOnClickListener(clickListener)
        containerUpgradeButton.setOnClickListener(clickListener)
    }

    private fun onUpgradeButtonClicked(view: View) {
        profileViewModel.onUpgradeClicked()
    }

    override fun onBackPressed(): Boolean {
        profileViewModel.navigateBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory exists before any later lifecycle
        // step creates a view model.
        context.appContainer.injectUserProfileFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any emission of this flow, whatever its value, reveals the upgrade container and sets
        // the button's look without moving it.
        profileViewModel.showUpgradeContainer()
            .collectFlowData({
                binding.containerUpgradeToPro.isVisible = true
                setBottomButtonOffset(-1f)
            }, lifecycle)
        profileViewModel.userData()
            .collectFlowData(::setData, lifecycle)
        profileViewModel.profileItems()
            .collectFlowData(::setAdapter, lifecycle)
        profileViewModel.upgradeAnimationEvent()
            .collectFlowData({ showUpgradeAnimation() }, lifecycle)
        // A link is opened only while the fragment still has a context.
        profileViewModel.openLinkEvent()
            .collectFlowData({ link -> context?.openWebsite(link) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }
}
