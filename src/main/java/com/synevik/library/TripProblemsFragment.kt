/*
 * Shows one trip's problem list in a RecyclerView. newInstance stores the trip id and the show-all
 * flag as arguments. The factory, injected in onAttach, reads them when the view model is first
 * requested. Lists from the view model go to the adapter through a collection started in onCreate.
 * Both the close button and back presses hand navigation to the view model.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.obrerex.tonadriver.R
import javax.inject.Inject

class TripProblemsFragment : BaseFragment2(
    layoutId = R.layout.trip_problems_list
), BackPressHandler {

    companion object {

        fun newInstance(
            tripId: String,
            showAll: Boolean,
        ): TripProblemsFragment {
            return TripProblemsFragment().apply {
                arguments = Bundle(2).apply {
                    putString(TRIP_ID, tripId)
                    putBoolean(SHOW_ALL, showAll)
                }
            }
        }

        private const val TRIP_ID = "TRIP_ID"
        private const val SHOW_ALL = "SHOW_ALL"
    }

    private val tripId by ArgumentDelegate<String>(TRIP_ID)

    private val showAll by ArgumentDelegate<Boolean>(SHOW_ALL)

    private val binding by viewBinding(
        { fragment: Fragment -> TripProblemsListBinding.bind(fragment.requireView()) },
        ViewBindingUtils.emptyCallback()
    )

    @Inject
    lateinit var viewModelFactory: TripProblemsViewModelFactory.Factory

    private val viewModel: ProblemListViewModel by viewModels {
        viewModelFactory.create(tripId, showAll)
    }

    /**
     * NONE skips locking, because the adapter is only touched from lifecycle callbacks on the main
     * thread.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ProblemListAdapter(viewModel::onProblemSelected)
    }

    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        // goBack does the navigation, and the false result goes back to whoever dispatched the
        // back press.
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before any later
        // lifecycle step can create the view model.
        context.appContainer.injectTripProblemsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This collection is tied to the fragment lifecycle, not the view's, so the adapter, which
        // outlives view recreation, keeps getting lists.
        viewModel.allAvailableProblems.collectFlowData(
            action = adapter::submitList,
            lifecycle = lifecycle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old RecyclerView be released while the lazy adapter lives
        // on for the next view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
