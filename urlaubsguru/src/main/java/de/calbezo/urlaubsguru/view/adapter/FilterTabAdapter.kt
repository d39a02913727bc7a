/*
 * Supplies one pager page per filter, each page a FilteredDealStreamFragment built from the filter
 * at that position. The filter list is fixed at construction. getFilter returns the same filter
 * for a position that createFragment used.
 */
package de.calbezo.urlaubsguru.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import de.calbezo.urlaubsguru.model.IFilter
import de.calbezo.urlaubsguru.view.FilteredDealStreamFragment

class FilterTabAdapter(
        fragment: Fragment,
        private val filters: List<IFilter>
) : FragmentStateAdapter(
        fragment
) {
    override fun getItemCount(): Int {
        return filters.size
    }

    override fun createFragment(position: Int): Fragment {
        return FilteredDealStreamFragment.newInstance(filters[position])
    }

    fun getFilter(position: Int): IFilter {
        return filters[position]
    }

    companion object {
        private const val TAG = "FilterTabAdapter"
    }
}
