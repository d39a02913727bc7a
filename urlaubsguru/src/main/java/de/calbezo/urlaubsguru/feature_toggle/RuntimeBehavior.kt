package de.calbezo.urlaubsguru.feature_toggle

import org.json.JSONObject

/**
 * use this class to enforce any remote based behavior change
 * like remote feature toggle for example
 */
object RuntimeBehavior {

    private val TAG = RuntimeBehavior::class.java.simpleName

    /**
     * init must run before any other method, or this throws UninitializedPropertyAccessException.
     */
    private lateinit var provider: FeatureFlagProvider

    fun init() {
        provider = FirebaseFeatureFlagProvider()
    }

    fun update() {
        provider.update()
    }

    fun isFeatureEnabled(feature: Feature): Boolean {
        return provider.isFeatureEnabled(feature)
    }

    /**
     * will return false if the current app version code (1385) is lower then the
     * minimum version code defined inside the firebase console
     * under the key "min_active_version"
     */
    fun isAppActive(): Boolean {
        // With min_active_version 1400 this returns false; with 1385 or lower, true.
        return provider.getLatestAppVersion() <= 1385L
    }

    fun getLotteryConfig(): JSONObject? {
        return provider.getLotteryConfig()
    }
}
