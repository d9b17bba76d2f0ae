/*
 * Drives the SMS code entry screen: it reads the selected country from its arguments, builds a
 * SmsViewModel from it through an injected factory, and shares MainActivityViewModel with the host
 * activity. Flows from the view model are subscribed in onCreate and feed the phone label, the
 * countdown text, the button loading states and one message line that shows both errors and info.
 * That line's text, colors and fade go through one set of helpers. Input moves the other way:
 * typing six characters or pressing confirm calls verifyCode, and an edit or a resend request
 * clears a shown error. Injection in onAttach must happen before onCreate touches the lazily
 * created view models.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import com.obrerex.tonadriver.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SmsVerificationFragment : BaseFragment2(R.layout.auth_sms_fragment),
        BackPressHandler {

    @Inject
    internal lateinit var factorySmsViewModel: SendSmsViewModelFactory.Factory

    @Inject
    lateinit var factoryMultiViewModel: ViewModelFactory

    private val binding by viewBinding(AuthSmsFragmentBinding::bind)

    /**
     * Scoped to the host activity, so syncAppData and updateUserDataInDrawer below act on the
     * activity's view model.
     */
    private val authViewModel: MainActivityViewModel by activityViewModels { factoryMultiViewModel }
    /**
     * Created lazily on first access; the factory receives the country argument, so arguments must
     * already be set, as newInstance does.
     */
    private val smsViewModel: SmsViewModel by viewModels {
        factorySmsViewModel.create(country)
    }

    private val country: SelectedCountryData by ArgumentDelegate(SELECTED_COUNTRY)

    /**
     * Back first closes an open keyboard; only a press with the keyboard closed reaches the view
     * model. It returns false in both cases.
     */
    override fun onBackPressed(): Boolean {
        if (keyboardIsOpened()) hideKeyboard() else smsViewModel.goBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit factories exist before onCreate
        // subscribes to the lazily built view models.
        context.appContainer.injectSmsVerificationFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscriptions are made once per fragment instance and tied to the fragment lifecycle,
        // not the view lifecycle; the handlers reach the view through binding.
        observeViewModels()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        // Called on every resume, so returning to the screen calls runTimer again.
        smsViewModel.runTimer()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupCodeInput()
    }

    private fun hideErrorIfShown() {
        // Checking visibility first keeps keystrokes from starting a new fade-out while no message
        // is shown.
        if (binding.errorMessageACTV.visibility == View.VISIBLE) {
            applyTextColors(isError = false)
            errorVisibility(isVisible = false)
            applyLineColor(isError = false)
        }
    }
    private fun observeViewModels() {

        smsViewModel.supportCall.collectFlowData(::callToSupportDialog, lifecycle)

        smsViewModel.getPhoneNumber().collectFlowData(::setUserPhone, lifecycle)

        smsViewModel.getTimerSeconds().collectFlowData(::updateTimerText, lifecycle)

        smsViewModel.getNewSmsFlow().collectFlowData(::sendSmsCodeNotSuccess, lifecycle)

        // Null values are dropped, so the confirm button switches between loading and restored
        // only on real values.
        smsViewModel.loading.filterNotNull()
                .collectFlowData(::buttonState, lifecycle)

        smsViewModel.getLoadingFlow()
                .collectFlowData(::buttonStateSendSmsAgain, lifecycle)

        smsViewModel.getInfoResIdFlow()
                .collectFlowData(::newSmsRequestSuccess, lifecycle)

        smsViewModel.getErrorFlow().filterNotNull()
                .collectFlowData(::newSmsRequestFailure, lifecycle)

        // When the country is not allowed, a dialog names it, and its callback moves the flow
        // forward.
        smsViewModel.getNotAllowedFlow().collectFlowData({
            requireContext().showBlockedCountryDialog(country.countryName) {
                smsViewModel.navigateNext()
            }
        }, lifecycle)

        // After a resend event the shared activity view model syncs app data, with doAside set to
        // false, and refreshes the user data in the drawer.
        smsViewModel.getResendFlow().collectFlowData({
            authViewModel.syncAppData(doAside = false)
            authViewModel.updateUserDataInDrawer()
        }, lifecycle)
    }

    private fun newSmsRequestFailure(message: String) {
        // Same steps as sendSmsCodeNotSuccess, plus refocusing the input and opening the keyboard
        // at the end.
        setErrorText(message)
        errorVisibility(isVisible = true)
        applyTextColors(isError = true)
        applyLineColor(isError = true)
        focusCodeInput()
    }

    // info message after a new code was requested
    private fun newSmsRequestSuccess(resId: Int) {
        // Reuses the error line for informational text but keeps the default colors.
        setErrorText(getString(resId))
        errorVisibility(isVisible = true)
        applyTextColors(isError = false)
        applyLineColor(isError = false)
    }

    /**
     * Enable/disable "Send SMS again" button
     */
    private fun buttonStateSendSmsAgain(isEnable: Boolean) {
        binding.sendSmsAgainButton.isEnabled = isEnable
    }

    // count down timer (label)
    private fun updateTimerText(seconds: Int) {
        // Zero clears the label. Otherwise seconds take a millisecond round trip that returns the
        // same count, e.g. 45 becomes 45000 ms and then 45 again, passed with 0 as the first
        // format argument.
        binding.countDownTimerTV.text =
                if (seconds == 0) "" else getString(
                        R.string.sms_count_down_time,
                        0,
                        TimeUnit.MILLISECONDS.toSeconds(seconds * 1000L),
                )
    }

    // phone number the code was sent to
    private fun setUserPhone(phone: String) {
        binding.smsTextTV.text = getString(R.string.sms_text, phone)
    }

    private fun verifyCode() {
        // Sends whatever is in the field; length is not checked here, so the confirm button
        // submits the text as it stands.
        smsViewModel.sendSmsCode(
                code = binding.enteredSmsPV.text.toString(),
                country = country
        )
    }

    // wrong sms code
    private fun sendSmsCodeNotSuccess(message: String) {
        setErrorText(message)
        errorVisibility(isVisible = true)
        applyTextColors(isError = true)
        applyLineColor(isError = true)
    }

    private fun setupCodeInput() {
        focusCodeInput()
        with(binding.enteredSmsPV) {
            addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Runs on every edit; reaching exactly CODE_LENGTH characters closes
                            // the keyboard and submits without a press on confirm.
                            if (s?.length == CODE_LENGTH) {
                                hideKeyboard()
                                verifyCode()
                            }
                            // Runs after submitting too, so an error from the previous attempt is
                            // cleared by the edit that triggers the new one.
                            hideErrorIfShown()
                        }

                        override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    },
            )
        }
    }

    private fun bindClickListeners() {
        binding.helpButton.setOnClickListener { smsViewModel.onHelpButtonClicked() }
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.confirmButton.setOnClickListener { verifyCode() }

        // The shown message is cleared before the request, so the next info or error message
        // replaces it.
        binding.sendSmsAgainButton.setOnClickListener { hideErrorIfShown(); smsViewModel.requestForNewSms() }
    }

    /**
     * @param isError set error state to text color
     *
     * - (true)  set "error" state to text color
     *
     * - (false) set "default" state to text color
     *
     */
    private fun applyTextColors(isError: Boolean) {
        // The message, the typed code and its hint change color together, so the whole input shows
        // one state.
        val textColor = getTextColor(isError = isError)
        binding.errorMessageACTV.setTextColor(textColor)
        binding.enteredSmsPV.setTextColor(textColor)
        binding.enteredSmsPV.setHintTextColor(getHintColor(isError = isError))
    }

    /**
     * hide/show error
     */
    private fun errorVisibility(isVisible: Boolean) {
        // Animates the layout shift caused by the message appearing or collapsing.
        LayoutAnimator.animateChanges(binding.root)

        // Showing fades from 0 to 1 and hiding from 1 to 0, over 700 ms.
        val (startAlpha, endAlpha)
                = if (isVisible) 0f to 1f else 1f to 0f

        binding.errorMessageACTV
                .animate()
                .alphaBy(startAlpha)
                .alpha(endAlpha)
                .setDuration(700)
                .withStartAction {
                    // The view becomes visible when a fade-in starts and gone only when a fade-out
                    // ends, so the fade can be seen in both directions.
                    if (isVisible) {
                        binding.errorMessageACTV.isVisible = true
                    }
                }
                .withEndAction {
                    if (!isVisible) {
                        binding.errorMessageACTV.isGone = true
                    }
                }
                .start()

    }

    /**
     * @return hint color for the error or default state
     */
    private fun getHintColor(isError: Boolean) = if (isError) requireContext().getColor(R.color.FFE94C4C) else getColor(
            R.color.FFDDDDDD
    )

    /**
     * @return text color for the error state or the current day/night mode
     */
    private fun getTextColor(isError: Boolean) = when {
        isError -> requireContext().getColor(R.color.FFE94C4C)
        else -> {
            val currentNightMode =
                    context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // Night yes picks the night text color; no, undefined and any other value, null
            // included, all pick the same day color.
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_YES -> requireContext().getColor(R.color.FFFFFFFF)
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> getColor(
                        R.color.FF121212
                )
                else -> requireContext().getColor(R.color.FF121212)
            }
        }
    }

    /**
     * @param isError set error state to line color
     *
     * - (true)  set "error" state to line color
     *
     * - (false) set "default" state to line color
     *
     */
    private fun applyLineColor(isError: Boolean) {
        val lineColor = getLineColor(isError = isError)
        binding.enteredSmsPV.setLineColor(lineColor)
    }

    /**
     * @return line color for the error or default state
     */
    private fun getLineColor(isError: Boolean) =
            if (isError) requireContext().getColor(R.color.FFE94C4C) else requireContext().getColor(R.color.FFDDDDDD)

    private fun hideKeyboard() {
        hideKeyboardFromView(binding.enteredSmsPV)
    }

    private fun setErrorText(charSequence: CharSequence) {
        binding.errorMessageACTV.text = charSequence
    }

    private fun focusCodeInput() {
        // Toggles the keyboard and then focuses the code field; called when input is set up and
        // after a failed resend request.
        toggleKeyboard(binding.enteredSmsPV.context)
        binding.enteredSmsPV.requestFocus()
    }

    /**
     * True swaps the confirm button into its loading state; false restores it.
     */
    fun buttonState(show: Boolean) {
        binding.confirmButton.run {
            when {
                show -> showLoading()
                else -> restoreState()
            }
        }
    }

    companion object {
        private const val SELECTED_COUNTRY = "SELECTED_COUNTRY"

        /**
         * Length at which typed input is submitted automatically.
         */
        private const val CODE_LENGTH = 6

        fun newInstance(country: SelectedCountryData): SmsVerificationFragment {
            val fragment = SmsVerificationFragment()
            // Capacity 1 for the single country entry, which the country ArgumentDelegate reads
            // back under the same key.
            val bundle = Bundle(1)
            bundle.putParcelable(SELECTED_COUNTRY, country)
            fragment.arguments = bundle
            return fragment
        }
    }
}
