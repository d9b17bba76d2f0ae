/*
 * Hosts the active and archived fuel lists as two pages of a ViewPager2 linked to a TabLayout,
 * driven by a FuelContainerViewModel. In onCreate it starts collecting the view model's fuelItems
 * and qrItems flows against the fragment lifecycle, then requests data. The collectors rewrite
 * each tab title with its item count and pass the total of active QR amounts to
 * callUpdateAvailableFuel. Dependencies are injected in onAttach before super, so factory is set
 * before the view model is first reached.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.obrerex.tonadriver.R
import javax.inject.Inject

class FuelFragment :
    BaseFragment2(R.layout.container_fuel),
    BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    private val binding by viewBinding(
        { fragment: Fragment -> ContainerFuelBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Scoped to the activity, so it is shared with any other fragment of the same activity that
     * asks for it.
     */
    private val viewModel: FuelContainerViewModel by activityViewModels { factory }

    /**
     * With a back stack entry the view model navigates back, and on the archive page the pager
     * returns to the first page; both return false. Only on the first page with an empty back
     * stack is the result left to handleDoubleBackExit.
     */
    override fun onBackPressed(): Boolean {
        return when {
            parentFragmentManager.backStackEntryCount > 0 -> {
                viewModel.goBack()
                false
            }

            binding.viewPager.currentItem == 1 -> {
                binding.viewPager.setCurrentItem(0)
                false
            }

            else -> handleDoubleBackExit()
        }
    }

    override fun onAttach(context: Context) {
        context.appContainer.injectFuelFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.fuelItems.collectFlowData({ uiListItems ->
            val fuelItems = uiListItems.filterIsInstance<QrCode>()
            val total = fuelItems.sumOf { it.amount }
            callUpdateAvailableFuel(total)
            updateActiveTabTitle(uiListItems)
        }, lifecycle)

        viewModel.qrItems.collectFlowData(::archivedUiDataLoaded, lifecycle)

        // Passes false here, while the add button passes true.
        viewModel.updateFuelData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.addButton.setOnClickListener {
            openAddFuel()
        }
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@FuelFragment) {
                override fun createFragment(position: Int): Fragment {
                    return if (position == 0) FuelCardsFragment() else FuelHistoryFragment()
                }

                override fun getItemCount(): Int = 2
            }
            (getChildAt(0) as? RecyclerView)?.overScrollMode =
                RecyclerView.OVER_SCROLL_NEVER
            // Keeps both pages alive off-screen. Swiping is turned off, so pages change only
            // through the tabs or code.
            offscreenPageLimit = 2
            isUserInputEnabled = false
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.viewPager.setCurrentItem(position, false)
            }
        })

        // If a tab has a custom view, it gets 16dp side margins. The cast expects that view's
        // layout params to be ConstraintLayout params.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView?.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(requireContext().dpToPx(16), 0, requireContext().dpToPx(16), 0)
                it.layoutParams = params
            }
        }.attach()
    }

    /**
     * Entries of type TITLE are left out, so one title and three other entries count as 3.
     */
    private fun countNonTitleItems(list: List<FuelListItem>): Int = list.filterNot { it.type == FuelItemType.TITLE }.size

    fun updateActiveTabTitle(uiListItems: List<FuelListItem>) {
        val activeTitleCount = countNonTitleItems(uiListItems)
        // Tab 0 is the active page and tab 1 the archive, matching the order used in
        // createFragment.
        binding.tabLayout.getTabAt(0)?.text = getString(R.string.fuel_tab_active, activeTitleCount)
    }

    fun archivedUiDataLoaded(list: List<FuelListItem>) {
        val archivedTitleCount = countNonTitleItems(list)
        binding.tabLayout.getTabAt(1)?.text =
            getString(R.string.fuel_tab_archived, archivedTitleCount)
    }

    /** The add button asks the backend for the driver's current cards and vouchers. */
    private fun openAddFuel() {
        viewModel.updateFuelData(true)
    }
}
