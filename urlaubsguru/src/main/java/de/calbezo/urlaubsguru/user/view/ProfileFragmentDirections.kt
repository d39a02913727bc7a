/*
 * Gives the profile screen its navigation actions, each forwarding to the graph-wide
 * NavGraphDirections action of the same name with the same arguments.
 */
package de.calbezo.urlaubsguru.user.view

import androidx.navigation.NavDirections

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        /**
         * myArg is 0 when the caller passes nothing.
         */
        fun toSettingsFragment(myArg: Int = 0): NavDirections = NavGraphDirections.toSettingsFragment(myArg)

        fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

        fun actionGlobalDealFilterFragment(): NavDirections = NavGraphDirections.actionGlobalDealFilterFragment()

        fun toProfile(): NavDirections = NavGraphDirections.toProfile()

        fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()
    }
}
