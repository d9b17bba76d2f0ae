/*
 * Drives a phone number entry screen from a view model's flows. onCreate subscribes each flow for
 * the fragment's lifecycle, and each selected country then sets the mask, hint, text, watcher and
 * button actions. Validation errors fade in a red message. Typing fades it out again. The keyboard
 * is hidden on pause, on Done, and once the typed text fills the mask.
 */
package com.synevik.library

import kotlin.Unit
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import com.obrerex.tonadriver.R
import javax.inject.Inject

class PhoneNumberFragment : BaseFragment2(R.layout.auth_phone_fragment), BackPressHandler {

    /**
     * Set in onAttach and read lazily by the viewModels factoryProducer, so it must be injected
     * before viewModel is first touched in onCreate.
     */
    @Inject
    lateinit var factory: ViewModelFactory2

    private val binding by viewBinding(AuthPhoneFragmentBinding::bind, onViewDestroyed = {})
    val viewModel: PhoneViewModel by viewModels(factoryProducer = { factory })
    /**
     * Remembers the registered watcher so the next country selection can remove it first.
     * Otherwise watchers would pile up, one per selection.
     */
    private var phoneTextWatcher: TextWatcher? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory exists before any lifecycle work can
        // create the view model.
        context.appContainer.injectPhoneNumberFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nullable state flows pass through filterNotNull, so their null values never reach the UI
        // handlers. The event flows are collected as they are.
        viewModel.helpUrlFlow
            .collectFlowData(::callToSupportDialog, lifecycle)
        viewModel.selectedCountryState
            .filterNotNull()
            .collectFlowData(::countrySelected, lifecycle)
        viewModel.loading
            .filterNotNull()
            .collectFlowData(::buttonState, lifecycle)
        viewModel.validationErrorFlow
            .filterNotNull()
            .collectFlowData(::showUiError, lifecycle)
        viewModel.redirectFlow
            .collectFlowData(::showAccIsBlockedModal, lifecycle)
        viewModel.errorEventsFlow
            .collectFlowData({ uiText -> showToast(uiText.asString(requireContext())) }, lifecycle)
    }

    override fun onPause() {
        clearPhoneInput()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Runs after the listeners are attached, so the view is fully wired before the view model
        // is asked to show the country.
        viewModel.showSelectedCountry()
    }

    override fun onBackPressed(): Boolean = handleDoubleBackExit()

    // region UI methods
    fun buttonState(isLoading: Boolean) {
        with(binding.submitButton) {
            if (isLoading) showLoading() else restoreState()
        }
    }

    private fun showUiError(error: String) {
        showMessage(error)
        animatedMessage(true)
    }

    private fun showMessage(message: String) {
        TransitionManager.beginDelayedTransition(binding.root)
        binding.messageText.text = message
    }

    /**
     * The mask is applied first because addPhoneTextWatcher reads it. setText in
     * updateCountryInput runs before the new watcher is added, so restoring the saved number does
     * not trigger the watcher.
     */
    private fun countrySelected(selected: Country) {
        applyCountryMask(selected)
        updateCountryInput(selected)
        showCountryCode(selected.flag)
        addPhoneTextWatcher()
        setupCountryButtons(selected)
        enableButtons()
    }

    private fun addPhoneTextWatcher() {
        // Counted once per watcher. Both the mask and the typed text lose the same characters, so
        // equal lengths mean the mask is full: mask "### ## ##" gives 7, and text "123 45 67"
        // gives 7, which hides the keyboard.
        val maskDigits = binding.editTextPhoneNumber.mask.toString().countDigits()
        phoneTextWatcher?.let { binding.editTextPhoneNumber.removeTextChangedListener(it) }
        binding.editTextPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val textDigits = s.toString().countDigits()
                if (textDigits == maskDigits) clearPhoneInput()
                // Fades the error only when it is fully shown, so a fade-out already in progress
                // is not restarted on every keystroke.
                if (binding.messageText.alpha == 1F) animatedMessage(false)
            }
        }.also { phoneTextWatcher = it })
    }

    private fun setupCountryButtons(selected: Country) {
        binding.submitButton.setOnClickListener {
            // Submit formats the raw digits for the selected country before sending. Retry hides
            // the keyboard, formats the digits, then goes back.
            viewModel.applyPhoneFormat(binding.editTextPhoneNumber.rawText, selected)
            viewModel.onSendPhoneClicked(selected)
        }
        binding.retryButton.setOnClickListener {
            clearPhoneInput()
            viewModel.applyPhoneFormat(binding.editTextPhoneNumber.rawText, selected)
            viewModel.onBackClicked()
        }
    }

    private fun setupListeners() {
        with(binding){
            editTextPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) clearPhoneInput().let { true } else false
            }
            continueButton.setOnClickListener { viewModel.onHelpButtonClicked() }
        }
    }

    private fun updateCountryInput(selected: Country) {
        with(binding.editTextPhoneNumber) {
            setText(selected.userPhone)
            context?.toggleKeyboard()
            // Focus is requested on a later message, and isAdded skips it if the fragment has been
            // removed by then.
            post {
                if (isAdded) requestFocus()
            }
        }
    }

    private fun clearPhoneInput() {
        binding.editTextPhoneNumber.apply {
            hideKeyboardFromView(this)
        }
    }

    private fun showCountryCode(flag: String) {
        binding.retryButton.text = flag
    }

    private fun applyCountryMask(selected: Country) {
        with(binding) {
            countryCodeText.text = "+${selected.callingCode}"
            // Derives the hint from the mask by turning each '#' into X and dropping whitespace,
            // '-', '+' and parentheses, so "(###) ###-####" becomes "XXXXXXXXXX".
            editTextPhoneNumber.hint = selected.phoneMask
                .replace("[#]".toRegex(), "X")
                .replace("[\\s-+()]".toRegex(), "")
            editTextPhoneNumber.mask = selected.phoneMask
        }
    }

    private fun enableButtons() {
        with(binding) {
            editTextPhoneNumber.isEnabled = true
            submitButton.isEnabled = true
        }
    }

    private fun showAccIsBlockedModal(data: UrlParts) {
        context?.let { ctx ->
            ctx.showWebsiteDialog(data.title, data.url) {
                // Context is read again inside the callback because the fragment may have been
                // detached while the dialog was open.
                context?.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(data.url)))
            }
        }
    }
    // endregion

    private fun animatedMessage(visible: Boolean) {
        // Animates alpha to 1 or 0 over 800 ms. The text is cleared only after a fade-out ends, so
        // the message stays readable while it fades.
        ObjectAnimator.ofFloat(binding.messageText, View.ALPHA, if (visible) 1F else 0F).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) = Unit
                override fun onAnimationCancel(animator: Animator) = Unit
                override fun onAnimationRepeat(animator: Animator) = Unit
                override fun onAnimationEnd(animator: Animator) {
                    if (!visible) showMessage("")
                }
            })
            duration = 800L
            start()
        }
        binding.apply {
            // Error state turns the input text and message background red. Otherwise both return
            // to their normal colours.
            editTextPhoneNumber.setTextColor(requireContext().getColor(if (visible) R.color.FFE94C4C else R.color.reversed_black))
            messageBackground.setBackgroundColor(requireContext().getColor(if (visible) R.color.FFE94C4C else R.color.FFDDDDDD))
        }
    }

    private fun String.countDigits(): Int = replace("[\\s-+X]".toRegex(), "").length
}
