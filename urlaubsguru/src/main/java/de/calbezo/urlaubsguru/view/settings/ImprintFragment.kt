package de.calbezo.urlaubsguru.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.ImprintViewBinding

/**
 * Renders the imprint, kept as a raw text resource, in a web view from the imprint layout. The
 * binding is created in onCreateView, and onViewCreated then reads the entire resource and hands
 * it to loadData.
 */
class ImprintFragment : Fragment() {

    /**
     * Only valid after onCreateView has assigned it; accessing it sooner throws an
     * uninitialized-property error.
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

        // Passing null as MIME type keeps the view's default. The reader is closed by `use` once
        // the text is read.
        binding.imprintView.loadData(
            resources.openRawResource(R.raw.imprint).bufferedReader().use { it.readText() },
            null,
            "utf-8"
        )
    }

    private companion object {

        val TAG = ImprintFragment::class.java.simpleName
    }
}
