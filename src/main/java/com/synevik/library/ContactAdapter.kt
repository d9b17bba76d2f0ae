/*
 * Shows ContactData rows in a RecyclerView, inflating one ContactItemBinding per holder and
 * filling in name, phone and checkbox state. ListAdapter diffs each submitted list with
 * ContactDiffCallback. Tapping a row flips isSelected on the item object itself and sets the
 * checkbox directly, without notifying the adapter.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ContactAdapter :
    ListAdapter<ContactData, ContactAdapter.ContactViewHolder>(ContactDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding =
            ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ContactViewHolder(private val binding: ContactItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(contactData: ContactData) {
            binding.apply {
                tvName.text = contactData.name
                tvPhone.text = contactData.phone
                checkbox.isChecked = contactData.isSelected
                // The listener is replaced on every bind, so it acts on the item currently bound
                // to this holder.
                layoutContact.setOnClickListener {
                    contactData.isSelected = !contactData.isSelected
                    checkbox.isChecked = contactData.isSelected
                }
            }
        }
    }

    private class ContactDiffCallback : DiffUtil.ItemCallback<ContactData>() {
        override fun areItemsTheSame(oldItem: ContactData, newItem: ContactData): Boolean {
            // Items match by name alone, so two contacts with the same name count as one item when
            // moves and changes are worked out.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: ContactData, newItem: ContactData): Boolean {
            return oldItem == newItem
        }
    }
}
