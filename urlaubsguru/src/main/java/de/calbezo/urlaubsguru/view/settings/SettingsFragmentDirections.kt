/*
 * Lists the navigation routes reachable from the settings screen, each delegating to
 * NavGraphDirections; the private constructor leaves only the companion functions usable.
 */
package de.calbezo.urlaubsguru.view.settings

import androidx.navigation.NavDirections
import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class SettingsFragmentDirections private constructor() {
    companion object {
        fun toSettingsFragment(myArg: Int = 0): NavDirections = NavGraphDirections.toSettingsFragment(myArg)

        fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

        fun actionGlobalDealFilterFragment(): NavDirections = NavGraphDirections.actionGlobalDealFilterFragment()

        fun toProfile(): NavDirections = NavGraphDirections.toProfile()

        fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()
    }
}
