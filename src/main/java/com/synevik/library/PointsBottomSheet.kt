/*
 * Shows a string list in a bottom sheet and reports the tapped entry's index back to the caller.
 * newInstance packs the initial selection and the list into the arguments, which the delegated
 * properties read back. onViewCreated attaches a lazily built adapter and submits the list. A tap
 * puts the index into a fragment result under "SELECTED_POINT" and dismisses the sheet. When the
 * dialog shows, its sheet is opened fully expanded.
 */
package com.synevik.library

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PointsBottomSheet  : BottomSheetDialogFragment() {

    private val selectedPosition by ArgumentDelegate<Int>("SELECTED_POSITION")
    private val listData by ArgumentDelegate<Array<String>>("LIST_WITH_DATA")

    /**
     * Binds to the view already inflated in onCreateView, so it can only be read once that view
     * exists, as in onViewCreated.
     */
    private val binding: BottomSheetProblemPointsBinding by viewBinding({ fragment: Fragment ->
        BottomSheetProblemPointsBinding.bind(fragment.requireView())
    }, ViewBindingUtils.emptyCallback())
    /**
     * Built on first use, when the arguments holding the selected position are already set.
     */
    private val adapter: PointsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PointsAdapter(selectedPosition) {
            // The caller reads the chosen index from key "index" of the "SELECTED_POINT" result.
            val result = Bundle(1).apply { putInt("index", it) }
            setFragmentResult("SELECTED_POINT", result)

            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The behavior is adjusted on show, once the dialog and its sheet exist.
            setOnShowListener { di: DialogInterface -> configureBottomSheet(di) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here; the fragment manager adds the returned view itself.
        return BottomSheetProblemPointsBinding.inflate(LayoutInflater.from(inflater.context), container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        adapter.submitList(listData.toList())
    }

    companion object Factory {
        /**
         * These keys must match the ones the argument delegates read.
         */
        fun newInstance(selectedPosition: Int, listWithData: Array<String>) = PointsBottomSheet().apply {
            arguments = Bundle(2).apply {
                putInt("SELECTED_POSITION", selectedPosition)
                putStringArray("LIST_WITH_DATA", listWithData)
            }
        }

        private fun configureBottomSheet(dialogInterface: DialogInterface) {
            dialogInterface.also {
                // Only a BottomSheetDialog exposes a behavior; any other dialog is left unchanged.
                if (it is BottomSheetDialog) {
                    it.behavior.apply {
                        isFitToContents = true
                        isHideable = true
                        // A downward drag then hides the sheet instead of stopping at the
                        // collapsed height.
                        skipCollapsed = true
                        halfExpandedRatio = 0.01f

                        // Set last, so the sheet opens fully expanded with the settings above in
                        // place.
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }
}
