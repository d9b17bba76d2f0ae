/*
 * Shows a searchable country list and forwards the user's choice, back presses and help requests
 * to CountriesViewModel. Injection runs in onAttach before super, so the factory is set before the
 * viewModels delegate first builds the view model. In onCreate, three flows are collected with
 * collectFlowData against the fragment lifecycle. The full list fills the adapter and wires up
 * search, filtered lists replace the adapter contents, and support requests open a dialog. The
 * adapter is detached from the RecyclerView in onDestroyView.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

class CountryFragment : BaseFragment2(R.layout.auth_country_fragment), BackPressHandler {

    private val binding: AuthCountryFragmentBinding by viewBinding(BindingFactory)

    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel: CountriesViewModel by viewModels { factory }

    /**
     * Built once per fragment on the main thread, so no locking is needed; a tap on a row goes
     * straight to selectCountry.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CountryAdapter { country ->
            viewModel.selectCountry(country)
        }
    }

    override fun onAttach(context: Context) {
        context.appContainer.injectCountryFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.getAllCountries().collectFlowData(::countriesAreLoaded, lifecycle)

        viewModel.getCountriesFlow().collectFlowData(adapter::submitList, lifecycle)

        viewModel.supportDialogRequests.collectFlowData(::callToSupportDialog, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Returns false after handing the press to the view model, so the press is not reported as
     * consumed.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return false
    }

    private fun initViews() {
        binding.countriesList.adapter = adapter
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.helpButton.setOnClickListener(::onConfirmClicked)
    }

    private fun countriesAreLoaded(data: List<Country>) {
        adapter.submitList(data)
        setupSearch(data)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.onHelpButtonClicked()
    }

    /**
     * Each call adds another text watcher, and every query is filtered against the list captured
     * here, not against the current adapter contents.
     */
    private fun setupSearch(list: List<Country>) {
        binding.countrySearchACET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                viewModel.filterCountries(query, list)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Pressing Done on the soft keyboard hides it, clears focus and returns true to consume
        // the action; any other action falls through.
        binding.countrySearchACET.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardFromView(binding.countrySearchACET)
                binding.countrySearchACET.clearFocus()
                true
            } else {
                false
            }
        }
    }

    private object BindingFactory : Function1<Fragment, AuthCountryFragmentBinding> {
        override fun invoke(fragment: Fragment): AuthCountryFragmentBinding {
            return AuthCountryFragmentBinding.bind(fragment.requireView())
        }

    }

    override fun onDestroyView() {
        binding.countriesList.adapter = null
        super.onDestroyView()
    }
}
