/*
 * Shows a list of achievements and a detail panel for the selected one, driven by flows from
 * AchievementsViewModel. The view-model factory is injected in onAttach, before onCreate first
 * touches viewModel and subscribes to the list and detail flows; the adapter and close button are
 * wired once the view exists. Tapping a list item asks the view model for that achievement, and
 * the answer comes back through the detail flow to fill the panel.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.obrerex.tonadriver.R
import javax.inject.Inject

class AchievementsFragment : BaseFragment2(R.layout.achievements_fragment), BackPressHandler {
    private val binding by viewBinding {  b ->
        AchievementsFragmentBinding.bind(b.requireView())
    }
    @Inject
    lateinit var factory: ViewModelFactory
    private val viewModel: AchievementsViewModel by viewModels {
        factory
    }
    /**
     * The adapter lives as long as the fragment, not the view, so the same instance is reattached
     * each time the view is recreated.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ChallengeListAdapter(onClick = { id ->
            viewModel.showAchievement(id)
        })
    }
    override fun onBackPressed(): Boolean {
        return handleDoubleBackExit()
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else so that factory is set before the lazy viewModel
        // delegate first needs it.
        context.appContainer.injectAchievementsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Both subscriptions are made in onCreate, so they are set up once per fragment instance
        // and not again on each view recreation.
        viewModel.achievements.collectFlowData(::achievementsLoaded,lifecycle)
        viewModel.achievementDetail.collectFlowData(::showAchievementDetail, lifecycle)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        with(binding) {
            closeButton.setOnClickListener {
                callOpenMenu()
            }
            achievementsRV.adapter = adapter
        }
        // The empty-state texts are handed to the view model each time the view is created.
        viewModel.setEmptyState(
            getString(R.string.achievements_empty_title),
            getString(R.string.achievements_empty_text),
        )
    }

    private fun showAchievementDetail(detail: AchievementDetail) {
        val color = requireContext().getColorCompat(detail.colorId)
        with(binding) {
            achievementNameTV.text = detail.name
            achievementDescriptionTV.text = detail.description
            achievementStatusTV.text = detail.achievementStatus.asString(requireContext())
            achievementPercentageTV.text = detail.achievementPercentage
            achievementStatusTV.setTextColor(color)
            achievementPercentageTV.setTextColor(color)
            achievementCheckboxACIV.isVisible = detail.isShowCheckBox

            // Only an achieved entry loads its unlocked image URL, with the locked drawable as the
            // second argument; any other entry shows the locked drawable directly.
            when (detail.isAchieved) {
                true -> achievementImageACIV.loadUrl(detail.achievementUnlocked, R.drawable.achievement_locked)
                else -> {
                    achievementImageACIV.load(R.drawable.achievement_locked)
                }
            }
        }
    }

    private fun achievementsLoaded(achievements: List<Challenge>) {
        // The first achievement is preselected before the list is submitted; an empty list leaves
        // selectedItem null.
        adapter.selectedItem = achievements.firstOrNull()
        adapter.submitList(achievements)
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the fragment-scoped adapter from holding on to the destroyed
        // RecyclerView.
        binding.achievementsRV.adapter = null
        super.onDestroyView()
    }
}
