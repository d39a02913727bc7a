/*
 * Serves feature toggles, a minimum app version and lottery settings from Firebase Remote Config.
 * Construction sets a six-hour minimum fetch interval and starts a fetch, and each getter reads
 * the last activated values.
 */
package de.calbezo.urlaubsguru.feature_toggle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.json.JSONException
import org.json.JSONObject

class FirebaseFeatureFlagProvider : FeatureFlagProvider {

    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // fetch remote config every 6 hours in the background
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(21600) //60*60*6
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        update()
    }

    override fun update() {
        // The returned task is not awaited, and a call made within the fetch interval reuses
        // cached values.
        remoteConfig.fetchAndActivate()
    }

    override fun isFeatureEnabled(feature: Feature): Boolean {
        // A key missing from remote config, or not yet fetched, yields the feature's default.
        if (remoteConfig.getString(feature.key).isEmpty()) return feature.defaultValue
        return remoteConfig.getBoolean(feature.key)
    }

    override fun getLatestAppVersion(): Long {
        // Remote Config reads a missing key as 0.
        return remoteConfig.getLong("min_active_version")
    }

    override fun getLotteryConfig(): JSONObject? {
        return try {
            val lotteryJson = remoteConfig.getString("lottery")
            JSONObject(lotteryJson)
        } catch (ex: JSONException) {
            // Lottery text that is not a valid JSON object, including an absent key, yields null.
            null
        }
    }
}
