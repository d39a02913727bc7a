/*
 * Abstracts a refreshable remote source of feature flags, a version number and optional lottery
 * JSON.
 */
package de.calbezo.urlaubsguru.feature_toggle

import org.json.JSONObject

interface FeatureFlagProvider {
    fun update()
    fun isFeatureEnabled(feature: Feature): Boolean
    fun getLatestAppVersion(): Long
    fun getLotteryConfig(): JSONObject?
}
