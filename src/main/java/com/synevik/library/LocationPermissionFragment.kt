/*
 * Shows a location permission screen and leaves it once permission is confirmed. Injection in
 * onAttach supplies the factory for the lazy viewModels delegate, onCreate subscribes to the
 * granted flag, each onResume asks for a recheck, and the button opens app settings so the user
 * can grant access there.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.LocationPermissionBinding
import javax.inject.Inject

class LocationPermissionFragment : BaseFragment2(R.layout.location_permission), BackPressHandler {
    @Inject
    lateinit var factory: ViewModelFactory

    private val binding by viewBinding(LocationPermissionBinding::bind)

    private val viewModel: LocationPermissionViewModel by viewModels { factory }

    override fun onBackPressed() = false

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so factory is set before onCreate first reads viewModel.
        context.appContainer.injectLocationPermissionFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getPermissionGranted().collectFlowData(
            { value: Boolean ->
                if (LocationPermissionUtil.check(requireContext(), value)) {
                    // Reached only when LocationPermissionUtil.check accepts the context and the
                    // emitted flag.
                    viewModel.goBack()
                }
            },
            lifecycle
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkIsAllLocationPermissionGranted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonOpenSettings.setOnClickListener { context?.openAppSettings() }
    }
}
