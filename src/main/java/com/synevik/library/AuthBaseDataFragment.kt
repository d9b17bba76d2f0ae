package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.distinctUntilChanged

internal class AuthBaseDataFragment : BaseFragment(R.layout.auth_base_data_fragment), BackPressHandler {
    private val binding: AuthBaseDataFragmentBinding by viewBinding(AuthBaseDataFragmentBinding::bind)

    lateinit var factory: ViewModelFactory

    private val authViewModel: BaseDataViewModel by viewModels { factory }

    // activity scoped
    private val countryViewModel: MainActivityViewModel by activityViewModels { factory }

    /**
     * Returning false leaves back handling to the caller.
     */
    override fun onBackPressed(): Boolean = false

    override fun onAttach(context: Context) {
        // Injection must run before super.onAttach so factory is set before any view model
        // delegate is read.
        context.injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers start in onCreate rather than per view, so they are registered once per
        // fragment instance.
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun apiErrorOccurred(error: ApiError) {
        // A missing message still shows the status code, followed by a space.
        showMessage("${error.statusCode} ${error.errorMsg ?: ""}")
    }

    fun buttonState(isLoading: Boolean) {
        binding.submitButton.apply {
            if (isLoading) showLoading() else restoreState()
        }
    }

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
            // Errors and hints from the previous submit are cleared before validating again.
            resetInputLayouts()
            authViewModel.updateBaseUserData(
                firstName = binding.name.editText.text.toString(),
                lastName = binding.lastName.editText.text.toString(),
                email = binding.email.editText.text.toString().trim(),
            )
        }
    }

    private fun bindFieldData(
        state: BaseUser.FieldState,
        layout: TextInputLayout,
        text: EditText,
    ) {
        layout.hint = state.hint()
        text.inputType = state.inputType()
        text.imeOptions = state.imeOptions()
        text.setText(state.text())
        // Selection errors are swallowed so a failed cursor move cannot abort binding the
        // remaining fields.
        try {
            val length = state.text().length
            text.setSelection(length)
        } catch (ignored: Exception) {
        }
    }

    private fun observeViewModel() {
        // distinctUntilChanged keeps repeated identical loading states from restarting the button
        // animation.
        authViewModel.router().distinctUntilChanged().collectFlowData(::buttonState, lifecycle)
        authViewModel.uiDataFlow().collectFlowData(::setViewData, lifecycle)
        authViewModel.errors.collectFlowData(::apiErrorOccurred, lifecycle)
        // Help clicks refresh the drawer through the activity-scoped view model, which outlives
        // this fragment.
        authViewModel.helpFlow.collectFlowData({ countryViewModel.updateUserDataInDrawer() }, lifecycle)
        authViewModel.errorsFlow().collectFlowData(::callToSupportDialog, lifecycle)
        authViewModel.countryNameFlow().collectFlowData({ name ->
            showSelectCountryDialog(name) {
                // Navigation happens only after the user dismisses the country dialog.
                authViewModel.navigateToNextScreen()
            }
        }, lifecycle)
    }

    private fun linkNextFocus(from: EditText, to: EditText) {
        from.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_NEXT).also { nextClicked ->
                if (nextClicked) {
                    to.requestFocus()
                }
            }
        }
    }

    private fun setViewData(state: BaseUser) {
        bindFieldData(
            state = state.name(),
            layout = binding.name.wrapper,
            text = binding.name.editText
        )
        bindFieldData(
            state = state.lastName(),
            layout = binding.lastName.wrapper,
            text = binding.lastName.editText
        )
        bindFieldData(
            state = state.email(),
            layout = binding.email.wrapper,
            text = binding.email.editText
        )

        // Listeners are replaced, not added, so calling setViewData again does not stack them.
        linkNextFocus(binding.name.editText, binding.lastName.editText)
        linkNextFocus(binding.lastName.editText, binding.email.editText)

        binding.name.editText.requestFocus()
        // Posting delays the keyboard until the view is attached and focused; toggling right away
        // may be ignored.
        binding.name.editText.post {
            binding.name.editText.context.toggleKeyboard()
        }
    }

}
