/*
 * Packs the single deal id argument of the deal detail screen into a Bundle and reads it back, as
 * the Navigation NavArgs contract expects. toBundle and fromBundle use the same key "dealId" and
 * the same Parcelable-or-Serializable check, so a bundle written by one can be read by the other.
 */
package de.calbezo.urlaubsguru.view.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import de.calbezo.urlaubsguru.model.Deal

import java.io.Serializable

data class DealDetailFragmentNativeArgs(
    val dealId: Deal.DealId
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on the declared type Deal.DealId, so every call takes the same
        // path, and Parcelable is tried before Serializable.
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
        fun fromBundle(bundle: Bundle): DealDetailFragmentNativeArgs {
            // The class loader is set before any read so that a Parcelable DealId can be
            // unmarshalled from the bundle.
            bundle.classLoader = DealDetailFragmentNativeArgs::class.java.classLoader
            val __dealId : Deal.DealId
            if (bundle.containsKey("dealId")) {
                if (Parcelable::class.java.isAssignableFrom(Deal.DealId::class.java) ||
                        Serializable::class.java.isAssignableFrom(Deal.DealId::class.java)) {
                    // A key that is present but mapped to null fails here, which is a different
                    // failure from the missing key below.
                    __dealId = bundle.get("dealId") as Deal.DealId?
                            ?: throw IllegalArgumentException("Argument \"dealId\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Deal.DealId::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dealId\" is missing and does not have an android:defaultValue")
            }
            return DealDetailFragmentNativeArgs(__dealId)
        }
    }
}
