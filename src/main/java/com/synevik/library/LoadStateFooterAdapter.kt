/*
 * Shows a paging load state as a single row: a loading row while a page loads, and an error row
 * with the failure message when loading fails. getStateViewType and onCreateViewHolder map each
 * state to a matching holder, and onBindViewHolder delegates to that holder's bind. NotLoading
 * throws in both, relying on LoadStateAdapter's default of showing a row only for Loading and
 * Error.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

internal class LoadStateFooterAdapter: androidx.paging.LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>(){
    private companion object {
        private const val TYPE_LOADING = 0
        private const val TYPE_ERROR = 1
    }

    abstract class LoadStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(loadState: LoadState)
    }

    class LoadingViewHolder(binding: LoadingItemBinding) : LoadStateViewHolder(binding.root) {
        /**
         * The loading row has no state-dependent content, so binding does nothing.
         */
        override fun bind(loadState: LoadState) = Unit

        companion object {
            fun inflate(
                layoutInflater: LayoutInflater,
                group: ViewGroup? = null,
                attachToParent: Boolean = false,
            ): LoadingViewHolder {
                val binding = LoadingItemBinding.inflate(layoutInflater, group, attachToParent)
                return LoadingViewHolder(binding)
            }
        }
    }


    class ErrorViewHolder(private val binding: ErrorItemBinding)
        : LoadStateViewHolder(binding.root) {

        override fun bind(loadState: LoadState) {
            // A holder of this type is only created for Error, and RecyclerView reuses holders by
            // view type, so any other state here fails with IllegalArgumentException.
            require(loadState is LoadState.Error)

            // localizedMessage may be null, which leaves the text empty.
            binding.errorText.text = loadState.error.localizedMessage
        }

        companion object {
            fun inflate(
                layoutInflater: LayoutInflater,
                group: ViewGroup? = null,
                attachToParent: Boolean = false,
            ): ErrorViewHolder {
                val binding = ErrorItemBinding.inflate(layoutInflater, group, attachToParent)
                return ErrorViewHolder(binding)
            }
        }
    }

    override fun getStateViewType(loadState: LoadState) = when (loadState) {
        is LoadState.Loading -> TYPE_LOADING
        is LoadState.Error -> TYPE_ERROR
        is LoadState.NotLoading -> error("Not supported")
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder =
        when (loadState) {
            is LoadState.Loading -> LoadingViewHolder.inflate(LayoutInflater.from(parent.context),parent)
            is LoadState.Error -> ErrorViewHolder.inflate(LayoutInflater.from(parent.context),parent)
            is LoadState.NotLoading -> error("Not supported")
        }
}
