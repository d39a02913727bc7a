/*
 * Exposes the navigation actions reachable from the deal detail screen; every companion function
 * forwards its arguments unchanged to the same-named function of NavGraphDirections.
 */
package de.calbezo.urlaubsguru.view.detail

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class DealDetailFragmentDirections private constructor() {
    companion object {
        fun toSettingsFragment(myArg: Int = 0) =
            NavGraphDirections.toSettingsFragment(
                myArg
            )

        /**
         * Opening another deal from a detail page goes through the same global detail action.
         */
        fun toDetail(dealId: Deal.DealId) =
            NavGraphDirections.toDetail(
                dealId
            )

        fun actionGlobalDealFilterFragment() =
            NavGraphDirections.actionGlobalDealFilterFragment()

        fun toProfile() = NavGraphDirections.toProfile()
        fun toRaffleFragment() = NavGraphDirections.toRaffleFragment()
    }
}
