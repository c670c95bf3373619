/*
 * Shows a list of strings in a RecyclerView, one bound text view per row. New lists go through an
 * AsyncListDiffer, which diffs them against the current list and sends the row changes to this
 * adapter. The item count and the binding both read the differ's current list, so they always
 * agree.
 */
package com.norvilio.reg.spid35app.style.uicomponent.headerSubtitleAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHeaderSubtitleBinding

/**
 * Adapter that shows a list of subtitle texts.
 */
class HeaderSubtitleAdapter: RecyclerView.Adapter<HeaderSubtitleAdapter.SubtitleViewHolder>()  {

    private val diffCallback = DiffCallback()
    /**
     * Computes the diffs off the main thread and posts the resulting insert, remove and move
     * updates back to this adapter.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    fun getCurrentList() = differ.currentList

    class DiffCallback: DiffUtil.ItemCallback<String>() {

        /**
         * The strings themselves act as identities, so two equal strings in one list count as the
         * same item when diffing.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    class SubtitleViewHolder(private val binding: ItemHeaderSubtitleBinding): RecyclerView.ViewHolder(binding.root){
        fun bindText(text: String) {
            binding.text.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        val binding = ItemHeaderSubtitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubtitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        holder.bindText(getCurrentList()[position])
    }

    /**
     * Submitting the same list instance again is ignored by the differ. A list mutated in place
     * therefore does not refresh the rows.
     */
    fun submitList(value: List<String>) {
        differ.submitList(value)
    }

    override fun getItemCount(): Int {
        return getCurrentList().count()
    }
}
