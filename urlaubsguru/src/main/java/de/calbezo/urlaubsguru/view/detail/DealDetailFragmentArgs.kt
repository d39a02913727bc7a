/*
 * Holds the single required dealId argument of the deal detail screen and turns it into a Bundle
 * and back under the key "dealId". Both directions use the same key and the same
 * Parcelable-or-Serializable test, so a bundle written by toBundle is read back by fromBundle.
 */
package de.calbezo.urlaubsguru.view.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import de.calbezo.urlaubsguru.model.Deal

import java.io.Serializable

data class DealDetailFragmentArgs(
    val dealId: Deal.DealId
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the DealId class, not the value, so every call takes the same branch;
        // Parcelable is chosen when both interfaces apply.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DealDetailFragmentArgs {
            // Lets the bundle resolve app classes when it unpacks the stored DealId.
            bundle.classLoader = DealDetailFragmentArgs::class.java.classLoader
            val __dealId : Deal.DealId?
            if (bundle.containsKey("dealId")) {
                if (Parcelable::class.java.isAssignableFrom(Deal.DealId::class.java) ||
                        Serializable::class.java.isAssignableFrom(Deal.DealId::class.java)) {
                    __dealId = bundle.get("dealId") as Deal.DealId?
                } else {
                    throw UnsupportedOperationException(Deal.DealId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a stored null both end in IllegalArgumentException, so a
                // returned args object always holds a dealId.
                if (__dealId == null) {
                    throw IllegalArgumentException("Argument \"dealId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dealId\" is missing and does not have an android:defaultValue")
            }
            return DealDetailFragmentArgs(__dealId)
        }
    }
}
