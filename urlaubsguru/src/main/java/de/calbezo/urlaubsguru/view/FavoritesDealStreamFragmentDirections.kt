/*
 * Lists the places this fragment can navigate to: settings, a deal's detail, the filter, the
 * profile and the raffle screen. Each action forwards to the graph-wide NavGraphDirections.
 */
package de.calbezo.urlaubsguru.view

import androidx.navigation.NavDirections

import de.calbezo.urlaubsguru.NavGraphDirections
import de.calbezo.urlaubsguru.model.Deal

class FavoritesDealStreamFragmentDirections private constructor() {
    companion object {
        fun toSettingsFragment(myArg: Int = 0): NavDirections {
            return NavGraphDirections.toSettingsFragment(myArg)
        }

        fun toDetail(dealId: Deal.DealId): NavDirections {
            return NavGraphDirections.toDetail(dealId)
        }

        fun actionGlobalDealFilterFragment(): NavDirections {
            return NavGraphDirections.actionGlobalDealFilterFragment()
        }

        fun toProfile(): NavDirections {
            return NavGraphDirections.toProfile()
        }

        fun toRaffleFragment(): NavDirections {
            return NavGraphDirections.toRaffleFragment()
        }
    }
}
