/*
 * Pairs a new password string with a token string.
 */
package de.calbezo.urlaubsguru.user.net

data class SetPasswordRequest(
    val password: String,
    val token: String
)
