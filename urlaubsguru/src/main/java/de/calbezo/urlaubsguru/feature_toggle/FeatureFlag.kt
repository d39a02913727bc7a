package de.calbezo.urlaubsguru.feature_toggle

/**
 * Features switched by remote config; key is the remote config key.
 */
enum class FeatureFlag(override val key: String, override val defaultValue: Boolean) : Feature {
    LOGIN("login", true)
}
