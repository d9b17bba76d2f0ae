package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.databinding.AuthCountryItemBinding

/**
 * The country list: flag, name and calling code of each country; a tap hands the country on.
 */
class CountryAdapter(private val onClick: (Country) -> kotlin.Unit) :
    ListAdapter<Country, CountryAdapter.CountryViewHolder>(CountryDiffCallback()) {

    inner class CountryViewHolder(private val binding: AuthCountryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Country) {
            binding.flag.text = item.flag
            binding.countryName.text = item.countryName
            binding.callingCode.text = "+${item.callingCode}"
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryViewHolder(AuthCountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) = holder.bind(getItem(position))

    private class CountryDiffCallback : DiffUtil.ItemCallback<Country>() {
        override fun areItemsTheSame(oldItem: Country, newItem: Country) = oldItem.iso2 == newItem.iso2
        override fun areContentsTheSame(oldItem: Country, newItem: Country) = oldItem.countryName == newItem.countryName
    }
}
