/*
 * Shows the data protection text, stored as a raw resource, in the imprint layout's web view.
 * onCreateView inflates the binding, then onViewCreated reads the whole resource into a string and
 * loads it.
 */
package de.calbezo.urlaubsguru.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.ImprintViewBinding

class DataProtectionFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so onViewCreated relies on running
     * after it.
     */
    lateinit var binding: ImprintViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ImprintViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null MIME type leaves the view's default in place. `use` closes the resource stream
        // once the text has been read.
        binding.imprintView.loadData(
            resources.openRawResource(R.raw.data_protection).bufferedReader().use { it.readText() },
            null,
            "utf-8"
        )
    }

    private companion object {

        val TAG = DataProtectionFragment::class.java.simpleName
    }
}
