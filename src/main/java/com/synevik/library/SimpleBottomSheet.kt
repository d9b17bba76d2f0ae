/*
 * Shows a bottom sheet that lists strings as tappable rows, one per entry in the array given to
 * newInstance. newInstance writes the arguments into a Bundle, and the argument delegates read
 * them back under the same keys. When shown, the sheet opens fully expanded. onViewCreated sets
 * the title, adds the rows, then marks the row at selectedPosition. Tapping a row publishes its
 * index and text as a fragment result under requestKey and dismisses the sheet.
 */
package com.synevik.library

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.BottomDialogBinding

internal class SimpleBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * The four keys written here must match the ones the delegates below read, and requestKey
         * is also the key the tapped row's result is sent under.
         */
        fun newInstance(
            requestKey: String,
            titleFilter: Int,
            selectedPosition: Int,
            list: Array<String>
        ) = SimpleBottomSheet().apply {
            arguments = Bundle(4).apply {
                putString("REQUEST_KEY", requestKey)
                putInt("TITLE_FILTER", titleFilter)
                putInt("SELECTED_POSITION", selectedPosition)
                putStringArray("LIST_WITH_DATA", list)
            }
        }
    }

    private val requestKey: String by argument("REQUEST_KEY")
    private val titleId: Int by argument("TITLE_FILTER")
    private val selectedPosition: Int by argument("SELECTED_POSITION")
    private val listData: Array<String> by argument("LIST_WITH_DATA")

    /**
     * Binds to requireView, so it can only be read after onCreateView has returned the inflated
     * bottom_dialog layout, as happens in onViewCreated.
     */
    private val binding by viewBinding({ fragment: Fragment -> BottomDialogBinding.bind(fragment.requireView()) }, {})

    /**
     * Resolved on first access without synchronization; every access shown is in onViewCreated,
     * and each of these four values is then reused for all rows.
     */
    private val checkArrowDrawable: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        getDrawable(R.drawable.filter_check_arrow)
    }

    private val fakeCheckArrowDrawable: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        getDrawable(R.drawable.filter_check_arrow_fake)
    }

    private val dayTextColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        getColor(R.color.day_ff60_night_ff78)
    }

    private val reversedTextColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        getColor(R.color.reversed_black)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Settings are applied when the dialog is shown: hideable with skipCollapsed lets a
            // downward drag hide the sheet rather than stop at the collapsed height.
            it.setOnShowListener { sheet ->
                (sheet as? BottomSheetDialog)?.apply {
                    behavior.apply {
                        setFitToContents(true)
                        setHideable(true)
                        setSkipCollapsed(true)
                        setHalfExpandedRatio(0.01f)
                        setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_dialog, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(txtTitle) {
                setText(titleId)
            }

            listData.forEachIndexed { index, item ->
                with(containerLL) {
                    addView(
                        createOptionView(
                            context = requireContext(),
                            text = item
                        ).apply {
                            // index and item are captured per row, so tapping the third item sends
                            // index 2 with its text, and dismiss then closes the sheet after the
                            // result is posted.
                            setOnClickListener {
                                setFragmentResult(
                                    requestKey = requestKey,
                                    result = Bundle(2).apply {
                                        putInt("index", index)
                                        putString("text", item)
                                    }
                                )
                                dismiss()
                            }
                        }
                    )
                }
            }

            // This second pass casts every child of containerLL to TextView, so the container must
            // hold only option rows. With selectedPosition 1 and three items, row 1 gets
            // checkArrowDrawable and dayTextColor, and rows 0 and 2 get the fake arrow and
            // reversedTextColor. A position outside the range marks no row.
            with(containerLL) {
                // Inside this block, this is selectedPosition, which is what index == this
                // compares against.
                with(selectedPosition) {
                    for (index in 0 until childCount) {
                        val view = getChildAt(index) as TextView

                        val (drawable, textColor) = when (index == this) {
                            true -> Pair(checkArrowDrawable, dayTextColor)
                            false -> Pair(fakeCheckArrowDrawable, reversedTextColor)
                        }

                        view.setStartDrawable(drawable)
                        view.setTextColor(textColor)
                    }
                }
            }
        }
    }

    /**
     * Each row is themed with ReversedBlack through a ContextThemeWrapper and gets a generated id,
     * and its padding and drawable spacing are given in dp and converted by dpToPx.
     */
    private fun createOptionView(context: Context, text: String): TextView =
        AppCompatTextView(ContextThemeWrapper(context, R.style.ReversedBlack)).apply {
            id = View.generateViewId()
            this.text = text
            textSize = 16f
            setPadding(0, dpToPx(20), dpToPx(6), dpToPx(20))
            compoundDrawablePadding = dpToPx(10)
        }
}
