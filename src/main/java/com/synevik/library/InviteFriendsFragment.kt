/*
 * Shows the invite-friends screen: two invite buttons and an image button whose drawable comes
 * from the fragment arguments. The ContactAction argument feeds the view model, which is built by
 * an assisted factory injected in onAttach. Button clicks go to the view model, which emits invite
 * text on inviteFlow; the fragment turns each emission into a share chooser. Both back presses and
 * image-button clicks check whether the drawable is drawer_open_black. If it is, the screen acts
 * as a top-level menu screen; otherwise it navigates back.
 */
package com.synevik.library

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText

class InviteFriendsFragment :
    BaseFragment2(R.layout.invite_friends),
    BackPressHandler {

    private val binding by viewBinding(InviteFriendsBinding::bind)

    /**
     * Set by injectInviteFriendsFragment in onAttach; reading viewModel before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: InviteFriendsViewModelFactory.AssistedFactory

    /**
     * Both keys must match the ones written in newInstance, or the delegates cannot find their
     * values.
     */
    private val actionForLog by ArgumentDelegate<ContactAction>("ACTION")
    private val imageResId: Int by ArgumentDelegate("BUTTON_IMAGE_ID")

    /**
     * Created lazily on first access, so the factory must already be injected.
     */
    private val viewModel by viewModels<InviteFriendsViewModel> {
        factory.create(actionForLog)
    }

    /**
     * With the drawer icon, the result comes from handleDoubleBackExit; otherwise the view model
     * navigates back and false is returned.
     */
    override fun onBackPressed(): Boolean {
        return if (imageResId == R.drawable.drawer_open_black) {
            handleDoubleBackExit()
        } else {
            viewModel.goBack()
            false
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is ready before anything can touch
        // viewModel.
        context.appContainer.injectInviteFriendsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is bound to the fragment's lifecycle, not the view's, and starts before any
        // view exists.
        viewModel.inviteFlow.collectFlowData({ shareInviteLink(it) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnInviteByText.setOnClickListener(::onShareButtonClicked)
            btnInviteViaLink.setOnClickListener(::onLinkButtonClicked)
            imageButton.setImageResource(imageResId)
            imageButton.setOnClickListener(::onImageButtonClicked)
        }
    }

    private fun onShareButtonClicked(@Suppress("UNUSED_PARAMETER") button: View) {
        viewModel.onInviteViaSmsClicked()
    }

    private fun onLinkButtonClicked(@Suppress("UNUSED_PARAMETER") button: View) {
        viewModel.onInviteViaLinkClicked()
    }

    private fun onImageButtonClicked(view: View) {
        if (imageResId == R.drawable.drawer_open_black) {
            callOpenMenu()
        } else {
            // For a non-drawer icon, the image button behaves exactly like a back press.
            onBackPressed()
        }
    }

    private fun shareInviteLink(link: UiText) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, "")
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.friend_invite_share_title))
            putExtra(Intent.EXTRA_TEXT, link.asString(requireContext()))
        }
        // The chooser makes the user pick the target app each time, titled from resources.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.friend_invite_share_with)))
    }

    companion object {

        fun newInstance(action: ContactAction, buttonImageId: Int): InviteFriendsFragment {
            return InviteFriendsFragment().apply {
                // Capacity 2 matches the two arguments stored below.
                arguments = Bundle(2).apply {
                    putSerializable("ACTION", action)
                    putInt("BUTTON_IMAGE_ID", buttonImageId)
                }
            }
        }

    }
}
