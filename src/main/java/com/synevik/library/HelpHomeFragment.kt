/*
 * Shows a support home screen for a manager, with a phone field that is hidden when the number is
 * empty, support and chat buttons, and a navigation button. newInstance stores the arguments,
 * which are read lazily through ArgumentDelegate. The factory is injected in onAttach, and the
 * view model is built from that factory and the manager on first access. onViewCreated calls
 * sendEmail, sets the phone visibility, wires the click listeners and streams phone number updates
 * into the phone field for the view's lifetime.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager
import com.obrerex.tonadriver.databinding.HelpHomeBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class HelpHomeFragment : BaseFragment2(R.layout.help_home), BackPressHandler {
    /**
     * The keys here must match the ones written in newInstance.
     */
    private val manager by ArgumentDelegate<Manager>("MANAGER")
    private val imageResId by ArgumentDelegate<Int>("BUTTON_IMAGE_ID")
    /**
     * Set in onAttach; the viewModels block reads it lazily, so the view model must not be touched
     * before injection.
     */
    @Inject
    lateinit var factory: DriverSupportViewModelFactory
    private val binding by viewBinding(HelpHomeBinding::bind)
    private val viewModel by viewModels<DriverSupportViewModel> { factory.create(manager) }
    /**
     * Computed once on first access. A null context makes the comparison false, which counts as
     * light theme.
     */
    private val isDarkTheme: Boolean by lazy(NONE) {
        context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        /**
         * The Bundle is sized for exactly the two entries put below.
         */
        fun newInstance(manager: Manager, buttonImageId: Int): HelpHomeFragment {
            return HelpHomeFragment().apply {
                arguments = Bundle(2).apply {
                    putParcelable("MANAGER", manager)
                    putInt("BUTTON_IMAGE_ID", buttonImageId)
                }
            }
        }
    }

    /**
     * With the drawer icon, this returns whatever handleDoubleBackExit returns; with any other
     * icon it asks the view model to go back and returns false.
     */
    override fun onBackPressed(): Boolean {
        return if (imageResId == com.obrerex.tonadriver.R.drawable.drawer_open_black) {
            handleDoubleBackExit()
        } else {
            viewModel.goBack()
            false
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is set before any later lifecycle
        // step creates the view model.
        context.appContainer.injectHelpHomeFragment(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes true when the night-mode bit is not set.
        viewModel.sendEmail(!isDarkTheme)

        updatePhoneVisibility()
        bindListeners()

        // Tied to the view lifecycle so phone updates stop when the view is no longer active.
        viewModel.phoneNumberFlow.collectFlowData(binding.phoneACTV::setText, viewLifecycleOwner.lifecycle)
    }

    private fun bindListeners() {
        binding.run {
            // The same imageResId also decides whether a tap opens the menu or acts as back.
            navigationButton.setImageResource(imageResId)

            navigationButton.setOnClickListener(::onNavigationClick)
            phoneACTV.setOnClickListener(::onPhoneClick)
            supportButton.setOnClickListener(::onSupportClick)
            chatButton.setOnClickListener(::onChatClick)
        }
    }

    /**
     * The drawer icon opens the menu; any other icon reuses onBackPressed and ignores its Boolean
     * result.
     */
    private fun onNavigationClick(view: View) {
        if (imageResId == com.obrerex.tonadriver.R.drawable.drawer_open_black) {
            callOpenMenu()
        } else {
            onBackPressed()
        }
    }

    private fun onPhoneClick(view: View) {
        // If the fragment is detached, context is null and nothing is dialled.
        context?.dialPhone(manager.phone)
    }

    private fun onSupportClick(view: View) {
        viewModel.openSupportScreen()
    }

    private fun onChatClick(view: View) {
        // Success is ignored. A "user_blocked" error shows a toast only while SyneVik has a
        // current user, "cant_open_chat" shows a generic error, and any other message is ignored.
        SyneVik.showChatScreen(null, object : Callback<Any>() {
            override fun onSuccess(result: Any) {}

            override fun onError(message: String) {
                when (message) {
                    "user_blocked" -> {
                        if (SyneVik.getUser() != null) {
                            showToastResource(R.string.chat_acc_is_blocked)
                        }
                    }

                    "cant_open_chat" -> {
                        showToastResource(R.string.chat_unknown_error)
                    }
                }
            }
        })
    }

    private fun updatePhoneVisibility() {
        // An empty phone number hides both the phone field and its "or call" title.
        val hasPhone = manager.phone.length > 0
        val phoneVisibility = if (hasPhone) View.VISIBLE else View.GONE

        binding.run {
            phoneACTV.visibility = phoneVisibility
            orCallTitleACTV.visibility = phoneVisibility
        }
    }
}
