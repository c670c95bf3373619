/*
 * Displays ContestContent items as accordion rows; each arrow tap leaves at most one row expanded.
 * Lists pass through an AsyncListDiffer that matches items by id and then by equality, and binding
 * always reads from its current list. The expanded state lives in each item's mutable isExpanded
 * flag. The tap handler changes that flag in place and refreshes rows with notifyItemChanged
 * instead of submitting a new list.
 */
package com.norvilio.reg.spid35app.account.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContestItemBinding
import extensions.hide
import app.extensions.parseHtml
import extensions.show
import com.norvilio.reg.spid35app.domain.model.contests.ContestContent

class ContestAdapter(
    private val expandedTextColor: Int,
    private val collapsedTextColor: Int
) : RecyclerView.Adapter<ContestAdapter.ContestViewHolder>() {

    private val diffCallback = ContestDiffCallback()
    /**
     * The differ computes diffs off the main thread and applies them later, so currentContests can
     * still show the old list right after submitList.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    fun submitList(list: List<ContestContent>) = differ.submitList(list)

    val currentContests: List<ContestContent>
        get() = differ.currentList

    class ContestViewHolder(private val binding: ContestItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Colors and the toggle action come from the adapter, so the holder keeps nothing beyond
         * its binding. A null description clears the text.
         */
        fun bindContest(contest: ContestContent, expandedTextColor: Int, collapsedTextColor: Int, toggleExpand: () -> Unit) {
            binding.titleTv.text = contest.title
            binding.descriptionTv.text = contest.description?.parseHtml()

            // Both branches set the color, the arrow and the description visibility, because
            // recycled holders carry over the previous row's look.
            if (contest.isExpanded) {
                binding.titleTv.setTextColor(expandedTextColor)
                binding.arrowIv.rotation = 180f
                binding.descriptionTv.show()
            } else {
                binding.titleTv.setTextColor(collapsedTextColor)
                binding.arrowIv.rotation = 0f
                binding.descriptionTv.hide()
            }

            binding.arrowLayout.setOnClickListener {
                toggleExpand()
            }
        }
    }

    class ContestDiffCallback : DiffUtil.ItemCallback<ContestContent>() {
        override fun areItemsTheSame(oldItem: ContestContent, newItem: ContestContent) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ContestContent, newItem: ContestContent) =
            oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContestViewHolder {
        val binding = ContestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContestViewHolder, position: Int) {
        val contest = currentContests[position]

        holder.bindContest(contest, expandedTextColor, collapsedTextColor) {
            // Reads the live position at tap time, because the bound position can be stale; taps
            // on a holder that is being removed are ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@bindContest
            // Example: if row 0 is expanded and row 2 is tapped, every row is collapsed, row 0 is
            // refreshed, and since 0 differs from 2, row 2 is expanded and refreshed. Tapping row
            // 0 again collapses it and leaves it collapsed.
            val previousExpandedPosition =
                currentContests.indexOfLast { it.isExpanded }

            // Colapsa todos los items
            currentContests.forEach { it.isExpanded = false }

            // Notifica el cambio al anterior
            if (previousExpandedPosition != -1) notifyItemChanged(previousExpandedPosition)

            // Actualiza solo si hay cambio real
            if (previousExpandedPosition != currentPosition) {
                // The loop above cleared every flag, so this always turns the tapped contest on.
                contest.isExpanded = !contest.isExpanded
                notifyItemChanged(currentPosition)
            }
        }
    }

    /**
     * Counts the differ's current list, the same list that onBindViewHolder indexes.
     */
    override fun getItemCount() = currentContests.size
}
