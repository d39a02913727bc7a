/*
 * Builds a SettingsViewModel around the ISettingsService given to this factory, whatever
 * modelClass is requested.
 */
package de.calbezo.urlaubsguru.view.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.calbezo.urlaubsguru.settings.ISettingsService

class SettingsViewModelFactory(private val settingsService: ISettingsService) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = SettingsViewModel(settingsService) as T
}
