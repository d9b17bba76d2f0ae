/*
 * Hosts two pages, loads and bids, in a ViewPager2 with swiping turned off and a TabLayout. It
 * reflects view-model flows onto the screen: the bell animation, a broadcast of the bell state,
 * the tab counts, a bell hint and error toasts. It binds LocationService while its view exists,
 * and a bell tap passes the service's fallback location to the view model. Flows collected in
 * onCreate follow the fragment lifecycle, while the gesture-hint flow follows the view lifecycle.
 */
package com.synevik.library

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayoutMediator
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.services.LocationService
import javax.inject.Inject

class PartTimeContainerFragment : BaseFragment2(R.layout.fragment), BackPressHandler {
  companion object {
    /**
     * Stores the requested page index under TAB_TO_OPEN, which setupViewPager reads and then sets
     * to null.
     */
    fun newInstance(tabToOpen: Int) = PartTimeContainerFragment().apply {
      arguments = Bundle(1).apply {
        putInt("TAB_TO_OPEN", tabToOpen)
      }
    }
  }
  private val binding by viewBinding(FragmentBinding::bind)
  @Inject lateinit var factory: ViewModelFactory
  /**
   * Created lazily through the injected factory, so factory must be set before the first access;
   * onAttach does this.
   */
  private val viewModel: LoadsTabContainerViewModel by viewModels { factory }

  // Reads the tab index from the fragment arguments, null when absent
  private var tabToOpen: Int? by Argument<Int?> { thisRef: Fragment ->
    val value = thisRef.arguments?.get("TAB_TO_OPEN")
    // A missing key yields null, but any non-Int value throws instead of being coerced.
    if (value != null && value !is Int) {
      throw ClassCastException("Property TAB_TO_OPEN has different class type")
    }
    value as Int?
  }

  /**
   * Non-null only between onServiceConnected and onServiceDisconnected; until then a bell tap is
   * ignored.
   */
  private var locationService: LocationService? = null
  private val serviceConnection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
      locationService = (binder as LocationService.LocalBinder).getService()
    }

    override fun onServiceDisconnected(name: ComponentName) {
      locationService = null
    }
  }

  /**
   * On the bids page (index 1) this returns to the loads page; on the loads page it triggers the
   * same view-model action as the close button. Both branches return false.
   */
  override fun onBackPressed(): Boolean {
    if (binding.viewPager.currentItem == 1) {
      binding.viewPager.setCurrentItem(0)
    } else {
      viewModel.onAlphaBackgroundClicked()
    }
    return false
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so the factory exists when the view model is first
    // created in onCreate.
    context.appContainer.injectPartTimeContainerFragment(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // These collectors are tied to the fragment lifecycle rather than the view lifecycle, so they
    // are set up once per fragment instance.
    viewModel.bellEnabledFlow.collectFlowData(::setBellDrawableState, lifecycle)
    viewModel.bellStateFlow.collectFlowData(::bellStateChanged, lifecycle)
    viewModel.loadsAndBidsCount.collectFlowData(::loadsAndBidsCountLoaded, lifecycle)
    viewModel.hintFlow.collectFlowData(::showBellHint, lifecycle)
    viewModel.errorEventsFlow.collectFlowData({ uiText -> showToast(uiText.asString(requireContext())) }, lifecycle)
  }

  override fun onDestroyView() {
    // Pairs with bindLocationService in onViewCreated, giving each view one bind and one unbind.
    context?.unbindService(serviceConnection)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupClickListeners()
    setupViewPager()
    bindLocationService()

    // Collected on the view lifecycle because showGesturesDescription changes views owned by that
    // view.
    viewModel.hintEvents.collectFlowData({ showGesturesDescription() }, viewLifecycleOwner.lifecycle)
  }

  private fun bindLocationService() {
    val i = Intent(requireContext(), LocationService::class.java)
    // BIND_AUTO_CREATE starts the service if needed; locationService stays null until
    // onServiceConnected runs.
    requireContext().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE)
  }

  private fun bellStateChanged(enabled: Boolean) {
    // Any receiver registered for this action gets the state as a boolean extra under isEnable.
    val intent = Intent("IS_AUTO_OFFER_ENABLED").apply {
      putExtra("isEnable", enabled)
    }

    context?.sendBroadcast(intent)
  }

  /**
   * Tab 0 shows loadCount and tab 1 shows bidCount, each formatted into its string resource; a
   * null tab is skipped.
   */
  private fun loadsAndBidsCountLoaded(countPairForTabs: LoadsAndBidsCount) {
    (binding.tabLayout.getTabAt(0)?.apply {
      text = getString(R.string.part_time_tab_title_loads, countPairForTabs.loadCount)
    })

    (binding.tabLayout.getTabAt(1)?.apply {
      text = getString(R.string.part_time_tab_title_bids, countPairForTabs.bidCount)
    })
  }

  private fun setBellDrawableState(enabled: Boolean) {
    binding.bellImage.setImageResource(R.drawable.bell_autosearch_animated)
    val staticDrawable = binding.bellImage.drawable

    // API 23 and above checks the platform AnimatedVectorDrawable, and lower versions check the
    // compat class; any other drawable type is left as is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (staticDrawable is AnimatedVectorDrawable) {
        if (enabled) staticDrawable.start()
        else staticDrawable.stop()
      }
    } else {
      if (staticDrawable is AnimatedVectorDrawableCompat) {
        if (enabled) staticDrawable.start()
        else staticDrawable.stop()
      }
    }
  }

  private fun setupClickListeners() {
    binding.closeScreenImage.setOnClickListener {
      viewModel.onAlphaBackgroundClicked()
    }

    binding.bellImage.setOnClickListener {
      // Both the fallback location and its converted data must be non-null, otherwise the tap does
      // nothing.
      val location = locationService?.fallbackLocation ?: return@setOnClickListener
      val locationData = location.toLocationData() ?: return@setOnClickListener

      viewModel.onBellClicked(locationData)
    }
  }

  private fun setupViewPager() {
    val binding = binding
    val fragmentAdapter = object : FragmentStateAdapter(this) {
      // There are exactly two pages: position 0 is LoadsListFragment and any other position is
      // BidsFragment.
      override fun getItemCount(): Int = 2

      override fun createFragment(position: Int): Fragment =
          if (position == 0) LoadsListFragment() else BidsFragment()
    }

    binding.viewPager.adapter = fragmentAdapter
    (binding.viewPager.getChildAt(0) as? RecyclerView)?.apply {
      overScrollMode = View.OVER_SCROLL_NEVER
    }

    binding.viewPager.apply {
      // Keeps both pages alive offscreen; with swiping off, pages change only through tabs, back
      // press or setCurrentItem.
      offscreenPageLimit = 2
      isUserInputEnabled = false
      registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
          binding.viewPager.setCurrentItem(position, false)
        }
      })
    }

    // Links tabs to pages and gives each tab view 16dp start and end margins when its params are
    // ConstraintLayout params.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      tab.view?.let { tabView ->
        // The tab is configured before TabLayout adds it, so its view may have no layout params yet.
        val params = tabView.layoutParams as? ConstraintLayout.LayoutParams ?: return@let
        params.setMargins(
            dpToPx(16), 0,
            dpToPx(16), 0
        )
        tabView.layoutParams = params
      }
    }.attach()

    // The tab change is posted so it runs after the adapter and mediator are attached; tabToOpen
    // is set to null first so the value is applied once.
    tabToOpen?.let { tabToOpenValue ->
      binding.viewPager.post {
        tabToOpen = null
        binding.viewPager.setCurrentItem(tabToOpenValue)
      }
    }
  }

  private fun showBellHint(alertData: LoadFirstOpenData) {
    // Shows a tap-target hint over the bell, with its title and description taken from the string
    // IDs in alertData.
    TapTargetView.showFor(
        requireActivity(),
        TapTarget.forView(
            binding.bellImage,
            getString(alertData.titleId),
            getString(alertData.descriptionId)
        )
            .outerCircleColor(R.color.FF383838)
            .outerCircleAlpha(0.96f)
            .targetRadius(50)
            .drawShadow(true)
            .transparentTarget(true)
            .targetCircleColor(R.color.FF121212)
            .titleTextSize(24)
            .descriptionTextSize(20)
            .textColor(R.color.FFFFFFFF)
            .textTypeface(ResourcesCompat.getFont(requireContext(), R.font.futura_new_book))
    )
  }

  private fun showGesturesDescription() {
    // Shows the gestures panel; a tap on the alpha background hides it again and notifies the view
    // model.
    binding.gesturesContainer.visibility = View.VISIBLE
    binding.alphaBackgroundView.setOnClickListener {
      binding.gesturesContainer.visibility = View.GONE
      viewModel.onAlphaBackgroundClicked()
    }
  }
}
