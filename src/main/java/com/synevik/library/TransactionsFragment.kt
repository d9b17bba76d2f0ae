/*
 * Shows the account balance and a transaction list, and lets the user narrow that list to a run of
 * months. Injection happens in onAttach. The view model's flows are collected from onCreate
 * against the fragment lifecycle, and click listeners are wired in onViewCreated once the binding
 * exists. titleFlow supplies a date string that showMonthFilter turns into a grid of years and
 * months. applyFilter converts the chosen months into a millisecond range and hands it back to the
 * view model.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The balance and the transactions of a period chosen in the month filter (SRC_TRANSACTIONS).
 */
class TransactionsFragment : BaseFragment2(R.layout.transactions), BackPressHandler {

    private val binding by viewBinding(TransactionsBinding::bind)

    @Inject
    lateinit var factory: ViewModelFactory

    private val viewModel: TransactionListViewModel by viewModels { factory }

    private val adapter = TransactionAdapter()
    private val monthAdapter = MonthFilterAdapter()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is set before anything can touch
        // viewModel, whose viewModels delegate reads factory on first access.
        context.appContainer.injectTransactionsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.cardsFlow.collectFlowData(::showCards, lifecycle)
        // transactions and itemsFlow both feed adapter.setItems, so whichever emits last decides
        // the rows shown.
        viewModel.transactions.collectFlowData(adapter::setItems, lifecycle)
        viewModel.itemsFlow.collectFlowData(adapter::setItems, lifecycle)
        viewModel.titleFlow.collectFlowData(::showMonthFilter, lifecycle)
        viewModel.errorResId.collectFlowData(::showToastResource, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            transactionsRV.adapter = adapter
            filterRV.adapter = monthAdapter
            backButton.setOnClickListener { onBackPressed() }
            periodButton.setOnClickListener { viewModel.onShowCalendarButtonClicked() }
            applyButton.setOnClickListener { applyFilter() }
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        // Always returns false after notifying the view model; the back button's click also lands
        // here.
        return false
    }

    private fun showCards(cards: List<AccountCardModel>) {
        // Only the first card is shown. An empty list returns early and leaves the previous
        // balance text as it was.
        val card = cards.firstOrNull() ?: return
        // Formats with two decimals: an amount of 12.5 with a currency string "€" gives "12.50 €".
        // format uses the default locale, so the decimal separator can vary.
        binding.balance.text = "%.2f %s".format(card.amount, getString(card.currencyRes))
        binding.balanceDescription.setText(card.description)
    }

    /** Lists the months from the account's creation date to now under their years. */
    private fun showMonthFilter(createdAt: String) {
        val now = Calendar.getInstance()
        val last = MonthInfo(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        // Only the first seven characters are read, so a value starting "YYYY-MM" splits into a
        // year part and a month part.
        val parts = createdAt.take(7).split('-')
        // A year or month that does not parse falls back to the current one, so an empty string
        // yields only the current month.
        var month = MonthInfo(parts[0].toIntOrNull() ?: last.year, parts.getOrNull(1)?.toIntOrNull() ?: last.month)
        val format = SimpleDateFormat("MMM", Locale.getDefault())
        val rows = mutableListOf<FilterListItem>()
        // Walks month by month up to and including the current month; a start later than now
        // yields no rows. For a start in month 11 and now in month 2 of the next year, the rows
        // are: title, 11, 12, title, 1, 2.
        while (!last.isBefore(month)) {
            if (rows.isEmpty() || month.month == 1) rows.add(FilterTitle(month.year.toString()))
            rows.add(FilterItem(month, format.format(Date(month.timeInMillis())), enabled = true))
            month = if (month.month == 12) MonthInfo(month.year + 1, 1) else month.copy(month = month.month + 1)
        }
        monthAdapter.submitList(rows)
        binding.filterRV.isVisible = true
        binding.applyButton.isVisible = true
    }

    private fun applyFilter() {
        val selected = monthAdapter.currentList.filterIsInstance<FilterItem>().filter { it.selected }
        if (selected.isEmpty()) {
            showToastResource(R.string.transactions_pick_month)
            return
        }
        // Steps one month past the last selected month, rolling December over to the next January.
        // Subtracting 1 ms on the next line ends the range just before that month begins. The
        // first and last selected rows are taken in list order, so unselected months between them
        // are still covered.
        val end = selected.last().key.let { if (it.month == 12) MonthInfo(it.year + 1, 1) else it.copy(month = it.month + 1) }
        viewModel.filterTransaction(selected.first().key.timeInMillis(), end.timeInMillis() - 1)
        binding.filterRV.isVisible = false
        binding.applyButton.isVisible = false
    }
}
