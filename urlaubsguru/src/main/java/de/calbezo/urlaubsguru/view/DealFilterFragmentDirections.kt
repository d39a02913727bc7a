/*
 * Navigation directions for the deal filter screen. Each factory forwards to the matching global
 * action in NavGraphDirections, so the targets are defined in one place.
 */
package de.calbezo.urlaubsguru.view

import androidx.navigation.NavDirections
import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class DealFilterFragmentDirections private constructor() {
  companion object {
    /**
     * myArg is 0 when the caller does not pass it.
     */
    fun toSettingsFragment(myArg: Int = 0): NavDirections = NavGraphDirections.toSettingsFragment(myArg)

    fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

    fun actionGlobalDealFilterFragment(): NavDirections = NavGraphDirections.actionGlobalDealFilterFragment()

    fun toProfile(): NavDirections = NavGraphDirections.toProfile()

    fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()
  }
}
