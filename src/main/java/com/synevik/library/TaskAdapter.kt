/*
 * Shows a trip point's tasks as a ListAdapter. TaskDiff matches rows by task id and redraws a row
 * only when its TaskData changed. Each bind resets every view from the TaskData, because holders
 * are recycled between tasks.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.databinding.ItemTripTaskBinding
import kotlin.Unit

/**
 * The task rows of a trip point: a tick box for each task and its photo button; ticks and photo
 * taps go to the host with the task id.
 */
class TaskAdapter(
    private val onTaskChecked: (taskId: Int, isChecked: Boolean) -> Unit,
    private val onPhotoClicked: (taskId: Int) -> Unit,
) : ListAdapter<TaskData, TaskAdapter.TaskViewHolder>(TaskDiff) {

    private object TaskDiff : DiffUtil.ItemCallback<TaskData>() {
        /**
         * Matching by id lets a changed task animate as an update rather than as a removal and an
         * insert.
         */
        override fun areItemsTheSame(oldItem: TaskData, newItem: TaskData) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: TaskData, newItem: TaskData) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaskViewHolder(ItemTripTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) = holder.bind(getItem(position))

    inner class TaskViewHolder(private val binding: ItemTripTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        // Taken from the freshly inflated tick box so a recycled row can return to it.
        private val defaultTextColors = binding.cbTaskId.textColors

        fun bind(task: TaskData) = with(binding) {
            // Detached before isChecked is set, otherwise binding a recycled row would fire the
            // previous task's listener with this task's state.
            cbTaskId.setOnCheckedChangeListener(null)
            cbTaskId.text = task.title
            cbTaskId.isChecked = task.isChecked
            cbTaskId.isEnabled = task.isEnabled
            cbTaskId.setButtonDrawable(task.checkBoxDrawableId)
            // A task without requiredColorId resets to the saved colours, so a colour left from an
            // earlier task does not stay.
            task.requiredColorId?.let { cbTaskId.setTextColor(root.context.getColorCompat(it)) }
                ?: cbTaskId.setTextColor(defaultTextColors)
            cbTaskId.setOnCheckedChangeListener { _, isChecked -> onTaskChecked(task.id, isChecked) }
            tvPhotoId.setText(task.photoTextId)
            // Hidden entirely when no photo is required, and otherwise greyed out through
            // isPhotoEnabled.
            tvPhotoId.isVisible = task.isPhotoRequired
            tvPhotoId.isEnabled = task.isPhotoEnabled
            tvPhotoId.setOnClickListener { onPhotoClicked(task.id) }
        }
    }
}
