/*
 * Raffle screen fragment: it builds a RaffleVM scoped to itself, binds it to the inflated layout
 * and registers it as a lifecycle observer so the view model refreshes its texts on each resume.
 * After the view exists it watches two single-shot events from the view model. One opens the login
 * or re-navigates to this screen; the other shows a Snackbar with an error text.
 */
package de.calbezo.urlaubsguru.view.raffle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.snackbar.Snackbar

import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.RaffleViewBinding
import de.calbezo.urlaubsguru.user.view.LoginActivity
import de.calbezo.urlaubsguru.view.components.IResourceProvider

class RaffleFragment : Fragment() {
    private lateinit var vm: RaffleVM

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The host activity must implement IResourceProvider, or this cast throws
        // ClassCastException.
        vm = ViewModelProvider(this, RaffleVM.Factory(resourceProvider = activity as IResourceProvider)).get(RaffleVM::class.java)
        // Without this registration RaffleVM.onResume would never run, and the bound texts would
        // stay empty.
        lifecycle.addObserver(vm)
        val binding = RaffleViewBinding.inflate(inflater, container, false)
        // Lets the binding observe the view model's LiveData and refresh the layout when values
        // change.
        binding.lifecycleOwner = this
        binding.viewmodel = vm

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.activityToStart.observe(viewLifecycleOwner, {
            if(it == LoginActivity::class) {
                LoginActivity.show(requireContext())
            }  else if(it == RaffleFragment::class) {
                // Reached after a successful participation; the new fragment instance gets its own
                // RaffleVM, which rebuilds the texts on resume.
                NavHostFragment.findNavController(this)
                        .navigate(RaffleFragmentDirections.toRaffleFragment())
            }
        })
        // The Snackbar is anchored to the view with id coordinator inside this fragment's layout.
        vm.error.observe(viewLifecycleOwner, { text ->
            Snackbar.make(view.findViewById(R.id.coordinator), text, Snackbar.LENGTH_LONG)
                    .show()
        })
    }
}
