/*
 * Lists problems by name in a diffing list adapter and hands the tapped problem to the click
 * callback.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class ProblemListAdapter(
    private val clickListener: (Problem) -> Unit,
) : ListAdapter<Problem, ProblemListAdapter.ProblemViewHolder>(ProblemDiffCallback()) {

    /**
     * The row is inflated without being attached, as RecyclerView adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        return ProblemViewHolder(
            binding = ProblemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * An inner class, so each holder reaches the adapter's click callback.
     */
    inner class ProblemViewHolder(
        private val binding: ProblemItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(problem: Problem) {
            binding.apply {
                sceneTitle.text = problem.name
                // The click listener is replaced on every bind, so a recycled row reports the
                // problem it now shows.
                problemContainer.setOnClickListener { onItemClicked(problem) }
            }
        }

        private fun onItemClicked(problem: Problem) {
            clickListener(problem)
        }
    }

    /**
     * Rows count as the same item when their problemId matches; their content is unchanged only
     * when the whole Problem is equal, which decides whether the row is rebound.
     */
    private class ProblemDiffCallback : DiffUtil.ItemCallback<Problem>() {
        override fun areItemsTheSame(oldItem: Problem, newItem: Problem): Boolean {
            return oldItem.problemId == newItem.problemId
        }

        override fun areContentsTheSame(oldItem: Problem, newItem: Problem): Boolean {
            return oldItem == newItem
        }
    }
}
