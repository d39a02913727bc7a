/*
 * Exposes the app-wide navigation actions for the deal search screen by passing each call on to
 * NavGraphDirections, so callers can stay within this screen's name.
 */
package de.calbezo.urlaubsguru.view

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class DealSearchFragmentDirections private constructor() {
    companion object {

        /**
         * myArg defaults to 0 and is passed on to the settings action unchanged.
         */
        fun toSettingsFragment(myArg: Int = 0) = NavGraphDirections.toSettingsFragment(myArg)

        fun toDetail(dealId: Deal.DealId) = NavGraphDirections.toDetail(dealId)

        fun actionGlobalDealFilterFragment() = NavGraphDirections.actionGlobalDealFilterFragment()

        fun toProfile() = NavGraphDirections.toProfile()

        fun toRaffleFragment() = NavGraphDirections.toRaffleFragment()
    }
}
