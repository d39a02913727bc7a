/*
 * Binds one deal row of the deal list and forwards its taps to a listener. The adapter calls
 * setDeal each time the row is bound. setDeal stores the deal's id, url and type in fields and
 * fills the views. The click handlers, set once in init, read those fields when tapped, so they
 * always report the deal bound last.
 */
package de.calbezo.urlaubsguru.view.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.DealListItemBinding
import de.calbezo.urlaubsguru.model.Deal
import de.calbezo.urlaubsguru.view.DealStreamViewModel

class DealHolder(
        var binding: DealListItemBinding,
        var onDealClickedListener: OnDealClickedListener,
        val context: Context
) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only in setDeal, so a tap before the first bind would throw because the field is not yet
     * initialized.
     */
    lateinit var dealId: Deal.DealId

    lateinit var dealUrl: String

    lateinit var dealType: String

    /**
     * Listeners are attached once per holder and not per bind, because recycling reuses the holder
     * and the fields carry the current deal.
     */
    init {
        binding.root.setOnClickListener {
            onDealClickedListener.onDealClicked(dealId)
        }
        binding.likeButton.setOnClickListener {
            onDealClickedListener.onLikeClicked(dealId, dealUrl, dealType)
        }
    }

    fun setDeal(deal: DealStreamViewModel.DealView) {
        dealId = deal.id

        dealUrl = deal.url

        dealType = deal.type

        Glide.with(binding.root)
                .load(deal.imagePath)
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .into(binding.image)

        binding.price.text = deal.price

        if (deal.isLiked) {
            binding.likeButton.setImageResource(R.drawable.ic_favorites_white)
        } else {
            binding.likeButton.setImageResource(R.drawable.ic_favorites_outline_white)
        }

        // Both branches set visibility, so a recycled row never keeps a decoration from its
        // previous deal.
        if (deal.decorationImage != null) {
            Glide.with(binding.root)
                    .load(deal.decorationImage)
                    .centerCrop()
                    .into(binding.decorator)

            binding.decorator.visibility = View.VISIBLE
        } else {
            binding.decorator.visibility = View.GONE
        }

        binding.deal = deal

        // Price and the word label get a single space rather than the deal's values when the deal
        // has no price.
        if (!deal.hasPrice) {
            binding.price.text = " "
            binding.wordFor.text = " "
        }

        // Each branch sets the clock icon, time text and the enabled state of all five text views,
        // so nothing carries over from an earlier deal bound to this holder.
        if (!deal.expired) {
            binding.clockImage.setImageResource(R.drawable.ic_clock)
            binding.time.text = deal.date
            binding.title.isEnabled = true
            binding.subtitle.isEnabled = true
            binding.price.isEnabled = true
            binding.category.isEnabled = true
            binding.wordFor.isEnabled = true
        } else {
            binding.clockImage.setImageResource(R.drawable.times_circle_regular)
            binding.time.text = context.getText(R.string.expired)
            binding.title.isEnabled = false
            binding.subtitle.isEnabled = false
            binding.price.isEnabled = false
            binding.category.isEnabled = false
            binding.wordFor.isEnabled = false
        }
    }

    interface OnDealClickedListener {

        fun onDealClicked(dealId: Deal.DealId)

        fun onLikeClicked(dealId: Deal.DealId, dealUrl: String, dealType: String?)
    }

    companion object {
        private const val TAG = "DealHolder"
    }
}
