/*
 * Gives the raffle screen its navigation targets by passing every call straight to the matching
 * global action in NavGraphDirections. The private constructor leaves only the companion functions
 * usable.
 */
package de.calbezo.urlaubsguru.view.raffle

import androidx.navigation.NavDirections

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class RaffleFragmentDirections private constructor() {
  companion object {
    /**
     * Passes myArg through unchanged, 0 when omitted.
     */
    fun toSettingsFragment(myArg: Int = 0): NavDirections = NavGraphDirections.toSettingsFragment(myArg)

    fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

    fun actionGlobalDealFilterFragment(): NavDirections = NavGraphDirections.actionGlobalDealFilterFragment()

    fun toProfile(): NavDirections = NavGraphDirections.toProfile()

    fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()
  }
}
