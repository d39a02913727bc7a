/*
 * Builds the NavDirections objects passed to the navigation controller, each pairing an action id
 * with its argument Bundle. The private constructor leaves the companion factories as the only
 * entry point. Two actions carry arguments under fixed keys, which the receiving destination must
 * read by the same key. The rest use ActionOnlyNavDirections, which carries no arguments.
 */
package de.calbezo.urlaubsguru

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.calbezo.urlaubsguru.model.Deal
import java.io.Serializable

class NavGraphDirections private constructor() {
  /**
   * For example, toSettingsFragment() with no value puts 0 under "myArg".
   */
  private data class ToSettingsFragment(val myArg: Int = 0) : NavDirections {
    override fun getActionId(): Int = R.id.to_settings_fragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("myArg", this.myArg)
      return result
    }
  }

  private data class ToDetail(val dealId: Deal.DealId) : NavDirections {
    override fun getActionId(): Int = R.id.toDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both goes into the
      // Bundle as a Parcelable. A type that implements neither throws only when getArguments is
      // called, not when toDetail builds the object.
      if (Parcelable::class.java.isAssignableFrom(Deal.DealId::class.java)) {
        result.putParcelable("dealId", this.dealId as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Deal.DealId::class.java)) {
        result.putSerializable("dealId", this.dealId as Serializable)
      } else {
        throw UnsupportedOperationException(Deal.DealId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toSettingsFragment(myArg: Int = 0): NavDirections = ToSettingsFragment(myArg)

    fun toDetail(dealId: Deal.DealId): NavDirections = ToDetail(dealId)

    fun actionGlobalDealFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dealFilterFragment)

    fun toProfile(): NavDirections = ActionOnlyNavDirections(R.id.toProfile)

    fun toRaffleFragment(): NavDirections = ActionOnlyNavDirections(R.id.toRaffleFragment)
  }
}
