/*
 * Injection runs in onAttach before super, so factory is set before viewModels first builds the
 * view model. onCreate subscribes to the view model's flows with the fragment lifecycle: each row
 * list rebuilds the adapter, the lock state shows a dialog whose button reports back to the view
 * model, and lockedDialog opens a web page. Taps and the back press all go to the view model,
 * which does the navigation.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import javax.inject.Inject

/** The choice between the truck and the trailer; each row shows the brand and plate and opens its screen. */
class SelectTruckFragment : BaseFragment2(R.layout.select_truck), BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    private val binding by viewBinding(SelectTruckBinding::bind)
    private val viewModel: ChooseTruckAndTrailerViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        context.appContainer.injectSelectTruckFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getTruckAndTrailerFlow().collectFlowData(::setUpAdapter, lifecycle)
        viewModel.lockState.collectFlowData({ showLockedDialog(it, viewModel::onLockedDialogButtonClicked) }, lifecycle)
        viewModel.lockedDialog.collectFlowData({ context?.openWebsite(it) }, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        // The view model handles going back; false is returned in every case.
        return false
    }

    private fun setUpAdapter(items: List<HintedName>) {
        // A new adapter is set for each list emitted, rather than the old one being updated.
        binding.recyclerView.adapter = object : FieldRowsAdapter<HintedName>(items) {
            // Any hint other than the truck's opens the trailer screen.
            override fun bind(binding: ItemProfileFieldBinding, item: HintedName) =
                binding.show(item.hint, item.name, viewModel::onLockClicked) {
                    // The truck or trailer screen is keyed by its title.
                    viewModel.navigate(
                        if (item.hint == R.string.fill_vehicle_data_item_truck) R.string.truck_data_title_truck
                        else R.string.trailer_data_title
                    )
                }
        }
    }
}
