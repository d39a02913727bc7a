/*
 * Carries the screen's single integer navigation argument, myArg, and converts it to and from a
 * Bundle under the key "myArg".
 */
package de.calbezo.urlaubsguru.view.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(
    val myArg: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("myArg", this.myArg)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
            val __myArg : Int
            // A missing key falls back to 0, the same value as the constructor default.
            if (bundle.containsKey("myArg")) {
                __myArg = bundle.getInt("myArg")
            } else {
                __myArg = 0
            }
            return SettingsFragmentArgs(__myArg)
        }
    }
}
