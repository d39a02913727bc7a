/*
 * Gives the data protection screen access to the navigation graph's global destinations by passing
 * every call on to NavGraphDirections. The private constructor leaves only the companion functions
 * usable.
 */
package de.calbezo.urlaubsguru.view.settings

import androidx.navigation.NavDirections

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class DataProtectionFragmentDirections private constructor() {
  companion object {
    /**
     * myArg is 0 when a caller omits it.
     */
    fun toSettingsFragment(myArg: Int = 0): NavDirections = NavGraphDirections.toSettingsFragment(myArg)

    fun toDetail(dealId: Deal.DealId): NavDirections = NavGraphDirections.toDetail(dealId)

    fun actionGlobalDealFilterFragment(): NavDirections = NavGraphDirections.actionGlobalDealFilterFragment()

    fun toProfile(): NavDirections = NavGraphDirections.toProfile()

    fun toRaffleFragment(): NavDirections = NavGraphDirections.toRaffleFragment()
  }
}
