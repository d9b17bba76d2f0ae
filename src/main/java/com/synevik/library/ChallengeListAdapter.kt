/*
 * Shows Challenge items in a RecyclerView and lets the user pick one, reporting its challengeId
 * through onClick. selectedItem is shared between bind, which shows the halo on the selected
 * current item, and bindClick, which replaces it and rebinds the old and new rows.
 * ChallengeDiffCallback lets ListAdapter match rows by id and rebind them when their content
 * differs.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R
import coil.load
import kotlin.Unit

class ChallengeListAdapter(
  private val onClick: (challengeId: ChallengeId?) -> Unit,
  var selectedItem: Challenge? = null
) : ListAdapter<Challenge, ChallengeListAdapter.ChallengeViewHolder>(ChallengeDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ChallengeItemBinding.inflate(inflater, parent, false)

    return ChallengeViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
    holder.bind(position)
  }

  inner class ChallengeViewHolder(
    private val binding: ChallengeItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int) {
      val item = getItem(position)
      with(binding) {
        with(haloCWH) {
          setColor(root.context.getColorCompat(item.colorRes))
          setLayerType(View.LAYER_TYPE_SOFTWARE, null)
          // The halo shows only when the item is current and its id equals selectedItem's id; with
          // no selection it stays hidden.
          isVisible = item.isCurrent && selectedItem?.id == item.id
        }
        with(achievementProgressCPI) {
          setProgress(item.progress)
          isVisible = item.hasProgress
        }
        achievementCheckboxACIV.isVisible = item.isCompleted
        // Locked items get the locked drawable directly, while unlocked items load imageUrl with
        // that drawable as placeholder.
        when {
          !item.isLocked -> {
            achievementImageACIV.loadUrl(url = item.imageUrl, placeholderId = R.drawable.achievement_locked)
          }
          else -> {
            achievementImageACIV.load(R.drawable.achievement_locked)
          }
        }
        // Items with id -1 are not selectable
        item.takeIf { it.id != -1 }?.run {
          // Holders are reused, so the listener is cleared when the id is -1.
          root.setOnClickListener { view -> bindClick(position, item, view) }
        } ?: root.setOnClickListener(null)
      }
    }

    private fun bindClick(position: Int, item: Challenge, view: View) {
      val selectedPosition = findSelectedPosition()
      // Tapping the row that is already selected does nothing; otherwise both rows are rebound
      // before onClick fires.
      when (position) {
        selectedPosition -> Unit
        else -> {
          selectedItem = item
          notifyItemChanged(selectedPosition)
          notifyItemChanged(position)
          onClick(item.challengeId)
        }
      }
    }

    private fun findSelectedPosition(): Int {
      // Gives NO_POSITION (-1) when nothing is selected, and indexOfFirst also gives -1 when the
      // id is absent from currentList.
      val uuid = selectedItem?.id ?: return RecyclerView.NO_POSITION
      return currentList.indexOfFirst { it.id == uuid }
    }

  }

}

private class ChallengeDiffCallback : DiffUtil.ItemCallback<Challenge>() {

  override fun areItemsTheSame(oldItem: Challenge, newItem: Challenge): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: Challenge, newItem: Challenge): Boolean {
    // Uses Challenge's equals to decide whether a row is rebound.
    return oldItem == newItem
  }

}
