/*
 * Describes a toggle by its lookup key and the value used when the provider has none.
 */
package de.calbezo.urlaubsguru.feature_toggle

interface Feature {
    val key: String
    val defaultValue: Boolean
}
