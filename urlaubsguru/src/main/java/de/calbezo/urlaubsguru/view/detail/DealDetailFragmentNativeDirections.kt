/*
 * Lists the navigation actions available from the deal detail screen. Each one passes its
 * arguments unchanged to the app-wide NavGraphDirections, and the private constructor leaves the
 * companion as the only entry point.
 */
package de.calbezo.urlaubsguru.view.detail

import androidx.navigation.NavDirections

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class DealDetailFragmentNativeDirections private constructor() {
    companion object {
        fun toSettingsFragment(myArg: Int = 0): NavDirections = NavGraphDirections.toSettingsFragment(myArg)

        fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

        fun actionGlobalDealFilterFragment(): NavDirections = NavGraphDirections.actionGlobalDealFilterFragment()

        fun toProfile(): NavDirections = NavGraphDirections.toProfile()

        fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()
    }
}
