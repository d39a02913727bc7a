/*
 * Shows the push, tracking and region settings and forwards each user change to the view model as
 * an action. The view model is created in onCreate, and its uiOperation stream is observed once
 * the view exists. Each Show re-enables the controls, sets their values and attaches fresh
 * listeners, and Restart relaunches the host activity. The first handler to fire detaches
 * listeners and disables controls, so the user cannot start another change until the view model
 * posts the next Show.
 */
package de.calbezo.urlaubsguru.view.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import de.calbezo.urlaubsguru.HGApplication
import de.calbezo.urlaubsguru.R
import de.calbezo.urlaubsguru.databinding.SettingsViewBinding
import de.calbezo.urlaubsguru.tracking.AppScreens
import io.reactivex.rxkotlin.subscribeBy

class SettingsFragment : Fragment() {

    private companion object {
        const val TAG = "SettingsFragment"
    }

    /**
     * Set in onCreate, so it must not be read before then.
     */
    lateinit var vm: SettingsViewModel
    lateinit var binding: SettingsViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model, and the settings its init already read,
        // survive a configuration change; the factory hands it HGApplication.settingsService.
        vm = ViewModelProviders.of(
                this,
                SettingsViewModelFactory(HGApplication.settingsService)
        ).get(SettingsViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Replaced whenever the view is recreated; the listeners below read binding when they
        // fire, so they act on the current view.
        binding = SettingsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect a second observer.
        vm.uiOperation.observe(viewLifecycleOwner, Observer { uiOperation ->
            when (uiOperation) {
                is ISettingsViewModel.UiOperation.Show -> {
                    Log.v(TAG, "$uiOperation")

                    // Enabling the controls here undoes the lock set by whichever handler sent the
                    // previous action.
                    binding.push.isChecked = uiOperation.pushEnabled
                    binding.push.isEnabled = true
                    binding.tracking.isChecked = uiOperation.trackingEnabled
                    binding.tracking.isEnabled = true
                    binding.spinner.isEnabled = true

                    // The handler disables the switch and drops its own listener first, so a
                    // second tap cannot send another action; the next Show attaches a new
                    // listener.
                    binding.push.setOnCheckedChangeListener { button, isChecked ->
                        button.isEnabled = false
                        button.setOnCheckedChangeListener(null)
                        // The spinner is locked too, so a region change cannot start while this
                        // action is still pending.
                        binding.spinner.onItemSelectedListener = null
                        binding.spinner.isEnabled = false
                        // Nothing runs until subscribeBy subscribes; the controls stay locked
                        // until the view model posts the next Show.
                        vm.apply(ISettingsViewModel.Action.EnablePush(isChecked))
                            .subscribeBy(
                                onError = {

                                }
                            )
                    }

                    // This handler follows the same lock-and-send steps as the push switch.
                    binding.tracking.setOnCheckedChangeListener { button, isChecked ->
                        button.isEnabled = false
                        button.setOnCheckedChangeListener(null)
                        binding.spinner.onItemSelectedListener = null
                        binding.spinner.isEnabled = false
                        vm.apply(ISettingsViewModel.Action.EnableTracking(isChecked))
                            .subscribeBy(
                                onError = {

                                }
                            ).also {
                                // The toast appears only when tracking is switched off, and it is
                                // shown right after subscribing, without waiting for the service
                                // call to finish.
                                if (isChecked.not()) {
                                    Toast.makeText(
                                            context,
                                            resources.getString(R.string.settings_change_tracking),
                                            Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                    }

                    // A new adapter is built on every Show; its region_array entries must match
                    // the strings getStringByRegion returns, or getPosition will find no match for
                    // the stored region.
                    ArrayAdapter.createFromResource(
                            requireContext(),
                            R.array.region_array,
                            R.layout.region_spinner_item
                    ).also { adapter ->
                        binding.spinner.adapter = adapter
                        // Passing false as the second argument selects the stored region without
                        // animation.
                        binding.spinner.setSelection(adapter.getPosition(uiOperation.selectedRegion), false)
                        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                    parent: AdapterView<*>,
                                    view: View?,
                                    position: Int,
                                    id: Long
                            ) {
                                // Lock all controls until the region change has been applied
                                binding.spinner.onItemSelectedListener = null
                                binding.spinner.isEnabled = false
                                binding.push.setOnCheckedChangeListener(null)
                                binding.push.isEnabled = false
                                binding.tracking.setOnCheckedChangeListener(null)
                                binding.tracking.isEnabled = false

                                // The item comes from region_array, so it is a display string that
                                // the view model maps back to a Region.
                                val region = binding.spinner.getItemAtPosition(position) as String
                                vm.apply(ISettingsViewModel.Action.ChangeRegion(region))
                                    .subscribeBy(
                                        onError = {

                                        }
                                    )
                            }

                            // When nothing is selected, no action is sent.
                            override fun onNothingSelected(parent: AdapterView<*>) {
                            }
                        }
                    }
                }
                is ISettingsViewModel.UiOperation.Restart -> {
                    // A Restart follows every region change, whether or not it succeeded.
                    restartActivity()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again each time the user comes back to
        // it.
        HGApplication.trackingService.trackScreen(AppScreens.SETTINGS)
    }

    private fun restartActivity() {
        // The launching intent is taken before finish, so the new activity instance starts with
        // the same intent.
        val intent = requireActivity().intent
        requireActivity().finish()
        startActivity(intent)
    }
}
