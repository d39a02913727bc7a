/*
 * Holds the list of deal views shown in a RecyclerView and turns list changes into precise change
 * notifications. Callers either replace the whole list or apply updates, removals and appends.
 * Those operations match deals by equality, not by position. The adapter owns its list, and each
 * change is followed by a matching notify call.
 */
package de.calbezo.urlaubsguru.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.databinding.DealListItemBinding
import de.calbezo.urlaubsguru.view.DealStreamViewModel.DealView

class DealListAdapter(var onDealClickListener: DealHolder.OnDealClickedListener, val context: Context) :
        RecyclerView.Adapter<DealHolder>() {

    private val deals = mutableListOf<DealView>()

    override fun getItemCount(): Int {
        return deals.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DealListItemBinding.inflate(layoutInflater, parent, false)
        return DealHolder(binding, onDealClickListener, context)
    }

    override fun onBindViewHolder(holder: DealHolder, position: Int) {
        val itemDeal = deals[position]

        // A failed bind is reported with the deal, list size and position instead of crashing, and
        // the row keeps whatever it showed before.
        try {
            holder.setDeal(itemDeal)
        } catch (e: Exception) {
            HGApplication.trackingService.trackError(Exception("itemDeal: $itemDeal dealsAmount: ${deals.size} position: $position", e))
        }
    }

    fun updateDeals(updateDeals: List<DealView>) {
        // Only isLiked is copied from the matching update, and the changed deal is passed as the
        // change payload.
        deals.forEachIndexed { index, deal ->
            if (updateDeals.contains(deal)) {
                deal.isLiked = updateDeals[updateDeals.indexOf(deal)].isLiked
                notifyItemChanged(index, deal)
            }
        }
    }

    fun removeDeals(removeDeals: List<DealView>) {
        // Iterates over a copy so removing from the list does not disturb the loop.
        deals.toList().forEach { deal ->
            if (removeDeals.contains(deal)) {
                // Position in the current list, which shrinks with every removal
                val position = deals.indexOf(deal)
                deals.remove(deal)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Skips deals already present and appends the rest. For example, with 5 deals and 3 new ones
     * of which 1 is already listed, 2 are added and the range from 5 with count 2 is notified.
     */
    fun addDeals(newDeals: List<DealView>) {
        val insertDeals = newDeals.toMutableList()
        val currentSize = deals.size
        insertDeals.removeAll(deals)
        deals.addAll(insertDeals)
        notifyItemRangeInserted(currentSize, deals.size - currentSize)
    }

    fun setDeals(newDeals: List<DealView>) {
        deals.clear()
        deals.addAll(newDeals)
        notifyDataSetChanged()
    }
}
