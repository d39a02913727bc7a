/*
 * Shows the deal filters as swipeable tabs. Once the view exists, it asks the settings service for
 * the filters through a callback. It then builds a pager adapter from them and links the pager to
 * the tab layout, so each tab shows its filter's title.
 */
package de.calbezo.urlaubsguru.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.databinding.DealFilterViewBinding
import de.calbezo.urlaubsguru.view.adapter.FilterTabAdapter

class DealFilterFragment : Fragment() {
    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: DealFilterViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DealFilterViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HGApplication.settingsService.getFilter { filters ->
            val tabAdapter = FilterTabAdapter(this@DealFilterFragment, filters)
            binding.pager.adapter = tabAdapter
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                val filter = tabAdapter.getFilter(position)
                // Uses the filter's plain label unless a string resource id is present, in which
                // case the resource takes precedence.
                if (filter.labelResId == null) {
                    tab.text = filter.label
                } else {
                    tab.text = requireContext().getString(filter.labelResId!!)
                }
            }.attach()
        }
    }
}
