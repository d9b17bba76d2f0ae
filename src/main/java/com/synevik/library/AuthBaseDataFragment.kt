/*
 * Shows a form for first name, last name and email, filled and configured from BaseDataViewModel
 * state, and sends the typed values back on submit. The view model's flows drive the rest: the
 * loading state of the submit button, error toasts, a drawer refresh through the activity-scoped
 * view model, the support dialog and a blocked-country dialog. The factory has to be injected in
 * onAttach before onCreate starts observing, because both view model delegates read it on first
 * access.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputLayout
import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class AuthBaseDataFragment : BaseFragment2(R.layout.auth_base_data_fragment), BackPressHandler {
    private val binding: AuthBaseDataFragmentBinding by viewBinding(AuthBaseDataFragmentBinding::bind)

    /**
     * Assigned by injectBaseDataFragment during onAttach; reading either view model before that
     * throws, since the property is lateinit.
     */
    lateinit var factory: ViewModelFactory

    private val authViewModel: BaseDataViewModel by viewModels { factory }

    // activity scoped
    private val countryViewModel: MainActivityViewModel by activityViewModels { factory }

    override fun onBackPressed(): Boolean = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is set before the view model
        // delegates can be touched.
        context.appContainer.injectBaseDataFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation starts here, before any view exists, and is tied to the fragment's lifecycle
        // rather than the view's.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun apiErrorOccurred(error: ApiError) {
        // A null message leaves only the status code and a space, e.g. "404 ".
        showToast("${error.statusCode} ${error.errorMsg ?: ""}")
    }

    /**
     * True switches the submit button to its loading look and false restores it.
     */
    fun buttonState(isLoading: Boolean) {
        binding.submitButton.apply {
            if (isLoading) showLoading() else restoreState()
        }
    }

    /**
     * Clears the previous attempt's error views and restores the default hints before each new
     * submission.
     */
    private fun resetInputLayouts() {
        resetFieldLayout(
            R.string.auth_hint_name,
            wrapper = binding.name.wrapper,
            viewError = binding.name.viewError
        )
        resetFieldLayout(
            R.string.auth_hint_last_name,
            wrapper = binding.lastName.wrapper,
            viewError = binding.lastName.viewError
        )
        resetFieldLayout(
            R.string.auth_hint_email,
            wrapper = binding.email.wrapper,
            viewError = binding.email.viewError
        )
    }

    private fun resetFieldLayout(hint: Int, wrapper: TextInputLayout, viewError: View) {
        viewError.isVisible = false
        wrapper.setHint(hint)
        wrapper.error = null
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener {
            authViewModel.onHelpButtonClicked()
        }

        binding.submitButton.setOnClickListener {
            resetInputLayouts()
            authViewModel.updateBaseUserData(
                name = binding.name.editText.text.toString(),
                lastName = binding.lastName.editText.text.toString(),
                email = binding.email.editText.text.toString().trim(),
            )
        }
    }

    private fun bindFieldData(
        state: BaseDataUiState.FieldData,
        layout: TextInputLayout,
        text: EditText,
    ) {
        layout.hint = getString(state.label)
        text.inputType = state.inputType
        text.imeOptions = state.imeOptions
        text.setText(state.value)
        // Moves the cursor to the end of the new text, e.g. index 4 for "Anna"; any exception from
        // setSelection is ignored.
        try {
            val length = state.value.length
            text.setSelection(length)
        } catch (ignored: Exception) {
        }
    }

    private fun observeViewModel() {
        // Nulls are dropped and repeated values skipped, so true, true, false changes the button
        // only twice.
        authViewModel.loading.filterNotNull().distinctUntilChanged().collectFlowData(::buttonState, lifecycle)
        authViewModel.uiData.collectFlowData(::setViewData, lifecycle)
        authViewModel.errorsFlow.collectFlowData(::apiErrorOccurred, lifecycle)
        // A saved profile refreshes the drawer through the activity-scoped view model, which
        // outlives this fragment.
        authViewModel.successFlow.collectFlowData({ countryViewModel.updateUserDataInDrawer() }, lifecycle)
        authViewModel.helpFlow.collectFlowData(::callToSupportDialog, lifecycle)
        // Navigation continues only through the dialog's callback, after a blocked country name
        // arrives.
        authViewModel.countryNameFlow.collectFlowData({ name ->
            requireContext().showBlockedCountryDialog(name) {
                authViewModel.navigateToNextScreen()
            }
        }, lifecycle)
    }

    /**
     * Returns true, consuming the action, only for IME_ACTION_NEXT after moving focus; any other
     * action returns false.
     */
    private fun linkNextFocus(from: EditText, to: EditText) {
        from.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_NEXT).also { nextClicked ->
                if (nextClicked) {
                    to.requestFocus()
                }
            }
        }
    }

    /**
     * Every emission rewrites all three fields' text, re-registers the focus links, refocuses the
     * name field and opens the keyboard again.
     */
    private fun setViewData(state: BaseDataUiState) {
        bindFieldData(
            state = state.nameField,
            layout = binding.name.wrapper,
            text = binding.name.editText
        )
        bindFieldData(
            state = state.lastNameField,
            layout = binding.lastName.wrapper,
            text = binding.lastName.editText
        )
        bindFieldData(
            state = state.emailField,
            layout = binding.email.wrapper,
            text = binding.email.editText
        )

        linkNextFocus(binding.name.editText, binding.lastName.editText)
        linkNextFocus(binding.lastName.editText, binding.email.editText)

        binding.name.editText.requestFocus()
        // Posting delays the keyboard toggle until the view has handled its pending work after the
        // focus request.
        binding.name.editText.post {
            binding.name.editText.context.toggleKeyboard()
        }
    }

}
