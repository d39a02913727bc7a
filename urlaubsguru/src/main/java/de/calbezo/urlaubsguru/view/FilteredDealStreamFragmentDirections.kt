/*
 * Gives this fragment's screen access to the app-wide navigation actions; each function only
 * forwards to NavGraphDirections, and the private constructor leaves the companion as the only
 * entry point.
 */
package de.calbezo.urlaubsguru.view

import androidx.navigation.NavDirections
import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class FilteredDealStreamFragmentDirections private constructor() {
    companion object {
        /**
         * myArg is 0 when the caller omits it.
         */
        fun toSettingsFragment(myArg: Int = 0): NavDirections =
            NavGraphDirections.toSettingsFragment(myArg)

        fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

        fun actionGlobalDealFilterFragment(): NavDirections =
            NavGraphDirections.actionGlobalDealFilterFragment()

        fun toProfile(): NavDirections = NavGraphDirections.toProfile()

        fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()

    }
}
